package com.allerel.ajmall.view.my_video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * The player with a cover picture (thumbImageView) shown until the video plays and again when it
 * ends or stops. A tap pauses a playing video, resumes a paused one and starts one that is not
 * playing. Each pause is reported to the ICallBack.
 */
public class JzvdStd extends Jzvd {
    public ImageView thumbImageView;
    private ICallBack iCallBack;

    public JzvdStd(Context context) {
        this(context, null);
    }

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state == STATE_PLAYING) {
                    onStatePause();
                } else if (state == STATE_PAUSE) {
                    resume();
                } else if (state != STATE_PREPARING) {
                    startVideo();
                }
            }
        });
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    @Override
    public void onStatePause() {
        boolean wasPlaying = state == STATE_PLAYING;
        super.onStatePause();
        if (wasPlaying && iCallBack != null) {
            iCallBack.toPause();
        }
    }

    @Override
    protected void setState(int state) {
        super.setState(state);
        if (thumbImageView != null) {
            thumbImageView.setVisibility(state == STATE_PLAYING || state == STATE_PAUSE ? GONE : VISIBLE);
        }
    }

    public interface ICallBack {
        void toPause();
    }
}
