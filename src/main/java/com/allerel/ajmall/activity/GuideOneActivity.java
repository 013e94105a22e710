/*
 * Runs the first guide screen, where the user picks a display language from five fixed entries in
 * a horizontal list and a region from a list fetched from the server. Each choice is written
 * through SPUtils under keys such as "language", "language_check", "regionName" and "regionId".
 * Picking a region opens GuideTwoActivity and sets isAreaClicked, so any language picked after
 * that opens GuideTwoActivity again. During setup the screen asks for storage permission if it is
 * not granted and makes sure a device id exists. Once permission is granted it writes that id to a
 * file, and it reports how long the page was shown each time it pauses.
 */
package com.allerel.ajmall.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.allerel.ajmall.ConstantConfig;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.AreaAdapter2;
import com.allerel.ajmall.adapter.LanguageAdapter;
import com.allerel.ajmall.bean.AreaBean;
import com.allerel.ajmall.bean.LanguBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.FileUtils;
import com.allerel.ajmall.utils.LogUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.allerel.ajmall.utils.StatusUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhy.http.okhttp.OkHttpUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 语言和地区activity
 */
@SuppressLint("NewApi")
public class GuideOneActivity extends BaseActivity {

    /**
     * Logo image; tapping it only finishes this activity.
     */
    @BindView(R.id.iv_ajmall)
    ImageView iv_ajmall;
    @BindView(R.id.recyclerview_language)
    RecyclerView recyclerview_language;
    /**
     * Region list. Its pull-to-refresh is turned off in initView, and it falls back to an empty
     * view when loading fails.
     */
    @BindView(R.id.lv_infos)
    PullToRefreshListView areaListView;//ListView
    private LanguageAdapter languageAdapter;
    private AreaAdapter2 areaAdapter;
    /**
     * Entries appear in the order they are added in initData. In both lists a flag of 1 marks the
     * single selected entry.
     */
    private List<LanguBean> languageList = new ArrayList<>();
    private List<AreaBean> areaList = new ArrayList<>();

