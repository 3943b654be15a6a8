package app.di2;

/**
 * A {@link Fb.a_2} that can be wrapped by {@link DoubleCheckProvider}.
 */
public interface ProviderSource<T extends Object> extends Fb.a_2 {}
