/*
 * Wraps one MediaPlayer per start, and draws it onto a SurfaceView. The static CURRENT_JZVD,
 * shared by every instance, points to the player that last started. startVideo releases that
 * player, builds a new MediaPlayer and prepares it asynchronously. Its listeners ignore any
 * MediaPlayer that is no longer this view's current one, so callbacks from released players change
 * nothing. The surface callbacks attach or detach the display whenever the surface appears or goes
 * away, before or after a start. Subclasses follow the state through setState.
 */
package com.allerel.ajmall.view.my_video;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

/**
 * A small video player over android.media.MediaPlayer, drawn on a SurfaceView. setUp gives the
 * video's address and title; startVideo plays it. Only one player plays at a time: starting one
 * releases the one playing before, and releaseAllVideos releases the one playing now.
 * A player that cannot open its address stays in STATE_ERROR.
 */
public class Jzvd extends FrameLayout implements SurfaceHolder.Callback {
    /**
     * State codes are kept in the public state field, and subclasses react to them by overriding
     * setState.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSE = 3;
    public static final int STATE_AUTO_COMPLETE = 4;
    public static final int STATE_ERROR = 5;

    /**
     * Shared across all instances; set by startVideo and cleared by releaseAllVideos.
     */
    private static Jzvd CURRENT_JZVD;

    public int state = STATE_IDLE;
    public String url;
    public String title;
    protected MediaPlayer mediaPlayer;
    protected final SurfaceView surfaceView;
    /**
     * Kept on the view, so each new MediaPlayer made by startVideo gets the last volume set.
     */
    protected float leftVolume = 1.0f;
    protected float rightVolume = 1.0f;
    /**
     * Read only when startVideo builds a player, so it has to be set before the start it should
     * affect.
     */
    protected boolean looping;

    public Jzvd(Context context) {
        this(context, null);
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * There is no full-screen mode to leave, so a back press is never consumed here.
     */
    public static boolean backPress() {
        return false;
    }

    public static void releaseAllVideos() {
        if (CURRENT_JZVD != null) {
            CURRENT_JZVD.reset();
            CURRENT_JZVD = null;
        }
    }

    public static Jzvd getCurrentJzvd() {
        return CURRENT_JZVD;
    }

    public void setUp(String url, String title) {
        // Only re-setting the current player stops playback; setUp on any other player leaves the
        // current one running.
        if (CURRENT_JZVD == this) {
            releaseAllVideos();
        }
        this.url = url;
        this.title = title;
        setState(STATE_IDLE);
    }

    public void startVideo() {
        // A null or empty address does nothing and leaves the state as it was.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Also releases this view's own earlier MediaPlayer when this view is the current one.
        releaseAllVideos();
        CURRENT_JZVD = this;
        setState(STATE_PREPARING);
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setLooping(looping);
            mediaPlayer.setVolume(leftVolume, rightVolume);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // A pause made while preparing is kept: the prepared player is not started,
                    // and a later resume() starts it.
                    if (mp != mediaPlayer || state == STATE_PAUSE) return;
                    mp.start();
                    setState(STATE_PLAYING);
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (mp != mediaPlayer) return;
                    setState(STATE_AUTO_COMPLETE);
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Returning true marks the error as handled, so MediaPlayer does not go on to
                    // call the completion listener.
                    if (mp == mediaPlayer) {
                        releasePlayer();
                        setState(STATE_ERROR);
                    }
                    return true;
                }
            });
            // If the surface is not ready yet, surfaceCreated attaches it later.
            if (surfaceView.getHolder().getSurface() != null && surfaceView.getHolder().getSurface().isValid()) {
                mediaPlayer.setDisplay(surfaceView.getHolder());
            }
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            releasePlayer();
            setState(STATE_ERROR);
        }
    }

    /** Pauses a playing video; a later tap or resume() goes on from there. */
    public void onStatePause() {
        // The state becomes STATE_PAUSE even when nothing is playing yet, which is what onPrepared
        // checks.
        if (mediaPlayer != null && state == STATE_PLAYING) {
            try {
                mediaPlayer.pause();
            } catch (IllegalStateException ignored) {
            }
        }
        setState(STATE_PAUSE);
    }

    public void resume() {
        if (mediaPlayer != null && state == STATE_PAUSE) {
            try {
                mediaPlayer.start();
                setState(STATE_PLAYING);
            } catch (IllegalStateException e) {
                // start() fails if the player is still preparing; the video is then started over
                // from the beginning.
                startVideo();
            }
        } else {
            // From idle, completed or error, playback starts from the beginning.
            startVideo();
        }
    }

    /** Sound level of each channel, 0 (silent) to 1; kept for later starts too. */
    public void onSetVolume(float leftVolume, float rightVolume) {
        this.leftVolume = leftVolume;
        this.rightVolume = rightVolume;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.setVolume(leftVolume, rightVolume);
            } catch (IllegalStateException ignored) {
            }
        }
    }

    public void reset() {
        releasePlayer();
        setState(STATE_IDLE);
    }

    protected void releasePlayer() {
        if (mediaPlayer != null) {
            MediaPlayer mp = mediaPlayer;
            // Clearing the field before release makes any late callback from this player fail its
            // mp == mediaPlayer check.
            mediaPlayer = null;
            try {
                mp.release();
            } catch (Exception ignored) {
            }
        }
    }

    protected void setState(int state) {
        this.state = state;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases only when this view is the current player, so other players are left alone.
        if (CURRENT_JZVD == this) {
            releaseAllVideos();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.setDisplay(holder);
            } catch (IllegalStateException ignored) {
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Takes the display off the player when the surface is destroyed; surfaceCreated hands the
        // new one back.
        if (mediaPlayer != null) {
            try {
                mediaPlayer.setDisplay(null);
            } catch (IllegalStateException ignored) {
            }
        }
    }
}
