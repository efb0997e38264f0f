// Stand-in for the StartApp SDK, whose service can't be reached here.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {

    public static void init(Context context, String appId, boolean returnAds) {
        Log.i("Ads", "StartApp started for " + appId);
    }
}
