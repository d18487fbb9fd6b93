/*
 * Returns a device identifier through the static Companion instance: the secure ANDROID_ID setting
 * from API 26 on, and Build.SERIAL on earlier versions.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public final class DeviceIdHelper {
   public static final DeviceIdHelper.Companion Companion = new DeviceIdHelper.Companion();

   public static final class Companion {
      private Companion() {
      }

      @SuppressLint({"HardwareIds"})
      public final String getDeviceId(Context context) {
         String id;
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
         } else {
            id = Build.SERIAL;
         }

         return id;
      }
   }
}
