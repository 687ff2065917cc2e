package com.elnedex.apphunt.app.ui.fragment;

/**
 * The delayed search of SearchFragment: posted 330 ms after the last query change, it reloads the
 * list from the first page.
 */
class SearchRunnable implements Runnable {

    private final SearchFragment fragment;

    SearchRunnable(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.forceRefresh();
    }
}
