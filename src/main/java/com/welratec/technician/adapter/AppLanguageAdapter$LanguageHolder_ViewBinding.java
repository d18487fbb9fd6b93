/*
 * Wires the language row holder's radio button to the view with id rb_language inside the row, and
 * clears that reference on unbind so the holder stops pointing at the view. Each lookup casts to
 * the field's declared type.
 */
package com.welratec.technician.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.Unbinder;

import com.stgmobile.stgtechnicien.R;

import butterknife.internal.Utils;

public class AppLanguageAdapter$LanguageHolder_ViewBinding implements Unbinder {
  private AppLanguageAdapter.LanguageHolder target;

  @UiThread
  public AppLanguageAdapter$LanguageHolder_ViewBinding(AppLanguageAdapter.LanguageHolder target,
      View source) {
    this.target = target;

    target.rbLanguage = Utils.findRequiredViewAsType(source, R.id.rb_language, "field 'rbLanguage'", AppCompatRadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppLanguageAdapter.LanguageHolder target = this.target;
    // A second unbind call fails here because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbLanguage = null;
  }
}
