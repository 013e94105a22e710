/*
 * Fills the shared centred card layout with a push message and wires its two buttons. setMsg
 * stores the event and shows its title and text. The OK listener reads that stored event only when
 * tapped, so the link that opens is the one from the last event passed in.
 */
package com.allerel.ajmall.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.event.PushEvent;
import com.allerel.ajmall.utils.AdverUtils;

/**
 * A push message received while the app is open: its title and text. "View" opens the link the
 * message carries (when it has one) and closes the dialog; cancel only closes it.
 */
public class DialogForPush extends Dialog {
    private final TextView tvTitle;
    private final TextView tvMsg;
    private final TextView tvOk;
    private PushEvent pushEvent;

    public DialogForPush(final Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_base);
        // Sizes the window to four fifths of the screen width and centres it, so a 1080-pixel-wide
        // screen gets an 864-pixel-wide card.
        DialogWindows.centre(this);
        tvTitle = findViewById(R.id.tv_title);
        tvMsg = findViewById(R.id.tv_msg);
        tvOk = findViewById(R.id.tv_ok);
        tvOk.setText(R.string.views_push_view);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // A missing event or an empty action leaves the tap as a plain close; otherwise
                // the action string is parsed as a URI and handed on.
                if (pushEvent != null && !TextUtils.isEmpty(pushEvent.getPush_action())) {
                    AdverUtils.toAdvertisingPagerForFB(context, Uri.parse(pushEvent.getPush_action()));
                }
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setMsg(PushEvent pushEvent) {
        this.pushEvent = pushEvent;
        tvTitle.setText(pushEvent.getTitle());
        tvTitle.setVisibility(TextUtils.isEmpty(pushEvent.getTitle()) ? View.GONE : View.VISIBLE);
        tvMsg.setText(pushEvent.getMsg());
        // With no action the OK button is hidden, so cancel is the only button left.
        tvOk.setVisibility(TextUtils.isEmpty(pushEvent.getPush_action()) ? View.GONE : View.VISIBLE);
    }
}
