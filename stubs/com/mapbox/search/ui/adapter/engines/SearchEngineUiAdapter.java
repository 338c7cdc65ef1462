// Stand-in for Mapbox Search UI's SearchEngineUiAdapter: runs searches on the online or offline
// engine, shows what they find in a SearchResultsView and tells its SearchListeners.
package com.mapbox.search.ui.adapter.engines;

import com.mapbox.common.location.LocationProvider;
import com.mapbox.search.ResponseInfo;
import com.mapbox.search.SearchEngine;
import com.mapbox.search.SearchOptions;
import com.mapbox.search.SearchSelectionCallback;
import com.mapbox.search.SearchSuggestionsCallback;
import com.mapbox.search.ServiceProvider;
import com.mapbox.search.offline.OfflineResponseInfo;
import com.mapbox.search.offline.OfflineSearchCallback;
import com.mapbox.search.offline.OfflineSearchEngine;
import com.mapbox.search.offline.OfflineSearchResult;
import com.mapbox.search.record.HistoryDataProvider;
import com.mapbox.search.record.HistoryRecord;
import com.mapbox.search.result.SearchResult;
import com.mapbox.search.result.SearchSuggestion;
import com.mapbox.search.ui.view.SearchMode;
import com.mapbox.search.ui.view.SearchResultsView;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SearchEngineUiAdapter {
    /**
     * onSearchResultsShown, onHistoryItemClick, onPopulateQueryClick and onFeedbackItemClick are
     * never called in this stub, while the Mapbox adapter calls them for selections that yield
     * several results, history rows, query-fill taps and the feedback row.
     */
    public interface SearchListener {
        void onSuggestionsShown(List<SearchSuggestion> suggestions, ResponseInfo responseInfo);

        void onSearchResultsShown(SearchSuggestion suggestion, List<SearchResult> results, ResponseInfo responseInfo);

        void onOfflineSearchResultsShown(List<OfflineSearchResult> results, OfflineResponseInfo responseInfo);

        boolean onSuggestionSelected(SearchSuggestion searchSuggestion);

        void onSearchResultSelected(SearchResult searchResult, ResponseInfo responseInfo);

        void onOfflineSearchResultSelected(OfflineSearchResult searchResult, OfflineResponseInfo responseInfo);

        void onError(Exception e);

        void onHistoryItemClick(HistoryRecord historyRecord);

        void onPopulateQueryClick(SearchSuggestion suggestion, ResponseInfo responseInfo);

        void onFeedbackItemClick(ResponseInfo responseInfo);
    }

    private final SearchResultsView view;
    private final SearchEngine searchEngine;
    private final OfflineSearchEngine offlineSearchEngine;
    /**
     * This stub stores the provider but never reads it, while the Mapbox adapter uses it to find
     * the user's position.
     */
    private final LocationProvider locationProvider;
    private final HistoryDataProvider historyDataProvider;
    private final List<SearchListener> listeners = new CopyOnWriteArrayList<>();
    private SearchMode searchMode = SearchMode.AUTO;

    public SearchEngineUiAdapter(SearchResultsView view, SearchEngine searchEngine, OfflineSearchEngine offlineSearchEngine) {
        this(view, searchEngine, offlineSearchEngine, null, ServiceProvider.INSTANCE.historyDataProvider());
    }

    public SearchEngineUiAdapter(SearchResultsView view, SearchEngine searchEngine, OfflineSearchEngine offlineSearchEngine,
                                 LocationProvider locationProvider) {
        this(view, searchEngine, offlineSearchEngine, locationProvider, ServiceProvider.INSTANCE.historyDataProvider());
    }

    public SearchEngineUiAdapter(SearchResultsView view, SearchEngine searchEngine, OfflineSearchEngine offlineSearchEngine,
                                 LocationProvider locationProvider, HistoryDataProvider historyDataProvider) {
        this.view = view;
        this.searchEngine = searchEngine;
        this.offlineSearchEngine = offlineSearchEngine;
        this.locationProvider = locationProvider;
        this.historyDataProvider = historyDataProvider;
    }

    public SearchMode getSearchMode() {
        return searchMode;
    }

    public void setSearchMode(SearchMode searchMode) {
        this.searchMode = searchMode;
    }

    public void addSearchListener(SearchListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeSearchListener(SearchListener listener) {
        listeners.remove(listener);
    }

    public void search(String query) {
        search(query, new SearchOptions());
    }

    public void search(String query, SearchOptions options) {
        if (searchMode == SearchMode.OFFLINE) {
            searchOffline(query);
        } else {
            searchOnline(query, options);
        }
    }

    private void searchOnline(String query, SearchOptions options) {
        searchEngine.search(query, options, new SearchSuggestionsCallback() {
            @Override
            public void onSuggestions(List<SearchSuggestion> suggestions, ResponseInfo responseInfo) {
                view.setOnItemClick(payload -> {
                    SearchSuggestion suggestion = (SearchSuggestion) payload;
                    boolean handled = false;
                    for (SearchListener l : listeners) {
                        handled |= l.onSuggestionSelected(suggestion);
                    }
                    if (!handled) {
                        select(suggestion);
                    }
                });
                List<SearchResultsView.Item> items = new ArrayList<>();
                for (SearchSuggestion s : suggestions) {
                    items.add(new SearchResultsView.Item(s.getName(), s.getAddress() != null ? s.getAddress().formattedAddress() : null, s));
                }
                view.setItems(items);
                for (SearchListener l : listeners) {
                    l.onSuggestionsShown(suggestions, responseInfo);
                }
            }

            @Override
            public void onError(Exception e) {
                // In this stub, AUTO switches to the offline engine only after an online error,
                // while the Mapbox adapter picks the engine by network availability.
                if (searchMode == SearchMode.AUTO) {
                    searchOffline(query);
                } else {
                    for (SearchListener l : listeners) {
                        l.onError(e);
                    }
                }
            }
        });
    }

    private void select(SearchSuggestion suggestion) {
        searchEngine.select(suggestion, new SearchSelectionCallback() {
            @Override
            public void onResult(SearchSuggestion suggestion, SearchResult result, ResponseInfo responseInfo) {
                historyDataProvider.add(new HistoryRecord(result.getId(), result.getName(), result.getAddress(),
                        result.getCoordinate(), System.currentTimeMillis()));
                for (SearchListener l : listeners) {
                    l.onSearchResultSelected(result, responseInfo);
                }
            }

            @Override
            public void onError(Exception e) {
                for (SearchListener l : listeners) {
                    l.onError(e);
                }
            }
        });
    }

    private void searchOffline(String query) {
        offlineSearchEngine.search(query, new OfflineSearchCallback() {
            @Override
            public void onResults(List<OfflineSearchResult> results, OfflineResponseInfo responseInfo) {
                view.setOnItemClick(payload -> {
                    for (SearchListener l : listeners) {
                        l.onOfflineSearchResultSelected((OfflineSearchResult) payload, responseInfo);
                    }
                });
                List<SearchResultsView.Item> items = new ArrayList<>();
                for (OfflineSearchResult r : results) {
                    items.add(new SearchResultsView.Item(r.getName(), r.getAddress() != null ? r.getAddress().formattedAddress() : null, r));
                }
                view.setItems(items);
                for (SearchListener l : listeners) {
                    l.onOfflineSearchResultsShown(results, responseInfo);
                }
            }

            @Override
            public void onError(Exception e) {
                for (SearchListener l : listeners) {
                    l.onError(e);
                }
            }
        });
    }
}
