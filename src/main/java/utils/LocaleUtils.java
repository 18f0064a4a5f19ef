package utils;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

import app.common.AppPreferences;

/**
 * Keeps the language the guard picked when the system configuration changes (rotation, system
 * language change): the new configuration gets the app's locale back.
 */
public class LocaleUtils {

    /** The locale for a language id of the app (1 English, 2 Hindi, 3 Gujarati, other English). */
    public static Locale localeFor(String languageId) {
        if ("2".equals(languageId)) return new Locale("hi");
        if ("3".equals(languageId)) return new Locale("gu");
        return Locale.ENGLISH;
    }

    public static void applyConfiguration(Context context, Configuration newConfig) {
        if (context == null || newConfig == null) return;
        Locale locale = localeFor(new AppPreferences(context).getLanguageId());
        Locale.setDefault(locale);
        Configuration config = new Configuration(newConfig);
        config.setLocale(locale);
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }
}
