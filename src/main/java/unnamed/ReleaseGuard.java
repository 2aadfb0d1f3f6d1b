/*
 * Tracks whether a resource has been released and reports through ErrorReporter.fail when
 * warnIfReleased runs after release. create returns the one shown implementation.
 */
package unnamed;

public abstract class ReleaseGuard {

    /**
     * Returns an {@link ReleaseGuard} instance.  Never null.
     */
    public static ReleaseGuard create() {
        return new ReleasableImpl();
    }

    public ReleaseGuard() {}

    public abstract void setReleased(boolean released);

    public abstract void warnIfReleased();

    public static class ReleasableImpl extends ReleaseGuard {

        /**
         * Volatile, so a release marked on one thread is seen by checks on another.
         */
        public volatile boolean released;

        @Override
        public void setReleased(final boolean released) {
            this.released = released;
        }

        @Override
        public void warnIfReleased() {
            // Reports nothing while the flag is false, including after it is set back to false.
            if (!this.released) {
                return;
            }
            ErrorReporter.fail("Already released");
        }
    }
}
