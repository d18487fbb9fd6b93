/*
 * Routes both SearchView callbacks into one abstract method, with a flag telling a submit from a
 * text change.
 */
package com.welratec.technician.widget;

import androidx.appcompat.widget.SearchView;

/**
 * One callback for a search field: each change of the text, and its submission.
 */
public abstract class SearchQueryListener implements SearchView.OnQueryTextListener {

    public abstract void onQueryChanged(String query, boolean isSubmit);

    @Override
    public boolean onQueryTextSubmit(String query) {
        onQueryChanged(query, true);
        // Returning true tells SearchView the event is handled, so it skips its own default
        // action.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        onQueryChanged(newText, false);
        return true;
    }
}
