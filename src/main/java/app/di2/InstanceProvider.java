package app.di2;

/** A provider that always returns the same instance. */
public final class InstanceProvider<T> implements ProviderSource<T> {
  /**
   * The same reference is returned on every get, so no copy is ever made.
   */
  public final T instance;

  public InstanceProvider(T instance) {
    this.instance = instance;
  }

  @Override
  public T get() {
    return instance;
  }
}
