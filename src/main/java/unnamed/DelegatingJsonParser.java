/*
 * Wraps another JsonParser and forwards each overridden call to it, so subclasses can change a few
 * operations while the rest behave as the wrapped parser does. The wrapper keeps no state of its
 * own beyond the delegate reference. Any state the calls read or change lives in the delegate, so
 * calls made directly on the delegate show through the wrapper, and the reverse. Methods that
 * return a parser return the wrapper instead of the delegate's result, which keeps chained calls
 * on the wrapper.
 */
package unnamed;

import com.fasterxml.jackson.core.Base64Variant;
import com.fasterxml.jackson.core.JsonLocation;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.StreamReadConstraints;
import com.fasterxml.jackson.core.exc.InputCoercionException;
import com.fasterxml.jackson.core.exc.StreamConstraintsException;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Declared abstract, so only subclasses can be created, and they receive every forwarded call
 * unless they override it.
 */
public abstract class DelegatingJsonParser extends JsonParser{

    /**
     * Target of every call; it is public and not final, so it can be swapped after construction,
     * and while it is null each forwarded call throws NullPointerException.
     */
    public JsonParser delegate;

    /**
     * Stores the given parser as it is, without a null check.
     */
    public DelegatingJsonParser(final JsonParser delegate1) {
        this.delegate = delegate1;
    }

    @Override
    public int D() {
        return this.delegate.D();
    }

    @Override
    public JsonParser E(final Feature feature) {
        // The delegate's return value is dropped and this is returned, so a chain such as
        // wrapper.E(f).E0(v, m) keeps going through the wrapper and any subclass overrides.
        this.delegate.E(feature);
        return this;
    }

    @Override
    public JsonParser E0(final int values, final int mask) {
        // Returns the wrapper, for the same chaining reason as E.
        this.delegate.E0(values, mask);
        return this;
    }

    @Override
    public BigInteger F() throws JsonParseException, InputCoercionException, StreamConstraintsException {
        return this.delegate.F();
    }

    @Override
    public JsonParser G0(final int values, final int mask) {
        // Also returns the wrapper rather than the delegate's result.
        this.delegate.G0(values, mask);
        return this;
    }

    @Override
    public byte[] H(final com.fasterxml.jackson.core.Base64Variant variant) throws IOException {
        return this.delegate.H(variant);
    }

    @Override
    public boolean I() throws JsonParseException {
        return this.delegate.I();
    }

    @Override
    public int I0(final com.fasterxml.jackson.core.Base64Variant variant, final OutputStream out) throws IOException {
        return this.delegate.I0(variant, out);
    }

    @Override
    public byte J() throws IOException {
        return this.delegate.J();
    }

    @Override
    public ParserCodec K() {
        return this.delegate.K();
    }

    @Override
    public boolean K0() {
        return this.delegate.K0();
    }

    @Override
    public JsonLocation L() {
        return this.delegate.L();
    }

    @Override
    public void L0(final Object value) {
        // The argument goes straight to the delegate, and the wrapper keeps no copy.
        this.delegate.L0(value);
    }

    @Override
    public String M() {
        return this.delegate.M();
    }

    @Override
    public JsonParser M0(final int mask) {
        // Returns the wrapper rather than the delegate's result, like E0 and G0.
        this.delegate.M0(mask);
        return this;
    }

    @Override
    public JsonToken N() {
        return this.delegate.N();
    }

    @Override
    public void N0(final ParserSchema schema) {
        // As with L0, the wrapper holds nothing; the schema is handed to the delegate.
        this.delegate.N0(schema);
    }

    @Override
    public BigDecimal O() throws IOException {
        return this.delegate.O();
    }

    @Override
    public double P() throws JsonParseException, InputCoercionException, StreamConstraintsException {
        return this.delegate.P();
    }

    @Override
    public Object Q() {
        return this.delegate.Q();
    }

    @Override
    public StreamReadConstraints Q0() {
        return this.delegate.Q0();
    }

    @Override
    public float R() throws JsonParseException, InputCoercionException, StreamConstraintsException {
        return this.delegate.R();
    }

    @Override
    public int S() throws IOException {
        return this.delegate.S();
    }

    @Override
    public long T() throws IOException {
        return this.delegate.T();
    }

    @Override
    public NumberType U() throws JsonParseException, InputCoercionException, StreamConstraintsException {
        return this.delegate.U();
    }

    @Override
    public Number V() throws JsonParseException, InputCoercionException, StreamConstraintsException {
        return this.delegate.V();
    }

    @Override
    public Object W() throws JsonParseException, InputCoercionException, StreamConstraintsException {
        return this.delegate.W();
    }

    @Override
    public Object X() {
        return this.delegate.X();
    }

    @Override
    public ParserContext Y() {
        return this.delegate.Y();
    }

    @Override
    public ParserCapabilities Z() {
        return this.delegate.Z();
    }

    @Override
    public short a0() throws IOException {
        return this.delegate.a0();
    }

    @Override
    public String b0() throws IOException {
        return this.delegate.b0();
    }

    @Override
    public char[] c0() throws IOException {
        return this.delegate.c0();
    }

    @Override
    public void close() throws IOException {
        this.delegate.close();
    }

    @Override
    public int d0() throws IOException {
        return this.delegate.d0();
    }

    @Override
    public int e0() throws IOException {
        return this.delegate.e0();
    }

    @Override
    public JsonLocation f0() {
        return this.delegate.f0();
    }

    @Override
    public boolean g() {
        return this.delegate.g();
    }

    @Override
    public Object g0() {
        return this.delegate.g0();
    }

    @Override
    public boolean h() {
        return this.delegate.h();
    }

    @Override
    public int h0() throws IOException {
        return this.delegate.h0();
    }

    @Override
    public long i0() throws IOException {
        return this.delegate.i0();
    }

    @Override
    public String j0() throws IOException {
        return this.delegate.j0();
    }

    @Override
    public boolean k0() {
        return this.delegate.k0();
    }

    @Override
    public void l() {
        this.delegate.l();
    }

    @Override
    public boolean l0() {
        return this.delegate.l0();
    }

    @Override
    public boolean o0(final JsonToken token) {
        return this.delegate.o0(token);
    }

    @Override
    public boolean q0(final int value) {
        return this.delegate.q0(value);
    }

    @Override
    public boolean t0() {
        return this.delegate.t0();
    }

    @Override
    public String u() {
        return this.delegate.u();
    }

    @Override
    public boolean v0() {
        return this.delegate.v0();
    }

    @Override
    public JsonToken w() {
        return this.delegate.w();
    }

    @Override
    public boolean w0() {
        return this.delegate.w0();
    }

    @Override
    public boolean y0() throws JsonParseException {
        return this.delegate.y0();
    }

}
