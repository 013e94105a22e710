/*
 * Plays one video for the activity id passed in the Intent and shows a goods card over it, plus a
 * goods list that slides up and loads page by page. initData reads the extras and calls getVideo.
 * getVideo starts playback, fills the card's image and prices, and schedules the card to grow in
 * and later shrink out. Tapping the card or the bag icon either makes the first page request
 * through getData, whose first matching response slides the list in, or replays the slide-in. The
 * callbacks share pageNumber, isLoadingPage, isFirstLoad and isLoad to keep paging ordered and to
 * set up the list only once.
 */
package com.allerel.ajmall.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.EventPointConfig;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.HomeVideoGoodsAdapter;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.bean.ItemsBeanX;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration2;
import com.allerel.ajmall.review_decoration.SpaceItemDecoration3;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.LogUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.my_video.HomeListVideo;
import com.allerel.ajmall.view.my_video.Jzvd;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/*
 * 开售视频、划重点详情数据 聚合页
 * */
public class HomeVideoActivity extends BaseActivity {

    @BindView(R.id.iv_goods)
    ImageView iv_goods;
    @BindView(R.id.ll_goods_data)
    LinearLayout ll_goods_data;
    @BindView(R.id.my_video)
    HomeListVideo my_video;
    @BindView(R.id.pullToRefreshRecyclerView)
    PullToRefreshRecyclerView pullToRefreshRecyclerView;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_price2)
    TextView tv_price2;
    @BindView(R.id.iv_volume)
    ImageView iv_volume;
    @BindView(R.id.iv_goodsImage)
    ImageView iv_goodsImage;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.rl_logo)
    RelativeLayout rl_logo;
    @BindView(R.id.rl_goods)
    RelativeLayout rl_goods;
    @BindView(R.id.rl_parent)
    RelativeLayout rl_parent;
    @BindView(R.id.rl_view)
    RelativeLayout rl_view;

    /**
     * Inner RecyclerView of the pull-to-refresh wrapper, taken in initView; loadListStyle gives it
     * its layout manager, decoration and adapter.
     */
    private RecyclerView refreshableView;
    /**
     * Backing list shared with the adapter. Each page is appended, never replaced, so the position
     * from an item click indexes it directly.
     */
    private List<GoodsListBean> mList = new ArrayList<>();
    private HomeVideoGoodsAdapter homeVideoGoodsAdapter;
    /**
     * Next page to request. It starts at 1 and only advances after a non-empty page, so after an
     * error the next load-more asks for the same page again.
     */
    private int pageNumber = 1;
    /**
     * Mute state for the volume toggle; true means full volume.
     */
    private boolean volumeNormal = true;
    /**
     * Stays true until the first matching goods response. Card and bag taps use it to choose
     * between requesting data and replaying the slide-in.
     */
    private boolean isFirstLoad = true;
    private String activityId = "";
    private String sourceParam = "";
    private String sourceScene = "";

    public static final String ACTIVITY_ID = "activityId";//视频Id
    /**
     * Start of the current visible period in milliseconds. It is set in initView and onRestart,
     * and onPause reports the time since it in seconds.
     */
    private long startTimeExposeTrack = 0;
    private boolean is_new_Refresh = false;
    // 商品展示样式  true--一行两个  false--一行一个
    private boolean isOld = true;
    /**
     * Lets loadListStyle configure the RecyclerView only once, on the first matching page.
     */
    private boolean isLoad = true;
    /**
     * Guards against overlapping page requests. It is set before the call and cleared in both
     * callbacks.
     */
    private boolean isLoadingPage = false;
    /**
     * No request is made when no activity id was passed, or while a page request is in progress.
     */
    private void getData(String activityId) {
        if (TextUtils.isEmpty(activityId)) {
            return;
        }
        if (isLoadingPage) {
            return;
        }
        // Set before the request, so a load-more fired while this request runs is dropped. Both
        // callbacks clear it as their first step, before any other check, so the guard is always
        // released.
        isLoadingPage = true;
        // The goods page request is tagged with context and carries the shared headers and common
        // params from OtherUtils; sortType is sent empty and pageNumber as its decimal string.
        OkHttpUtils.get()
                .url(ConstantUrl.URL_GET_HOT)
                .headers(OtherUtils.getHeaderParams(context))
                .tag(context)
                .params(OtherUtils.getCommonParams())
                .addParams("activityId", activityId)
                .addParams("sortType", "")
                .addParams("pageNumber", pageNumber + "")
                .addParams("sourceParam", sourceParam)
                .addParams("sourceScene", sourceScene)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        isLoadingPage = false;
                        // 页面已销毁则直接返回
                        if (pullToRefreshRecyclerView == null) {
                            return;
                        }
                        // onRefreshComplete is only called for page 1; later pages end their
                        // loading state through the adapter's load-more calls.
                        if (pageNumber == 1) {
                            pullToRefreshRecyclerView.onRefreshComplete();
                        }
                        // Puts the adapter's load-more footer into its failed state. pageNumber is
                        // unchanged, so a retry asks for the same page.
                        homeVideoGoodsAdapter.loadMoreFail();
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        isLoadingPage = false;
                        // 页面已销毁则直接返回
                        if (pullToRefreshRecyclerView == null) {
                            return;
                        }
                        if (pageNumber == 1) {
                            pullToRefreshRecyclerView.onRefreshComplete();
                        }
                        // Load-more is marked complete before the body is checked, so an empty
                        // body or a non-matching code still ends the footer's loading state.
                        homeVideoGoodsAdapter.loadMoreComplete();
                        if (TextUtils.isEmpty(responseString)) {
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(responseString);
                        String code = jsonObject.getString("code");
                        // The rest runs only when code equals "000000". Any other code leaves
                        // mList and pageNumber unchanged and shows nothing.
                        if (code.equals("000000")) {
                            // Only the first matching response slides the list in; later pages
                            // just append.
                            if (isFirstLoad) {
                                setInGoodsAnimation();
                                isFirstLoad = false;
                            }
                            JSONObject data = jsonObject.getJSONObject("data");
                            // 加载商品列表样式
                            loadListStyle(isOld);
                            // The data.list array is serialized again and parsed into
                            // GoodsListBean objects.
                            List<GoodsListBean> list = JSON.parseArray(data.getJSONArray("list").toString(), GoodsListBean.class);
                            //根据商品的展示样式给列表的item赋值
                            for (int i = 0; i < list.size(); i++) {
                                // With isOld false, each item gets itemType 1 for the one-per-row
                                // style; with isOld true, the parsed itemType is left as it is.
                                if (!isOld) {//新样式 itemType 赋值1
                                    list.get(i).setItemType(1);
                                }
                            }
                            // Appending and then notifying the whole data set refreshes every row.
                            // For example, pages of 10 and 8 items give 18 rows.
                            mList.addAll(list);
                            homeVideoGoodsAdapter.notifyDataSetChanged();

                            // A non-empty page advances pageNumber, for example from 1 to 2. An
                            // empty page calls loadMoreEnd, so the adapter stops asking for more.
                            if (list.size() != 0) {
                                pageNumber++;
                            } else {// 分页数据空
                                homeVideoGoodsAdapter.loadMoreEnd();
                            }
                        }
                    }
                });
    }

    /**
     * Fetches the video and its linked items, then starts playback, fills the goods card and
     * schedules the card animations. Unlike getData, it has no in-flight guard and sends no common
     * params.
     */
    private void getVideo(String activityId) {
        OkHttpUtils.get()
                .url(ConstantUrl.URL_GET_HOME_VIDEO)
                .tag(context)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("activityId", activityId)
                .addParams("sourceParam", sourceParam)
                .addParams("sourceScene", sourceScene)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        if (TextUtils.isEmpty(responseString)) {
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(responseString);
                        String code = jsonObject.getString("code");
                        // Playback only starts when code equals "000000"; any other code shows the
                        // response's message field as a toast.
                        if (code.equals("000000")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            JSONObject video = data.getJSONObject("video");
                            String url = video.getString("videoUrl");
                            my_video.setUp(url, "");
                            //开始播放
                            my_video.startVideo();
                            List<ItemsBeanX> items = JSON.parseArray(video.getJSONArray("items").toString(), ItemsBeanX.class);
                            // Only the first item is shown on the card: its cover image, its
                            // market price and its sale price.
                            if (items != null) {
                                if (items.size() > 0) {
                                    String url1 = items.get(0).getCoverUrl();
                                    String marketPriceAmount = items.get(0).getMarketPriceAmount();
                                    String salePrice = items.get(0).getSalePrice();
                                    ImageUtils.loadImage260x260(context, url1, iv_goodsImage);
                                    tv_price.setText(marketPriceAmount);
                                    //价格中间添加一条横线
                                    tv_price.getPaint().setFlags(tv_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                    tv_price2.setText(salePrice);
                                }
                            }
                            // Both delays count from this response. setOutAnimation grows the card
                            // in from 1000 to 2000 ms, the card stays visible after that, and
                            // setInAnimation shrinks and hides it from 5000 to 6000 ms.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    setOutAnimation();
                                }
                            }, 1000);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    setInAnimation();
                                }
                            }, 5000);
                        } else {
                            ToastManager.shortToast(context, jsonObject.getString("message"));
                        }
                    }
                });
    }

    /**
     * 加载商品列表样式
     *
     * @param reviewView true---一行两个 false--一行一个
     */
    private void loadListStyle(boolean reviewView) {
        // isLoad makes this block run once, so every later page reuses the layout chosen for the
        // first page and isOld cannot change the style afterwards.
        if (isLoad) {
            if (reviewView) {// true---一行两个
                // The decoration count check means the decoration and layout manager are only set
                // when the list has no decoration yet.
                if (refreshableView.getItemDecorationCount() == 0) {
                    // Two-column grid with 20 passed to the spacing decoration. The other branch
                    // uses a single-column linear manager with SpaceItemDecoration3(20).
                    refreshableView.addItemDecoration(new GridSpacingItemDecoration2(2, 20));
                    refreshableView.setLayoutManager(new GridLayoutManager(context, 2));
                }
            } else {// false--一行一个
                if (refreshableView.getItemDecorationCount() == 0) {
                    refreshableView.addItemDecoration(new SpaceItemDecoration3(20));
                    refreshableView.setLayoutManager(new LinearLayoutManager(context));
                }
            }
            homeVideoGoodsAdapter.openLoadAnimation();
            // The adapter is attached only here, so the list shows nothing until the first
            // matching page arrives.
            refreshableView.setAdapter(homeVideoGoodsAdapter);
            refreshableView.setNestedScrollingEnabled(false);
            isLoad = false;
        }
    }

    /**
     * Returns early when rl_goods is null, since this runs from a delayed post that may fire late.
     */
    private void setInAnimation() {
        if (rl_goods==null){
            return;
        }
        int[] outLocationInWindow1 = new int[2];
        rl_parent.getLocationInWindow(outLocationInWindow1);
        int[] outLocationInWindow2 = new int[2];
        rl_view.getLocationInWindow(outLocationInWindow2);
        int[] outLocationInWindow3 = new int[2];
        rl_logo.getLocationInWindow(outLocationInWindow3);
        // Offsets are taken relative to rl_parent's window position: x2 and y2 for rl_view, x3 and
        // y3 for rl_logo. For example, parent at (0,100) and logo at (40,300) give x3=40 and
        // y3=200.
        float x2 = outLocationInWindow2[0] - outLocationInWindow1[0];
        float y2 = outLocationInWindow2[1] - outLocationInWindow1[1];
        float x3 = outLocationInWindow3[0] - outLocationInWindow1[0];
        float y3 = outLocationInWindow3[1] - outLocationInWindow1[1];
        TranslateAnimation translateAnimation;
        ScaleAnimation scaleAnimation;
        // In the Arabic branch the card scales to 0 about its centre and moves horizontally toward
        // the logo plus half its width. Otherwise it scales to 0.2 about its top-left, moves x2
        // across, and moves vertically toward the logo plus half the logo width; integer division
        // means a width of 45 adds 22.
        if (OtherUtils.isArabic(context)) {
            scaleAnimation = new ScaleAnimation(1f, 0f, 1f, 0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            //平移动画效果
            translateAnimation = new TranslateAnimation(0, x3 - x2 + rl_logo.getWidth() / 2, 0, y3 - y2);
        } else {
            scaleAnimation = new ScaleAnimation(1f, 0.2f, 1f, 0.2f);
            //平移动画效果
            translateAnimation = new TranslateAnimation(0, x2, 0, y3 - y2 + rl_logo.getWidth() / 2);
        }
        // false gives each child its own interpolator, while setDuration on the set gives both
        // children the 1000 ms length.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(translateAnimation);

        animationSet.setDuration(1000);
        //动画监听事件
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            //动画的开始，整个动画过程中只会调用一次
            @Override
            public void onAnimationStart(Animation animation) {
                rl_goods.setVisibility(View.VISIBLE);
            }

            //动画的重复，每次重复动画都会调用一次
            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            //动画的结束，整个动画过程中只会调用一次
            @Override
            public void onAnimationEnd(Animation animation) {
                // The card is hidden at the end. With fillAfter false, it is not left drawn at the
                // shrunken spot.
                rl_goods.setVisibility(View.GONE);
                rl_goods.clearAnimation();
                animationSet.cancel();
                animation.cancel();
            }
        });
        animationSet.setFillAfter(false);//结束后不保留动画状态
        //开始动画
        rl_goods.startAnimation(animationSet);
    }

    /**
     * Uses the same offsets as setInAnimation with from and to swapped, so the card grows out of
     * the logo position into its own place. Unlike setInAnimation, it leaves the card visible when
     * the animation ends.
     */
    private void setOutAnimation() {
        if (rl_goods==null){
            return;
        }
        int[] outLocationInWindow1 = new int[2];
        rl_parent.getLocationInWindow(outLocationInWindow1);
        int[] outLocationInWindow2 = new int[2];
        rl_view.getLocationInWindow(outLocationInWindow2);
        int[] outLocationInWindow3 = new int[2];
        rl_logo.getLocationInWindow(outLocationInWindow3);
        float x2 = outLocationInWindow2[0] - outLocationInWindow1[0];
        float y2 = outLocationInWindow2[1] - outLocationInWindow1[1];
        float x3 = outLocationInWindow3[0] - outLocationInWindow1[0];
        float y3 = outLocationInWindow3[1] - outLocationInWindow1[1];
        TranslateAnimation translateAnimation;
        ScaleAnimation scaleAnimation;
        if (OtherUtils.isArabic(context)) {
            scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            //平移动画效果
            translateAnimation = new TranslateAnimation(x3 - x2 + rl_logo.getWidth() / 2, 0, y3 - y2, 0);
        } else {
            scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f);
            //平移动画效果
            translateAnimation = new TranslateAnimation(x2, 0, y3 - y2 + rl_logo.getWidth() / 2, 0);
        }
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(translateAnimation);

        animationSet.setDuration(1000);
        //动画监听事件
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            //动画的开始，整个动画过程中只会调用一次
            @Override
            public void onAnimationStart(Animation animation) {
                rl_goods.setVisibility(View.VISIBLE);
            }

            //动画的重复，每次重复动画都会调用一次
            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            //动画的结束，整个动画过程中只会调用一次
            @Override
            public void onAnimationEnd(Animation animation) {
                rl_goods.clearAnimation();
                animationSet.cancel();
                animation.cancel();
            }
        });
        animationSet.setFillAfter(false);//结束后不保留动画状态
        //开始动画
        rl_goods.startAnimation(animationSet);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_video;
    }

    @Override
    protected void initData() {
        OtherUtils.doPointForGoogle(context, EventPointConfig.HOME_VIDEO_PAGE);
        Intent intent = getIntent();
        // Missing extras leave these fields null; getData returns early on a null or empty
        // activityId.
        activityId = intent.getStringExtra(ACTIVITY_ID);
        sourceParam = intent.getStringExtra("sourceParam");
        sourceScene = intent.getStringExtra("sourceScene");
        // Only the video is requested here. Goods are fetched later, on a card or bag tap or on
        // load-more.
        getVideo(activityId);
    }

    @Override
    protected void initView() {
        // 页面曝光：信息流页面停留时间
        startTimeExposeTrack = System.currentTimeMillis();
        refreshableView = pullToRefreshRecyclerView.getRefreshableView();
        // Pulling is disabled, so the list only grows through the adapter's load-more, which calls
        // getData with the stored activityId.
        pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        homeVideoGoodsAdapter = new HomeVideoGoodsAdapter(context, mList);
        homeVideoGoodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData(activityId);
            }
        }, refreshableView);
    }

    @Override
    public void onBackPressed() {
        // A true result from Jzvd.backPress means the player used the press, so the activity stays
        // open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handled on key down in this order: the player first, then an open goods list is slid
        // away, and only otherwise are videos released and the activity finished. True is returned
        // in all three cases.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (Jzvd.backPress()) {
                return true;
            }
            if (ll_goods_data.getVisibility() == View.VISIBLE) {
                setOutGoodsAnimation();
            } else {
                Jzvd.releaseAllVideos();
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //页面或activity失去焦点事件
    @Override
    public void onPause() {
        super.onPause();
        // Playback is released on every pause, not only when leaving the page.
        Jzvd.releaseAllVideos();
        // Dwell time is whole seconds since startTimeExposeTrack, so 65400 ms reports 65.
        // pageNumber is the next page to load, not the number of pages loaded. Any exception from
        // the lookup or the report is printed and pause carries on.
        try {
            // 页面曝光：信息流页面停留时间
            LogUtils.e("onPageExposeTrack", MyApp.getListParams().get("current_page_key").getSourcePageCN() + (System.currentTimeMillis() - startTimeExposeTrack) / 1000 + "," + pageNumber + "," + is_new_Refresh);
            SensorsDataAPITools.onPageExposeTrack(MyApp.getListParams().get("current_page_key").getSourcePageCN(), (System.currentTimeMillis() - startTimeExposeTrack) / 1000 + "", pageNumber + "", is_new_Refresh);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Restarting begins a new period, so the next onPause reports only the latest stay.
        startTimeExposeTrack = System.currentTimeMillis();
    }

    //商品列表出现
    public void setInGoodsAnimation() {
        // The list slides up from one screen height below to its place in 500 ms. Its container is
        // made visible before the slide starts, so the slide can be seen.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, OtherUtils.getScreenHeight(context), 0);
        translateAnimation.setDuration(500);
        ll_goods_data.setVisibility(View.VISIBLE);
        pullToRefreshRecyclerView.startAnimation(translateAnimation);
    }

    //商品列表消失
    public void setOutGoodsAnimation() {
        OtherUtils.doPointForGoogle(context, EventPointConfig.HOME_VIDEO_CLICK_GOODSLIST_DISAPPEA);
        // The list slides down by one screen height in 500 ms. The container is only set to GONE
        // when the slide ends, so it stays visible until then.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, OtherUtils.getScreenHeight(context));
        translateAnimation.setDuration(500);
        pullToRefreshRecyclerView.startAnimation(translateAnimation);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ll_goods_data.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    protected void initListener() {
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The close button first dismisses an open goods list; only when the list is
                // hidden does it release videos and finish.
                if (ll_goods_data.getVisibility() == View.VISIBLE) {
                    setOutGoodsAnimation();
                } else {
                    my_video.releaseAllVideos();
                    finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        iv_volume.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                OtherUtils.doPointForGoogle(context, EventPointConfig.HOME_VIDEO_SOUND_OFF);
                // Toggles between mute at volume (0,0) and full volume at (1,1), and swaps the
                // icon to match.
                if (volumeNormal) {
                    volumeNormal = false;
                    iv_volume.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_shengyin_jinyin));
                    my_video.onSetVolume(0.0f, 0.0f);
                } else {
                    volumeNormal = true;
                    iv_volume.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_shengyin_bf));
                    my_video.onSetVolume(1.0f, 1.0f);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ll_goods_data.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Tapping the list container, like the page background below, only dismisses the
                // list when it is visible.
                if (ll_goods_data.getVisibility() == View.VISIBLE) {
                    setOutGoodsAnimation();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        rl_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (ll_goods_data.getVisibility() == View.VISIBLE) {
                    setOutGoodsAnimation();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        rl_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                OtherUtils.doPointForGoogle(context, EventPointConfig.HOME_VIDEO_CLICK_GOODS);
                // Before the first matching page this requests data, and the response slides the
                // list in. After that, the kept list simply slides back in without a new request.
                if (isFirstLoad) {
                    getData(activityId);
                } else {
                    setInGoodsAnimation();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        iv_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                OtherUtils.doPointForGoogle(context, EventPointConfig.HOME_VIDEO_CLICK_SHOPPINGBAGS);
                // The bag icon makes the same choice as the goods card.
                if (isFirstLoad) {
                    getData(activityId);
                } else {
                    setInGoodsAnimation();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        homeVideoGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OtherUtils.doPointForGoogle(context, EventPointConfig.HOME_VIDEO_CLICK_GOODSLIST_ITEM);
                Bundle bundle = new Bundle();
                // position indexes mList directly, which works because the adapter was built on
                // that list. TRANS_DATA is only added when extra info exists, and the item's
                // source fields are passed on to the details page.
                bundle.putString("GOODS_ID", mList.get(position).getItemUniqueId());
                if (mList.get(position).getExtraInfo() != null) {
                    bundle.putString("TRANS_DATA", mList.get(position).getExtraInfo().getTransData());
                }
                bundle.putString("sourceParam", mList.get(position).getSourceParam());
                bundle.putString("sourceScene", mList.get(position).getSourceScene());
                OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);

                // 神策--商品点击
                try {
                    SensorsDataAPITools.goodsClick(context, mList.get(position), "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
