// Stand-in for CountdownView (cn.iwgang.countdownview, not served here): start(millis) shows the
// time left as HH:mm:ss (hours may pass 24) and counts it down each second to 00:00:00.
// Counting stops while the view is detached from its window.
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

public class CountdownView extends TextView {
    private long endTime;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = Math.max(0, endTime - SystemClock.elapsedRealtime());
            show(left);
            if (left > 0 && running) {
                postDelayed(this, Math.min(1000, left % 1000 == 0 ? 1000 : left % 1000));
            } else {
                running = false;
            }
        }
    };

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(long millisecond) {
        removeCallbacks(tick);
        endTime = SystemClock.elapsedRealtime() + millisecond;
        running = millisecond > 0;
        tick.run();
    }

    private void show(long millis) {
        // Rounded up, so a full second is shown until it has fully passed.
        long seconds = (millis + 999) / 1000;
        setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(tick);
        running = false;
    }
}
