/*
 * Fills the progress dialog's bar and panel fields from its inflated view, failing if either id is
 * missing, and clears them again in unbind. unbind may be called once; a second call throws
 * because target is already null.
 */
package com.welratec.technician.widget;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stgmobile.stgtechnicien.R;

public class FullScreenProgress_ViewBinding implements Unbinder {
  private FullScreenProgress target;

  public FullScreenProgress_ViewBinding(FullScreenProgress target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.panelProgressbar = Utils.findRequiredViewAsType(source, R.id.panel_progressbar, "field 'panelProgressbar'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    // Target is cleared before its fields are nulled through the local copy.
    FullScreenProgress target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.progressBar = null;
    target.panelProgressbar = null;
  }
}
