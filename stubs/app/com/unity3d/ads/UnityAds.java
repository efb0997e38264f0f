// Stand-in for Unity Ads, whose service can't be reached here: how a shown ad ended.
package com.unity3d.ads;

public class UnityAds {

    public enum FinishState {
        ERROR, SKIPPED, COMPLETED
    }
}
