// Stand-in for the Audience Network SDK: with no ad network here, a loaded banner is a plain bar that
// says "Ad", its size's height high.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView implements Ad {
    private final AdSize size;
    private AdListener listener;

    /**
     * The placementId is dropped here, while the SDK uses it to request the ad.
     */
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.size = size;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Fetches nothing, unlike the SDK, and always succeeds. On a later main-looper turn the bar
     * becomes 50 dp high (100 px at density 2) and onAdLoaded is called; onError never is.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            setHeight(Math.round(size.height * getResources().getDisplayMetrics().density));
            setGravity(Gravity.CENTER);
            setBackgroundColor(0xFFFFD54F);
            setTextColor(0xFF000000);
            setText("Ad");
            listener.onAdLoaded(this);
        });
    }
}
