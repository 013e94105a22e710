/*
 * Lets the user file or edit a return for one order: pick goods and reasons, write a description,
 * attach proof photos and submit. initData reads the order ids from the extras and calls getData,
 * which fills the goods and reason lists, the amount, the tips and any existing photos. The goods
 * and reason dialogs flag items as selected; on dismissal loadGoodsList and loadReasonInfos
 * rebuild the selection lists and the request strings, and a goods change also fetches a new
 * amount with loadGoodsMoney. A picked photo runs through onActivityResult, getUploadParams and
 * uploadImgAliYun, and only its access URL goes to commitInfos. initListener uses
 * imgAdapterForPhoto, so initView must run first.
 */
package com.allerel.ajmall.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.ImgAdapterForPhoto;
import com.allerel.ajmall.adapter.SalesReturnGoodsListHorAdapter;
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.bean.GetUploadParams;
import com.allerel.ajmall.bean.SalesReturnBean;
import com.allerel.ajmall.bean.SalesReturnGoodsItem;
import com.allerel.ajmall.bean.SalesReturnSubMoney;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration6;
import com.allerel.ajmall.review_decoration.SpaceItemNoFirstLast;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.LogUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.TopTitleBar;
import com.allerel.ajmall.view.widget.DialogForReturnGoodsList;
import com.allerel.ajmall.view.widget.DialogForReturnGoodsReason;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhy.http.okhttp.OkHttpUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/********************** 申请退货 ******************************/
public class SalesReturnActivity extends BaseActivity {

  /**
   * Extras key for the order's unique id, read in initData into orderId.
   */
  public static final String BASE_ID = "base_id";

  /**
   * Extras key for the id of a return being edited; getData sends it as editReturnOrderId.
   */
  public static final String EDIT_RETURN_ORDERID = "editReturnOrderId";

  public static final String SOURCE_PARAM = "sourceParam";

  public static final String SOURCE_SCENE = "sourceScene";

  /**
   * Request code of the image picker started in loadPhoto; onActivityResult handles only this
   * code.
   */
  private static final int REQUEST_CODE = 17;

  @BindView(R.id.iv_load)
  ImageView ivLoad;

  @BindView(R.id.iv_arrow)
  ImageView ivArrow;

  @BindView(R.id.iv_arrow3)
  ImageView ivArrow3;

  @BindView(R.id.srv_infos)
  ScrollView srvInfos;

  @BindView(R.id.view_title)
  TopTitleBar viewTitle;

  @BindView(R.id.et_infos)
  EditText etInfos;

  @BindView(R.id.tv_max_num)
  TextView tvMaxNum;

  @BindView(R.id.rl_btn_img)
  RelativeLayout rlBtnImg;

  @BindView(R.id.tv_tip_btn)
  TextView tv_tip_btn;

  @BindView(R.id.tv_money)
  TextView tvMoney;

  @BindView(R.id.tv_money_title)
  TextView tvMoneyTitle;

  @BindView(R.id.tv_title3)
  TextView tvTitle3;

  @BindView(R.id.tv_view)
  TextView tvView;

  @BindView(R.id.tv_call)
  TextView tvCall;

  @BindView(R.id.btn_check)
  Button btnCheck;

  @BindView(R.id.tv_reason)
  TextView tvReason;

  @BindView(R.id.tv_return_goods)
  TextView tv_return_goods;

  @BindView(R.id.ll_arrow_reason)
  LinearLayout llArrowReason;

  @BindView(R.id.ll_arrow_goods)
  LinearLayout llArrowGoods;

  @BindView(R.id.rl_btn_buttom)
  RelativeLayout rlBtnButtom;

  @BindView(R.id.ll_left3)
  LinearLayout llLeft3;

  @BindView(R.id.iv_left4)
  ImageView ivLeft4;

  @BindView(R.id.iv_left5)
  ImageView ivLeft5;

  @BindView(R.id.iv_left1)
  ImageView ivLeft1;

  @BindView(R.id.iv_left2)
  ImageView ivLeft2;

  @BindView(R.id.iv_left3)
  ImageView ivLeft3;

