package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stand-in for PhotoView (not served here): a plain image view that shows the photo, without
 * pinch zoom.
 */
public class PhotoView extends AppCompatImageView {
    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Zoom is not rebuilt here, so the photo always shows whole. */
    public void setZoomable(boolean zoomable) {
    }
}
