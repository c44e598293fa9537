// Stand-in for the Lingver locale library (com.yariksoffice.lingver), which can't be had here: only the members this project calls.
package com.yariksoffice.lingver;

import android.app.Application;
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
}
