/*
 * Shows a three-column grid of 40 placeholder labels, "item+0" to "item+39", through
 * LikeSelectAdapter. initView builds the list, the adapter and the grid, and initData fills the
 * list afterwards. initData writes into the list that initView creates, so initView must run
 * first. Skip closes the screen. As in SelectCateActivity, the time on screen is measured from
 * initView or onRestart and reported to SensorsDataAPITools in onPause.
 */
package com.allerel.ajmall.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.LikeSelectAdapter;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration4;
import com.allerel.ajmall.utils.LogUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;

import java.util.ArrayList;

public class SelectLikeActivity extends BaseActivity {
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_sex_tip)
    TextView tvSexTip;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.btn_nex)
    Button btnNex;
    @BindView(R.id.re_view)
    RecyclerView reView;
    private ArrayList<String> list;
    private LikeSelectAdapter likeSelectAdapter;
    /**
     * Shared by the spacing decoration and the layout manager, so the spacing always matches the
     * number of columns.
     */
    private int spanCount = 3;
    /**
     * Never changed here, so every exposure event reports page 1.
     */
    private int pageNumber = 1;
    private long startTimeExposeTrack = 0;
    /**
     * Never changed here, so every exposure event reports false.
     */
    private boolean is_new_Refresh = false;

    @Override
    protected void initListener() {
        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnNex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    @Override
    protected void initData() {

        // The loop adds 40 labels, "item+0" to "item+39", which makes 14 rows in 3 columns (the
        // last row has one item).
        for (int i = 0; i < 40; i++) {
            list.add("item+" + i);
        }
        // The adapter holds this same list, so it must be told to redraw after the items are
        // added.
        likeSelectAdapter.notifyDataSetChanged();

    }

    @Override
    protected void initView() {
        startTimeExposeTrack = System.currentTimeMillis();
        // The decoration gets the same column count as the layout manager, with a spacing argument
        // of 2.
        reView.addItemDecoration(new GridSpacingItemDecoration4(spanCount, 2));
        reView.setLayoutManager(new GridLayoutManager(context, spanCount));
        // The list is created here and handed to the adapter, so initData's later additions go
        // into the list the adapter shows.
        list = new ArrayList<>();
        likeSelectAdapter = new LikeSelectAdapter(list);
        likeSelectAdapter.bindToRecyclerView(reView);
    }

    @Override
    public void onPause() {
        super.onPause();

        // A failed lookup of "current_page_key" is printed and swallowed, so tracking never
        // interrupts onPause.
        try {
            LogUtils.e("onPageExposeTrack", MyApp.getListParams().get("current_page_key").getSourcePageCN() + ((System.currentTimeMillis() - startTimeExposeTrack) / 1000) + "," + pageNumber + "," + is_new_Refresh);
            SensorsDataAPITools.onPageExposeTrack(MyApp.getListParams().get("current_page_key").getSourcePageCN(), "" + ((System.currentTimeMillis() - startTimeExposeTrack) / 1000), "" + pageNumber, is_new_Refresh);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Restarts the exposure timer when the screen returns, so time spent on other screens is
        // not counted.
        startTimeExposeTrack = System.currentTimeMillis();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_like_select;
    }
}
