/*
 * Keeps a committed page and a requested one. The first, next and previous getters only record the
 * request. skipSuccess commits it as current, so until then the current page stays unchanged.
 */
package com.fenrilio.helper.util;

public class UtilPage {

    private int defaultPage;

    private int page;

    public void skipSuccess() {
        page = defaultPage;
    }

    public int getCurrentPage() {
        return page;
    }

    public void setCurrentPage(int p) {
        defaultPage = p;
        page = p;
    }

    public int getFirstPage() {
        return defaultPage = 1;
    }

    public int getNextPage() {
        return defaultPage = page + 1;
    }

    public int getPrewPage() {
        return defaultPage = page - 1;
    }
}
