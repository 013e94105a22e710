/*
 * Renders the home-page flash-sale floor: each list entry is one HostActivitysBean drawn as a
 * header with title and countdown above a horizontal strip of goods. Binding colours the row and
 * starts the countdown from the bean's end time. It keeps the countdown going across detach and
 * reattach, wires the header tap to analytics plus FastShopActivity, and builds a fresh
 * FlashHostAdapter for the strip with exposure tracking on scroll. Base id, page type and page
 * title are copied into the strip adapter at bind time and read by the header tap at click time,
 * so set them before rows bind.
 */
package com.allerel.ajmall.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantConfig;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.FastShopActivity;
import com.allerel.ajmall.bean.GoodsExposeTrack;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.bean.HostActivitysBean;
import com.allerel.ajmall.recyclegroup.RecyclerViewNoBugLinearLayoutManager;
import com.allerel.ajmall.utils.LogUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.allerel.ajmall.view.CountTimeView;
import com.allerel.ajmall.view.OnItemEnterOrExitVisibleHelper;
import com.allerel.ajmall.view.RecycleViewForHorScroll;

import java.util.HashSet;
import java.util.List;

/**
 * 首页闪购
 */
@SuppressLint("NewApi")
public class HostFlashAdapter extends DelegateAdapter.Adapter<HostFlashAdapter.MyHolder> {

	private List<HostActivitysBean> list;
	private Context context;
	private LayoutInflater inflater;
	private LayoutHelper layoutHelper;
	private String baseId = "";
	private String pagerType = "";
	/**
	 * Only the strip adapter of the most recently bound row is kept, because each bind replaces
	 * it.
	 */
	private FlashHostAdapter flashHostAdapter;
	private String whichPager;
	private String pagerTitle = "";
	/**
	 * Both start empty and are overwritten from the first list entry when a header is tapped;
	 * binding passes whatever they hold at that moment to the strip adapter.
	 */
	String activityId = "";
	String activeNameCN = "";

