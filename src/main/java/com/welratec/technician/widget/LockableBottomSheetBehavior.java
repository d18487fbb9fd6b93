/*
 * Bottom sheet behaviour that can be frozen: while locked, each overridden touch and nested scroll
 * callback returns false or skips the parent, so drags, scrolls and flings cannot move the sheet.
 * When unlocked, every call goes straight to the parent behaviour. setState is not overridden, so
 * code can still change the sheet while it is locked.
 */
package com.welratec.technician.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class LockableBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    private boolean locked = false;

    /**
     * Default constructor for instantiating BottomSheetBehaviors.
     */
    public LockableBottomSheetBehavior() {
    }

    /**
     * Default constructor for inflating BottomSheetBehaviors from layout.
     *
     * @param context The {@link Context}.
     * @param attrs   The {@link AttributeSet}.
     */
    public LockableBottomSheetBehavior(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onStopNestedScroll(final CoordinatorLayout parent, final V child, final View otherView) {
        // Skipping the parent while locked means no settle to a resting state runs when a nested
        // scroll ends.
        if (!locked) super.onStopNestedScroll(parent, child, otherView);
    }

    @Override
    public boolean onTouchEvent(final CoordinatorLayout parent, final V child, final MotionEvent event) {
        // The short circuit keeps the parent from seeing the event at all while locked, so it
        // tracks no drag.
        return !locked && super.onTouchEvent(parent, child, event);
    }

    @Override
    public boolean onInterceptTouchEvent(final CoordinatorLayout parent, final V child, final MotionEvent event) {
        // Returning false while locked leaves the touch with the child views instead of the sheet.
        return !locked && super.onInterceptTouchEvent(parent, child, event);
    }

    @Override
    public boolean onNestedPreFling(final CoordinatorLayout coordinatorLayout, final V child, final View target, final float velocityX, final float velocityY) {
        return !locked && super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }

    @Override
    public void onNestedPreScroll(final CoordinatorLayout coordinatorLayout, final V child, final View target, final int dx, final int dy, final int[] consumed) {
        if (!locked) super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
    }

    @Override
    public boolean onStartNestedScroll(final CoordinatorLayout coordinatorLayout, final V child, final View directTargetChild, final View target, final int nestedScrollAxes) {
        // Declining here stops a new nested scroll reaching this behaviour; the other guards cover
        // a scroll that started before locking.
        return !locked && super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    /**
     * Lock or unlock menu
     */
    public void setLocked(boolean locked) {
        // The flag is read on each later callback, so locking mid gesture stops the sheet from the
        // next event.
        this.locked = locked;
    }
}
