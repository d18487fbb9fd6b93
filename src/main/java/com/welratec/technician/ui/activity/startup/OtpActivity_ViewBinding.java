/*
 * Fills OtpActivity's annotated view fields from its inflated layout and clears them again on
 * unbind; ButterKnife.bind(this) in OtpActivity is what reaches this class. Each lookup is
 * required, so a missing id or a view of another type throws during construction, with the field
 * name in the message.
 */
package com.welratec.technician.ui.activity.startup;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stgmobile.stgtechnicien.R;
import com.welratec.technician.widget.PinView;

public class OtpActivity_ViewBinding implements Unbinder {
  private OtpActivity target;

  public OtpActivity_ViewBinding(OtpActivity target, View source) {
    this.target = target;

    // All nine fields must be assigned before OtpActivity.init runs, because init dereferences
    // them without null checks.
    target.btnOtp = Utils.findRequiredViewAsType(source, R.id.btnOtp, "field 'btnOtp'", Button.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", TextView.class);
    target.tvResend = Utils.findRequiredViewAsType(source, R.id.tvResend, "field 'tvResend'", Button.class);
    target.ibtnOtpBack = Utils.findRequiredViewAsType(source, R.id.ibtn_otp_back, "field 'ibtnOtpBack'", AppCompatImageButton.class);
    target.otpPinView = Utils.findRequiredViewAsType(source, R.id.otp_pin_view, "field 'otpPinView'", PinView.class);
    target.tvOtpPasswordTitle = Utils.findRequiredViewAsType(source, R.id.tv_otp_password_title, "field 'tvOtpPasswordTitle'", AppCompatTextView.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", AppCompatEditText.class);
    target.otpGroup = Utils.findRequiredViewAsType(source, R.id.otpGroup, "field 'otpGroup'", Group.class);
    target.passwordGroup = Utils.findRequiredViewAsType(source, R.id.passwordGroup, "field 'passwordGroup'", Group.class);
  }

  @Override
  public void unbind() {
    OtpActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws. Unlike the MainActivity
    // binding, no listeners are set here, so only the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnOtp = null;
    target.tvTimer = null;
    target.tvResend = null;
    target.ibtnOtpBack = null;
    target.otpPinView = null;
    target.tvOtpPasswordTitle = null;
    target.edtPassword = null;
    target.otpGroup = null;
    target.passwordGroup = null;
  }
}
