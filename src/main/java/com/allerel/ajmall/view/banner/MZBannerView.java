/*
 * Builds a ViewPager with a row of dots laid over its bottom edge, and keeps the two in step:
 * setPages copies the data, installs a fresh adapter and rebuilds the dots, and every page change
 * recolours them. Autoplay is a self-reposting Runnable on the main-thread Handler. start and
 * pause set isPlaying, detaching stops the posts, and attaching starts them again only while
 * isPlaying is still set. Each page view is both the page and the adapter's key object.
 */
package com.allerel.ajmall.view.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged banner: one page per datum, each page's view made and bound by the holders that the
 * MZHolderCreator gives. Optional dots at the bottom show the current page; start() turns the
 * pages every three seconds while the banner is on screen. A tap on a page is reported with its
 * position.
 */
public class MZBannerView<T> extends FrameLayout {
    /**
     * Milliseconds between automatic turns, and also before the first turn after start or a
     * re-attach.
     */
    private static final long DELAY = 3000;

    private final ViewPager viewPager;
    private final LinearLayout indicatorContainer;
    /**
     * A private copy, so changing the caller's list later has no effect until setPages is called
     * again.
     */
    private final List<T> datas = new ArrayList<>();
    private MZHolderCreator holderCreator;
    private BannerPageClickListener bannerPageClickListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Remembers start() across a detach, so onAttachedToWindow can resume the loop; only pause()
     * clears it.
     */
    private boolean isPlaying;

    private final Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            // With two or more pages it moves forward and wraps: with 3 pages on item 2, (2 + 1) %
            // 3 = 0 returns to the first page.
            if (datas.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % datas.size(), true);
            }
            // Reposts itself even with zero or one page, so the loop keeps ticking until pause()
            // or a detach removes it.
            handler.postDelayed(this, DELAY);
        }
    };

    public MZBannerView(@NonNull Context context) {
        this(context, null);
    }

    public MZBannerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorContainer = new LinearLayout(context);
        indicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        lp.bottomMargin = dp(8);
        indicatorContainer.setGravity(Gravity.CENTER);
        addView(indicatorContainer, lp);
        // Keeps the dots matching the page, whether the user swiped or the loop turned it.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    /**
     * Rounds to the nearest pixel: 6 dp at density 2.75 gives 16.5 + 0.5, cast to 17.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setBannerPageClickListener(BannerPageClickListener bannerPageClickListener) {
        this.bannerPageClickListener = bannerPageClickListener;
    }

    public void setIndicatorVisible(boolean visible) {
        indicatorContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Any value other than LEFT or RIGHT, null included, centres the dots.
     */
    public void setIndicatorAlign(IndicatorAlign indicatorAlign) {
        int gravity;
        if (indicatorAlign == IndicatorAlign.LEFT) {
            gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        } else if (indicatorAlign == IndicatorAlign.RIGHT) {
            gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        } else {
            gravity = Gravity.CENTER;
        }
        indicatorContainer.setGravity(gravity);
    }

    /** Padding around the dots, in dp. */
    public void setIndicatorPadding(int left, int top, int right, int bottom) {
        indicatorContainer.setPadding(dp(left), dp(top), dp(right), dp(bottom));
    }

    public void setPages(List<T> datas, MZHolderCreator holderCreator) {
        this.datas.clear();
        if (datas != null) {
            this.datas.addAll(datas);
        }
        // Set before the adapter is installed, because the adapter asks this creator for a holder
        // for each page it builds; it must be non-null whenever the list has data.
        this.holderCreator = holderCreator;
        // A new adapter each time makes the pager drop its old pages and build them again from the
        // new data.
        viewPager.setAdapter(new BannerAdapter());
        buildIndicator();
        // Highlights the first dot to match the new adapter's first page.
        updateIndicator(0);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void start() {
        isPlaying = true;
        // Clearing first keeps repeated start() calls from queuing several copies of the Runnable,
        // which would turn pages faster than once per DELAY.
        handler.removeCallbacks(loopRunnable);
        handler.postDelayed(loopRunnable, DELAY);
    }

    public void pause() {
        isPlaying = false;
        handler.removeCallbacks(loopRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isPlaying) {
            handler.removeCallbacks(loopRunnable);
            handler.postDelayed(loopRunnable, DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only stops the posts; isPlaying stays set so autoplay resumes on re-attach.
        handler.removeCallbacks(loopRunnable);
    }

    private void buildIndicator() {
        indicatorContainer.removeAllViews();
        // A single page, or none, gets no dots at all.
        if (datas.size() <= 1) {
            return;
        }
        for (int i = 0; i < datas.size(); i++) {
            View dot = new View(getContext());
            // Each dot is 6 dp square with 3 dp on each side, so every dot takes 12 dp of the row.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.setMarginStart(dp(3));
            lp.setMarginEnd(dp(3));
            indicatorContainer.addView(dot, lp);
        }
    }

    private void updateIndicator(int position) {
        for (int i = 0; i < indicatorContainer.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            // The current dot is opaque white and the others are white at about half alpha. When
            // there are no dots the loop does nothing.
            d.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
            indicatorContainer.getChildAt(i).setBackground(d);
        }
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            // Every page gets its own new holder, which makes the view first and then binds the
            // datum for that position.
            MZViewHolder<T> holder = (MZViewHolder<T>) holderCreator.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), position, datas.get(position));
            // The position is captured when the page is built, so taps report the page's own
            // index.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bannerPageClickListener != null) {
                        bannerPageClickListener.onPageClick(v, position);
                    }
                }
            });
            // The view added here is also the key object that isViewFromObject compares by
            // identity and destroyItem removes.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    public enum IndicatorAlign {
        LEFT, CENTER, RIGHT
    }

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }
}
