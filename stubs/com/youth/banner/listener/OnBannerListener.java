/*
 * Stand-in for Banner 1.4.x, com.youth.banner.listener.OnBannerListener (only 2.x is served, with another
 * click signature): a banner page was tapped.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
