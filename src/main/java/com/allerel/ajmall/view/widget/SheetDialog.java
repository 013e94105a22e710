/*
 * Gives its subclasses a bottom sheet built from dialog_sheet. The constructor finds the shared
 * views and wires the close mark, and addRow appends rows to llContent. The showPicture, showCheck
 * and showEnd helpers turn on the optional parts of a row, and onStart caps the scroll area's
 * height. Rows must be in place before onStart's measurement for the cap to count them.
 */
package com.allerel.ajmall.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.allerel.ajmall.R;
import com.bumptech.glide.Glide;

/**
 * Base of the sheets that rise from the bottom of the screen: a title with a close mark, an
 * optional tip, a list of rows (at most 60% of the screen high, scrolling beyond that) and an
 * optional button at the bottom.
 */
abstract class SheetDialog extends Dialog {
    protected final TextView tvTitle;
    protected final TextView tvTip;
    protected final LinearLayout llContent;
    protected final TextView tvOk;
    private final ScrollView svContent;

    SheetDialog(Context context) {
        this(context, R.style.MyDialog_30);
    }

    SheetDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_sheet);
        // The window spans the full width along the bottom edge, and its height wraps the content.
        DialogWindows.bottom(this);
        tvTitle = findViewById(R.id.tv_title);
        tvTip = findViewById(R.id.tv_tip);
        llContent = findViewById(R.id.ll_content);
        tvOk = findViewById(R.id.tv_ok);
        svContent = findViewById(R.id.sv_content);
        findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    protected void setTip(String tip) {
        tvTip.setText(tip);
        tvTip.setVisibility(TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);
    }

    /** Adds a row with a name and, when not empty, a second line. */
    protected View addRow(String name, String desc) {
        // Inflated with llContent as the parent but not attached, so the row gets the list's
        // layout parameters. It is added by hand below and returned for the caller to decorate.
        View row = LayoutInflater.from(getContext()).inflate(R.layout.dialog_sheet_row, llContent, false);
        ((TextView) row.findViewById(R.id.tv_name)).setText(name);
        TextView tvDesc = row.findViewById(R.id.tv_desc);
        tvDesc.setText(desc);
        // A null or empty second line is hidden, so single-line rows take no extra height.
        tvDesc.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
        llContent.addView(row);
        return row;
    }

    protected static void showPicture(View row, String url) {
        ImageView ivPic = row.findViewById(R.id.iv_pic);
        ivPic.setVisibility(View.VISIBLE);
        Glide.with(row.getContext()).load(url).into(ivPic);
    }

    protected static void showCheck(View row, boolean checked) {
        ImageView ivCheck = row.findViewById(R.id.iv_check);
        ivCheck.setVisibility(View.VISIBLE);
        ivCheck.setImageResource(checked ? R.mipmap.iv_check_true : R.mipmap.iv_check_false);
    }

    /**
     * Returns the end text view so the caller can restyle it or attach a listener.
     */
    protected static TextView showEnd(View row, String text) {
        TextView tvEnd = row.findViewById(R.id.tv_end);
        tvEnd.setVisibility(View.VISIBLE);
        tvEnd.setText(text);
        return tvEnd;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Measures the rows at the full screen width, which the full-width window matches, with no
        // height limit, to learn their natural height.
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        int maxHeight = getContext().getResources().getDisplayMetrics().heightPixels * 3 / 5;
        llContent.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        ViewGroup.LayoutParams lp = svContent.getLayoutParams();
        // On a 2000-pixel-high screen the cap is 1200. Rows 1500 pixels high get a 1200-pixel
        // scroll area, while rows 800 pixels high keep wrap-content. Subclasses that rebuild their
        // rows in onStart, as the return-reason sheet does, must do so before calling super.
        lp.height = llContent.getMeasuredHeight() > maxHeight ? maxHeight : ViewGroup.LayoutParams.WRAP_CONTENT;
        svContent.setLayoutParams(lp);
    }
}
