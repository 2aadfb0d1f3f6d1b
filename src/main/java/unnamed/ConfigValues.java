/*
 * Snapshots configuration from an OptionStore into immutable public fields, reading each value
 * once through a ConfigKeys entry inside the constructor. Most fields copy one key straight
 * across. b is derived from a, and A and B also depend on y. Each cast unboxes the stored object,
 * so a key yielding null for a boolean or int field throws NullPointerException during
 * construction.
 */
package unnamed;

public class ConfigValues {
    public final String a;
    public final boolean b;
    public final String c;
    public final String d;
    public final String e;
    public final String f;
    public final String g;
    public final String h;
    public final String i;
    public final boolean j;
    public final boolean k;
    public final boolean l;
    public final boolean m;
    public final boolean n;
    public final int o;
    public final boolean p;
    public final boolean q;
    public final boolean r;
    public final boolean s;
    public final boolean t;
    public final boolean u;
    public final boolean v;
    public final String w;
    public final String x;
    public final String y;
    public final boolean A;
    public final boolean B;
    public final int C;
    public final int D;
    public final boolean E;
    public final boolean F;
    public final boolean G;
    public final String z;
    public final String I;
    public final boolean H;

    public ConfigValues(OptionStore provider) {
        a = (String) ConfigKeys.h.get(provider);
        // b is computed from the already read a rather than from its own key, recording whether
        // StringUtils.isSpacesOrTabs accepts it.
        b = StringUtils.isSpacesOrTabs(a);
        c = (String) ConfigKeys.i.get(provider);
        d = (String) ConfigKeys.j.get(provider);
        e = (String) ConfigKeys.k.get(provider);
        f = (String) ConfigKeys.l.get(provider);
        g = (String) ConfigKeys.m.get(provider);
        h = (String) ConfigKeys.n.get(provider);
        i = (String) ConfigKeys.o.get(provider);
        j = (Boolean) ConfigKeys.t.get(provider);
        k = (Boolean) ConfigKeys.u.get(provider);
        l = (Boolean) ConfigKeys.v.get(provider);
        m = (Boolean) ConfigKeys.w.get(provider);
        n = (Boolean) ConfigKeys.q.get(provider);
        o = (Integer) ConfigKeys.r.get(provider);
        p = (Boolean) ConfigKeys.y.get(provider);
        q = (Boolean) ConfigKeys.z.get(provider);
        r = (Boolean) ConfigKeys.A.get(provider);
        s = (Boolean) ConfigKeys.B.get(provider);
        t = (Boolean) ConfigKeys.J.get(provider);
        u = (Boolean) ConfigKeys.H.get(provider);
        v = (Boolean) ConfigKeys.I.get(provider);
        w = (String) ConfigKeys.K.get(provider);
        x = (String) ConfigKeys.L.get(provider);
        y = (String) ConfigKeys.M.get(provider);
        // The && short-circuits, so when y is empty ConfigKeys.N is never read and A is false;
        // with y equal to "x", A equals the stored N flag. B follows the same rule with D, and y
        // must be non-null or isEmpty throws.
        A = !y.isEmpty() && (Boolean) ConfigKeys.N.get(provider);
        B = !y.isEmpty() && (Boolean) ConfigKeys.D.get(provider);
        C = (Integer) ConfigKeys.Y.get(provider);
        D = (Integer) ConfigKeys.Z.get(provider);
        E = (Boolean) ConfigKeys.T.get(provider);
        F = (Boolean) ConfigKeys.U.get(provider);
        G = (Boolean) ConfigKeys.V.get(provider);
        z = (String) ConfigKeys.p.get(provider);
        I = (String) ConfigKeys.X.get(provider);
        H = (Boolean) ConfigKeys.W.get(provider);
    }
}