  @BindView(R.id.rv_goods)
  RecyclerView rvGoods;

  @BindView(R.id.rv_photo)
  RecyclerView rv_photo;

  /**
   * Every reason from the server. The reason dialog is given this list, and loadReasonInfos reads
   * each item's "selected" flag from it.
   */
  private List<SalesReturnBean.ReasonsBean> mListReason = new ArrayList<>();

  /**
   * Reasons flagged selected, in list order; loadReasonInfos appends to it, so it is cleared
   * before each rebuild.
   */
  private List<SalesReturnBean.ReasonsBean> mListReasonSelect = new ArrayList<>();

  /**
   * Every SKU of the order from getData; the goods dialog flags the ones to return.
   */
  private List<SalesReturnGoodsItem> mListGoods = new ArrayList<>();

  /**
   * Selected goods, the list the horizontal adapter shows. loadGoodsList only appends, so callers
   * clear it first unless it is still empty.
   */
  private List<SalesReturnGoodsItem> mListGoodsSelect = new ArrayList<>();

  /**
   * Last getData response; loadReasonInfos(true) takes the preset reason codes and text from it.
   */
  private SalesReturnBean salesReturnBean;

  /**
   * Starts as the extras value and is replaced by the server's order id; every later request sends
   * it.
   */
  private String orderId = "";

  private String editReturnOrderId = "";

  /**
   * JSON array of the selected SKUs and quantities, built by loadGoodsList. With nothing selected
   * it is "[]", not empty, which is why commitInfos also checks mListGoodsSelect.
   */
  private String orderSkuQuantityJson = "";

  /**
   * Comma-joined codes of the selected reasons, e.g. "1,3"; commitInfos rejects an empty value.
   */
  private String orderReasonCode = "";

  /**
   * Comma-joined access URLs sent as certUrls, rebuilt on each commit.
   */
  private String imgListStr = "";

  private SalesReturnGoodsListHorAdapter salesReturnGoodsListHorAdapter;

  private DialogForReturnGoodsReason dialogForReturnGoodsReason;

  /**
   * Only sent to page-exposure tracking; this code never changes it from 1.
   */
  private int pageNumber = 1;

  /**
   * Time the page last became visible; onPause reports seconds since then.
   */
  private long startTimeExposeTrack = 0;

  /**
   * Only sent to page-exposure tracking; this code never sets it true.
   */
  private boolean is_new_Refresh = false;

  /**
   * Set to 1 by the goods dialog's callback. Once 1, every later dismissal of a goods dialog
   * rebuilds the selection.
   */
  private int flagGoodsStatus = 0;

  /**
   * Set to 1 by the reason dialog's callback. Once 1, every later dismissal rebuilds the reason
   * selection.
   */
  private int flagReasonStatus = 0;

  private ImgAdapterForPhoto imgAdapterForPhoto;

  /**
   * mPhotos holds the photos shown, in pick order. imgUrlList holds the URLs of finished uploads, in
   * the order they finish, and imgUrlPhotos the photo of each at the same index, so that a deletion
   * removes the deleted photo's URL. Only imgUrlList is sent on commit.
   */
  private ArrayList<String> mPhotos = new ArrayList<>();//我录入的图片
  /**
   * 20 is only the starting value; getData replaces it with the server's maxCertCount.
   */
  private int MAX_PHOTO = 20;//最多的图片数量
  private ArrayList<String> imgUrlList = new ArrayList<>();//上传图片后图片地址集合
  private ArrayList<String> imgUrlPhotos = new ArrayList<>();

  /**
   * Target of a tap on the refund tip; null until getData or loadGoodsMoney sets it, and a tap
   * does nothing while null.
   */
  private ActionPagerBean refundTipAction;

  /**
   * Target of a tap on the bottom tip; null until getData sets it.
   */
  private ActionPagerBean bottomAction;

