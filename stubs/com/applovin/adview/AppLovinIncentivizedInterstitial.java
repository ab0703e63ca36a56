// Stand-in for AppLovin's rewarded video (AppLovin SDK, not served here): preload always receives an ad, and show
// plays it to the end, verifies the reward and uses the ad up.
package com.applovin.adview;

import android.app.Activity;
import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

import java.util.HashMap;

public class AppLovinIncentivizedInterstitial {
    private AppLovinAd ad;

    public static AppLovinIncentivizedInterstitial create(Context context) {
        return new AppLovinIncentivizedInterstitial();
    }

    public void setUserIdentifier(String userIdentifier) {
    }

    public void preload(AppLovinAdLoadListener listener) {
        ad = new AppLovinAd();
        listener.adReceived(ad);
    }

    public boolean isAdReadyToDisplay() {
        return ad != null;
    }

    public void show(Activity activity, String zone, AppLovinAdRewardListener rewardListener,
                     AppLovinAdVideoPlaybackListener videoListener, AppLovinAdDisplayListener displayListener,
                     AppLovinAdClickListener clickListener) {
        AppLovinAd shown = ad;
        ad = null;
        displayListener.adDisplayed(shown);
        videoListener.videoPlaybackBegan(shown);
        videoListener.videoPlaybackEnded(shown, 100, true);
        rewardListener.userRewardVerified(shown, new HashMap());
        displayListener.adHidden(shown);
    }
}
