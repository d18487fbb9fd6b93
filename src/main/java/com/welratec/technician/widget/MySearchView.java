/*
 * Search view restyled in code: it gets its own search icon, no width limit, and a start-aligned
 * hint from the app strings.
 */
package com.welratec.technician.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;

public class MySearchView extends SearchView {

    public MySearchView(Context context) {
        super(context);
        customizeSearchView();
    }

    private void customizeSearchView() {
        //changing appearance programmatically
        SearchView.SearchAutoComplete et = findViewById(androidx.appcompat.R.id.search_src_text);
        ImageView mSearchViewImg = findViewById(androidx.appcompat.R.id.search_button);
        mSearchViewImg.setImageResource(com.stgmobile.stgtechnicien.R.drawable.ic_search);
        // The largest int removes the width limit, so the expanded field can take all the space it
        // is given.
        setMaxWidth(Integer.MAX_VALUE);
        et.setHint(getContext().getResources().getString(com.stgmobile.stgtechnicien.R.string.search));
        et.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        et.setTextAlignment(TEXT_ALIGNMENT_VIEW_START);
    }
}
