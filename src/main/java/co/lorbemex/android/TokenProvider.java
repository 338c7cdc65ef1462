package co.lorbemex.android;

/**
 * A single-method source of a Flows.Flow.
 */
public interface TokenProvider {
    Flows.Flow get();
}
