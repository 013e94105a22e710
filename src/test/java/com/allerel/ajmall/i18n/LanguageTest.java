/*
 * Checks that the language name saved in preferences is turned into a Locale and wrapped around
 * the context the pages use, so resources resolve in that language and take its layout direction.
 * It runs under a plain Application, so only the preference, the name-to-Locale mapping and the
 * wrapper are involved.
 */
package com.allerel.ajmall.i18n;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.allerel.ajmall.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Locale;

/** The language the user saved is the one the pages' context resolves in, direction included. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LanguageTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    /**
     * Builds the context a page would get: the saved language name is read, mapped to a Locale,
     * and the application context is wrapped with it.
     */
    private Context pageContext() {
        return MyContextWrapper.wrap(context, AppLanguageUtils.getLocaleByLanguage(LanguageCheckUtils.getLanguage(context)));
    }

    @Test
    public void withNothingSavedPagesAreInEnglish() {
        // With nothing saved, getLanguage is expected to return "english".
        assertEquals("english", LanguageCheckUtils.getLanguage(context));
        Context page = pageContext();
        assertEquals("en", page.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(View.LAYOUT_DIRECTION_LTR, page.getResources().getConfiguration().getLayoutDirection());
    }

    @Test
    public void arabicSavedGivesArabicRightToLeftPages() {
        // Saved under the "language" key, which getLanguage is expected to read back.
        SPUtils.put(context, "language", "arabic");
        Context page = pageContext();
        assertEquals("ar", page.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // Arabic brings a right-to-left layout direction with it, with no direction set
        // separately.
        assertEquals(View.LAYOUT_DIRECTION_RTL, page.getResources().getConfiguration().getLayoutDirection());
    }

    @Test
    public void eachSavedNameHasItsLocale() {
        assertEquals("zh", AppLanguageUtils.getLocaleByLanguage("chinese").getLanguage());
        assertEquals("es", AppLanguageUtils.getLocaleByLanguage("spanish").getLanguage());
        assertEquals("pt", AppLanguageUtils.getLocaleByLanguage("portuguese").getLanguage());
        assertEquals(Locale.ENGLISH, AppLanguageUtils.getLocaleByLanguage("english"));
        // An unknown name falls back to Locale.ENGLISH, just as "english" maps to it.
        assertEquals(Locale.ENGLISH, AppLanguageUtils.getLocaleByLanguage("klingon"));
    }
}
