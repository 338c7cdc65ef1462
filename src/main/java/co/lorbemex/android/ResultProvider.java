package co.lorbemex.android;

/**
 * A single-method source of a value, such as a Flow.
 */
public interface ResultProvider<T> {
    T get();
}
