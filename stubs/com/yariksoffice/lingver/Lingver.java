// Stand-in for the Lingver locale library (com.yariksoffice.lingver), which can't be had here: only the members this project calls.
package com.yariksoffice.lingver;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import java.util.Locale;

/** Applies the app's chosen locale as the default. */
public class Lingver {
    private static Lingver instance;

    public static Lingver init(Application application, Locale defaultLocale) {
        instance = new Lingver();
        Locale.setDefault(defaultLocale);
        Configuration config = new Configuration(application.getResources().getConfiguration());
        config.setLocale(defaultLocale);
        application.getResources().updateConfiguration(config, application.getResources().getDisplayMetrics());
        return instance;
    }

    public static Lingver getInstance() {
        if (instance == null) throw new IllegalStateException("Lingver.init was not called");
        return instance;
    }

    /** Makes [language]_[country] the default locale and the context's resources' locale. */
    public void setLocale(Context context, String language, String country) {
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
