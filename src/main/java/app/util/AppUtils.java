/*
 * Collects app-wide helpers: static methods for number and time formatting, status bar colour,
 * keyboard, permissions, messages and opening links, plus instance methods that need the stored
 * preferences. An instance wraps the preferences and some system services. Its blur methods run a
 * copy of the bitmap through a RenderScript blur, and its counters hand out falling negative ids
 * that are kept in preferences across restarts. Time-format choices come from the "timeFormat"
 * preference, where 1 means 24-hour.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import app.map.BaseActivity;
import app.prefs.Preferences;
import app.task.Task;

public class AppUtils {
   /**
    * Static and overwritten by every construction, so it holds the context of the most recently
    * created instance.
    */
   private static Context appContext;
   private final WifiManager wifiManager;
   private final ConnectivityManager connectivityManager;
   private final LocationManager locationManager;
   private final Preferences settings;


   public AppUtils(Context context) {
      appContext = context;
      wifiManager = (WifiManager) appContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
      connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
      locationManager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
      settings = new Preferences(context);
   }

   private static Bitmap copyBitmap(Bitmap source) {
      int width = source.getWidth();
      int height = source.getHeight();
      int[] pixels = new int[width * height];
      source.getPixels(pixels, 0, width, 0, 0, width, height);
      Bitmap destBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      destBitmap.setPixels(pixels, 0, destBitmap.getWidth(), 0, 0, destBitmap.getWidth(), destBitmap.getHeight());
      return destBitmap;
   }

   /**
    * Formats value in scientific notation with a two-digit exponent, then replaces the exponent
    * with a suffix chosen by exponent / 3: 0 to 2 gives no suffix, 3 to 5 gives "B" and 6 to 8
    * gives "T". Any failure is printed and yields an empty string. This includes an exponent of 9
    * or more, which indexes past the three suffixes.
    */
   public static String formatCompactNumber(double value) {
      try {
         String[] suffixList = {"", "B", "T"};
         DecimalFormat formatter = new DecimalFormat("#####E00");
         String formatted = formatter.format(value);
         // The two exponent digits, read as one number
         int index = Integer.parseInt("" + Character.getNumericValue(formatted.charAt(formatted.length() - 2)) + Character.getNumericValue(formatted.charAt(formatted.length() - 1)));
         String result = formatted.replaceAll("E[0-9][0-9]", suffixList[index / 3]);
         // Drops the character just before the last one, so the suffix is kept. This repeats until
         // the text is at most 7 characters long and no longer ends in a dot plus one lowercase
         // letter.
         while (result.length() > 7 || result.matches("[0-9]+\\.[a-z]")) {
            result = result.substring(0, result.length() - 2) + result.substring(result.length() - 1);
         }
         return result;
      } catch (Exception e) {
         e.printStackTrace();
         return "";
      }
   }

   /**
    * context must be a BaseActivity, because its window is reached through a cast. Below API 21
    * nothing changes. On API 21 and 22 the bar is forced to black and hexColor is ignored. From
    * API 23 hexColor is parsed and applied, so it must be a colour string that Color.parseColor
    * accepts.
    */
   public static void setStatusBarColor(Context context, String hexColor) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
         Window window = ((BaseActivity) context).getWindow();
         // The window has to draw the system bar backgrounds for setStatusBarColor to take effect.
         window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
         if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            window.setStatusBarColor(Color.parseColor("#000000"));
         } else {
            window.setStatusBarColor(Color.parseColor(hexColor));
         }
      }
   }

   public static int getTaskStatus(Task task) {
      return task.getTaskStatus();
   }

   /**
    * The zone is fixed to Asia/Kolkata and the locale to English, whatever the device is set to.
    */
   public static Calendar getIndianCalendar(Context context) {
      return Calendar.getInstance(TimeZone.getTimeZone("Asia/Kolkata"), Locale.ENGLISH);
   }

   /**
    * Uses the same fixed zone and English locale, so formatted and parsed text does not follow the
    * device's zone or language.
    */
   public static SimpleDateFormat getIndianDateFormat(Context context, String format) {
      SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.ENGLISH);
      sdf.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
      return sdf;
   }

   /**
    * Only timeFormat 1 gives the 24-hour "HH:mm". A value of 0 without seconds returns "hh:mm".
    * Every other case returns "hh:mm a", for example 0 with seconds or an unknown value such as 2.
    * No branch adds a seconds field.
    */
   public static String getTimeFormatPattern(int timeFormat, boolean includeSeconds) {
      if (timeFormat == 0 && !includeSeconds) {
         return "hh:mm";
      } else if (timeFormat == 1) {
         return "HH:mm";
      } else {
         return "hh:mm a";
      }
   }

   /** The stored "timeFormat" read as text: "" (not set) counts as 0, the 12-hour format. */
   public static String getTimeFormatPattern(String timeFormat, boolean includeSeconds) {
      return getTimeFormatPattern(timeFormat.isEmpty() ? 0 : Integer.parseInt(timeFormat), includeSeconds);
   }

   /**
    * Stops at the first permission that is not granted; an empty array yields true.
    */
   public static boolean hasPermissions(Context context, String[] permissions) {
      for (String permission:permissions) {
         if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            return false;
         }
      }
      return true;
   }

   public static void hideKeyboard(Activity activity) {
      InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
      View view = activity.getCurrentFocus();
      // With nothing focused, a new unattached View stands in, and its window token is null.
      if (view == null) {
         view = new View(activity);
      }
      if (imm != null) {
         imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
      }
   }

   /**
    * Any exception, such as one from a null view, is printed and swallowed, so callers need no
    * handling.
    */
   public static void hideKeyboardFromView(Context context, View view) {
      try {
         InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
         imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public static boolean is24HourFormat(Context context) {
      Preferences settings = new Preferences(context);
      // Follows the same convention as getTimeFormatPattern: 1 is 24-hour and any other value is
      // 12-hour.
      return settings.getInt("timeFormat") == 1;
   }

   public static boolean validateNotEmpty(EditText editText, String message, View view) {
      // Whitespace-only text counts as empty. On failure the message is shown on view and focus
      // moves to the field.
      if (editText.getText().toString().trim().length() > 0) {
         return true;
      }
      showSnackbar(view, message);
      editText.requestFocus();
      return false;
   }

   public static boolean isLocaleAvailable(String localeName) {
      Locale[] availableLocales = Locale.getAvailableLocales();
      // Matches text inside the joined list of locale names, so a partial name such as "en" is
      // found within "en_US" and counts as available.
      return Arrays.toString(availableLocales).contains(localeName);
   }

   public static void showSnackbar(View view, String message) {
      Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
   }

   public static void showToast(Context context, String message) {
      Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
   }

   public static void openUrl(Context context, String url) {
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
      context.startActivity(intent);
   }

   /**
    * The input is first copied into a new ARGB_8888 bitmap, the four-bytes-per-pixel layout that
    * the U8_4 blur element works on; if copying fails, the original is used as is. The
    * RenderScript context is destroyed once the result has been copied out, so each call creates
    * and releases its own.
    */
   public Bitmap blurBitmap(Context context, Bitmap sentBitmap) {
      try {
         sentBitmap = copyBitmap(sentBitmap);
      } catch (Exception e) {
         e.printStackTrace();
      }
      Bitmap blurredBitmap = Bitmap.createBitmap(sentBitmap.getWidth(), sentBitmap.getHeight(), Bitmap.Config.ARGB_8888);
      RenderScript rs = RenderScript.create(context);
      Allocation input = Allocation.createFromBitmap(rs, sentBitmap);
      Allocation output = Allocation.createFromBitmap(rs, blurredBitmap);
      ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
      script.setInput(input);
      // ScriptIntrinsicBlur accepts radii up to 25.
      script.setRadius(15f);
      script.forEach(output);
      output.copyTo(blurredBitmap);
      rs.destroy();
      return blurredBitmap;
   }

   /**
    * Gives the same result as blurBitmap, as does createBackgroundBitmap.
    */
   public Bitmap blur(Context context, Bitmap sentBitmap) {
      return blurBitmap(context, sentBitmap);
   }

   public Bitmap createBackgroundBitmap(Context context, Bitmap sentBitmap) {
      return blurBitmap(context, sentBitmap);
   }

   /**
    * The counter is kept in preferences under "negativeTaskNumber", so numbers keep falling across
    * restarts: the first call returns -1 and the next -2. It follows the same scheme as
    * nextNegativeExpenseId but uses its own key.
    */
   public int nextNegativeTaskNumber() {
      int next = this.settings.getIntOrDefault("negativeTaskNumber", 0) - 1;
      this.settings.putInt("negativeTaskNumber", next);
      return next;
   }

   /** Ids of expenses made offline, below zero until the server gives theirs: -1, -2, ... */
   public int nextNegativeExpenseId() {
      int next = this.settings.getIntOrDefault("negativeExpenseId", 0) - 1;
      this.settings.putInt("negativeExpenseId", next);
      return next;
   }

   public int getUserId() {
      return settings.getUserId();
   }

   /** Login stores the server's "no_shift" flag under "noShift". */
   public boolean isShiftEnabled() {
      return !settings.getBoolean("noShift");
   }

   /**
    * True once the current time is past the instant stored under "shiftValidTo".
    */
   public boolean isShiftExpired() {
      Calendar calendar = Calendar.getInstance();
      Calendar shiftEndCalendar = Calendar.getInstance();
      shiftEndCalendar.setTimeInMillis(this.settings.getLong("shiftValidTo"));
      return calendar.after(shiftEndCalendar);
   }
}
