// Stand-in for com.booking.rtlviewpager.RtlViewPager (not served here): a ViewPager that, in a
// right-to-left layout, shows the adapter's pages in mirrored order (page 0 rightmost, swiping
// right goes to the next page). Callers keep working in the adapter's own positions:
// getAdapter, setCurrentItem, getCurrentItem and the page-change listeners all use them.
package com.booking.rtlviewpager;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

public class RtlViewPager extends ViewPager {
    private final Map<OnPageChangeListener, ReversingListener> listeners = new HashMap<>();
    private ReversingAdapter reversing;

    public RtlViewPager(Context context) {
        super(context);
    }

    public RtlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isRtl() {
        if (isLayoutDirectionResolved()) {
            return getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        }
        boolean supportsRtl = (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_SUPPORTS_RTL) != 0;
        return supportsRtl && getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    private boolean reversed() {
        return reversing != null;
    }

    private int count() {
        return reversing == null ? 0 : reversing.delegate.getCount();
    }

    private int mirror(int position) {
        return reversed() ? count() - 1 - position : position;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        if (reversing != null) {
            reversing.detach();
            reversing = null;
        }
        if (adapter != null && isRtl()) {
            reversing = new ReversingAdapter(adapter);
            super.setAdapter(reversing);
            super.setCurrentItem(mirror(0), false);
        } else {
            super.setAdapter(adapter);
        }
    }

    @Override
    public PagerAdapter getAdapter() {
        return reversing != null ? reversing.delegate : super.getAdapter();
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(mirror(item));
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(mirror(item), smoothScroll);
    }

    @Override
    public int getCurrentItem() {
        return mirror(super.getCurrentItem());
    }

    @Override
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        ReversingListener wrapper = new ReversingListener(listener);
        listeners.put(listener, wrapper);
        super.addOnPageChangeListener(wrapper);
    }

    @Override
    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        ReversingListener wrapper = listeners.remove(listener);
        if (wrapper != null) {
            super.removeOnPageChangeListener(wrapper);
        }
    }

    /** Reports the adapter's positions while the pages are mirrored. */
    private class ReversingListener implements OnPageChangeListener {
        private final OnPageChangeListener listener;

        ReversingListener(OnPageChangeListener listener) {
            this.listener = listener;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (!reversed()) {
                listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            } else if (positionOffset == 0f) {
                listener.onPageScrolled(mirror(position), 0f, 0);
            } else {
                // Between shown pages p and p+1 is between the adapter's pages n-2-p and n-1-p.
                listener.onPageScrolled(mirror(position) - 1, 1f - positionOffset,
                        getWidth() - positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            listener.onPageSelected(mirror(position));
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            listener.onPageScrollStateChanged(state);
        }
    }

    /** Shows the delegate's page n-1-i at place i; keeps the current page when the count changes. */
    private class ReversingAdapter extends PagerAdapter {
        final PagerAdapter delegate;
        private int lastCount;
        private boolean countChanged;
        private final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                int current = lastCount - 1 - RtlViewPager.super.getCurrentItem();
                countChanged = lastCount != delegate.getCount();
                lastCount = delegate.getCount();
                notifyDataSetChanged();
                countChanged = false;
                if (lastCount > 0) {
                    RtlViewPager.super.setCurrentItem(
                            lastCount - 1 - Math.max(0, Math.min(current, lastCount - 1)), false);
                }
            }
        };

        ReversingAdapter(PagerAdapter delegate) {
            this.delegate = delegate;
            this.lastCount = delegate.getCount();
            delegate.registerDataSetObserver(observer);
        }

        void detach() {
            delegate.unregisterDataSetObserver(observer);
        }

        private int flip(int position) {
            return delegate.getCount() - 1 - position;
        }

        @Override
        public int getCount() {
            return delegate.getCount();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return delegate.instantiateItem(container, flip(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            delegate.destroyItem(container, flip(position), object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            delegate.setPrimaryItem(container, flip(position), object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return delegate.isViewFromObject(view, object);
        }

        @Override
        public int getItemPosition(Object object) {
            if (countChanged) {
                // Every shown place now holds another of the delegate's pages.
                return POSITION_NONE;
            }
            int position = delegate.getItemPosition(object);
            return position >= 0 ? flip(position) : position;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return delegate.getPageTitle(flip(position));
        }

        @Override
        public float getPageWidth(int position) {
            return delegate.getPageWidth(flip(position));
        }

        @Override
        public void startUpdate(ViewGroup container) {
            delegate.startUpdate(container);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            delegate.finishUpdate(container);
        }

        @Override
        public Parcelable saveState() {
            return delegate.saveState();
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            delegate.restoreState(state, loader);
        }
    }
}
