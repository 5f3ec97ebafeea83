// Stand-in for Google's mobile ads SDK, which is not served here: only the members the screens call.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The banner's place in a layout; with no ad service it stays as the layout draws it. */
public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing, unlike the SDK, which requests and shows an ad.
     */
    public void loadAd(AdRequest request) {
    }
}
