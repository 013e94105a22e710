/*
 * Checks the project's utility classes, one rule per test, on a Robolectric Application with no
 * backend. Several tests share the app's preferences through SPUtils, and LoginUtils.isLogin reads
 * what SPUtils stores. The tracking-file test first deletes every existing file so that its counts
 * start from zero. The date test changes the JVM's default time zone and restores it in finally,
 * so later tests see the zone they started with.
 */
package com.allerel.ajmall.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.util.Base64;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The rules the jobs rest on in the project's own utils: typed preferences, version order, the
 * date format, the tracking files the uploader reads, the gift token's encryption, the sign-in
 * state and the layout arithmetic. A plain Application: these need no backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UtilsRulesTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void spUtilsGivesValuesOfTheDefaultsType() {
        // With nothing stored, each call returns its default, and the default's type decides the
        // type of the result: String, Integer or Long.
        assertEquals("", SPUtils.get(context, "never_set", ""));
        assertEquals(0, SPUtils.get(context, "never_set", 0));
        assertEquals(7L, SPUtils.get(context, "never_set", 7L));

        SPUtils.put(context, "debugNum", 5);
        SPUtils.put(context, "language", "arabic");
        SPUtils.put(context, "appExitBackgroundTime", 1234L);
        assertEquals(5, (int) SPUtils.get(context, "debugNum", 0));
        assertEquals("arabic", SPUtils.get(context, "language", "english"));
        assertEquals(1234L, (long) SPUtils.get(context, "appExitBackgroundTime", 0L));

        // Read as text, a number is its text; read as another type, the default.
        assertEquals("5", SPUtils.get(context, "debugNum", ""));
        // language holds a String, so asking for it as a Long gives back the default 9 rather than
        // failing.
        assertEquals(9L, SPUtils.get(context, "language", 9L));
    }

    @Test
    public void spUtilsKeepsDeviceValuesApart() {
        // A value put for the device is kept apart from the ones get reads, so the same key still
        // yields the default 0.
        SPUtils.putForDeviced(context, "timestamp_d", 3000L);
        assertEquals(0L, SPUtils.get(context, "timestamp_d", 0L));
    }

    @Test
    public void versionsCompareByNumberPerPart() {
        // Parts compare as numbers. In the third part 10 beats 9, though "10" sorts before "9" as
        // text, and in the first part 2 is less than 10.
        assertEquals(1, VersionComparer.compareVersion("1.2.10", "1.2.9"));
        assertEquals(-1, VersionComparer.compareVersion("2.0", "10.0"));
        // The expectations treat a missing part as 0, so 1.2 equals 1.2.0 and 1.0.1 is newer than
        // 1.0.
        assertEquals(0, VersionComparer.compareVersion("1.2", "1.2.0"));
        assertEquals(1, VersionComparer.compareVersion("1.0.1", "1.0"));
        // A leading v, null and the empty string are all accepted: v2.1 is newer than 2.0, null is
        // older than 0.1, and empty equals 0.
        assertEquals(1, VersionComparer.compareVersion("v2.1", "2.0"));
        assertEquals(-1, VersionComparer.compareVersion(null, "0.1"));
        assertEquals(0, VersionComparer.compareVersion("", "0"));
    }

    @Test
    public void ymdIsTheDayOfTheMillisInTheDevicesZone() {
        // The default zone is saved and restored in finally because setDefault changes it for the
        // whole JVM.
        TimeZone saved = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
            assertEquals("1970-01-01", TimeUtils.getYmd("0"));
            // 1614859200000 ms falls at noon UTC on the day the assert expects. Adding 12 hours
            // lands on midnight UTC of the next day, which is 08:00 of that same next day at
            // GMT+08:00.
            assertEquals("2021-03-04", TimeUtils.getYmd("" + 1614859200000L));
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
            assertEquals("2021-03-05", TimeUtils.getYmd("" + (1614859200000L + 12 * 3600_000L)));
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void trackingFilesAreArraysTheUploaderCloses() {
        // Deletes every file the full listing finds, so the counts below start from zero.
        for (String name : FileInnerUtils.getAllFile(context, true)) {
            FileInnerUtils.delFile(context, name);
        }
        // Two point records share one file and the goods record goes to another, making two files
        // in all.
        FileInnerUtils.saveFileForPoint(context, "{\"1\":\"a\"}");
        FileInnerUtils.saveFileForPoint(context, "{\"1\":\"b\"}");
        FileInnerUtils.saveFile(context, "{\"ids\":\"[g1]\"}");

        List<String> all = FileInnerUtils.getAllFile(context, true);
        assertEquals(2, all.size());
        // The files of this minute may still grow: the uploader's listing leaves them out.
        assertTrue(FileInnerUtils.getAllFile(context, false).isEmpty());

        // The two names are told apart by whether they contain goods, so the test does not rely on
        // the listing's order.
        String goods = all.get(0).contains("goods") ? all.get(0) : all.get(1);
        String point = all.get(0).contains("goods") ? all.get(1) : all.get(0);
        assertTrue(goods.startsWith("goods_"));
        // Appending ] makes the content parse as a JSON array. So the stored file starts with [,
        // separates records with commas and is left unclosed, and the second record saved is the
        // second element.
        JSONArray points = JSON.parseArray(FileInnerUtils.readFile(context, point) + "]");
        assertEquals(2, points.size());
        assertEquals("b", points.getJSONObject(1).getString("1"));
        assertEquals(1, JSON.parseArray(FileInnerUtils.readFile(context, goods) + "]").size());

        // After the deletion the full listing holds only the goods file, and reading the deleted
        // name gives an empty string.
        FileInnerUtils.delFile(context, point);
        assertEquals(Arrays.asList(goods), FileInnerUtils.getAllFile(context, true));
        assertEquals("", FileInnerUtils.readFile(context, point));
    }

    @Test
    public void giftTokenIsAesOfTheSharedKey() throws Exception {
        // Base64 decoding without line wraps, then AES in ECB mode with PKCS5 padding under the
        // key below, must give back the plaintext. This pins both the cipher settings and the
        // encoding.
        String encrypted = AESUtil.encrypt("share-token-1");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("AjmallShareKey16".getBytes(StandardCharsets.UTF_8), "AES"));
        String plain = new String(cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        assertEquals("share-token-1", plain);
    }

    @Test
    public void signedInMeansAMemberUserType() {
        // Empty and tourist both count as signed out; of these three values, only member counts as
        // signed in.
        SPUtils.put(context, "user_type", "");
        assertFalse(LoginUtils.isLogin(context));
        SPUtils.put(context, "user_type", "tourist");
        assertFalse(LoginUtils.isLogin(context));
        SPUtils.put(context, "user_type", "member");
        assertTrue(LoginUtils.isLogin(context));
    }

    @Test
    public void layoutArithmetic() {
        // groupCount rounds up: 7 items in threes need 3 groups, while 6 need exactly 2.
        // fixedGrouping2 fills the groups in order and leaves the remainder in the last one.
        assertEquals(3, OtherUtils.groupCount(7, 3));
        assertEquals(2, OtherUtils.groupCount(6, 3));
        assertEquals(Arrays.asList(Arrays.asList(1, 2, 3), Arrays.asList(4, 5, 6), Arrays.asList(7)),
                OtherUtils.fixedGrouping2(Arrays.asList(1, 2, 3, 4, 5, 6, 7), 3));
        // The ratio is width:height, so the height is width × second ÷ first: 1080 × 1 ÷ 2 = 540
        // and 1080 × 4 ÷ 3 = 1440. With no ratio, the height equals the width.
        assertEquals(540, OtherUtils.getRatioHeight(1080, "2:1"));
        assertEquals(1440, OtherUtils.getRatioHeight(1080, "3:4"));
        assertEquals(1080, OtherUtils.getRatioHeight(1080, null));
        // Only whole days count: 14 days plus 5 ms gives 14.
        assertEquals(14, OtherUtils.differentDaysByMillisecond(new Date(0), new Date(14 * 86400_000L + 5)));
    }

    @Test
    public void textRules() {
        // The leading # is optional, and text that is no colour gives transparent rather than
        // throwing.
        assertEquals(Color.rgb(0xFF, 0x5F, 0x6D), OtherUtils.parseColor("#FF5F6D"));
        assertEquals(Color.rgb(0xFF, 0x5F, 0x6D), OtherUtils.parseColor("FF5F6D"));
        assertEquals(Color.TRANSPARENT, OtherUtils.parseColor("not a colour"));
        assertTrue(OtherUtils.isKl("$AJM1001$"));
        assertFalse(OtherUtils.isKl("shop_item_1001"));
        // isEmail needs a domain after the @; isInteger rejects a string with a letter in it;
        // isBlank treats spaces alone as blank but not spaces around a letter.
        assertTrue(OtherUtils.isEmail("a.b@example.com"));
        assertFalse(OtherUtils.isEmail("a.b@"));
        assertTrue(OtherUtils.isInteger("1001"));
        assertFalse(OtherUtils.isInteger("10a"));
        assertTrue(MyTextUtils.isBlank("  "));
        assertFalse(MyTextUtils.isBlank(" x "));
    }
}
