package us.ValreTo.VirtualGirl;

public class AAds {
	// Replies and ads stay disabled until this moment (epoch millis).
	public static final long time=1575327600000L;

	public static final String admobID = "YOUR_ADMOB_APP_ID";
	public static final String flurryID = "YOUR_FLURRY_API_KEY";
	public static final String admobAdsID = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
	public static final String unityID = "YOUR_UNITY_GAME_ID";
	public static final String startAppID = "YOUR_STARTAPP_APP_ID";
    public static final String reward="YOUR_ADMOB_REWARDED_UNIT_ID";
    // The translate service's address; doTranslate appends its query.
    public static String translate = "https://translate.googleapis.com/translate_a/single?";

}
