/*
 * Fetches a goods' reviews from URL_GET_GOODS_COMMENTS page by page and appends them to one list
 * that a quick adapter draws. initView reads the extras and builds the adapter, initData asks for
 * the first page, and the load-more listener set in initListener asks for each next page using the
 * shared pageNumber. Every successful reply rewrites the summary line and grows the list. An empty
 * page ends loading, while a failed request or a non-success code marks the footer as failed.
 */
package com.allerel.ajmall.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.ImgAdapterForComment;
import com.allerel.ajmall.adapter.TagGoodsAdapterForComment;
import com.allerel.ajmall.bean.CommentBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.TopTitleBar;
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * All reviews of a goods, opened from the goods page (extras goodsId, goodsPrice, sourceParam, sourceScene):
 * the price with the average score and count, then the reviews page by page as the list reaches its end,
 * each as the goods page shows one; a review's photo opens the comment photo viewer.
 */
public class GoodsCommentsActivity extends BaseActivity {

    @BindView(R.id.view_title)
    TopTitleBar viewTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.re_view)
    RecyclerView reView;

    /**
     * Both stay empty when the screen opens without extras, and goodsId is then sent as an empty
     * itemUniqueId.
     */
    private String goodsId = "";
    private String goodsPrice = "";
    /**
     * The next page to ask for; it starts at 1 and rises after every successful reply, whether the
     * page was empty or not.
     */
    private int pageNumber = 1;
    /**
     * The adapter's backing list: each page is appended here and the adapter is then told to
     * redraw.
     */
    private List<CommentBean> list = new ArrayList<>();
    private BaseQuickAdapter<CommentBean, BaseViewHolder> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_comments;
    }

    @Override
    protected void initView() {
        viewTitle.setTitle(R.string.screens_reviews);
        viewTitle.showBackBtn(true);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            goodsId = bundle.getString("goodsId", "");
            goodsPrice = bundle.getString("goodsPrice", "");
        }
        reView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BaseQuickAdapter<CommentBean, BaseViewHolder>(R.layout.item_comment2, list) {
            @Override
            protected void convert(BaseViewHolder helper, final CommentBean item) {
                RatingBar score = helper.getView(R.id.rb_motion);
                // The score arrives as text and is parsed to a float, so "4.5" fills four and a
                // half stars; setIsIndicator keeps the bar read-only.
                score.setRating(Float.parseFloat(item.getScore()));
                score.setIsIndicator(true);
                helper.setText(R.id.tv_infos, item.getComment());
                RecyclerView tags = helper.getView(R.id.rv_comment_tags);
                // Tags and photos each get a wrapping chips layout, so they flow across lines
                // inside the row.
                tags.setLayoutManager(ChipsLayoutManager.newBuilder(context).build());
                tags.setAdapter(new TagGoodsAdapterForComment(context, item.getSelectOptions(), R.layout.item_tag_comments));
                RecyclerView imgs = helper.getView(R.id.rv_comment_img);
                imgs.setLayoutManager(ChipsLayoutManager.newBuilder(context).build());
                // Thumbnails use the small picture urls while the viewer gets the big ones, and
                // the tapped position indexes both, so the two lists have to line up.
                ImgAdapterForComment imgAdapter = new ImgAdapterForComment(context, item.getSmallPicUrls(), R.layout.item_comment_img);
                imgAdapter.setiCallBack(new ImgAdapterForComment.ICallBack() {
                    @Override
                    public void onClick(int position) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("currentPosition", position);
                        bundle.putString("desc", item.getComment());
                        bundle.putStringArrayList("urls", new ArrayList<>(item.getBigPicUrls()));
                        OtherUtils.openActivity(context, PhotoViewActivityForComment.class, bundle);
                    }
                });
                imgs.setAdapter(imgAdapter);
            }
        };
        // Binding to reView both sets the adapter and lets it run the load-more footer there.
        adapter.bindToRecyclerView(reView);
    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData() {
        OkHttpUtils.get()
                .url(ConstantUrl.URL_GET_GOODS_COMMENTS)
                .headers(OtherUtils.getHeaderParams(context))
                .tag(context)
                .addParams("itemUniqueId", goodsId)
                .addParams("pageNumber", String.valueOf(pageNumber))
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // Marking the load as failed lets the footer offer another try with the
                        // same pageNumber.
                        adapter.loadMoreFail();
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        // An empty reply leaves both the footer and pageNumber as they are.
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(result);
                        // Only the code 000000 counts as success; any other code shows the
                        // server's message.
                        if (!"000000".equals(jsonObject.getString("code"))) {
                            ToastManager.shortToast(context, jsonObject.getString("message"));
                            adapter.loadMoreFail();
                            return;
                        }
                        JSONObject data = jsonObject.getJSONObject("data");
                        // The summary is rewritten on every page from the latest reply's average
                        // score and count.
                        tvContent.setText(getString(R.string.screens_reviews_summary, goodsPrice, data.getString("avgScore"), data.getString("commentNumber")));
                        List<CommentBean> page = JSON.parseArray(data.getString("list"), CommentBean.class);
                        list.addAll(page);
                        adapter.notifyDataSetChanged();
                        // pageNumber rises even for an empty page: if page 3 comes back empty it
                        // becomes 4, but loading has already ended.
                        pageNumber++;
                        if (page.isEmpty()) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }
                });
    }

    @Override
    protected void initListener() {
        // Uses the adapter built in initView, so initView must run first; each request at the
        // list's end goes through getData.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData();
            }
        }, reView);
    }
}
