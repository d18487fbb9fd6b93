/*
 * Vertical list that hides itself and shows an empty view whenever its adapter is missing or has
 * no items. The empty view comes from an id in the layout attributes, resolved among the parent's
 * children on attach, or from setEmptyView. An observer moved onto each new adapter runs the
 * visibility check after full changes, inserts and removals.
 */
package com.welratec.technician.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import resources.Styleable;

/**
 * Handles empty view, state
 *
 */
public class BaseRecyclerView extends RecyclerView {

    /**
     * Stays 0 when no attribute is given, and the lookup on attach is then skipped.
     */
    private int emptyViewId;
    private ViewGroup emptyView;
    private int state = 0;

    public BaseRecyclerView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(attrs);
    }

    /**
     * Range changes and moves are not handled, since they leave the item count the same.
     */
    final RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            updateEmptyViewVisibility();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            updateEmptyViewVisibility();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            updateEmptyViewVisibility();
        }
    };

    /**
     * With no empty view, the list's own visibility is left alone as well. Example: an adapter
     * with 0 items shows the empty view and sets the list to GONE.
     */
    private void updateEmptyViewVisibility() {
        if (null == emptyView) {
            return;
        }

        if (getAdapter() == null || getAdapter().getItemCount() == 0) {
            emptyView.setVisibility(VISIBLE);
        } else {
            emptyView.setVisibility(GONE);
        }
        if (getAdapter() == null || getAdapter().getItemCount() == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    private void initFromAttributes(AttributeSet attrs) {
        if (attrs != null) {
            // Index 0 is the first attribute of the styleable array; 0 is the default when it is
            // not set.
            TypedArray itemAttributeValue = getContext().getTheme().obtainStyledAttributes(attrs, Styleable.baseRecyclerView, 0, 0);
            try {
                emptyViewId = itemAttributeValue.getResourceId(0, 0);
            } finally {
                itemAttributeValue.recycle();
            }
        }
        // The linear manager and fixed size are set even when the view is built without
        // attributes.
        setLayoutManager(new LinearLayoutManager(getContext()));
        setHasFixedSize(true);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (emptyViewId != 0) {
            // The id is searched only inside the parent, and the cast assumes the parent is a
            // ViewGroup.
            emptyView = ((ViewGroup) getParent()).findViewById(emptyViewId);
        }
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // The old adapter is read before super replaces it, so the observer can be moved from it
        // to the new one.
        final RecyclerView.Adapter oldAdapter = getAdapter();
        super.setAdapter(adapter);
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(adapterDataObserver);
        }
        if (adapter != null) {
            // Setting an adapter does not itself refresh visibility; that waits for the next data
            // notification, setEmptyView or setState.
            adapter.registerAdapterDataObserver(adapterDataObserver);
        }
    }

    public void setEmptyView(ViewGroup emptyView) {
        this.emptyView = emptyView;
        updateEmptyViewVisibility();
    }

    /**
     * The stored state is not read by the visibility check; setting it only forces a refresh.
     */
    public void setState(int state) {
        this.state = state;
        updateEmptyViewVisibility();
    }

}
