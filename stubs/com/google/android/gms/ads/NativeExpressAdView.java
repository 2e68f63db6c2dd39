// Stand-in for the ads SDK's NativeExpressAdView: a loaded ad is a grey box with the word "Ad".
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

public class NativeExpressAdView extends TextView {

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        setBackgroundColor(Color.LTGRAY);
        setHeight((int) (80 * getResources().getDisplayMetrics().density));
        setText("Ad");
    }
}
