/*
 * A list of SearchResultTest entries that only adds a fixed serialVersionUID.
 */
package com.sw.advantage.searchmodel;

import java.util.ArrayList;

public class MainArray extends ArrayList<SearchResultTest> {

    private static final long serialVersionUID = 1L;
}
