/*
 * Generic one-method conversion from a value of type V to a value of type E.
 */
package co.lorbemex.android;

public interface Mapper<V, E> {
    E map(V value);
}
