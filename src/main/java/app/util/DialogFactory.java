/*
 * Prepares an AlertDialog.Builder with its message and cancelability, adding the title only when
 * it is non-empty; the caller adds buttons and shows the dialog.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

public final class DialogFactory {
   public static AlertDialog.Builder createDialog(Context context, String title, String message, boolean isCancelable) {
      AlertDialog.Builder builder = new AlertDialog.Builder(context);
      if (!TextUtils.isEmpty(title)) {
         builder.setTitle(title);
      }

      builder.setMessage(message);
      builder.setCancelable(isCancelable);
      return builder;
   }
}
