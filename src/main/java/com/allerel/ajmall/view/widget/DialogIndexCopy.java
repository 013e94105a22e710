/*
 * Runs on its own layout rather than the shared card. setData fills the title and loads the
 * banner. One listener is shared by the OK button and the banner, so either one closes the dialog
 * and reports onClick.
 */
package com.allerel.ajmall.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.allerel.ajmall.R;
import com.bumptech.glide.Glide;

/**
 * What a copied share code leads to: its title and banner picture. The button closes the dialog
 * and reports onClick (the caller opens the page); the close mark only closes it.
 */
public class DialogIndexCopy extends Dialog {
    private final TextView tvTitle;
    private final ImageView ivBanner;
    private ICallBack iCallBack;

    public DialogIndexCopy(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_index_copy);
        DialogWindows.centre(this);
        tvTitle = findViewById(R.id.tv_title);
        ivBanner = findViewById(R.id.iv_banner);
        findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Using one listener object for both targets makes a tap on the banner behave exactly like
        // the button.
        View.OnClickListener open = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (iCallBack != null) {
                    iCallBack.onClick();
                }
            }
        };
        findViewById(R.id.tv_ok).setOnClickListener(open);
        ivBanner.setOnClickListener(open);
    }

    public void setData(String title, String banner) {
        tvTitle.setText(title);
        // An empty or null banner URL hides the picture instead of asking Glide for nothing. A
        // later call with a URL shows it again, since both branches set the visibility.
        if (TextUtils.isEmpty(banner)) {
            ivBanner.setVisibility(View.GONE);
        } else {
            ivBanner.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(banner).into(ivBanner);
        }
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public interface ICallBack {
        void onClick();
    }
}
