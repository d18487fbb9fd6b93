/*
 * Connects GalleryActivity's @BindView fields and its single @OnClick handler to the views of a
 * given root. The constructor looks up each id and stores the view in the matching activity field.
 * It also gives the six clickable views a debouncing listener that calls onViewClicked. unbind
 * reverses this: it clears the fields and removes the listeners, and it may be called only once.
 */
package com.welratec.technician.ui.activity.gallery;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stgmobile.stgtechnicien.R;

public class GalleryActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which is how a second unbind call is detected.
   */
  private GalleryActivity target;

  /**
   * The click views are kept here only so that unbind can remove their listeners.
   */
  private View menuSelectClick;

  private View menuCancelClick;

  private View ivAddImageClick;

  private View ivDeleteImageClick;

  private View cbSelectAllImagesClick;

  private View ivBackArrowClick;

  public GalleryActivity_ViewBinding(GalleryActivity target, View source) {
    this.target = target;

    // The required lookups fail with an exception naming the field when the id is missing from the
    // layout, so a layout change surfaces at bind time.
    target.rvGallery = Utils.findRequiredViewAsType(source, R.id.rv_gallery, "field 'rvGallery'", RecyclerView.class);
    View view;
    // The description names both the field and the method, because a missing view would break
    // both.
    view = Utils.findRequiredView(source, R.id.menu_select, "field 'menuSelect' and method 'onViewClicked'");
    target.menuSelect = Utils.castView(view, R.id.menu_select, "field 'menuSelect'", AppCompatTextView.class);
    menuSelectClick = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // released, so a fast double tap on any of these views reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_cancel, "field 'menuCancel' and method 'onViewClicked'");
    target.menuCancel = Utils.castView(view, R.id.menu_cancel, "field 'menuCancel'", AppCompatTextView.class);
    menuCancelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_image, "field 'ivAddImage' and method 'onViewClicked'");
    target.ivAddImage = Utils.castView(view, R.id.iv_add_image, "field 'ivAddImage'", AppCompatButton.class);
    ivAddImageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_image, "field 'ivDeleteImage' and method 'onViewClicked'");
    target.ivDeleteImage = Utils.castView(view, R.id.iv_delete_image, "field 'ivDeleteImage'", AppCompatButton.class);
    ivDeleteImageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_select_all_images, "field 'cbSelectAllImages' and method 'onViewClicked'");
    target.cbSelectAllImages = Utils.castView(view, R.id.cb_select_all_images, "field 'cbSelectAllImages'", AppCompatCheckBox.class);
    cbSelectAllImagesClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_arrow, "field 'ivBackArrow' and method 'onViewClicked'");
    target.ivBackArrow = Utils.castView(view, R.id.iv_back_arrow, "field 'ivBackArrow'", AppCompatImageView.class);
    ivBackArrowClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // tvNoData gets no listener because it is not among the ids handled by onViewClicked.
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    GalleryActivity target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so that the activity stops referencing its views after unbinding.
    target.rvGallery = null;
    target.menuSelect = null;
    target.menuCancel = null;
    target.tvTitle = null;
    target.ivAddImage = null;
    target.ivDeleteImage = null;
    target.cbSelectAllImages = null;
    target.ivBackArrow = null;
    target.tvNoData = null;

    menuSelectClick.setOnClickListener(null);
    menuSelectClick = null;
    menuCancelClick.setOnClickListener(null);
    menuCancelClick = null;
    ivAddImageClick.setOnClickListener(null);
    ivAddImageClick = null;
    ivDeleteImageClick.setOnClickListener(null);
    ivDeleteImageClick = null;
    cbSelectAllImagesClick.setOnClickListener(null);
    cbSelectAllImagesClick = null;
    ivBackArrowClick.setOnClickListener(null);
    ivBackArrowClick = null;
  }
}
