package app.di2;

/**
 * A {@link Fb.a_2} that memoizes the result of a {@link ProviderSource} using double-checked locking.
 */
public final class DoubleCheckProvider<T extends Object> implements Fb.a_2 {
  public static final Object UNINITIALIZED = new Object();

  public volatile ProviderSource<T> delegate;
  public volatile Object instance;

  /** Wraps the given provider such that the value is only ever initialized once. */
  public static <T> Fb.a_2 of(ProviderSource<T> delegate) {
    // A provider that already memoizes is returned as is, so it is never wrapped a second time.
    if (((Object) delegate) instanceof DoubleCheckProvider) {
      return delegate;
    }
    DoubleCheckProvider<T> provider = new DoubleCheckProvider<>();
    // The sentinel marks the value as not yet computed, because null could be a real result.
    provider.instance = UNINITIALIZED;
    provider.delegate = delegate;
    return provider;
  }

  @Override
  public T get() {
    // Read the volatile field once on the fast path.
    Object result = instance;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        // Re-read under the lock in case another thread initialized it first.
        result = instance;

        if (result == UNINITIALIZED) {
          // The delegate runs under the lock, so for each provider it runs at most once and only
          // one thread enters it.
          result = delegate.get();

          Object lastInstance = instance;

          // A different cached value here means the delegate called back into this provider.
          if (lastInstance != UNINITIALIZED && lastInstance != result) {
            throw new IllegalStateException(
                "Scoped provider was invoked recursively returning "
                    + "different results: "
                    + lastInstance
                    + " & "
                    + result
                    + ". This is likely due to a circular dependency.");
          }
          // The value must be stored before the delegate is cleared; once cleared, the delegate
          // cannot be called again.
          instance = result;
          // The delegate is no longer needed once the value is cached.
          delegate = null;
        }
      }
    }
    return (T) result;
  }
}
