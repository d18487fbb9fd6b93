/*
 * A ViewPager that swallows the IllegalArgumentException its own interception can throw on such
 * events.
 */
package com.welratec.technician.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The gallery's pager. A zoomable image inside it can hand the pager a multi-touch event whose
 * pointer is already gone, which makes ViewPager throw; such an event is dropped instead.
 */
public class GalleryViewPager extends ViewPager {

    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
