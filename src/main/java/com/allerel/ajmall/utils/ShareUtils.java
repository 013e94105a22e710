package com.allerel.ajmall.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.allerel.ajmall.activity.GoodsDetailsActivity;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import org.json.JSONObject;

/**
 * description:分享
 * Shares a link through the page's Facebook share dialog (whose callback the page registered),
 * or, when that can't show, through the system's share sheet started for result
 * REQUEST_CODE_SHARE.
 */
public class ShareUtils {

    /** Request code of the system share sheet; the page treats RESULT_OK as a share done. */
    public static final int REQUEST_CODE_SHARE = 100;

    private final Context context;
    /** The page sharing, for tracking. */
    private String pageType = "";

    public ShareUtils(Context context) {
        this.context = context;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    /**
     * Shares the link of one thing (shareType "item_detail": a goods, targetId its id) with its
     * picture img.
     */
    public void shareUrl(String shareType, String targetId, String sourceParam, String sourceScene,
                         String link, String img, ShareDialog shareDialog) {
        track(pageType, shareType, targetId, sourceParam, sourceScene, link);
        share(link, shareDialog, false);
    }

    /**
     * Shares the link as it is. With noFacebook, the system share sheet is used, with Facebook
     * left out of it.
     */
    public void shareOriginalLink(String page, String link, String img, ShareDialog shareDialog, boolean noFacebook) {
        track(page, "original_link", "", "", "", link);
        share(link, shareDialog, noFacebook);
    }

    private void share(String link, ShareDialog shareDialog, boolean noFacebook) {
        if (TextUtils.isEmpty(link)) {
            return;
        }
        if (!noFacebook && shareDialog != null && ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(link))
                    .build();
            shareDialog.show(content);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, link);
        Intent chooser = noFacebook ? GoodsDetailsActivity.customChooserIntentNoFb(intent, "Share", context) : null;
        if (chooser == null) {
            chooser = Intent.createChooser(intent, "Share");
        }
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(chooser, REQUEST_CODE_SHARE);
        } else {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chooser);
        }
    }

    private void track(String page, String shareType, String targetId, String sourceParam,
                       String sourceScene, String link) {
        try {
            JSONObject contents = new JSONObject();
            contents.put("page_type", page == null ? "" : page);
            contents.put("share_type", shareType);
            contents.put("target_id", targetId == null ? "" : targetId);
            contents.put("source_param", sourceParam == null ? "" : sourceParam);
            contents.put("source_scene", sourceScene == null ? "" : sourceScene);
            contents.put("share_url", link == null ? "" : link);
            SensorsDataAPITools.onCommTrack("share", contents);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
