/*
 * Builds a locale-specific context by copying the current configuration, so other settings stay as
 * they are, and changing only its locale and layout direction.
 */
package com.allerel.ajmall.i18n;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import java.util.Locale;

/** A context whose resources resolve in the given locale (and its layout direction). */
public class MyContextWrapper extends ContextWrapper {

    public MyContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrap(Context context, Locale locale) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        // For an Arabic locale, this gives a right-to-left layout.
        configuration.setLayoutDirection(locale);
        return new MyContextWrapper(context.createConfigurationContext(configuration));
    }
}
