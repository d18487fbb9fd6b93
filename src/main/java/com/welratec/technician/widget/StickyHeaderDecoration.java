/*
 * Uses getItemOffsets to reserve headerHeight of space above each row the callback marks as a
 * header. onDrawOver then paints one reused TextView into those gaps, or at the top for the sticky
 * first row. Both methods ask the callback about the same adapter positions, so isHeader must
 * answer consistently for a position.
 */
package com.welratec.technician.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a header above each row that starts a group, with the title the callback gives. When
 * sticky, the header of the group at the top stays pinned until the next group's header pushes
 * it up. The header layout's root is the TextView that shows the title.
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    private final int headerLayoutId;
    private final int headerHeight;
    private final boolean sticky;
    private final StickyHeaderCallback callback;
    /**
     * Inflated lazily on the first draw, then reused for every header by resetting its text,
     * measuring, laying out and drawing it again.
     */
    private TextView header;

    public StickyHeaderDecoration(int headerLayoutId, int headerHeight, boolean sticky, StickyHeaderCallback callback) {
        this.headerLayoutId = headerLayoutId;
        this.headerHeight = headerHeight;
        this.sticky = sticky;
        this.callback = callback;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Unbound views report NO_POSITION and get no gap, which avoids calling the callback with
        // -1.
        if (position != RecyclerView.NO_POSITION && callback.isHeader(position)) {
            outRect.top = headerHeight;
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (header == null) {
            header = (TextView) LayoutInflater.from(parent.getContext()).inflate(headerLayoutId, parent, false);
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            // When sticky, the first visible child's title is drawn at the top even if that row
            // does not start a group.
            if (i == 0 && sticky) {
                int top = 0;
                View next = parent.getChildAt(1);
                if (next != null) {
                    int nextPosition = parent.getChildAdapterPosition(next);
                    if (nextPosition != RecyclerView.NO_POSITION && callback.isHeader(nextPosition)) {
                        // The next header's gap starts at next.getTop() - headerHeight, so the
                        // pinned header must end there. With headerHeight 40 and next.getTop() 60,
                        // top is -20 and the pinned header spans -20..20, right above the next
                        // header at 20..60. Once next.getTop() is 80 or more, top stays 0.
                        top = Math.min(0, next.getTop() - 2 * headerHeight);
                    }
                }
                drawHeader(canvas, parent, callback.getHeaderTitle(position), top);
            } else if (callback.isHeader(position)) {
                // Drawn inside the gap that getItemOffsets reserved directly above the row.
                drawHeader(canvas, parent, callback.getHeaderTitle(position), child.getTop() - headerHeight);
            }
        }
    }

    private void drawHeader(Canvas canvas, RecyclerView parent, CharSequence title, int top) {
        header.setText(title);
        // Exact measure and layout at the origin give the header the full list width and
        // headerHeight, whatever its XML says.
        header.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(headerHeight, View.MeasureSpec.EXACTLY));
        header.layout(0, 0, parent.getWidth(), headerHeight);
        // Saving and restoring the canvas keeps the translation from shifting later drawing.
        canvas.save();
        canvas.translate(0, top);
        header.draw(canvas);
        canvas.restore();
    }

    public interface StickyHeaderCallback {
        boolean isHeader(int position);

        CharSequence getHeaderTitle(int position);
    }
}
