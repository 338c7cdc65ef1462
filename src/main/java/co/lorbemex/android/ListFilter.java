package co.lorbemex.android;

import java.util.ArrayList;

/**
 * Returns the items of a list that match a condition.
 */
public final class ListFilter {

    /**
     * Keeps source order and never modifies source. An empty source gives an empty list.
     */
    public static ArrayList filter(ArrayList source, ItemPredicate condition) {
        ArrayList filtered = new ArrayList<>();

        for (Object item : source) {
            if (condition.test(item)) {
                filtered.add(item);
            }
        }

        return filtered;
    }
}
