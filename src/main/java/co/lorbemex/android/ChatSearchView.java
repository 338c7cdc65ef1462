package co.lorbemex.android;

import java.util.ArrayList;

/**
 * UI contract for message search. showResults receives the raw results list together with the
 * query that produced it.
 */
public interface ChatSearchView extends BaseView {

    /**
     * Clear results of searching messages
     */
    void clearResults();

    /**
     * Show results of searching messages in UI
     *
     * @param results List of search results
     */
    void showResults(ArrayList results, String query);

    /**
     * Show query for searching messages in the history
     *
     * @param query String query to be used for searching
     */
    void showQuery(String query);
}
