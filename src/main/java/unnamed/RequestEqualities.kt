/*
 * Provides one shared RequestEqualizer whose equals and hashCode stay consistent for fo5 values.
 * Both methods walk the same twenty accessors in the same order, so two fo5 values that compare
 * equal also get the same hash. Anything else falls back to the values' own equality and hashing,
 * so the instance can compare or hash values of any type.
 */
package unnamed

/**
 * Holds a [RequestEqualizer] that compares two [fo5] requests field by field and hashes them the same way;
 * any other objects fall back to their own `equals` / `hashCode`.
 */
object RequestEqualities {
    val requestEqualityInstance = object : RequestEqualizer {

        // The identity check returns early for the same instance, and it also makes two nulls
        // equal.
        override fun equals(a: Any?, b: Any?): Boolean {
            // Handle object reference equality.
            if (a === b) return true

            // When only one argument is an fo5, the else branch compares with ==, which uses a's
            // own equals.
            return if (a is fo5 && b is fo5) {
                // Each pair is compared with ==, which handles nulls. The chain stops at the first
                // accessor that differs, so the order affects only speed, not the result.
                a.l() == b.l() &&
                        a.m() == b.m() &&
                        a.G() == b.G() &&
                        a.B() == b.B() &&
                        a.r() == b.r() &&
                        a.j() == b.j() &&
                        a.k() == b.k() &&
                        a.O() == b.O() &&
                        a.x() == b.x() &&
                        a.g() == b.g() &&
                        a.h() == b.h() &&
                        a.i() == b.i() &&
                        a.I() == b.I() &&
                        a.C() == b.C() &&
                        a.s() == b.s() &&
                        a.D() == b.D() &&
                        a.K() == b.K() &&
                        a.J() == b.J() &&
                        a.H() == b.H() &&
                        a.E() == b.E()
            } else {
                a == b
            }
        }

        override fun hashCode(obj: Any?): Int {
            return if (obj is fo5) {
                // This is the usual multiply-by-31 fold: each step scales the running value and
                // adds the next accessor's hash. Int overflow wraps around without error, so large
                // intermediate values are fine.
                var result = obj.l().hashCode()
                result = 31 * result + obj.m().hashCode()
                result = 31 * result + obj.G().hashCode()
                result = 31 * result + obj.B().hashCode()
                result = 31 * result + obj.r().hashCode()
                result = 31 * result + obj.j().hashCode()
                result = 31 * result + obj.k().hashCode()
                result = 31 * result + obj.O().hashCode()
                result = 31 * result + obj.x().hashCode()
                result = 31 * result + obj.g().hashCode()
                result = 31 * result + obj.h().hashCode()
                result = 31 * result + obj.i().hashCode()
                result = 31 * result + obj.I().hashCode()
                result = 31 * result + obj.C().hashCode()
                result = 31 * result + obj.s().hashCode()
                result = 31 * result + obj.D().hashCode()
                result = 31 * result + obj.K().hashCode()
                result = 31 * result + obj.J().hashCode()
                result = 31 * result + obj.H().hashCode()
                result = 31 * result + obj.E().hashCode()
                result
            } else {
                // A null argument hashes to 0, which agrees with equals treating two nulls as
                // equal.
                obj?.hashCode() ?: 0
            }
        }
    }
}
