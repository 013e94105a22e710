// Stand-in for Banner 1.4's OnBannerListener (com.youth.banner.listener, not served here):
// told the index of the banner image tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
