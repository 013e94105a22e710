package com.allerel.ajmall.fragment;

import android.os.Bundle;

/**
 * A home page shown for the preview id that HomeIndexPreviewActivity gets from a QR code: the
 * home page fragment, loading the page whose id is previewId.
 */
public class FragmentIndexPreview extends FragmentIndexChild {

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.putString(PAGE_ID, bundle.getString("previewId"));
        }
        super.initData();
    }
}
