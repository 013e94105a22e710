package com.allerel.ajmall.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allerel.ajmall.R;

/**
 * The screens' title bar: a back arrow on the start side (hidden until showBackBtn(true)), the
 * title in the middle and an optional image button on the end side. The back arrow finishes the
 * activity it sits in unless a caller sets its own listener.
 */
public class TopTitleBar extends RelativeLayout {
    private TextView tvBack;
    private TextView tvTitle;
    private ImageView ivRight;

    public TopTitleBar(Context context) {
        this(context, null);
    }

    public TopTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_top_title_bar, this, true);
        tvBack = findViewById(R.id.vw_title_back);
        tvTitle = findViewById(R.id.vw_title_text);
        ivRight = findViewById(R.id.vw_title_right);
        tvBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Context c = getContext();
                while (!(c instanceof Activity) && c instanceof ContextWrapper) {
                    c = ((ContextWrapper) c).getBaseContext();
                }
                if (c instanceof Activity) {
                    ((Activity) c).finish();
                }
            }
        });
    }

    public void setTitle(int resId) {
        tvTitle.setText(resId);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void showBackBtn(boolean show) {
        tvBack.setVisibility(show ? VISIBLE : GONE);
    }

    /** Replaces the default back action (finishing the activity). */
    public void setLeftBtnOnClick(OnClickListener listener) {
        tvBack.setOnClickListener(listener);
    }

    public void setRightImage(int resId) {
        ivRight.setImageResource(resId);
        ivRight.setVisibility(VISIBLE);
    }

    public void setRightClickListener(OnClickListener listener) {
        ivRight.setOnClickListener(listener);
    }

    public void setRightShow(boolean show) {
        ivRight.setVisibility(show ? VISIBLE : GONE);
    }
}
