/*
 * Binds GalleyDetailActivity's views and clicks: the constructor looks up each view by id, assigns
 * it to the matching activity field and routes taps on the back arrow and the delete text to
 * onViewClicked. unbind nulls those fields and detaches both listeners, and it can run only once
 * per binding.
 */
package com.welratec.technician.ui.activity.gallery;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stgmobile.stgtechnicien.R;
import com.welratec.technician.widget.GalleryViewPager;

public class GalleyDetailActivity_ViewBinding implements Unbinder {
  private GalleyDetailActivity target;

  /**
   * Kept so unbind can remove the listener from the exact view it was set on.
   */
  private View backArrowView;

  private View deleteImageView;

  public GalleyDetailActivity_ViewBinding(final GalleyDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.viewPagerGallery = Utils.findRequiredViewAsType(source, R.id.view_page_gallery, "field 'viewPagerGallery'", GalleryViewPager.class);
    // Throws if the id is missing from the layout, naming both the field and the method in the
    // message.
    view = Utils.findRequiredView(source, R.id.iv_back_arrow, "field 'ivBackArrow' and method 'onViewClicked'");
    target.ivBackArrow = Utils.castView(view, R.id.iv_back_arrow, "field 'ivBackArrow'", AppCompatImageView.class);
    backArrowView = view;
    // The debouncing listener drops a tap that follows the previous one too closely, guarding
    // onViewClicked against repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_image, "field 'tvDeleteImage' and method 'onViewClicked'");
    target.tvDeleteImage = Utils.castView(view, R.id.tv_delete_image, "field 'tvDeleteImage'", TextView.class);
    deleteImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GalleyDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.viewPagerGallery = null;
    target.ivBackArrow = null;
    target.tvDeleteImage = null;

    backArrowView.setOnClickListener(null);
    backArrowView = null;
    deleteImageView.setOnClickListener(null);
    deleteImageView = null;
  }
}
