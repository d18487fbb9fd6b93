package com.welratec.technician.widget;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.stgmobile.stgtechnicien.R;

import r1.c_2;

public class FullScreenProgress_ViewBinding implements Unbinder {
  private FullScreenProgress target;

  public FullScreenProgress_ViewBinding(FullScreenProgress target, View source) {
    this.target = target;

    target.progressBar = c_2.d(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.panelProgressbar = c_2.d(source, R.id.panel_progressbar, "field 'panelProgressbar'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    FullScreenProgress target = this.target;
    // unbind() may run only once. A second call throws because target is already null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.progressBar = null;
    target.panelProgressbar = null;
  }
}
