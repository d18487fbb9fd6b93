/*
 * Connects MainActivity's layout to its view fields and its click handler. The constructor looks
 * up each view in source by id and assigns it to the target's fields, and unbind later drops those
 * references. Every lookup is required, so a missing id or a view of the wrong type makes the
 * constructor throw, with the field name in the message.
 */
package com.welratec.technician.ui.activity.startup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.stgmobile.stgtechnicien.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was set on.
   */
  private View viewIvTabTrack;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.layMain = Utils.findRequiredViewAsType(source, R.id.lay_main, "field 'layMain'", ViewGroup.class);
    target.bottomTabLayout = Utils.findRequiredViewAsType(source, R.id.bottom_tab_layout, "field 'bottomTabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_tab_track, "field 'ivTabTrack' and method 'onClick'");
    target.ivTabTrack = Utils.castView(view, R.id.iv_tab_track, "field 'ivTabTrack'", AppCompatImageView.class);
    viewIvTabTrack = view;
    // Clicks on the track icon reach MainActivity.onClick through a debouncing listener, which
    // ignores a repeat click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.panelProgressbar = Utils.findRequiredViewAsType(source, R.id.panel_progressbar, "field 'panelProgressbar'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layMain = null;
    target.bottomTabLayout = null;
    target.ivTabTrack = null;
    target.progressBar = null;
    target.panelProgressbar = null;

    viewIvTabTrack.setOnClickListener(null);
    viewIvTabTrack = null;
  }
}
