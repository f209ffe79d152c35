/*
 * Stand-in for the Egret WeChat mini-game runtime (not served), org.egret.wx.ad.AdListener: the
 * host's ad module, told of each ad the script creates. Only the members the app's ad files use.
 */
package org.egret.wx.ad;

public interface AdListener {
    void onCreateBannerAd(BannerAd ad);

    void onCreateInterstitialAd(InterstitialAd ad);

    void onCreateRewardedVideoAd(RewardedVideoAd ad);
}
