/*
 * Shows a swipeable full-screen gallery of image URLs passed in the launching intent, with a
 * position counter, a back button and either a save button or a delete button chosen by two int
 * extras. initView captures the intent extras and the exposure start time; initData builds the
 * adapter, sets which buttons are visible and wires the page, tap and delete listeners;
 * initListener wires back and save. Saving first asks for storage permission, then on Android Q
 * and later downloads on a worker thread and inserts a JPEG into MediaStore, and on older versions
 * downloads through Glide and copies the file. Per-index saved flags let a repeated save of the
 * same page report success without downloading again, and onPause and onRestart time how long the
 * page stayed visible for analytics.
 */
package com.allerel.ajmall.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.PhotoViewActivityAdapter;
import com.allerel.ajmall.event.RefrePhotoEvent;
import com.allerel.ajmall.utils.FileUtils;
import com.allerel.ajmall.utils.LogUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.allerel.ajmall.utils.StatusUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.PhotoViewPager;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PhotoViewActivity extends BaseActivity {

    /**
     * Int extra key; a value of 1 hides the save bar and lets IS_SHOW_DEL decide the delete
     * button, while any other value shows save and hides delete.
     */
    public static final String IS_SHOW_SAVE = "isShowSave";
    public static final String IS_SHOW_DEL = "isShowDel";
    /**
     * Assigned only in initView, so initData, which reads it without a null check, needs initView
     * to have run first.
     */
    private Bundle bundle;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_del)
    ImageView iv_del;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.view_pager_photo)
    PhotoViewPager viewPagerPhoto;
    @BindView(R.id.rela_save_image_photo)
    RelativeLayout relaSaveImagePhoto;
    @BindView(R.id.tv_save_image_photo)
    TextView tvSaveImagePhoto;
    @BindView(R.id.rl_ave_image_photo)
    RelativeLayout rlAveImagePhoto;
    @BindView(R.id.tv_image_count)
    TextView tvImageCount;
    /**
     * Page shown by the pager, kept by the first page listener and used by savePhoth to pick the
     * URL and the saved flag.
     */
    private int currentPosition;
    /**
     * Page index used by the delete button, kept by a second page listener separate from
     * currentPosition.
     */
    private int checkIndex;
    private ArrayList<String> urlList;
    private PhotoViewActivityAdapter adapter;
    /**
     * One flag per URL index, set to true after a successful save so the next save of that page
     * skips the download.
     */
    private ArrayList<Boolean> saveUrlList = new ArrayList<>();
    /**
     * Handed to the adapter; keyed by URL, so duplicate URLs in the list share one entry.
     */
    private Map<String, Boolean> loadImageUrlsMap = new HashMap<>();
    private int isShowSave;
    private int isShowDel;
    /**
     * Written in savePhoth before the worker thread starts and read by that thread to build the
     * download URL.
     */
    private String uri;
    /**
     * Sent with the exposure event; this class never changes it, so it always reports page 1.
     */
    private int pageNumber = 1;//记录页码
    /**
     * Reset in initView and onRestart so the duration in onPause covers only the latest visible
     * stretch.
     */
    private long startTimeExposeTrack = 0;//埋点开始时间
    /**
     * Sent with the exposure event; this class never sets it, so it stays false.
     */
    private boolean is_new_Refresh = false;


    @SuppressLint("CheckResult")
    private void requestPermissions() {
        // requestEach emits one Permission per requested name, so the consumer sees a single
        // result for WRITE_EXTERNAL_STORAGE.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        // The outcome is recorded under "has_storage" either way, but only a grant
                        // goes on to savePhoth, so a denial ends the save attempt with no dialog
                        // or toast.
                        if (permission.granted) {
                            // 用户已经同意该权限
                            if (permission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                SPUtils.put(context, "has_storage", "yes");
                                savePhoth();
                            }
                        } else {
                            if (permission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                SPUtils.put(context, "has_storage", "no");
                            }
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        isShowSave = bundle.getInt(IS_SHOW_SAVE);
        isShowDel = bundle.getInt(IS_SHOW_DEL);

        // Both indices start at the page the caller opened, so delete and save target the same
        // image before any swipe.
        currentPosition = checkIndex = bundle.getInt("currentPosition");
        urlList = bundle.getStringArrayList("urls");

        // With no "urls" extra the method stops here, leaving the adapter unset and the listeners
        // unwired.
        if (urlList == null) {
            return;
        }
        for (String imageUrl : urlList) {
            saveUrlList.add(false);
            loadImageUrlsMap.put(imageUrl, false);
        }
        // Example: isShowSave 1 and isShowDel 0 hide the save bar and show delete; isShowSave 0
        // shows save and hides delete whatever isShowDel holds.
        if (isShowSave == 1) {
            relaSaveImagePhoto.setVisibility(View.GONE);
            if (isShowDel == 1) {
                iv_del.setVisibility(View.GONE);
            } else {
                iv_del.setVisibility(View.VISIBLE);
            }
        } else {
            relaSaveImagePhoto.setVisibility(View.VISIBLE);
            iv_del.setVisibility(View.GONE);
        }
        adapter = new PhotoViewActivityAdapter(urlList, this, mProgressBar, loadImageUrlsMap);
        // The counter is 1-based: position 0 of three URLs shows "1/3".
        tvImageCount.setText((currentPosition + 1) + "/" + urlList.size());
        viewPagerPhoto.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPosition = position;
                tvImageCount.setText((currentPosition + 1) + "/" + urlList.size());
            }
        });
        viewPagerPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The adapter is set before setCurrentItem, because the pager cannot move to a page it has
        // no adapter for.
        viewPagerPhoto.setAdapter(adapter);
        viewPagerPhoto.setCurrentItem(currentPosition);
        viewPagerPhoto.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                checkIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Ignores the click when nothing is left or the index points past the end; each
                // exit path still calls trackViewOnClick so the click is recorded.
                if (urlList.size() == 0 || checkIndex > urlList.size() - 1) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The list is the same one the adapter holds, so removing here and then calling
                // notifyDataSetChanged is how the pager drops the page.
                urlList.remove(checkIndex);
                RefrePhotoEvent event = new RefrePhotoEvent();
                // Posts the removed index on the default EventBus so subscribers can drop the same
                // item from their own lists.
                event.setPostion(checkIndex);
                EventBus.getDefault().post(event);
                // Removing the last image closes the viewer instead of leaving an empty pager.
                if (urlList.size() == 0) {
                    finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                adapter.notifyDataSetChanged();
                // Example: deleting index 0 of three URLs leaves two and shows "1/2".
                tvImageCount.setText((checkIndex + 1) + "/" + urlList.size());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void initView() {

        startTimeExposeTrack = System.currentTimeMillis();

        // Extras may be null when the activity is started without any, in which case the fields
        // keep their defaults.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            currentPosition = bundle.getInt("currentPosition");
            urlList = bundle.getStringArrayList("urls");

        }
    }

    @Override
    protected void onDestroy() {
        if (urlList != null) {
            urlList.clear();
        }
        urlList = null;
        adapter = null;
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        StatusUtils.setting(this);
        return R.layout.activity_photo_view;
    }

    @Override
    protected void initListener() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        relaSaveImagePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                requestPermissions();

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        try {
            // The visible time is whole seconds by integer division: 4500 ms gives 4.
            LogUtils.e("onPageExposeTrack", MyApp.getListParams().get("current_page_key").getSourcePageCN() + "" + (System.currentTimeMillis() - startTimeExposeTrack) / 1000 + "," + pageNumber + "," + is_new_Refresh);
            SensorsDataAPITools.onPageExposeTrack(MyApp.getListParams().get("current_page_key").getSourcePageCN(), (System.currentTimeMillis() - startTimeExposeTrack) / 1000 + "", pageNumber + "", is_new_Refresh);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Restarts the timer so the next onPause reports only the time since the user came back.
        startTimeExposeTrack = System.currentTimeMillis();//埋点
    }


    /** Closes the loading dialog and shows the save's result on the main thread, where the save's worker hands it. */
    private void saveEnded(final int text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoadingDialog.dismiss((Activity) context);
                ToastManager.shortToast(context, text);
            }
        });
    }

    @SuppressLint("CheckResult")
    public void savePhoth() {
        // Does nothing when there are no URLs, so no dialog is shown.
        if (urlList == null || urlList.size() == 0) {
            return;
        }
        uri = urlList.get(currentPosition);
        // An image already saved at this index is not downloaded again: the dialog is dismissed
        // and success is shown straight away.
        if (!saveUrlList.get(currentPosition)) {
            LoadingDialog.showDialog((Activity) context);
            // On Android Q and later the image goes into MediaStore under DCIM; older versions
            // copy a downloaded file to the location FileUtils returns.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                new Thread(new Runnable() {   //加载网络图片，需要分线程操作。
                    @Override
                    public void run() {
                        Bitmap bitmap = null;
                        URL fileUrl = null;
                        try {
                            // A URL that cannot be parsed reports failure and ends the thread
                            // before any connection is opened.
                            fileUrl = new URL(uri);
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                            saveEnded(R.string.save_fail_text);
                            return;
                        }
                        try {
                            HttpURLConnection conn = (HttpURLConnection) fileUrl.openConnection();
                            conn.setDoInput(true);
                            conn.connect();
                            InputStream is = conn.getInputStream();
                            // decodeStream returns null for data it cannot decode; compress on
                            // that null then throws inside saveSignImage, whose catch reports
                            // failure.
                            bitmap = BitmapFactory.decodeStream(is);
                            saveSignImage(OtherUtils.getPhotoFileName(), bitmap);
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                            // This worker thread has no looper of its own, so the dialog and the
                            // toast are handled on the main thread.
                            saveEnded(R.string.save_fail_text);
                        }
                    }
                }).start();
            } else {
                File file = FileUtils.getOutPutFile(context);
                // Glide delivers onResourceReady and onLoadFailed on the main thread, so the
                // dialog and toasts are handled directly here.
                Glide.with(this)
                        .load(uri)
                        .downloadOnly(new SimpleTarget<File>() {
                            @Override
                            public void onResourceReady(File resource, @Nullable Transition<? super File> transition) {
                                try {
                                    // resource is the file Glide downloaded; it is copied so the
                                    // saved image lives at the chosen output path.
                                    FileUtils.copyFile(resource, file);
                                } catch (IOException e) {
                                    LoadingDialog.dismiss((Activity) context);
                                    ToastManager.shortToast(context, R.string.save_fail_text);
                                    return;
                                }
                                // The flag is set only after the copy succeeds, so a failed copy
                                // can be retried.
                                saveUrlList.set(currentPosition, true);
                                LoadingDialog.dismiss((Activity) context);
                                ToastManager.shortToast(context, R.string.save_success_text);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                    // Asking the media scanner to index the new file makes it
                                    // visible to gallery apps; nothing is done once the scan
                                    // finishes.
                                    MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                        @Override
                                        public void onScanCompleted(String path, Uri uri) {
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                LoadingDialog.dismiss((Activity) context);
                                ToastManager.shortToast(context, R.string.save_fail_text);
                            }
                        });
            }
        } else {
            // Dismissing here is harmless because the dialog was never shown on this branch.
            LoadingDialog.dismiss((Activity) context);
            ToastManager.shortToast(context, R.string.save_success_text);
        }
    }

    /**
     * Runs on the worker thread from savePhoth and reports its result through saveEnded, which
     * posts to the main thread.
     */
    public void saveSignImage(String fileName, Bitmap fileInputStream) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            // RELATIVE_PATH is available only from Android Q, which is the only version branch
            // that calls this method.
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/");
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/JPEG");
            // insert creates the MediaStore entry and returns the uri to write to, or null, in
            // which case nothing is written or reported.
            Uri insertUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            if (insertUri != null) {
                OutputStream os = getContentResolver().openOutputStream(insertUri);
                if (os != null) {
                    // Writes the bitmap as JPEG at quality 90 directly into the new MediaStore
                    // entry.
                    fileInputStream.compress(Bitmap.CompressFormat.JPEG, 90, os);
                    os.flush();
                    os.close();
                }
                saveUrlList.set(currentPosition, true);
                saveEnded(R.string.save_success_text);
            }

        } catch (Exception e) {
            saveEnded(R.string.save_fail_text);
        }
    }

}
