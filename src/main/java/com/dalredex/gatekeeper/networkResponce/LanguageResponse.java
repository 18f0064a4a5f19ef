/*
 * Holds the parsed list of offered languages. Gson fills each language's id, name and file address
 * from the @SerializedName keys, and status and message come from CommenResponce.
 */
package com.dalredex.gatekeeper.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * getLanguageNew: the languages offered for a country.
 */
public class LanguageResponse extends CommenResponce {

    @SerializedName("language")
    @Expose
    private List<Language> language;

    public List<Language> getLanguage() {
        return language;
    }

    public static class Language implements Serializable {

        @SerializedName("language_id")
        @Expose
        private String languageId;
        @SerializedName("language_name")
        @Expose
        private String languageName;
        @SerializedName("language_file")
        @Expose
        private String languageFile;
        /**
         * Not annotated for Gson, and false at the start. LanguageAdapter uses it as the selection
         * mark, clearing it on every item and setting it on the tapped one.
         */
        private boolean isClicked;

        public String getLanguageId() {
            return languageId;
        }

        public String getLanguageName() {
            return languageName;
        }

        /**
         * language_file is kept as the string sent; nothing here fetches it.
         */
        public String getLanguageFile() {
            return languageFile;
        }

        public boolean isClicked() {
            return isClicked;
        }

        public void setClicked(boolean isClicked) {
            this.isClicked = isClicked;
        }
    }
}
