package co.lorbemex.android;

/**
 * A condition that ListFilter keeps an item for.
 */
public interface ItemPredicate<T> {
    boolean test(T item);
}
