/*
 * Serializable wrapper around a list of SearchResults. The list is null until setSearchResultList
 * is called, and the getter returns that same reference.
 */
package com.sw.advantage.model;

import java.io.Serializable;
import java.util.List;

public class SearchResultList implements Serializable {
    private List<SearchResults> searchResultList;

    public List<SearchResults> getSearchResultList() {
        return searchResultList;
    }

    public void setSearchResultList(List<SearchResults> searchResultList) {
        this.searchResultList = searchResultList;
    }
}
