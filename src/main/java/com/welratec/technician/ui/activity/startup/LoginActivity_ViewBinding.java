/*
 * Attaches LoginActivity's view fields to the views in the source layout and routes change-server
 * clicks to onClickChangeServer; unbind clears them again. Some views are required and others may
 * be absent, and that decides how each one is looked up.
 */
package com.welratec.technician.ui.activity.startup;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.stgmobile.stgtechnicien.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewChangeServer;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing or the view has another type.
    target.etMobileNum = Utils.findRequiredViewAsType(source, R.id.et_mobile_num, "field 'etMobileNum'", EditText.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.fab_login, "field 'btnLogin'", FloatingActionButton.class);
    // The connected-to text is optional, so the field is left null when the layout lacks it.
    target.tvConnectedTo = Utils.findOptionalViewAsType(source, R.id.tv_connected_to, "field 'tvConnectedTo'", TextView.class);
    view = source.findViewById(R.id.tv_change_server);
    target.tvChangeServer = Utils.castView(view, R.id.tv_change_server, "field 'tvChangeServer'", TextView.class);
    // The click handler is attached only when the change-server view exists, matching the
    // @Optional on onClickChangeServer.
    if (view != null) {
      viewChangeServer = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClickChangeServer();
        }
      });
    }
    target.panelChangeServer = Utils.findRequiredViewAsType(source, R.id.linearLayout3, "field 'panelChangeServer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMobileNum = null;
    target.btnLogin = null;
    target.tvConnectedTo = null;
    target.tvChangeServer = null;
    target.panelChangeServer = null;

    // A listener was attached only if the view was found, so the null check keeps unbind from
    // failing on layouts without it.
    if (viewChangeServer != null) {
      viewChangeServer.setOnClickListener(null);
      viewChangeServer = null;
    }
  }
}
