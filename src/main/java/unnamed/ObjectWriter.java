/*
 * Writes an object by converting it to its primitive, then canonical form, which writes itself to
 * this writer; null goes to Checks2.fail.
 */
package unnamed;

import java.io.OutputStream;

public class ObjectWriter extends Asn1Writer {
    public ObjectWriter(OutputStream stream) {
        super(stream);
    }

    @Override
    public void writeObject(ExtraSource source) {
        if (source != null) {
            source.toPrimitive().toCanonical().writeTo(this);
        } else {
            Checks2.fail("null object detected");
        }

    }
}
