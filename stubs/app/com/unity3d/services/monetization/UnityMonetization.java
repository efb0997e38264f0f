// Stand-in for Unity Ads (monetization), whose service can't be reached here: a placement is ready
// once initialised and holds a placeholder ad.
package com.unity3d.services.monetization;

import android.app.Activity;
import android.util.Log;

import com.unity3d.services.monetization.placementcontent.ads.ShowAdPlacementContent;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

public class UnityMonetization {
    private static boolean initialized;

    public static void initialize(Activity activity, String gameId, Object listener, boolean testMode) {
        initialized = true;
        Log.i("Ads", "Unity Ads started for " + gameId);
    }

    public static boolean isReady(String placementId) {
        // Any placement counts as ready once initialised, whereas Unity Ads waits until that
        // placement's ad has loaded.
        return initialized;
    }

    public static PlacementContent getPlacementContent(String placementId) {
        return new ShowAdPlacementContent(placementId);
    }
}
