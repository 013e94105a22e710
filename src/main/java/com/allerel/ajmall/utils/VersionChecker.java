/*
 * Background task that looks up the version string on the app's store listing. It maps the running
 * package id to a listing id, downloads the page with jsoup and reads the own text of one element
 * found by a position-based CSS selector. The result is null when the package is not recognised,
 * the element is missing or the download fails.
 */
package com.allerel.ajmall.utils;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.allerel.ajmall.MyApp;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

public class VersionChecker extends AsyncTask<String, String, String> {

    String storeVersion;

    @Override
    protected String doInBackground(String... voids) {

        try {
            // Every branch below overwrites this value. Any package outside the four known ids
            // yields an empty string, which skips the network call.
            String urlStr = "com.allerel.ajmall";
            if (OtherUtils.getAppInfos(MyApp.getContext(), 3).equals("com.allerel.ajmall")) {
                urlStr = "com.allerel.ajmall";
            }else if (OtherUtils.getAppInfos(MyApp.getContext(), 3).equals("com.allerel.chicy")) {
                urlStr = "com.allerel.chicy";
            }else if (OtherUtils.getAppInfos(MyApp.getContext(), 3).equals("com.allerel.modish")) {
                urlStr = "com.allerel.modish";
            }else if (OtherUtils.getAppInfos(MyApp.getContext(), 3).equals("com.allerel.ajbaby")) {
                urlStr = "com.allerel.ajbaby";
            }else {
                urlStr = "";
            }
            if (!TextUtils.isEmpty(urlStr)){

                // A blocking fetch with a 30-second timeout, so it has to run off the main thread.
                // The selector depends on the page's element layout.
                Element newVersion = Jsoup.connect("https://play.google.com/store/apps/details?id="+ urlStr +"&hl=en")
                        .timeout(30000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com")
                        .get()
                        .select("div.hAyfc:nth-child(4) > span:nth-child(2) > div:nth-child(1) > span:nth-child(1)")
                        .first();

                if (newVersion != null) {
                    storeVersion = newVersion.ownText();
                }else {
                    storeVersion = null;
                }
            }


        } catch (IOException e) {
            e.printStackTrace();
        }

        return storeVersion;
    }
}
