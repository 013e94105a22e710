// Stand-in for ARouter's Postcard (com.alibaba.android.arouter.facade; the served arouter-api
// finds routes by reading the APK's dex, which can't be done here): a route path to open.
package com.alibaba.android.arouter.facade;

import com.alibaba.android.arouter.launcher.ARouter;

public final class Postcard {
    private final String path;

    public Postcard(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /** Opens the activity of this path from the application context; null, as an activity route gives. */
    public Object navigation() {
        ARouter.getInstance().navigation(this);
        return null;
    }
}
