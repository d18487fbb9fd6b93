/*
 * Binds a TaskStartedActivity.SignaturePanel to the views under a given parent. The constructor
 * looks up the close icon and the signature image by id inside source and assigns them to the
 * target's fields, failing if either view is missing or has another type. unbind nulls both fields
 * and may run only once per binding.
 */
package com.welratec.technician.ui.activity.task;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.stgmobile.stgtechnicien.R;

public class TaskStartedActivity$SignaturePanel_ViewBinding implements Unbinder {
  private TaskStartedActivity.SignaturePanel target;

  public TaskStartedActivity$SignaturePanel_ViewBinding(TaskStartedActivity.SignaturePanel target, View source) {
    this.target = target;

    target.ivCloseSignature = Utils.findRequiredViewAsType(source, R.id.ivCloseSignature, "field 'ivCloseSignature'", AppCompatImageView.class);
    target.ivSignature = Utils.findRequiredViewAsType(source, R.id.ivSignature, "field 'ivSignature'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    TaskStartedActivity.SignaturePanel target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCloseSignature = null;
    target.ivSignature = null;
  }
}
