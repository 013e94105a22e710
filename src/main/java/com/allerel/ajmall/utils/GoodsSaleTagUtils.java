package com.allerel.ajmall.utils;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allerel.ajmall.bean.DecorationBean;

/**
 * description:商品销售标签
 */
public class GoodsSaleTagUtils {

    /** Shows the goods' sale tag (the decoration's title) in llTop, or hides it without one. */
    public static void loadSaleTagNew(DecorationBean decoration, LinearLayout llTop, TextView tvTop) {
        if (decoration == null || TextUtils.isEmpty(decoration.getTitle())) {
            llTop.setVisibility(View.GONE);
            return;
        }
        tvTop.setText(decoration.getTitle());
        llTop.setVisibility(View.VISIBLE);
    }

    /**
     * The same for tag views with two status lines; the decoration has nothing to put there, so
     * they stay hidden.
     */
    public static void loadSaleTagNew(DecorationBean decoration, LinearLayout llTop, TextView tvTop,
                                      TextView tvStatusTop, TextView tvStatusButtom) {
        tvStatusTop.setVisibility(View.GONE);
        tvStatusButtom.setVisibility(View.GONE);
        loadSaleTagNew(decoration, llTop, tvTop);
    }

    /** The same, with the tag's text kept on one line (ended with "…") when singleLine. */
    public static void loadSaleTagNew(DecorationBean decoration, LinearLayout llTop, TextView tvTop,
                                      TextView tvStatusTop, TextView tvStatusButtom, boolean singleLine) {
        tvTop.setSingleLine(singleLine);
        if (singleLine) {
            tvTop.setEllipsize(TextUtils.TruncateAt.END);
        }
        loadSaleTagNew(decoration, llTop, tvTop, tvStatusTop, tvStatusButtom);
    }

    /**
     * Places the title block by the module's text location: "left"/"right"/"center" across and
     * "top"/"bottom"/"center" down, e.g. "top-left" or "bottom" (centred across); anything else
     * centres it.
     */
    public static void loadTextLocation(String location, LinearLayout llTitle) {
        String value = location == null ? "" : location.toLowerCase();
        int horizontal = Gravity.CENTER_HORIZONTAL;
        if (value.contains("left")) {
            horizontal = Gravity.START;
        } else if (value.contains("right")) {
            horizontal = Gravity.END;
        }
        int vertical = Gravity.CENTER_VERTICAL;
        if (value.contains("top")) {
            vertical = Gravity.TOP;
        } else if (value.contains("bottom")) {
            vertical = Gravity.BOTTOM;
        }
        llTitle.setGravity(horizontal | vertical);
    }
}
