package co.lorbemex.android;

/**
 * A single-method source of a Flows.Flow.
 */
public interface ResultProvider {
    Flows.Flow get();
}
