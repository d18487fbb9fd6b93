/*
 * Shows a one-button alert in the app's dialog style through the static Companion instance.
 * Pressing the button notifies the optional callback and then dismisses the dialog.
 */
package app.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.stgmobile.stgtechnicien.R;

public final class DialogHelper {
   public static final DialogHelper.Companion Companion = new DialogHelper.Companion();

   public static final class Companion {
      private Companion() {
      }

      /**
       * The callback runs before the dialog is dismissed; with a null listener the dialog is only
       * dismissed.
       */
      private static void onNegativeClick(DialogHelper.Companion.DialogCallback listener, DialogInterface dialog, int which) {
         if (listener != null) {
            listener.onDismiss();
         }

         dialog.dismiss();
      }

      public final void showAlertDialog(Context context, String title, String message, String btnText, boolean isCancelable, final DialogHelper.Companion.DialogCallback listener) {
         AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyDialogStyle);
         builder.setTitle(title);
         builder.setMessage(message);
         builder.setCancelable(isCancelable);
         // The single button goes in the negative slot, whatever its text says.
         builder.setNegativeButton(btnText, (dialog, which) -> onNegativeClick(listener, dialog, which));
         AlertDialog alertDialog = builder.create();
         alertDialog.show();
      }

      /**
       * Behaves exactly as showAlertDialog.
       */
      public final void showDialog(Context context, String title, String message, String btnText, boolean isCancelable, final DialogHelper.Companion.DialogCallback listener) {
         showAlertDialog(context, title, message, btnText, isCancelable, listener);
      }

      public interface DialogCallback {
         void onDismiss();
      }
   }
}
