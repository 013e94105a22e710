/*
 * Shows promoted goods for uniqueId in a two-column grid that pages through
 * URL_GET_PROMOTION_TOPPICKS as the user scrolls. mList is shared with HotGoodsAdapterTwo, so
 * replies add to it and notify the adapter. initView creates that adapter and must run before the
 * request callbacks and onLazyLoad use it. A reply can carry a login-dialog flag, which posts the
 * parsed data on EventBus. onStart takes page info that onPause sends with the item ids the
 * adapter collected.
 */
package com.allerel.ajmall.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.GoodsDetailsActivity;
import com.allerel.ajmall.adapter.HotGoodsAdapterTwo;
import com.allerel.ajmall.bean.ActionButtomListBean;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration2;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class PopuFragmentLeft extends BaseFragment {
    private RecyclerView mRecyclerView;
    /**
     * The same list object backs the adapter: page 1 replaces its contents and later pages append.
     */
    private List<GoodsListBean> mList = new ArrayList<>();
    /**
     * Page info taken in onStart and sent in onPause together with the collected item ids.
     */
    private JSONObject jsonObject;
    public static final String UNIQUE_ID = "unique_id";
    private String sourceParam = "";
    private String sourceScene = "";
    private String uniqueId = "";
    /**
     * Advances only when a page brings items, so an empty page does not skip a page number.
     */
    private int pageNumber = 1;
    private HotGoodsAdapterTwo hotGoodsAdapter;

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_page, container, false);
    }

    @Override
    protected void initData() {
        getDataForList();
    }

    /**
     * Requests page pageNumber; initData sends the first request and the adapter's load-more sends
     * the rest.
     */
    private void getDataForList() {
        OkHttpUtils.get()
                .url(ConstantUrl.URL_GET_PROMOTION_TOPPICKS)
                .headers(OtherUtils.getHeaderParams(activity))
                .addParams("pageNumber", "" + pageNumber)//首次加载，pageNumber为1,往上滑动时，pageNumber加一，其他参数不变
                .addParams("uniqueId", uniqueId)
                .addParams("sourceParam", sourceParam)
                .addParams("sourceScene", sourceScene)
                .build()
                .execute(new BeanCallback(activity) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // Puts the adapter's load-more footer into its failed state; pageNumber
                        // stays, so the next request repeats the page.
                        hotGoodsAdapter.loadMoreFail();
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        // Called before the body checks so the load-more footer ends even for an
                        // empty body.
                        hotGoodsAdapter.loadMoreComplete();
                        if (TextUtils.isEmpty(responseString)) {
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(responseString);
                        // Other codes leave mList and pageNumber unchanged.
                        if (jsonObject.getString("code").equals("000000")) {
                            if (pageNumber == 1) {
                                mList.clear();
                            }
                            ActionButtomListBean actionButtomListBean = JSON.parseObject(jsonObject.getJSONObject("data").toString(), ActionButtomListBean.class);
                            String topPopupFlag = actionButtomListBean.getLoginDialog();//为true时通过EventBus发出登录弹窗事件
                            List<GoodsListBean> list = actionButtomListBean.getItemList();
                            mList.addAll(list);
                            hotGoodsAdapter.notifyDataSetChanged();

                            // The whole parsed bean is posted, so subscribers to
                            // ActionButtomListBean receive it.
                            if (topPopupFlag.equals("true")) {
                                EventBus.getDefault().post(actionButtomListBean);
                            }
                            // Example: page 1 with 10 items moves pageNumber to 2; if page 2 is
                            // empty, load-more ends and pageNumber stays 2.
                            if (list.size() != 0) {
                                pageNumber += 1;
                            } else {
                                hotGoodsAdapter.loadMoreEnd();//没有更多数据时结束加载更多
                            }

                        }
                    }
                });
    }

    @Override
    protected void initView(View view) {
        Bundle bundle = getArguments();
        // The arguments must be present; source values keep their "" defaults unless non-empty.
        uniqueId = bundle.getString(UNIQUE_ID);
        if (!TextUtils.isEmpty(bundle.getString("sourceParam"))) {
            sourceParam = bundle.getString("sourceParam");
        }
        if (!TextUtils.isEmpty(bundle.getString("sourceScene"))) {
            sourceScene = bundle.getString("sourceScene");
        }
        mRecyclerView = view.findViewById(R.id.rv_goods);
        if (mRecyclerView.getItemDecorationCount() == 0) {
            mRecyclerView.addItemDecoration(new GridSpacingItemDecoration2(2, 20));//设置GridView间距
        }
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        hotGoodsAdapter = new HotGoodsAdapterTwo(getActivity(), mList);
        mRecyclerView.setAdapter(hotGoodsAdapter);
        // Passing mRecyclerView lets the adapter request more when the list is scrolled to its
        // end.
        hotGoodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getDataForList();
            }
        }, mRecyclerView);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (hotGoodsAdapter == null) {
            return;
        }
        // Set.toString sends the ids as one string, such as "[a, b]"; nothing is sent when no ids
        // were collected.
        Set listIds = hotGoodsAdapter.getListIds();
        if (listIds == null || listIds.size() == 0) {
            return;
        }
        OtherUtils.loadOutPagerInfos(activity, jsonObject, listIds.toString());
        // Cleared after sending so the next pause reports only ids collected since.
        listIds.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshed on every start so the point sent at the following pause uses current page
        // info.
        jsonObject = OtherUtils.loadInPagerInfos("spread");
    }

    @Override
    protected void onLazyLoad() {
        // Relies on hotGoodsAdapter already existing from initView.
        hotGoodsAdapter.setiCallBack(new HotGoodsAdapterTwo.ICallBack() {
            @Override
            public void addToCart(int postion) {
                JSONObject json = new JSONObject();
                json.put("tab", "top picks");
                // The adapter's position is used directly as an index into mList.
                json.put("id", mList.get(postion).getItemUniqueId());
                PointUtils.loadInPagerInfosWithParam(activity, "0034007", "1530", "spread", json.toString());
            }
        });
        hotGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                JSONObject jsonobject = new JSONObject();
                jsonobject.put("tab", "top picks");
                jsonobject.put("id", mList.get(position).getItemUniqueId());
                PointUtils.loadInPagerInfosWithParam(activity, "0034006", "1530", "spread", jsonobject.toString());
                OtherUtils.doPointForGoogle(activity, "spread_tap_item");
                // Passes the item's source values, id and, when extraInfo is set, its trans data
                // to the goods details screen.
                Bundle bundle = new Bundle();
                bundle.putString("sourceScene", mList.get(position).getSourceScene());
                if(mList.get(position).getExtraInfo() !=null){
                    bundle.putString("TRANS_DATA", mList.get(position).getExtraInfo().getTransData());
                }
                bundle.putString("sourceParam", mList.get(position).getSourceParam());
                bundle.putString("GOODS_ID", mList.get(position).getItemUniqueId());
                OtherUtils.openActivity(activity, GoodsDetailsActivity.class, bundle);
                // The tracking call runs after the screen has been opened, and any exception from
                // it is caught.
                try {
                    SensorsDataAPITools.goodsClick(activity, mList.get(position),"");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


}
