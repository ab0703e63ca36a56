// Stand-in for an AppLovin SDK listener (not served here).
package com.applovin.sdk;

public interface AppLovinAdClickListener {
    void adClicked(AppLovinAd ad);
}
