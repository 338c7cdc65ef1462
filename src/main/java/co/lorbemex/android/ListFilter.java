package co.lorbemex.android;

import java.util.ArrayList;

/**
 * Returns the items of a list that match a condition.
 */
public final class ListFilter {

    /**
     * Keeps source order and never modifies source. An empty source gives an empty list.
     */
    public static <T> ArrayList<T> filter(ArrayList<T> source, ItemPredicate<T> condition) {
        ArrayList<T> filtered = new ArrayList<>();

        for (T item : source) {
            if (condition.test(item)) {
                filtered.add(item);
            }
        }

        return filtered;
    }
}
