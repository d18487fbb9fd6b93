package com.welratec.technician.ui.activity.gallery;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.stgmobile.stgtechnicien.R;

import r1.b_2;
import r1.c_2;

public class GalleryActivity_ViewBinding implements Unbinder {
  private GalleryActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener. Without that, the listener
   * would keep a reference to the activity.
   */
  private View menuSelectClick;

  private View menuCancelClick;

  private View ivAddImageClick;

  private View ivDeleteImageClick;

  private View cbSelectAllImagesClick;

  private View ivBackArrowClick;

  /**
   * Views with a click handler are looked up once and used for both the field and the listener.
   * The remaining views are looked up directly.
   */
  public GalleryActivity_ViewBinding(GalleryActivity target, View source) {
    this.target = target;

    target.rvGallery = c_2.d(source, R.id.rv_gallery, "field 'rvGallery'", RecyclerView.class);
    View view;
    view = c_2.c(source, R.id.menu_select, "field 'menuSelect' and method 'onViewClicked'");
    target.menuSelect = c_2.a(view, R.id.menu_select, "field 'menuSelect'", AppCompatTextView.class);
    menuSelectClick = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View view) {
        // All six listeners call the same method, which switches on the view id.
        target.onViewClicked(view);
      }
    });
    view = c_2.c(source, R.id.menu_cancel, "field 'menuCancel' and method 'onViewClicked'");
    target.menuCancel = c_2.a(view, R.id.menu_cancel, "field 'menuCancel'", AppCompatTextView.class);
    menuCancelClick = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvTitle = c_2.d(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    view = c_2.c(source, R.id.iv_add_image, "field 'ivAddImage' and method 'onViewClicked'");
    target.ivAddImage = c_2.a(view, R.id.iv_add_image, "field 'ivAddImage'", AppCompatButton.class);
    ivAddImageClick = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View view) {
        target.onViewClicked(view);
      }
    });
    view = c_2.c(source, R.id.iv_delete_image, "field 'ivDeleteImage' and method 'onViewClicked'");
    target.ivDeleteImage = c_2.a(view, R.id.iv_delete_image, "field 'ivDeleteImage'", AppCompatButton.class);
    ivDeleteImageClick = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View view) {
        target.onViewClicked(view);
      }
    });
    view = c_2.c(source, R.id.cb_select_all_images, "field 'cbSelectAllImages' and method 'onViewClicked'");
    target.cbSelectAllImages = c_2.a(view, R.id.cb_select_all_images, "field 'cbSelectAllImages'", AppCompatCheckBox.class);
    cbSelectAllImagesClick = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View view) {
        target.onViewClicked(view);
      }
    });
    view = c_2.c(source, R.id.iv_back_arrow, "field 'ivBackArrow' and method 'onViewClicked'");
    target.ivBackArrow = c_2.a(view, R.id.iv_back_arrow, "field 'ivBackArrow'", AppCompatImageView.class);
    ivBackArrowClick = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvNoData = c_2.d(source, R.id.tv_no_data, "field 'tvNoData'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    // target is cleared first, so a second unbind call fails with IllegalStateException instead of
    // running twice.
    GalleryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields become null after this point. Any later use of them throws
    // NullPointerException.
    target.rvGallery = null;
    target.menuSelect = null;
    target.menuCancel = null;
    target.tvTitle = null;
    target.ivAddImage = null;
    target.ivDeleteImage = null;
    target.cbSelectAllImages = null;
    target.ivBackArrow = null;
    target.tvNoData = null;

    // Listeners are removed before the references are dropped, so no click can reach the released
    // activity.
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
