// Stand-in for the StartApp SDK: a shown ad is a placeholder that only logs itself.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppAd {

    public static void showAd(Context context) {
        Log.i("Ads", "StartApp ad shown");
    }

    public static void onBackPressed(Context context) {
        Log.i("Ads", "StartApp back ad shown");
    }

    public static void disableSplash() {
    }
}