	public HostFlashAdapter(Context context, LayoutHelper layoutHelper, List<HostActivitysBean> list) {
		this.context = context;
		this.layoutHelper = layoutHelper;
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	/**
	 * Forwards to the latest strip adapter, so it returns null until a row has been bound and
	 * afterwards covers only that one row.
	 */
	public HashSet<String> getListIds() {
		if (flashHostAdapter != null) {
			return flashHostAdapter.getListIds();
		}
		return null;
	}

	public void setWhichPager(String whichPager) {
	}

	@Override
	public LayoutHelper onCreateLayoutHelper() {
		return layoutHelper;
	}

	public void setBaseId(String baseId) {
		this.baseId = baseId;
	}

	public void setPagerTitle(String pagerTitle) {
		this.pagerTitle = pagerTitle;
	}

	public void setPagerType(String pagerType) {
		this.pagerType = pagerType;
	}
	@Override
	public void onBindViewHolder(@NonNull final MyHolder holder, int position) {
		if (!(holder instanceof HostFlashAdapter.MyHolder)) {
			return;
		}
		final HostActivitysBean bean = list.get(position);
		// An empty colour leaves the root background unchanged, so a recycled holder keeps the
		// colour of its previous row.
		if (!TextUtils.isEmpty(bean.getBackgroundColor())) {//背景色
			holder.ll_root.setBackgroundColor(OtherUtils.parseColor(bean.getBackgroundColor()));
		}
		// getTime is compared with System.currentTimeMillis, so it is an end instant in epoch
		// milliseconds; an end 90 seconds ahead gives 90000 as the remaining time.
		final long endTime = bean.getTime();
		// Builds whose package name equals com.allerel.ajbaby show the icon, hide the end label
		// and pass a drawable as the first style argument; all other builds pass colours only.
		if (ConstantConfig.PACKAGE_NAME.equals("com.allerel.ajbaby")){
			holder.iv_icon.setVisibility(View.VISIBLE);
			holder.tv_end.setVisibility(View.GONE);
			holder.viewCount.setHmsStyle(R.drawable.rectangle_black_white_1,R.color.black_333333,R.color.black_333333,13);
		}else {
			holder.viewCount.setHmsStyle(R.color.black_333333,R.color.white,R.color.black_333333,13);
		}
		holder.viewCount.setTextBold();
		holder.viewCount.setMillisecond(endTime-System.currentTimeMillis());
		holder.viewCount.startCount();
		holder.viewCount.setGoneMs();
		// Removing the listener from the previous bind keeps a recycled holder from stacking
		// listeners that each hold an older endTime.
		if (holder.attachListener != null) {
			holder.viewCount.removeOnAttachStateChangeListener(holder.attachListener);
		}
		holder.attachListener = new View.OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(View arg0) {
				// After the end time nothing restarts; otherwise the count resumes from a fresh
				// remaining time and the view is shown again, since onFinish may have hidden it.
				if(endTime-System.currentTimeMillis() <= 0){
					return;
				}
				holder.viewCount.setMillisecond(endTime-System.currentTimeMillis());
				holder.viewCount.startCount();
				holder.viewCount.setVisibility(View.VISIBLE);
			}
			@Override
			public void onViewDetachedFromWindow(View arg0) {
			}
		};
		holder.viewCount.addOnAttachStateChangeListener(holder.attachListener);
		// When the countdown finishes it hides itself; only a later reattach with time left makes
		// it visible again.
		holder.viewCount.setiCallBack(new CountTimeView.ICallBack() {
			@Override
			public void onFinish() {
				holder.viewCount.setVisibility(View.GONE);
			}
		});
		holder.tvTitle.setText(bean.getTitle());
		holder.tvTitle.setTextColor(OtherUtils.parseColor(bean.getFontColor()));//字体颜色

		//点击"更多"
		holder.rlTop.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View arg0) {
				// Page type and base id go into a JSON payload with order_id fixed at 0, which is
				// sent with the event codes and whichPager.
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("current_page", pagerType);
				jsonObject.put("module_id", baseId);
				jsonObject.put("order_id", 0);
				PointUtils.loadInPagerInfosWithParam(context,"1000025","1550",whichPager,jsonObject.toString());
				/*统计*/
				Bundle bundle = new Bundle();
				// One bundle serves two uses: first it carries the bean's unique id for the Google
				// event, then source param, scene and activity id are added and it opens
				// FastShopActivity, so that activity also receives id.
				bundle.putString("id", bean.getUniqueId());
				OtherUtils.doPointForGoogle(context, "tap_flashgo", bundle);
				PointUtils.loadInPagerInfos(context, "1000020", "1520", whichPager);

				// Activity id and Chinese name come from the first list entry, not from the tapped
				// bean; a null value leaves the field as it was.
				if (list.get(0).getActivityId() != null){
					activityId = list.get(0).getActivityId();
				}
				if (list.get(0).getActiveNameCN() != null){
					activeNameCN = list.get(0).getActiveNameCN();
				}
				// The fields are refreshed just above, so this tracking call sees the first
				// entry's values.
				SensorsDataAPITools.onActivityTrack("闪购",activityId,activeNameCN,pagerTitle,"闪购",activityId,activeNameCN);
				bundle.putString("sourceParam", bean.getSourceParam());
				bundle.putString("sourceScene", bean.getSourceScene());
				bundle.putString("ACTIVITY_ID",bean.getActivityId());
				OtherUtils.openActivity(context, FastShopActivity.class,bundle);
				SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
				}
		});

		// A new strip adapter is built on every bind and bound to the holder's list, replacing the
		// previous field value.
		flashHostAdapter = new FlashHostAdapter(context, bean.getItems());
		flashHostAdapter.setPagerType(pagerType);
		flashHostAdapter.setBaseId(baseId);
		// activityId and activeNameCN are passed as they stand, which is empty until some header
		// has been tapped.
		flashHostAdapter.setSensorsData(this.activityId,this.activeNameCN,this.pagerTitle);
		flashHostAdapter.setActivityId(bean.getActivityId());
		holder.rvFlash.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
		flashHostAdapter.bindToRecyclerView(holder.rvFlash);

		// Each bind creates a new visibility helper on the strip's scroll, which reports goods as
		// they enter and leave view.
		OnItemEnterOrExitVisibleHelper onItemEnterOrExitVisibleHelper = new OnItemEnterOrExitVisibleHelper();
		onItemEnterOrExitVisibleHelper.setRecyclerScrollListener(holder.rvFlash);
		onItemEnterOrExitVisibleHelper.setOnScrollStatusListener(new OnItemEnterOrExitVisibleHelper.OnScrollStatusListener() {

			@Override
			public void onSelectEnterPosition(int position, int beginPos, int secondPosition) {
				// Exposure starts with a GoodsListBean that holds only the item's unique id,
				// Chinese scene and extra info. The log line runs first, so an exception there or
				// in the index lookup skips tracking and is only printed.
				try {
					LogUtils.e("flashTrack", "进入Enter："+bean.getItems().get(position).getItemUniqueId()+"，pageName："+MyApp.getListParams().get("current_page_key").getSourcePageCN());
					GoodsListBean goodsListBean = new GoodsListBean();
					goodsListBean.setItemUniqueId(bean.getItems().get(position).getItemUniqueId());
					goodsListBean.setSourceSceneCN(bean.getItems().get(position).getSourceSceneCN());
					goodsListBean.setExtraInfo(bean.getItems().get(position).getExtraInfo());
					SensorsDataAPITools.onGoodsDetailsStartExposeTrack(goodsListBean, "");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onSelectExitPosition(int position, int beginPos, int secondPosition) {
				// Uses the same fields as on enter and ends the exposure with the SCROLL reason;
				// exceptions are printed and swallowed so scrolling goes on.
				try {
					LogUtils.e("flashTrack", "退出Exit ："+bean.getItems().get(position).getItemUniqueId()+"，pageName："+MyApp.getListParams().get("current_page_key").getSourcePageCN()
							+ "，reason："+ GoodsExposeTrack.SCROLL.getEndReason()
					);
					GoodsListBean goodsListBean = new GoodsListBean();
					goodsListBean.setItemUniqueId(bean.getItems().get(position).getItemUniqueId());
					goodsListBean.setSourceSceneCN(bean.getItems().get(position).getSourceSceneCN());
					goodsListBean.setExtraInfo(bean.getItems().get(position).getExtraInfo());
					SensorsDataAPITools.onGoodsDetailsEndExposeTrack(goodsListBean, GoodsExposeTrack.SCROLL.getEndReason(),"");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	@NonNull
	@Override
	public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// item_host is inflated without attaching because RecyclerView adds the view itself.
		return new HostFlashAdapter.MyHolder(inflater.inflate(R.layout.item_host, parent,false));
	}

	static class MyHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.view_count)
		CountTimeView viewCount;
		@BindView(R.id.iv_icon)
		ImageView iv_icon;
		@BindView(R.id.tv_end)
		TextView tv_end;
		@BindView(R.id.tv_title)
		TextView tvTitle;
		@BindView(R.id.iv_right)
		ImageView ivRight;
		@BindView(R.id.rl_top)
		RelativeLayout rlTop;
		@BindView(R.id.rv_flash)
		RecycleViewForHorScroll rvFlash;
		@BindView(R.id.ll_root)
		LinearLayout ll_root;
		/**
		 * Kept on the holder so the next bind can remove it before adding a new one.
		 */
		View.OnAttachStateChangeListener attachListener;

		public MyHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
