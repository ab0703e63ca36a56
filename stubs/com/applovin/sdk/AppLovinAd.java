// Stand-in for AppLovin's ad (AppLovin SDK, not served here).
package com.applovin.sdk;

public class AppLovinAd {
}
