package com.welratec.technician.ui.activity.startup;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.stgmobile.stgtechnicien.R;

import r1.b_2;
import r1.c_2;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewChangeServer;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.etMobileNum = c_2.d(source, R.id.et_mobile_num, "field 'etMobileNum'", EditText.class);
    target.btnLogin = c_2.d(source, R.id.fab_login, "field 'btnLogin'", FloatingActionButton.class);
    target.tvConnectedTo = c_2.b(source, R.id.tv_connected_to, "field 'tvConnectedTo'", TextView.class);
    view = source.findViewById(R.id.tv_change_server);
    target.tvChangeServer = c_2.a(view, R.id.tv_change_server, "field 'tvChangeServer'", TextView.class);
    if (view != null) {
      viewChangeServer = view;
      view.setOnClickListener(new b_2() {
        @Override
        public void b(View clickedView) {
          target.onClickChangeServer();
        }
      });
    }
    target.panelChangeServer = c_2.d(source, R.id.linearLayout3, "field 'panelChangeServer'", LinearLayout.class);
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

    if (viewChangeServer != null) {
      viewChangeServer.setOnClickListener(null);
      viewChangeServer = null;
    }
  }
}
