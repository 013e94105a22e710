/*
 * Shows a free-gift offer above a paged two-column grid of goods; both come from the same
 * endpoint. initView wires the back arrow to the host, a horizontal gift strip, and the goods grid
 * with its load-more and item-click handlers; initData makes the first request. Each getData reply
 * fills the offer header only for page 1, appends goods to mList, and either moves pageNumber on
 * or ends paging. A reply with a failure code shows the server's message and also ends paging.
 */
package com.allerel.ajmall.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.GoodsDetailsActivity;
import com.allerel.ajmall.adapter.FreeGiftImgAdapterAction;
import com.allerel.ajmall.adapter.HotGoodsAdapterTwo;
import com.allerel.ajmall.bean.FreeGiftBean;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.listener.OnFragmentInteractionListener;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The free-gift page of FreeGiftActivity: the server's free-gift offer (its title and the gifts,
 * which open the offer's action) and the goods to add toward it, a page at a time. Its back arrow
 * hands the tap to the host.
 */
public class FragmentFreeGift extends BaseFragment {

    /**
     * Set only when the host context implements the listener; otherwise back taps do nothing.
     */
    private OnFragmentInteractionListener mListener;
    private final List<GoodsListBean> mList = new ArrayList<>();
    private HotGoodsAdapterTwo goodsAdapter;
    private TextView tvFreeGift;
    private RecyclerView rvGifts;
    /**
     * The next page to request; it rises only after a non-empty page and is never reset here.
     */
    private int pageNumber = 1;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_free_gift, container, false);
    }

    @Override
    protected void initView(View view) {
        ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.screens_free_gift);
        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onFragmentInteraction();
                }
            }
        });
        tvFreeGift = view.findViewById(R.id.tv_free_gift);
        rvGifts = view.findViewById(R.id.rv_gifts);
        // A horizontal strip for the gifts; it has no adapter until a page-1 reply brings an offer
        // with items.
        rvGifts.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        RecyclerView rvGoods = view.findViewById(R.id.rv_goods);
        rvGoods.setLayoutManager(new GridLayoutManager(activity, 2));
        goodsAdapter = new HotGoodsAdapterTwo(activity, mList);
        rvGoods.setAdapter(goodsAdapter);
        goodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData();
            }
        }, rvGoods);
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                // TRANS_DATA is added only when the item has extra info; GOODS_ID and the source
                // fields are always added.
                GoodsListBean item = mList.get(position);
                Bundle b = new Bundle();
                b.putString("GOODS_ID", item.getItemUniqueId());
                if (item.getExtraInfo() != null) {
                    b.putString("TRANS_DATA", item.getExtraInfo().getTransData());
                }
                b.putString("sourceParam", item.getSourceParam());
                b.putString("sourceScene", item.getSourceScene());
                OtherUtils.openActivity(activity, GoodsDetailsActivity.class, b);
            }
        });
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    protected void onLazyLoad() {
    }

    /** The offer (with the first page) and one page of goods; an empty page ends the paging. */
    private void getData() {
        OkHttpUtils.get()
                .url(ConstantUrl.URL_GET_FOLLOW_GOODS_EMPTY)
                .headers(OtherUtils.getHeaderParams(activity))
                .tag(activity)
                .addParams("type", "free_gift")
                .addParams("pageNumber", pageNumber + "")
                .build()
                .execute(new BeanCallback(activity) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // An error changes only the footer; mList and pageNumber stay as they
                        // were, so the next load-more asks for the same page.
                        goodsAdapter.loadMoreFail();
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        // The loading state is cleared before the body and view checks, so even a
                        // reply dropped below still releases the footer.
                        goodsAdapter.loadMoreComplete();
                        if (TextUtils.isEmpty(responseString) || getView() == null) {
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(responseString);
                        // A failure code shows the server's message as a toast and ends paging,
                        // leaving pageNumber and mList unchanged.
                        if (!"000000".equals(jsonObject.getString("code"))) {
                            ToastManager.shortToast(activity, jsonObject.getString("message"));
                            goodsAdapter.loadMoreEnd();
                            return;
                        }
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONObject freeGift = data.getJSONObject("freeGift");
                        // pageNumber still holds the page this reply answers, because the
                        // increment comes later; so the offer is read only for page 1, and only
                        // when the data has a freeGift object.
                        if (pageNumber == 1 && freeGift != null) {
                            FreeGiftBean bean = JSON.parseObject(freeGift.toString(), FreeGiftBean.class);
                            tvFreeGift.setText(bean.getTitle());
                            // Without items, the title is still set but the strip gets no adapter;
                            // when items exist, the offer's action goes to the gift adapter along
                            // with them.
                            if (bean.getItems() != null) {
                                rvGifts.setAdapter(new FreeGiftImgAdapterAction(activity, bean.getItems(), bean.getAction()));
                            }
                        }
                        List<GoodsListBean> list = JSON.parseArray(data.getJSONArray("list").toString(), GoodsListBean.class);
                        mList.addAll(list);
                        goodsAdapter.notifyDataSetChanged();
                        // Example: page 1 returns 12 goods, so pageNumber becomes 2; page 2
                        // returns none, so loadMoreEnd stops further requests and pageNumber stays
                        // at 2.
                        if (list.size() != 0) {
                            pageNumber++;
                        } else {
                            goodsAdapter.loadMoreEnd();
                        }
                    }
                });
    }
}
