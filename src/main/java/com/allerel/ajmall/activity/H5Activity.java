package com.allerel.ajmall.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.TopTitleBar;

/**
 * A web page (h5) in the app: the url extra loaded in the WebView under the back arrow and the
 * page_title extra, or the page's own title where none is passed (extras from the action pages
 * h5/h5_web, the me-page links, the goods page and checkout: url, page_title, page_type,
 * share_url, sourceParam, sourceScene).
 */
public class H5Activity extends BaseActivity {

    @BindView(R.id.view_title)
    TopTitleBar viewTitle;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_h5;
    }

    @Override
    protected void initView() {
        viewTitle.showBackBtn(true);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.setWebViewClient(new WebViewClient());
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progress_bar == null) return;
                progress_bar.setProgress(newProgress);
                progress_bar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (viewTitle != null && TextUtils.isEmpty(getIntent().getStringExtra("page_title"))) {
                    viewTitle.setTitle(title);
                }
            }
        });
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }
        viewTitle.setTitle(extras.getString("page_title"));
        String url = extras.getString("url");
        if (!TextUtils.isEmpty(url)) {
            webview.loadUrl(url);
        }
    }

    @Override
    protected void initListener() {
    }
}
