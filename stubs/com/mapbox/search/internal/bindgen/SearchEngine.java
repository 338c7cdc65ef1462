// Stand-in for Mapbox Search's native internal.bindgen.SearchEngine highlights: where the words of a
// query occur in a name, as a flat list of start/end pairs, e.g. [0, 3, 5, 9].
package com.mapbox.search.internal.bindgen;

import java.util.ArrayList;
import java.util.Locale;
import java.util.List;

public final class SearchEngine {
    private SearchEngine() {
    }

    public static List<Integer> getHighlights(String name, String query) {
        List<Integer> ranges = new ArrayList<>();
        String haystack = name.toLowerCase(Locale.ROOT);
        boolean[] marked = new boolean[name.length()];
        for (String word : query.toLowerCase(Locale.ROOT).split("[\\s,]+")) {
            if (word.isEmpty()) {
                continue;
            }
            int at = haystack.indexOf(word);
            while (at >= 0) {
                for (int i = at; i < at + word.length(); i++) {
                    marked[i] = true;
                }
                at = haystack.indexOf(word, at + word.length());
            }
        }
        int i = 0;
        while (i < marked.length) {
            if (marked[i]) {
                int start = i;
                while (i < marked.length && marked[i]) {
                    i++;
                }
                ranges.add(start);
                ranges.add(i);
            } else {
                i++;
            }
        }
        return ranges;
    }
}
