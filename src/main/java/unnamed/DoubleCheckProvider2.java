/*
 * Creates a value from a delegate provider once and caches it, using double-checked locking. get()
 * reads the volatile field without a lock and enters synchronized initialize() only while the
 * UNINITIALIZED sentinel is present; initialize checks again, calls the delegate, stores the
 * result and drops the delegate.
 */
package unnamed;

public final class DoubleCheckProvider2 implements cp8 {
    public static final Object UNINITIALIZED;
    public static Object resolve(final Object o, final Object o2) {
        // The sentinel, not null, marks "not yet created", so a delegate result of null is cached
        // too.
        if (o == DoubleCheckProvider2.UNINITIALIZED) {
            return o2;
        }
        // A different stored value can only come from the delegate re-entering this provider on
        // the same thread, since synchronized is reentrant.
        if (o != o2) {
            ProviderErrors.fail("Scoped provider was invoked recursively returning different results: ", o, " & ", o2, ". This is likely due to a circular dependency.");
            return null;
        }
        return o2;
    }

    static {
        UNINITIALIZED = new Object();
    }

    public volatile cp8 delegate;
    public volatile Object value;

    public DoubleCheckProvider2(final cp8 delegate) {
        this.value = DoubleCheckProvider2.UNINITIALIZED;
        this.delegate = delegate;
    }

    @Override
    public Object get() {
        Object o;
        if ((o = this.value) == DoubleCheckProvider2.UNINITIALIZED) {
            o = this.initialize();
        }
        return o;
    }

    public final synchronized Object initialize() {
        final Object value;
        if ((value = this.value) == DoubleCheckProvider2.UNINITIALIZED) {
            // If delegate.get() throws, value stays UNINITIALIZED and the delegate is kept, so the
            // next get() tries again.
            final Object value2 = this.delegate.get();
            this.value = resolve(this.value, value2);
            this.delegate = null;
            return value2;
        }
        return value;
    }

    /**
     * An existing DoubleCheckProvider2 is returned as is rather than wrapped in a second lock and
     * cache.
     */
    public static cp8 of(final cp8 provider) {
        NullChecks.checkNotNull(provider);
        cp8 provider2;
        if (provider instanceof DoubleCheckProvider2) {
            provider2 = provider;
        }
        else {
            provider2 = new DoubleCheckProvider2(provider);
        }
        return provider2;
    }
}