  @Override
  protected void initData() {
    // Missing extras leave both ids at "", and getData still sends them.
    Bundle bundle = this.getIntent().getExtras();

    if (bundle != null) {
      if (bundle.getString(BASE_ID) != null) {
        orderId = bundle.getString(BASE_ID);
      }
      if (bundle.getString(EDIT_RETURN_ORDERID) != null) {
        editReturnOrderId = bundle.getString(EDIT_RETURN_ORDERID);
      }
    }

    // Selected goods scroll sideways; the adapter holds mListGoodsSelect, so later changes only
    // need a notify.
    rvGoods.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    int spacingInPixels = 30;
    rvGoods.addItemDecoration(new SpaceItemNoFirstLast(context, spacingInPixels));
    salesReturnGoodsListHorAdapter = new SalesReturnGoodsListHorAdapter(context, mListGoodsSelect);
    rvGoods.setAdapter(salesReturnGoodsListHorAdapter);

    // The reply comes back later; until then the lists, amount and photo limit keep their
    // defaults.
    getData();

    // Built now with the still-empty reason list; getData fills that same list before the user can
    // open the dialog with content.
    initReasonDialog();
  }

  @Override
  protected void initView() {

    // Starts the exposure timer that onPause reads.
    startTimeExposeTrack = System.currentTimeMillis();

    viewTitle.setTitle(R.string.sales_retun_title);
    viewTitle.showBackBtn(true);
    viewTitle.setLeftBtnOnClick(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        doPointForPager("0025002");

        finish();
      }
    });

    // The add-photo button is square, 14/75 of the screen width. Multiplying first keeps
    // precision: at 1080 px, 15120 / 75 gives 201.
    int screenWidth = OtherUtils.getScreenWidth(context);
    int widthImg = 14 * screenWidth / 75;
    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rlBtnImg.getLayoutParams();
    linearParams.width = widthImg;
    linearParams.height = widthImg;
    rlBtnImg.setLayoutParams(linearParams);

    imgAdapterForPhoto = new ImgAdapterForPhoto(context, mPhotos);
    imgAdapterForPhoto.setShowClose(true);
    // Guard so a second call of initView does not stack another spacing decoration.
    if (rv_photo.getItemDecorationCount() == 0) {
      rv_photo.addItemDecoration(new GridSpacingItemDecoration6(1));
    }
    rv_photo.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    rv_photo.setAdapter(imgAdapterForPhoto);
  }

  /**
   * Creates the one reason dialog that is reused for every tap on the reason row.
   */
  private void initReasonDialog() {
    dialogForReturnGoodsReason = new DialogForReturnGoodsReason(context, mListReason);
    dialogForReturnGoodsReason.setiCallBack(new DialogForReturnGoodsReason.ICallBack() {
      @Override
      public void onClick() {
        flagReasonStatus = 1;
      }
    });
    dialogForReturnGoodsReason.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface dialog) {

        // A dismissal without any tap inside leaves the reasons as they were. Otherwise the
        // selection is rebuilt from the flags, and false makes it use the user's choice, not the
        // server's preset.
        if (flagReasonStatus == 1) {
          mListReasonSelect.clear();
          loadReasonInfos(false);
        }
      }
    });
  }

  /**
   * Adds a picked image to the page at once, then saves and uploads it in the background. A
   * cancelled picker returns no data and is skipped.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == REQUEST_CODE && data != null) {
      String uriData = data.getData().toString();
      LogUtils.e("onActivityResult", uriData);
      // The photo is shown as its URI string before any upload; uploadImgAliYun takes it off again
      // if the upload fails.
      mPhotos.add(uriData);
      imgAdapterForPhoto.notifyDataSetChanged();

      // This counter counts every shown photo, uploads still running included.
      tv_tip_btn.setText("" + mPhotos.size() + "/" + MAX_PHOTO);
      LogUtils.e("onActivityResult", "" + mPhotos.size());
      // only the newly picked photo is uploaded
      for (int i = mPhotos.size() - 1; i < mPhotos.size(); i++) {
        try {
          final String photoPath = mPhotos.get(i);
          // The bitmap is decoded here, on the main thread; if opening or decoding throws, only a
          // toast follows and no upload starts.
          final Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
          // One random name serves as the saved file's name and as the file name in the upload
          // form.
          final String randomName = OtherUtils.getRandom();
          Runnable getImgRunnable = new Runnable() {
            @Override
            public void run() {

              // The suffix is the extension of the picked file's name. A content URI has none, and
              // then it is "jpg", the format setImg writes.
              String extension = MimeTypeMap.getFileExtensionFromUrl(photoPath);
              String fileSuffix = TextUtils.isEmpty(extension) ? "jpg" : extension;
              String photoNamePath = OtherUtils.setImg(context, bitmap, randomName, fileSuffix);
              getUploadParams(photoPath, photoNamePath, randomName, fileSuffix);

            }
          };
          // Saving the bitmap and asking for upload parameters run on this new thread, off the
          // main thread.
          new Thread(getImgRunnable).start();

        } catch (Exception e) {
          ToastManager.shortToast(context, "fail!");
        }
      }
    }
  }

  /**
   * Reports how long the page was visible, in whole seconds: 95,400 ms gives 95. Any exception is
   * only printed, so tracking never blocks the pause.
   */
  @Override
  public void onPause() {
    super.onPause();
    try {
      LogUtils.e("onPageExposeTrack",MyApp.getListParams().get("current_page_key").getSourcePageCN()
          + ((System.currentTimeMillis() - startTimeExposeTrack) / 1000) + "," + pageNumber + "," + is_new_Refresh);
      SensorsDataAPITools.onPageExposeTrack(
          MyApp.getListParams().get("current_page_key").getSourcePageCN(),
          ((System.currentTimeMillis() - startTimeExposeTrack) / 1000) + "", pageNumber + "", is_new_Refresh);

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    // Restarts the timer so each visible period is reported alone.
    startTimeExposeTrack = System.currentTimeMillis();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_sales_return;
  }

  @Override
  protected void onStart() {
    super.onStart();

    // Tracking point sent each time the page starts.
    doPointForPager("0025001");

  }

  @Override
  protected void initListener() {
    etInfos.addTextChangedListener(new TextWatcher() {

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Shows the characters left of 500; the subtraction runs before the string joins, so 120
        // typed characters give "380/500".
        tvMaxNum.setText((int) 500 - s.length() + "/" + 500);
      }
    });

    imgAdapterForPhoto.setiCallBack(new ImgAdapterForPhoto.ICallBack() {
      @Override
      public void onClick(int position) {
        // Opens the full-screen viewer at the tapped photo, with save and delete shown.
        Bundle bundle = new Bundle();
        bundle.putInt("isShowSave", 1);
        bundle.putInt("isShowDel", 1);
        bundle.putInt("currentPosition", position);
        // The viewer gets the photos shown, the list the adapter's position comes from.
        bundle.putStringArrayList("urls", mPhotos);
        OtherUtils.openActivity(context, PhotoViewActivity.class, bundle);
      }

      @Override
      public void onDel(int i) {
        // The deleted photo's URL goes too, if its upload has finished.
        if (mPhotos.size() >= i + 1) {
          // The removed photo's string is looked up among the uploaded ones; a photo still
          // uploading has no match and loses only its place on the page.
          int uploaded = imgUrlPhotos.indexOf(mPhotos.remove(i));
          if (uploaded >= 0) {
            imgUrlPhotos.remove(uploaded);
            imgUrlList.remove(uploaded);
          }
        }
        // After a deletion the counter counts finished uploads, not shown photos.
        tv_tip_btn.setText(imgUrlList.size() + "/" + MAX_PHOTO);
        imgAdapterForPhoto.notifyDataSetChanged();
      }
    });

    btnCheck.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        doPointForPager("0025003");

        commitInfos();
      }
    });

    rlBtnImg.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // At the limit a tap does nothing; the limit counts finished uploads only.
        if (imgUrlList.size() >= MAX_PHOTO) {

        } else {
          loadPhoto(MAX_PHOTO - imgUrlList.size());
        }
      }
    });

    tvCall.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Null until getData has loaded the bottom tip, so early taps are ignored.
        if (bottomAction != null) {
          AdverUtils.toAdverForObj(context, bottomAction);
        }
      }
    });

    tvView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (refundTipAction != null) {
          AdverUtils.toAdverForObj(context, refundTipAction);
        }
      }
    });

    llArrowReason.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Shows the reason dialog built in initReasonDialog; its dismiss listener applies the
        // choice.
        dialogForReturnGoodsReason.show();
      }
    });
    llArrowGoods.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A new goods dialog is made on each tap, over the full goods list.
        DialogForReturnGoodsList dialogForReturnGoodsReason = new DialogForReturnGoodsList(context, mListGoods);
        dialogForReturnGoodsReason.show();
        dialogForReturnGoodsReason.setiCallBack(new DialogForReturnGoodsList.ICallBack() {
          @Override
          public void onClick() {
            flagGoodsStatus = 1;
          }
        });
        dialogForReturnGoodsReason.setOnDismissListener(new DialogInterface.OnDismissListener() {
          @Override
          public void onDismiss(DialogInterface dialog) {

            // true keeps the quantities the user set and also fetches a new refund amount.
            if (flagGoodsStatus == 1) {
              mListGoodsSelect.clear();
              loadGoodsList(true);
            }
          }
        });
      }
    });

  }

  /**
   * Loads the return form for the order and fills every list and text on the page. The loading
   * dialog is dismissed on both error and response.
   */
  private void getData() {
    LoadingDialog.showDialog((Activity) context);
    OkHttpUtils.get().url(ConstantUrl.URL_SALE_RETURN)
        .headers(OtherUtils.getHeaderParams(context))
        .addParams("orderUniqueId", orderId)
        .addParams("editReturnOrderId", editReturnOrderId)
        .build()
        .execute(new BeanCallback(context) {
          @Override
          public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
            LoadingDialog.dismiss((Activity) context);
          }

          @Override
          public void onResponse(okhttp3.Response response, int id) {
            super.onResponse(response, id);
            LoadingDialog.dismiss((Activity) context);
            if (TextUtils.isEmpty(result)) {
              return;
            }
            JSONObject jsonObject = JSON.parseObject(result);
            // "000000" is the success code; any other reply leaves the page as it was.
            if (jsonObject.getString("code").equals("000000")) {
              JSONObject data = jsonObject.getJSONObject("data");
              salesReturnBean = JSON.parseObject(data.toString(), SalesReturnBean.class);
              // The server's order id replaces the extras value for every later request.
              orderId = salesReturnBean.getOrderUniqueId();
              // The server's limit replaces the default 20 for the counter and the add button.
              MAX_PHOTO = salesReturnBean.getMaxCertCount();

              List<SalesReturnGoodsItem> listGoods = salesReturnBean.getOrderSkus();
              mListGoods.addAll(listGoods);
              // false sets each preselected item's chosen quantity to its full quantity and skips
              // the amount request, since the reply already holds the amount.
              loadGoodsList(false);

              String totalMoney = salesReturnBean.getRefundAmount();
              tvMoney.setText(totalMoney);
              String refundTip = salesReturnBean.getRefundTip();
              tvView.setText(Html.fromHtml(refundTip));
              refundTipAction = salesReturnBean.getRefundTipAction();

              List<SalesReturnBean.ReasonsBean> listReason = salesReturnBean.getReasons();
              mListReason.addAll(listReason);
              // true takes the reason codes and text from the server, but the selected list is
              // still filled from the flags.
              loadReasonInfos(true);

              String applyDesc = salesReturnBean.getApplyDesc();
              if (!TextUtils.isEmpty(applyDesc)) {
                etInfos.setText(applyDesc);
                // Puts the cursor after the loaded text.
                etInfos.setSelection(applyDesc.length());
              }

              List<String> certUrls = salesReturnBean.getCertUrls();
              // Existing photos are their own uploaded URLs.
              mPhotos.addAll(certUrls);
              imgUrlList.addAll(certUrls);
              imgUrlPhotos.addAll(certUrls);
              imgAdapterForPhoto.notifyDataSetChanged();
              tv_tip_btn.setText(imgUrlList.size() + "/" + MAX_PHOTO);

              String bottomTip = salesReturnBean.getBottomTip();
              tvCall.setText(Html.fromHtml(bottomTip));
              bottomAction = salesReturnBean.getBottomAction();

            }
          }
        });
  }

  /**
   * Runs on the photo's background thread. Asks the server for the form fields and target URL of
   * one upload, giving the file suffix, and passes them with the saved file path to
   * uploadImgAliYun. Any other reply code ends the upload quietly.
   */
  private void getUploadParams(final String uriData, final String photoNamePath, final String randomName, final String fileSuffix) {
    OkHttpUtils.get().url(ConstantUrl.URL_SALE_RETURN_UPLOAD_IMG)
        .headers(OtherUtils.getHeaderParams(context))
        .addParams("orderUniqueId", orderId)
        .addParams("fileSuffix", fileSuffix)
        .addParams("type", "1")
        .build()
        .execute(new BeanCallback(context) {
          @Override
          public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
            LoadingDialog.dismiss((Activity) context);
          }

          @Override
          public void onResponse(okhttp3.Response response, int id) {
            super.onResponse(response, id);
            if (TextUtils.isEmpty(result)) {
              return;
            }
            JSONObject jsonObject = JSON.parseObject(result);
            if (jsonObject.getString("code").equals("000000")) {
              JSONObject data = jsonObject.getJSONObject("data");
              GetUploadParams mGetUploadBean = JSON.parseObject(data.toString(), GetUploadParams.class);
              uploadImgAliYun(mGetUploadBean, uriData, photoNamePath, randomName);
            }
          }
        });
  }

  /**
   * Checks goods, then reasons, then description, then photos; the first one missing shows its
   * toast and stops the commit.
   */
  private void commitInfos() {

    if (TextUtils.isEmpty(orderSkuQuantityJson) || mListGoodsSelect.isEmpty()) {
      ToastManager.shortToast(context,getText(R.string.sales_retun_goods_dialog).toString());
      return;
    }

    if (TextUtils.isEmpty(orderReasonCode)) {
      ToastManager.shortToast(context, getText(R.string.sales_retun_goods_reason_dialog).toString());
      return;
    }

    String applyDesc = etInfos.getText().toString();
    if (TextUtils.isEmpty(applyDesc)) {
      ToastManager.shortToast(context, R.string.sales_retun_goods_infos);
      return;
    }

    // Joins the access URLs with commas: [a, b, c] gives "a,b,c".
    StringBuffer bufferStr = new StringBuffer();
    for (int i = 0; i < imgUrlList.size(); i++) {
      if (i == 0) {
        bufferStr.append(imgUrlList.get(i));
      } else {
        bufferStr.append("," + imgUrlList.get(i));
      }
    }
    imgListStr = bufferStr.toString();

    if (TextUtils.isEmpty(imgListStr)) {
      ToastManager.shortToast(context, R.string.sales_retun_goods_upload_img);
      return;
    }

    LoadingDialog.showDialog((Activity) context);
    OkHttpUtils.post().url(ConstantUrl.URL_SALE_RETURN_COMMIT)
        .headers(OtherUtils.getHeaderParams(context))
        .addParams("orderUniqueId", orderId)
        .addParams("reasonCodes", orderReasonCode)
        .addParams("orderSkuQuantityJson", orderSkuQuantityJson)
        .addParams("applyDesc", applyDesc)
        .addParams("certUrls", imgListStr)
        .build()
        .execute(new BeanCallback(context) {
          @Override
          public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
            LoadingDialog.dismiss((Activity) context);
          }

          @Override
          public void onResponse(okhttp3.Response response, int id) {
            super.onResponse(response, id);
            LoadingDialog.dismiss((Activity) context);
            if (TextUtils.isEmpty(result)) {
              return;
            }
            JSONObject jsonObject = JSON.parseObject(result);
            if (jsonObject.getString("code").equals("000000")) {

              JSONObject data = jsonObject.getJSONObject("data");
              String returnOrderId = data.getString("returnOrderId");
              // A success without a return id stays on the page, showing only the server message.
              if (TextUtils.isEmpty(returnOrderId)) {

              } else {

                Bundle bundle = new Bundle();
                bundle.putString("returnOrderId", returnOrderId);
                // Opens the details of the new return and closes this page.
                OtherUtils.openActivity(context, SalesReturnDetailsActivity.class, bundle);
                finish();
              }

            }
            // The server message is shown for every parsed reply, success or not.
            ToastManager.shortToast(context, jsonObject.getString("message"));
          }
        });
  }

  /**
   * Sends a tracking point with this page's fixed page values and the given button code.
   */
  private void doPointForPager(String aLetterButton) {
    PointUtils.loadInPagerInfos(context, aLetterButton, "1480", "return-and-refund");
  }

  /**
   * Asks for storage permission and stores the answer under "has_storage"; once granted, opens the
   * system image picker for one image. hasCount is not used here.
   */
  @SuppressLint("CheckResult")
  private void loadPhoto(final int hasCount) {
    RxPermissions rxPermissions = new RxPermissions(this);
    rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
      @Override
      public void accept(Permission permission) {
        if (permission.granted) {
          // requestEach reports each requested permission on its own, so the name is checked
          // before acting.
          if (permission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            SPUtils.put(context, "has_storage", "yes");
            Intent intentImage = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intentImage.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intentImage, REQUEST_CODE);
          }
        } else {
          if (permission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            SPUtils.put(context, "has_storage", "no");
          }
        }
      }
    });
  }

  /**
   * Rebuilds mListReasonSelect, the reason text and orderReasonCode from the flags in mListReason.
   * Selected A (code 1) and C (code 3) give the text "A, C" and the codes "1,3".
   */
  private void loadReasonInfos(boolean isInitial) {
    StringBuffer bufferName = new StringBuffer();
    StringBuffer bufferCode = new StringBuffer();
    for (int i = 0; i < mListReason.size(); i++) {
      if (mListReason.get(i).getSelected().equals("true")) {
        // An empty buffer marks the first selected reason, which gets no separator.
        if (TextUtils.isEmpty(bufferName)) {
          bufferName.append(mListReason.get(i).getReason());
          bufferCode.append(mListReason.get(i).getCode());
        } else {
          bufferName.append(", " + mListReason.get(i).getReason());
          bufferCode.append("," + mListReason.get(i).getCode());
        }
        mListReasonSelect.add(mListReason.get(i));
      }
    }

    // On first load the server's own codes and text are used, so a preset reason shows as the
    // server wrote it.
    if (isInitial) {
      orderReasonCode = salesReturnBean.getReasonCodes();
      tvReason.setText(salesReturnBean.getReasonDesc());
    } else {
      orderReasonCode = bufferCode.toString();

      // With nothing selected the text is cleared and orderReasonCode is "", which commitInfos
      // rejects.
      if (mListReasonSelect.size() > 0) {
        tvReason.setText(bufferName.toString());
      } else {
        tvReason.setText("");
      }
    }
  }

  /**
   * Appends each goods item flagged selected to mListGoodsSelect and builds orderSkuQuantityJson
   * from their ids and chosen quantities. Two selected SKUs give a two-object array; none gives
   * "[]" and hides the goods row.
   */
  private void loadGoodsList(boolean isUserCallBack) {
    JSONArray jsonArray = new JSONArray();
    for (int i = 0; i < mListGoods.size(); i++) {
      if (mListGoods.get(i).getSelected().equals("true")) {

        SalesReturnGoodsItem item = mListGoods.get(i);
        if (!isUserCallBack) {
          // On first load the chosen quantity starts at the full quantity ordered.
          item.setQuantity_select(item.getQuantity());
        }
        mListGoodsSelect.add(item);

        JSONObject object = new JSONObject();
        object.put("orderSkuUniqueId", mListGoods.get(i).getOrderSkuUniqueId());
        object.put("quantity", mListGoods.get(i).getQuantity_select());
        jsonArray.add(object);
      }
    }

    orderSkuQuantityJson = jsonArray.toString();

    // Only a user change asks the server for a new amount; the first amount comes from getData.
    if (isUserCallBack) {
      loadGoodsMoney();
    }

    if (mListGoodsSelect.size() > 0) {
      salesReturnGoodsListHorAdapter.notifyDataSetChanged();
      // The "X" in the text is replaced by the count, so three items give it with 3.
      String selected = getText(R.string.retrun_goods_item_size).toString().replace("X", mListGoodsSelect.size() + "");
      tv_return_goods.setText(selected);
      rvGoods.setVisibility(View.VISIBLE);
    } else {
      tv_return_goods.setText(getText(R.string.please_select_tip_text).toString());
      rvGoods.setVisibility(View.GONE);
    }
  }

  /**
   * Sends the current selection and shows the refund amount and tip the server works out for it.
   * Errors and non-success codes leave the old amount shown.
   */
  private void loadGoodsMoney() {
    OkHttpUtils.post().url(ConstantUrl.URL_SALE_RETURN_GOODS_MONEY)
        .headers(OtherUtils.getHeaderParams(context))
        .addParams("orderUniqueId", orderId)
        .addParams("orderSkuQuantityJson", orderSkuQuantityJson)
        .build()
        .execute(new BeanCallback(context) {
          @Override
          public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
          }

          @Override
          public void onResponse(okhttp3.Response response, int id) {
            super.onResponse(response, id);
            if (TextUtils.isEmpty(result)) {
              return;
            }
            JSONObject jsonObject = JSON.parseObject(result);
            if (jsonObject.getString("code").equals("000000")) {

              JSONObject data = jsonObject.getJSONObject("data");

              SalesReturnSubMoney subMoney = JSON.parseObject(data.toString(), SalesReturnSubMoney.class);

              String totalMoney = subMoney.getRefundAmount();
              tvMoney.setText(totalMoney);
              String refundTip = subMoney.getRefundTip();
              tvView.setText(Html.fromHtml(refundTip));
              refundTipAction = subMoney.getRefundTipAction();

            }
          }
        });
  }

  /**
   * Posts the saved image file as a multipart form to the upload URL from getUploadParams. The
   * server-given key and value pairs go in first, in the order given, then the file under the
   * field "file" named with the random name. The photo's URI string, uriData, is what later ties
   * the result to the shown photo.
   */
  private void uploadImgAliYun(final GetUploadParams mGetUploadBean, final String uriData, String photoPath, String randomName) {
    LogUtils.e("jdoe", "上传成功的图片url==" + mGetUploadBean.getAccessUrl());
    MediaType MEDIA_TYPE_PNG = MediaType.parse("image/jpg");
    File file = new File(photoPath);
    RequestBody fileBody = RequestBody.create(MEDIA_TYPE_PNG, file);
    MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

    List<GetUploadParams.ParamsBean> getParams = mGetUploadBean.getParams();
    for (int i = 0; i < getParams.size(); i++) {
      builder.addFormDataPart(getParams.get(i).getKey(), getParams.get(i).getValue());
    }

    builder.addFormDataPart("file", randomName, fileBody);

    RequestBody requestBody = builder.build();
    Request request2 = new Request.Builder()
        .url(mGetUploadBean.getUploadUrl())
        .post(requestBody)
        .build();

    try {
      // A new client is built for each upload, and enqueue runs the callbacks off the main thread.
      OkHttpClient client = new OkHttpClient();
      Call call = client.newCall(request2);
      call.enqueue(new Callback() {
        @Override
        public void onFailure(final Call call, IOException e) {
          LoadingDialog.dismiss((Activity) context);
          // Handing a null response to onResponse sends failures down the same removal path as a
          // bad status.
          onResponse(call, null);
        }

        @Override
        public void onResponse(final Call call, final okhttp3.Response response) {
          // Handled on the main thread, where the lists are read. Only HTTP 200 records the access
          // URL, with its photo. Any other status, and onFailure, take the photo off the page with
          // the failure toast (nothing is shown once the page is gone).
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              if (response != null && response.code() == 200) {
                imgUrlList.add(mGetUploadBean.getAccessUrl());
                imgUrlPhotos.add(uriData);
              } else if (tv_tip_btn != null) {
                // Removes the first shown photo with this URI string.
                mPhotos.remove(uriData);
                tv_tip_btn.setText("" + mPhotos.size() + "/" + MAX_PHOTO);
                imgAdapterForPhoto.notifyDataSetChanged();
                ToastManager.shortToast(context, "fail!");
              }
            }
          });
        }
      });
    } catch (Exception e) {
    }

  }
}
