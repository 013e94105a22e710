/*
 * Builds a swipeable full-screen pager from the bigCover of each GoodsPopBean passed in the urls
 * extra. The pager opens at the currentPosition page when that index exists. Each time a page is
 * selected, a RefreSelectGoodsSku event is posted with the page index. The back icon closes the
 * screen.
 */
package com.allerel.ajmall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.PhotoViewActivityAdapter;
import com.allerel.ajmall.bean.GoodsPopBean;
import com.allerel.ajmall.event.RefreSelectGoodsSku;
import com.allerel.ajmall.view.PhotoViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The goods' colour pictures full screen, opened from the goods page's spec dialog (extras urls, the
 * colours as GoodsPopBean; currentPosition, the colour shown first; currentPositionChild): one
 * page per colour's big cover.
 */
public class PhotoViewActivityForGoods extends BaseActivity {

    @BindView(R.id.view_pager_photo)
    PhotoViewPager viewPagerPhoto;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_view_goods;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initView() {
        List<String> urls = new ArrayList<>();
        int currentPosition = 0;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            currentPosition = extras.getInt("currentPosition");
            // The extra is read as a serializable list with an unchecked cast; a missing extra
            // gives null and is skipped, which leaves urls empty and the pager with no pages.
            List<GoodsPopBean> colours = (List<GoodsPopBean>) extras.getSerializable("urls");
            if (colours != null) {
                for (GoodsPopBean colour : colours) {
                    urls.add(colour.getBigCover());
                }
            }
        }
        // Pages follow the order of the colours list, so page index i always shows colour i.
        viewPagerPhoto.setAdapter(new PhotoViewActivityAdapter(urls, this, mProgressBar, new HashMap<String, Boolean>()));
        // An index past the last colour is skipped: for example, 5 with 3 colours leaves the pager
        // on its first page.
        if (currentPosition < urls.size()) {
            viewPagerPhoto.setCurrentItem(currentPosition);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        // The colour swiped to is chosen on the goods page too.
        viewPagerPhoto.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                RefreSelectGoodsSku event = new RefreSelectGoodsSku();
                // The position sent is the page index, which is the same as the colour's index in
                // the list that was passed in.
                event.setPosition(position);
                EventBus.getDefault().post(event);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
