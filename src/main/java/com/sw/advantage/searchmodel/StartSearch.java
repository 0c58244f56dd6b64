/*
 * Wraps a single list of SearchResultList records behind a getter and setter.
 */
package com.sw.advantage.searchmodel;

import java.util.List;

public class StartSearch {

    /**
     * Not initialized, so getSearchResultList returns null until setSearchResultList is called.
     */
    private List<SearchResultList> searchResultList;

    /**
     * @return The searchResultList
     */
    public List<SearchResultList> getSearchResultList() {
        return searchResultList;
    }

    /**
     * @param searchResultList The searchResultList
     */
    public void setSearchResultList(List<SearchResultList> searchResultList) {
        this.searchResultList = searchResultList;
    }
}
