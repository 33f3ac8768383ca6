/*
 * Replacement for banner 1.4's OnBannerListener (not served): a tap on a banner page.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
