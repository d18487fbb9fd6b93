/*
 * Wraps one private SharedPreferences file in typed getters and setters that give empty, false or
 * zero for absent keys. Every write uses apply(), so the new value is readable at once and reaches
 * disk later. The named id getters and hasActivation read fixed keys. The two clearing methods
 * separate logout, which keeps the activation keys, from a full reset.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one settings store: every screen, worker and helper reads and writes the same
 * SharedPreferences file through this class.
 */
public class Preferences {
   private static final String FILE_NAME = "technician_settings";
   /** What a logout keeps: the activation of this device with its server, and the device id. */
   private static final String[] ACTIVATION_KEYS = { "baseUrl", "activationKey", "serverName", "ipAddress",
         "fcmSenderId", "isUserActivated", "imeiNo" };

   private final SharedPreferences settings;

   public Preferences(Context context) {
      // Each instance opens the same file name, so instances created in different places see the
      // same data.
      settings = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
   }

   public static Preferences getInstance(Context context) {
      // Returns a new wrapper each time; the state is shared through the file, not through the
      // object.
      return new Preferences(context);
   }

   /** A value stored as a number (timeFormat, technicianId) reads as its text. */
   public String getString(String key) {
      // getAll() holds entries of every type, so any stored value is found: String.valueOf turns
      // an int 3 into "3" and a boolean true into "true". A missing key gives the empty string,
      // never null.
      Object value = settings.getAll().get(key);
      return value == null ? "" : String.valueOf(value);
   }

   public String getStoredString(String key) {
      return getString(key);
   }

   public void putString(String key, String value) {
      // apply() returns at once and writes in the background; a read straight after already sees
      // the new value.
      settings.edit().putString(key, value).apply();
   }

   public boolean getBoolean(String key) {
      return getBoolean(key, false);
   }

   public boolean getBoolean(String key, boolean defaultValue) {
      // Reads only a boolean entry; SharedPreferences throws ClassCastException when the key holds
      // another type.
      return settings.getBoolean(key, defaultValue);
   }

   public void putBoolean(String key, boolean value) {
      settings.edit().putBoolean(key, value).apply();
   }

   public void setBoolean(String key, boolean value) {
      putBoolean(key, value);
   }

   public int getInt(String key) {
      return getInt(key, 0);
   }

   public int getInt(String key, int defaultValue) {
      // Unlike getString, this does not convert: a key stored as text throws ClassCastException
      // instead of being parsed.
      return settings.getInt(key, defaultValue);
   }

   public int getIntOrDefault(String key, int defaultValue) {
      return getInt(key, defaultValue);
   }

   public int getValue(String key) {
      return getInt(key);
   }

   public void putInt(String key, int value) {
      settings.edit().putInt(key, value).apply();
   }

   public void setInt(String key, int value) {
      putInt(key, value);
   }

   public long getLong(String key) {
      // An absent key reads as 0.
      return settings.getLong(key, 0L);
   }

   public void putLong(String key, long value) {
      settings.edit().putLong(key, value).apply();
   }

   public void putTime(String key, long millis) {
      // Stores the milliseconds as a long, so getLong reads them back.
      putLong(key, millis);
   }

   public float getFloat(String key) {
      return settings.getFloat(key, 0f);
   }

   public int getUserId() {
      // Each id getter reads an int key and gives 0 when the key is absent.
      return getInt("userId");
   }

   public int getTechnicianId() {
      return getInt("technicianId");
   }

   public int getCompanyId() {
      return getInt("companyId");
   }

   /** The id the server's per-technician calls take. */
   public int getToken() {
      return getTechnicianId();
   }

   /** Login and OTP write this key, spelt as it is here. */
   public boolean isUserRegistered() {
      return getBoolean("isUserRegidtered");
   }

   /** Activation stored a server for this device and the server accepted it. */
   public boolean hasActivation() {
      // All three tests must pass: the flag is true and both strings are non-empty. getString
      // reads a missing key as empty, so a missing url or key fails the check.
      return getBoolean("isUserActivated") && !getString("baseUrl").isEmpty()
            && !getString("activationKey").isEmpty();
   }

   public void clear() {
      // Removes every key, activation keys included.
      settings.edit().clear().apply();
   }

   /** Logout: the technician's data goes, the device's activation stays. */
   public void clearLoginData() {
      // All removals go through one editor and are committed together by the single apply() below.
      SharedPreferences.Editor editor = settings.edit();
      for (String key : settings.getAll().keySet()) {
         // A key is kept only when its exact name is in ACTIVATION_KEYS. For example, baseUrl and
         // imeiNo survive while userId and technicianId are removed.
         if (!java.util.Arrays.asList(ACTIVATION_KEYS).contains(key)) {
            editor.remove(key);
         }
      }
      editor.apply();
   }

   /** Disconnect: nothing stays, the next start begins with activation. */
   public void clearAllData() {
      // Same as clear(), so the activation keys go too and hasActivation() turns false.
      clear();
   }
}
