/*
 * Binds the gallery cell holder's image view and selection checkbox to the views with ids iv_cell
 * and chk_select_cell, and sets both to null on unbind.
 */
package com.welratec.technician.adapter;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import com.stgmobile.stgtechnicien.R;

import butterknife.internal.Utils;

public class GalleryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GalleryAdapter.ViewHolder target;

  @UiThread
  public GalleryAdapter$ViewHolder_ViewBinding(GalleryAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivCell = Utils.findRequiredViewAsType(source, R.id.iv_cell, "field 'ivCell'", AppCompatImageView.class);
    target.chkSelectCell = Utils.findRequiredViewAsType(source, R.id.chk_select_cell, "field 'chkSelectCell'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryAdapter.ViewHolder target = this.target;
    // The target reference is cleared after the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCell = null;
    target.chkSelectCell = null;
  }
}
