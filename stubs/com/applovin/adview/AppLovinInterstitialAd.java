// Stand-in for AppLovin's interstitial (AppLovin SDK, not served here): ready once the SDK is initialized.
package com.applovin.adview;

import android.content.Context;
import android.util.Log;

import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {

    public static boolean isAdReadyToDisplay(Context context) {
        return AppLovinSdk.isInitialized();
    }

    public static void show(Context context, String zone) {
        Log.i("AppLovinInterstitialAd", "shown in zone " + zone);
    }
}
