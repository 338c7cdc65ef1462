package co.lorbemex.android;

import kotlinx.coroutines.flow.Flow;

/**
 * A single-method source of a Flow.
 */
public interface TokenProvider {
    Flow get();
}
