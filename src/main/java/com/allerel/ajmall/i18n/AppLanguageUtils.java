package com.allerel.ajmall.i18n;

import java.util.Locale;

/** Maps a saved language name to its Locale; English for any other name. */
public class AppLanguageUtils {

    public static Locale getLocaleByLanguage(String language) {
        if ("arabic".equals(language)) {
            return new Locale("ar");
        }
        if ("chinese".equals(language)) {
            return Locale.SIMPLIFIED_CHINESE;
        }
        if ("spanish".equals(language)) {
            return new Locale("es");
        }
        if ("portuguese".equals(language)) {
            return new Locale("pt");
        }
        return Locale.ENGLISH;
    }
}
