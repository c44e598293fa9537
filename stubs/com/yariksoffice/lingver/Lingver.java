// Stand-in for the Lingver locale library (com.yariksoffice.lingver), which can't be had here: only the members this project calls.
package com.yariksoffice.lingver;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import java.util.Locale;

/** Applies the app's chosen locale as the default, and keeps it for the next start, as the library does. */
public class Lingver {
    private static Lingver instance;
    private SharedPreferences store;

    /** The locale kept by an earlier setLocale (language and country), else [defaultLocale], is applied and kept. */
    public static Lingver init(Application application, Locale defaultLocale) {
        instance = new Lingver();
        instance.store = application.getSharedPreferences("lingver_preference", Context.MODE_PRIVATE);
        String language = instance.store.getString("language", null);
        instance.setLocale(application, language != null ? language : defaultLocale.getLanguage(),
                language != null ? instance.store.getString("country", "") : defaultLocale.getCountry());
        return instance;
    }

    public static Lingver getInstance() {
        if (instance == null) throw new IllegalStateException("Lingver.init was not called");
        return instance;
    }

    /** Makes [language]_[country] the default locale and the context's resources' locale. */
    public void setLocale(Context context, String language, String country) {
        store.edit().putString("language", language).putString("country", country).apply();
        Locale locale = new Locale(language, country);
        Locale.setDefault(locale);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    /** The app's locale: the default one, which init and setLocale set. */
    public Locale getLocale() {
        return Locale.getDefault();
    }
}
