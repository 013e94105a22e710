package com.allerel.ajmall.view.banner;

/**
 * Makes the view holders of an {@link MZBannerView}'s pages.
 */
public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
