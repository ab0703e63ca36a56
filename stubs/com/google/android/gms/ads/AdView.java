// Stand-in for AdMob's banner AdView (Google Mobile Ads SDK, not served here): a plain View whose banner is a dark grey box.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        setBackgroundColor(Color.DKGRAY);
    }
}
