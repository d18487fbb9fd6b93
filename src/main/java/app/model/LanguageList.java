/*
 * Maps a JSON object whose language_list array holds code and name pairs into Language entries.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LanguageList {

    public static class Language {

        @SerializedName("language_code")
        public String code;
        @SerializedName("language_name")
        public String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Has no initializer, so it stays null when language_list is absent.
     */
    @SerializedName("language_list")
    public ArrayList<Language> languages;

}