    /**
     * Label shown for the Arabic entry, which has the language code "ar".
     */
    public static final String ARAB = "العربية";
    /**
     * Read or created in initData. It stays empty until then, and the permission callback writes
     * it to a file.
     */
    private String devicesId = "";
    /**
     * Set only after a region is chosen. It lets a later language choice open the next screen as
     * well.
     */
    private boolean isAreaClicked = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_language_and_area;
    }

    @Override
    protected void initData() {
        StatusUtils.setStatusBarColor2(this, getResources().getColor(R.color.white));
        // English is stored here before the five checks below run, so only the English entry
        // matches "english" and starts with flag 1.
        SPUtils.put(context, "language", "english");
        SPUtils.put(context, "language_check", "en");
        //语言
        LanguBean lanEn = new LanguBean();
        lanEn.setLanguType("English");
        lanEn.setLanguCode("en");
        if (SPUtils.get(context, "language", "english").equals("english")) {
            lanEn.setFlag(1);
        }
        LanguBean lanAr = new LanguBean();
        lanAr.setLanguType(ARAB);
        lanAr.setLanguCode("ar");
        if (SPUtils.get(context, "language", "english").equals("arabic")) {
            lanAr.setFlag(1);
        }

        LanguBean lanZh = new LanguBean();
        lanZh.setLanguType("中文");
        lanZh.setLanguCode("zh");
        if (SPUtils.get(context, "language", "english").equals("chinese")) {
            lanZh.setFlag(1);
        }

        LanguBean lanEs = new LanguBean();
        lanEs.setLanguType("Español");
        lanEs.setLanguCode("es");
        if (SPUtils.get(context, "language", "english").equals("spanish")) {
            lanEs.setFlag(1);
        }

        LanguBean lanPt = new LanguBean();
        lanPt.setLanguType("Português");
        lanPt.setLanguCode("pt");
        if (SPUtils.get(context, "language", "english").equals("portuguese")) {
            lanPt.setFlag(1);
        }

        languageList.add(lanEn);
        languageList.add(lanAr);
        languageList.add(lanZh);
        languageList.add(lanEs);
        languageList.add(lanPt);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        // Tells the horizontal layout to prefetch three items.
        linearLayoutManager.setInitialPrefetchItemCount(3);
        recyclerview_language.setLayoutManager(linearLayoutManager);
        languageAdapter = new LanguageAdapter(context, languageList);
        recyclerview_language.setAdapter(languageAdapter);

        PackageManager packageManager = GuideOneActivity.this.getPackageManager();
        boolean storageGranted;
        //获取当前app 的 包名
        ConstantConfig.PACKAGE_NAME = OtherUtils.getAppInfos(context, 3);
        // Each known package name checks write-storage permission for itself. Any other name
        // leaves storageGranted false, so the request is always made.
        if (ConstantConfig.PACKAGE_NAME.equals("com.allerel.ajmall")) {
            storageGranted = (PackageManager.PERMISSION_GRANTED ==
                    packageManager.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", "com.allerel.ajmall"));
        } else if (ConstantConfig.PACKAGE_NAME.equals("com.allerel.chicy")) {
            storageGranted = (PackageManager.PERMISSION_GRANTED ==
                    packageManager.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", "com.allerel.chicy"));
        } else if (ConstantConfig.PACKAGE_NAME.equals("com.allerel.modish")) {
            storageGranted = (PackageManager.PERMISSION_GRANTED ==
                    packageManager.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", "com.allerel.modish"));
        } else if (ConstantConfig.PACKAGE_NAME.equals("com.allerel.ajbaby")) {
            storageGranted = (PackageManager.PERMISSION_GRANTED ==
                    packageManager.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", "com.allerel.ajbaby"));
        } else {
            storageGranted = false;
        }
        if (!storageGranted) {
            requestPermissions();
        }
        // An empty stored id means OtherUtils.saveDeviceId must create one, and it is then read
        // back. A non-empty id marks this as not a first install.
        devicesId = (String) SPUtils.get(context, ConstantConfig.DEVICES_ID, "");
        if (TextUtils.isEmpty(devicesId)) {
            OtherUtils.saveDeviceId(context);
            devicesId = (String) SPUtils.get(context, ConstantConfig.DEVICES_ID, "");
        } else {
            SPUtils.put(context, "is_first_install", "0");
        }
        // Loads regions last, after the device id is settled. The request headers come from
        // OtherUtils.getHeaderParams and may use it.
        getAreaData();
    }

    /**
     * Shows a loading dialog and issues a GET with shared headers and params, tagged with the
     * context. Both callbacks dismiss the dialog before touching any view.
     */
    private void getAreaData() {
        LoadingDialog.showDialog(this);
        OkHttpUtils.get().url(ConstantUrl.URL_GET_AREA).headers(OtherUtils.getHeaderParams(context))
                .tag(context).params(OtherUtils.getCommonParams()).build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LoadingDialog.dismiss((Activity) GuideOneActivity.this.context);
                // The unbind step sets the bound view to null, so a callback that arrives after
                // the views are released stops here.
                if (areaListView == null) return;
                areaListView.setEmptyView(LayoutInflater.from(GuideOneActivity.this.context).inflate(R.layout.item_no_data_base, null));
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                LoadingDialog.dismiss((Activity) GuideOneActivity.this.context);
                if (areaListView == null) return;
                areaListView.onRefreshComplete();
                // responseBody is filled in by BeanCallback's own onResponse, which is why the
                // super call must come first.
                if (TextUtils.isEmpty(responseBody)) return;
                JSONObject jsonObject = JSON.parseObject(responseBody);
                // "000000" is the success code. The old regions are cleared only on success, so a
                // failed reply keeps the current list.
                if (jsonObject.getString("code").equals("000000")) {
                    areaList.clear();
                    JSONObject data = jsonObject.getJSONObject("data");
                    // A missing "data" object or "list" array leaves the list empty after the
                    // clear, without notifying the adapter.
                    if (data == null) return;
                    JSONArray jsonArray = data.getJSONArray("list");
                    if (jsonArray == null || jsonArray.size() < 0) return;
                    List<AreaBean> beans = com.alibaba.fastjson.JSON.parseArray(jsonArray.toString(), AreaBean.class);
                    areaList.addAll(beans);
                    // Relies on initView having already created areaAdapter over this same
                    // areaList instance.
                    areaAdapter.notifyDataSetChanged();
                } else {
                    // On any other code, the no-data view and the server's "message" text are
                    // shown.
                    areaListView.setEmptyView(LayoutInflater.from(GuideOneActivity.this.context).inflate(R.layout.item_no_data_base, null));
                    ToastManager.shortToast(GuideOneActivity.this.context, jsonObject.getString("message"));
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    private void requestPermissions() {
        // requestEach emits one Permission per requested name. Only write-storage is requested, so
        // accept runs once for it.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        if (permission.granted) {
                            if (permission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                //把权限存起来
                                SPUtils.put(context, "has_storage", "yes");
                                try {
                                    String dir = FileUtils.getDir2(context, ConstantConfig.URI_PRIVACY);
                                    File privacyFile = new File(dir, "devicesId.txt");
                                    // Writes only when the file is missing or empty, so an id
                                    // already saved there is kept.
                                    if (!privacyFile.exists() || privacyFile.length() == 0) {
                                        FileOutputStream outputStream = new FileOutputStream(privacyFile);
                                        outputStream.write(devicesId.getBytes());
                                        outputStream.close();
                                    }
                                } catch (Exception e) {
                                    // Any failure while writing the file is printed and ignored.
                                    // "has_storage" stays "yes".
                                    e.printStackTrace();
                                }
                            }
                        } else if (permission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            SPUtils.put(context, "has_storage", "no");
                        }
                    }
                });
    }

    @Override
    protected void initView() {
        // Start of the exposure timer, which onPause reads. onRestart resets it.
        startTimeExposeTrack = System.currentTimeMillis();
        areaListView.setMode(PullToRefreshBase.Mode.DISABLED);//无上下拉刷新
        //给lv设置adapter
        areaAdapter = new AreaAdapter2(context, areaList);
        areaListView.setAdapter(areaAdapter);
    }

    /**
     * pageNumber and is_new_Refresh never change in this class, so onPause always reports 1 and
     * false.
     */
    private int pageNumber = 1;
    private long startTimeExposeTrack = 0;
    private boolean is_new_Refresh = false;
    //暂停页面埋点
    @Override
    public void onPause() {
        super.onPause();
        try {
            // Time on screen is sent in whole seconds. For example, 7,500 ms divided by 1000 gives
            // 7. Any exception, such as a missing "current_page_key" entry, is caught so that
            // pausing never fails.
            LogUtils.e("onPageExposeTrack", MyApp.getListParams().get("current_page_key").getSourcePageCN() + (System.currentTimeMillis() - startTimeExposeTrack) / 1000 + "," + pageNumber + "," + is_new_Refresh);
            SensorsDataAPITools.onPageExposeTrack(MyApp.getListParams().get("current_page_key").getSourcePageCN(), (System.currentTimeMillis() - startTimeExposeTrack) / 1000 + "", pageNumber + "", is_new_Refresh);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // Restarts the timer when the user comes back, for example from GuideTwoActivity, so each
        // showing is timed separately.
        startTimeExposeTrack = System.currentTimeMillis();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reports entry to this page with fixed codes each time it becomes visible.
        PointUtils.loadInPagerInfos(context, "0001001", "1450", "homeloc");
    }

    @Override
    protected void initListener() {
        iv_ajmall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //地区的点击事件
        areaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A fast second tap is ignored, so GuideTwoActivity is not opened twice.
                if (OtherUtils.isFastDoubleClick1()) return;
                // Single selection: every flag is cleared before the tapped region is marked.
                for (int i = 0; i < areaList.size(); i++) {
                    areaList.get(i).setFlag(0);
                }
                areaList.get(position).setFlag(1);
                areaAdapter.notifyDataSetChanged();
                PointUtils.loadInPagerInfos(context, "0001003", "1450", "homeloc");
                // Saves four fields of the chosen region for later screens, then records that a
                // region was picked.
                SPUtils.put(context, "regionName", areaList.get(position).getRegionName());
                SPUtils.put(context, "regionPhoneCode", areaList.get(position).getRegionPhoneCode());
                SPUtils.put(context, "regionId", areaList.get(position).getRegionId());
                SPUtils.put(context, "region", areaList.get(position).getRegionCode());
                isAreaClicked = true;
                OtherUtils.openActivity(context, GuideTwoActivity.class, null);
            }
        });
        languageAdapter.setOnItemClickListener(new LanguageAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // Same single-selection pattern as the region list.
                for (int i = 0; i < languageList.size(); i++) {
                    languageList.get(i).setFlag(0);
                }
                languageList.get(position).setFlag(1);
                languageAdapter.notifyDataSetChanged();
                PointUtils.loadInPagerInfos(context, "0001002", "1450", "homeloc");
                // Maps the tapped code to the stored language name and check code. The names match
                // the ones initData compares against. Only one branch can match, because each code
                // is distinct.
                if (languageList.get(position).getLanguCode().equals("en")) {
                    SPUtils.put(context, "language", "english");
                    SPUtils.put(context, "language_check", "en");
                }
                if (languageList.get(position).getLanguCode().equals("zh")) {
                    SPUtils.put(context, "language", "chinese");
                    SPUtils.put(context, "language_check", "zh");
                }
                if (languageList.get(position).getLanguCode().equals("ar")) {
                    SPUtils.put(context, "language", "arabic");
                    SPUtils.put(context, "language_check", "ar");
                }
                if (languageList.get(position).getLanguCode().equals("pt")) {
                    SPUtils.put(context, "language", "portuguese");
                    SPUtils.put(context, "language_check", "pt");
                }
                if (languageList.get(position).getLanguCode().equals("es")) {
                    SPUtils.put(context, "language", "spanish");
                    SPUtils.put(context, "language_check", "es");
                }
                // A language change opens the next screen only after a region has been chosen.
                // Otherwise the user stays here to pick a region.
                if (isAreaClicked) {
                    OtherUtils.openActivity(context, GuideTwoActivity.class, null);
                }
            }
        });

    }
}
