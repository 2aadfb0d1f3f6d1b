package unnamed;

public final class DoubleCheckProvider implements Provider {
  public static final Object UNINITIALIZED = new Object();

  public volatile Provider provider;
  public volatile Object instance = UNINITIALIZED;

  public DoubleCheckProvider(Provider provider) {
    this.provider = provider;
  }

  /**
   * An already caching provider is returned as is, so it is never wrapped twice. Null is rejected
   * by Checks.checkNotNull.
   */
  public static Provider of(Provider provider) {
    if (provider instanceof DoubleCheckProvider) {
      return provider;
    }
    if (provider instanceof DoubleCheckProvider2) {
      return provider;
    }
    return new DoubleCheckProvider((Provider) Checks.checkNotNull(provider));
  }

  @Override
  public Object get() {
    // Reads the volatile field once so the fast path costs a single read.
    Object result = instance;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = instance;
        if (result == UNINITIALIZED) {
          BaseProvider providerReference = provider;
          // The provider is only cleared after the value has been stored.
          if (providerReference == null) {
            return instance;
          }
          // The lock is held here. The value is stored before the provider is cleared, so the null
          // check above sees a stored instance.
          result = providerReference.get();
          instance = result;
          /* Null out the reference to the provider. We are never going to need it again, so we might
           * as well avoid holding on to the object longer than we have to. */
          provider = null;
        }
      }
    }

    return result;
  }
}
