// Stand-in for the Audience Network SDK, an ad service that is not served here: there is nothing to set up.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /**
     * An empty body, whereas the SDK's initialize sets up its ad network.
     */
    public static void initialize(Context context) {
    }
}
