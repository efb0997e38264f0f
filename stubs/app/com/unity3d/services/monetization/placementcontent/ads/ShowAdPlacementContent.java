// Stand-in for Unity Ads (monetization): a placeholder ad that plays through at once when shown and logs it.
package com.unity3d.services.monetization.placementcontent.ads;

import android.app.Activity;
import android.util.Log;

import com.unity3d.ads.UnityAds;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

public class ShowAdPlacementContent extends PlacementContent {
    private final String placementId;

    public ShowAdPlacementContent(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getType() {
        return "SHOW_AD";
    }

    public void show(Activity activity, IShowAdListener listener) {
        Log.i("Ads", "Unity Ads " + placementId + " shown");
        if (listener == null) return;
        listener.onAdStarted(placementId);
        // Reports a completed ad at once, whereas Unity Ads reports only after the ad has played.
        listener.onAdFinished(placementId, UnityAds.FinishState.COMPLETED);
    }
}
