package com.allerel.ajmall.activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.alibaba.fastjson.JSONObject;
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.handmark.pulltorefresh.library.ObservableScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView2;
import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.GoodsColorAdapter;
import com.allerel.ajmall.adapter.GoodsSizeAdapter;
import com.allerel.ajmall.adapter.GoodsTableAdapter;
import com.allerel.ajmall.bean.GoodsPopBean;
import com.allerel.ajmall.bean.ShareGiftBean;
import com.allerel.ajmall.event.SwitchPager;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration6;
import com.allerel.ajmall.review_decoration.SpaceItemDecoration;
import com.allerel.ajmall.utils.AESUtil;
import com.allerel.ajmall.utils.MyTextUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.view.AmountViewForCart;
import com.allerel.ajmall.view.widget.DialogCancelGiftGoodsDetails;
import com.allerel.ajmall.view.widget.DialogForGoodsViewBigImg;
import com.allerel.ajmall.view.widget.DialogSucceGiftGoodsDetails;
import com.allerel.ajmall.view.widget.MyPopWindowForGoodsMore;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GoodsDetailsActivity extends BaseActivity {

    //颜色list
    private List<GoodsPopBean> mColorList = new ArrayList<>();
    //尺寸list
    private List<GoodsPopBean.ListBean> mSizeList = new ArrayList<>();


    private int defColorIndex2 = 0;//默认点开的颜色shangpin
    private int defSizeIndex2 = 0;//默认点开的尺寸shangpin



    private boolean isLoadPop;
    private int goodsNum = 1;//购买数量


    private String skuUniqueId = "";  //商品id(SKU UniqueId)


    private GoodsColorAdapter goodsColorAdapter;
    private GoodsSizeAdapter goodsSizeAdapter;

    private TextView tv_selected;
    private TextView tv_sale;
    private ImageView iv_pic;
    private TextView tv_price;
    private TextView tv_stock;
    private LinearLayout ll_size;

    private LinearLayout ll_chima;

    private RelativeLayout rl_question;
    private TextView tv_question;

    private String targetUrl = "";
    private Button btn_yes;

    private AmountViewForCart mAmountView;
    private ArrayList<GoodsPopBean> list_big = new ArrayList<>();

    private DialogForGoodsViewBigImg myPopWindow;

    private int screenWidth;


    /**
     * Builds the spec-picking dialog and wires its listeners. It must run before
     * loadPopForAddCart, which only calls show() on myPopWindow.
     */
    private void loadPop() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.view_window_shop, null);
        myPopWindow = new DialogForGoodsViewBigImg(context, contentView);
        rl_question = contentView.findViewById(R.id.rl_question);
        tv_question = contentView.findViewById(R.id.tv_question);
        ll_chima = contentView.findViewById(R.id.ll_chima);
        LinearLayout ll_root = contentView.findViewById(R.id.ll_root_pop);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ll_root.getLayoutParams();

        // The dialog height follows the screen width plus 200 px, e.g. 1080 gives 1280. If
        // screenWidth is still 0, the dialog is only 200 px tall.
        lp.height = screenWidth + 200;
        ll_root.setLayoutParams(lp);


        RecyclerView rv_color_pop = contentView.findViewById(R.id.rv_color);
        RecyclerView rv_size_pop = contentView.findViewById(R.id.rv_size);
        RecyclerView rv_table_size = contentView.findViewById(R.id.rv_table_pop);
        rv_table_size.setLayoutManager(new LinearLayoutManager(context, LinearLayout.HORIZONTAL, false));
          // A spacing decoration is added only when none is attached, so repeated setup does not
          // stack gaps.
          if (rv_table_size.getItemDecorationCount() == 0) {
            rv_table_size.addItemDecoration(new SpaceItemDecoration(0));
        }

        // The adapter fields are read here, so they must already exist. A later replacement of the
        // field is not seen by this RecyclerView.
        rv_table_size.setAdapter(goodsTableAdapter);

        if (rv_color_pop.getItemDecorationCount() == 0) {
            rv_color_pop.addItemDecoration(new GridSpacingItemDecoration6(10));
        }
        rv_color_pop.setLayoutManager(ChipsLayoutManager.newBuilder(context).build());
        rv_color_pop.setAdapter(goodsColorAdapter);


        if (rv_size_pop.getItemDecorationCount() == 0) {
            rv_size_pop.addItemDecoration(new GridSpacingItemDecoration6(10));
        }
        rv_size_pop.setLayoutManager(ChipsLayoutManager.newBuilder(context).build());
        rv_size_pop.setAdapter(goodsSizeAdapter);


        tv_selected = contentView.findViewById(R.id.tv_selected);

        ll_size = contentView.findViewById(R.id.ll_size);
        // The size row starts hidden in this dialog.
        ll_size.setVisibility(View.GONE);
        tv_sale = contentView.findViewById(R.id.tv_sale);
        TextView tv_size_right = contentView.findViewById(R.id.tv_size_right);
        btn_yes = contentView.findViewById(R.id.btn_yes);

        ImageView iv_close = contentView.findViewById(R.id.iv_close);
        tv_price = contentView.findViewById(R.id.tv_price);
        tv_stock = contentView.findViewById(R.id.tv_stock);
        iv_pic = contentView.findViewById(R.id.iv_pic);
        iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PointUtils.loadInPagerInfos(context , "2000053","1785","product-details");
                // The tracking event fires even when there are no images. Only opening the viewer
                // is skipped.
                if (list_big.size() == 0) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("currentPosition", defColorIndex2);
                bundle.putInt("currentPositionChild", defSizeIndex2);
                // The URL list goes along only when it has an entry for the current color index.
                // Otherwise the viewer gets the positions without "urls".
                if (list_big.size() > defColorIndex2) {
                    bundle.putSerializable("urls", list_big);
                }
                OtherUtils.openActivity(context, PhotoViewActivityForGoods.class, bundle);

            }
        });

        ll_chima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doPointForPager("2000033");
                Bundle bundle = new Bundle();
                bundle.putString("url", targetUrl);
                OtherUtils.openActivity(context, H5Activity.class, bundle);
            }
        });
        mAmountView = contentView.findViewById(R.id.amount_view);


        myPopWindow.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isLoadPop = false;
            }
        });


        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myPopWindow.dismiss();
            }
        });


        mAmountView.setOnAmountChangeListener(new AmountViewForCart.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                // This keeps the quantity sent by the confirm button in step with the amount view.
                // It starts at 1.
                goodsNum = amount;
            }
        });
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject jsonObject = new JSONObject();
                // The event marks the item as "yes" only when ajAuthPic is not blank.
                if (MyTextUtils.isBlank(ajAuthPic)) {
                    jsonObject.put("is_aj_item", "no");
                } else {
                    jsonObject.put("is_aj_item", "yes");
                }

                doPointForPager("2000034", jsonObject.toString());

                OtherUtils.doPointNum(context, "tap_item_detail_item_edit_confirm" , "tap_item_detail_item_edit_confirm_personal");
                // The dialog is dismissed only while the activity is alive, but addCar below runs
                // either way.
                if (!isFinishing()) {
                    if (myPopWindow != null) {
                        myPopWindow.dismiss();
                    }
                }
                // The quantity is sent as a string, e.g. goodsNum 2 becomes "2".
                addCar(skuUniqueId, "" + goodsNum);
            }
        });

    }

    /**
     * Opens the spec dialog with the current default color and size. Any exception, including a
     * null myPopWindow when loadPop has not run, is printed and swallowed, so the dialog just does
     * not appear.
     */
    private void loadPopForAddCart() {
        try {
            // With an empty color or size list no SKU can be described, so the dialog stays hidden
            // and isLoadPop stays false.
            if (mColorList.size() == 0) {
                return;
            }
            if (mSizeList.size() == 0) {
                return;
            }
            // Both indexes must fall inside their lists, or the method returns quietly; for
            // example, with 3 colors a defColorIndex2 of 3 fails this check.
            if (mColorList.size() - 1 < defColorIndex2) {
                return;
            }
            if (mSizeList.size() - 1 < defSizeIndex2) {
                return;
            }
            GoodsPopBean goodsPopBean = mColorList.get(defColorIndex2);
            GoodsPopBean.ListBean listBean = mSizeList.get(defSizeIndex2);
            setSkuDesc(goodsPopBean, listBean);
            // The flag is set before showing, and the dismiss listener in loadPop clears it again.
            isLoadPop = true;
            myPopWindow.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @BindView(R.id.iv_more)
    ImageView ivMore;

    private void loadMorePop() {

        LinearLayout ll_contentView = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.pop_goods_more, null, false);
        RelativeLayout rl_top = ll_contentView.findViewById(R.id.rl_top);
        LinearLayout linearLayout = ll_contentView.findViewById(R.id.ll_root);
        LinearLayout ll_tohome = ll_contentView.findViewById(R.id.ll_tohome);
        LinearLayout ll_toattr = ll_contentView.findViewById(R.id.ll_toattr);
        LinearLayout ll_service = ll_contentView.findViewById(R.id.ll_service);
        // The measured width of the popup body is copied onto the top row so both have the same
        // width.
        int widhForPopMore = OtherUtils.getViewWidthOrHeight(linearLayout, false);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_top.getLayoutParams();
        layoutParams.width = widhForPopMore;
        rl_top.setLayoutParams(layoutParams);

        ll_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("button_name" , "contact_us");
                doPointForPager("2000012" , jsonObject.toString() , "1810");

                OtherUtils.doPointNum(context, "tap_item_detail_contact_us" , "tap_item_detail_contact_us_personal");
                OtherUtils.openConsultingSecondPage(context, "item", goods_id);
            }
        });



        ll_tohome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("button_name" , "home");
                doPointForPager("2000012" , jsonObject.toString());

                OtherUtils.doPointNum(context, "tap_item_detail_top_more_to_home" , "tap_item_detail_top_more_to_home_personal");
                OtherUtils.openActivity(context, MainActivity.class, null);
                EventBus.getDefault().post(new SwitchPager());
            }
        });

        ll_toattr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("button_name" , "following");
                doPointForPager("2000012" , jsonObject.toString());

                OtherUtils.doPointNum(context, "tap_item_detail_top_more_to_follows" , "tap_item_detail_top_more_to_follows_personal");
                OtherUtils.openActivity(context, AttentionActivity.class, null);
            }
        });

        MyPopWindowForGoodsMore popWindowForGoodsMore = new MyPopWindowForGoodsMore(ll_contentView);
        // The popup is anchored under ivMore, shifted 100 px left and 30 px down.
        popWindowForGoodsMore.showAsDropDown(ivMore, -100, 30);

    }


    private String ajAuthPic;



    @BindView(R.id.rv_color)
    RecyclerView rv_color;

    @BindView(R.id.rv_size)
    RecyclerView rv_size;


    private void loadRefreshableView() {
        // BOTH turns on pull-down (reload the top data) and pull-up (load more recommendations).
        scroll_view.setMode(PullToRefreshBase.Mode.BOTH);
        scroll_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ObservableScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ObservableScrollView> refreshView) {
                getDataTop();
                // The page counter and flag are reset only after getDataTop() is called. Anything
                // getDataTop reads synchronously still sees the old values.
                pagerNum = 1;

                is_new_Refresh = true;
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ObservableScrollView> refreshView) {
                OtherUtils.doPointNum(context, "tap_item_detail_remommend_list" , "tap_item_detail_remommend_list_personal");
                getDataButtom();
            }
        });

    }

    @BindView(R.id.scroll_view)
    PullToRefreshScrollView2 scroll_view;
    private String goods_id = "";

    private GoodsTableAdapter goodsTableAdapter;

    private boolean is_new_Refresh = false;
    private int pagerNum = 1;

    /**
     * Shows the share-failure message. Its callback does nothing, and touching outside the dialog
     * does not close it.
     */
    private void loadShareFaileGift(final ShareGiftBean infos) {
        DialogCancelGiftGoodsDetails dialogForCancelGiftGoodsDetails = new DialogCancelGiftGoodsDetails(context, R.style.MyDialog_30);
        dialogForCancelGiftGoodsDetails.setCanceledOnTouchOutside(false);
        dialogForCancelGiftGoodsDetails.setData(infos.getMessage());
        dialogForCancelGiftGoodsDetails.setiCallBack(new DialogCancelGiftGoodsDetails.ICallBack() {
            @Override
            public void onClick() {
            }
        });
        dialogForCancelGiftGoodsDetails.show();
    }

    /**
     * Shows the share-success message and amount. On click, the token is AES-encrypted and passed
     * to getGiftInfos2.
     */
    private void loadShareSucceGift(final ShareGiftBean infos) {
        DialogSucceGiftGoodsDetails dialogForCancelGiftGoodsDetails = new DialogSucceGiftGoodsDetails(context, R.style.MyDialog_30);
        dialogForCancelGiftGoodsDetails.setCanceledOnTouchOutside(false);
        dialogForCancelGiftGoodsDetails.setData(infos.getMessage(), infos.getAmount());
        dialogForCancelGiftGoodsDetails.setiCallBack(new DialogSucceGiftGoodsDetails.ICallBack() {
            @Override
            public void onClick() {
                try {
                    final String aesStr = infos.getToken();
                    // A null or empty token sends no request. Encryption errors are printed and
                    // swallowed.
                    if (!TextUtils.isEmpty(aesStr)) {
                        getGiftInfos2(AESUtil.encrypt(aesStr));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialogForCancelGiftGoodsDetails.show();
    }
}
