/*
 * Sets up the launch screen. On creation it makes the window full screen, registers the launch
 * with AppRater, starts several ad SDKs and analytics, then wires up a checkbox and a start
 * button. Ads go through ads(), which acts only once the current time passes AAds.time. It falls
 * back from the AdMob interstitial to the Unity "video" placement and then to StartApp. The
 * SharedPreferences flags "OpeningFirstTime" and "rate" decide on each launch between an ad and a
 * rating dialog. onCreate must create mRewardedVideoAd before onPause, onResume and onDestroy
 * forward to it.
 */
package us.ValreTo.VirtualGirl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.kila.apprater_dialog.lars.AppRater;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.monetization.UnityMonetization;
import com.unity3d.services.monetization.placementcontent.ads.IShowAdListener;
import com.unity3d.services.monetization.placementcontent.ads.ShowAdPlacementContent;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

public class First extends Activity implements RewardedVideoAdListener {

	Activity activity = this;
	private RewardedVideoAd mRewardedVideoAd;
	private InterstitialAd mInterstitialAd;
	Context context = this;
	TextView start;

	private SharedPreferences prefs;

	@Override
	public void onRewardedVideoCompleted() {

	}

	@Override
	public void onRewardedVideoStarted() {

	}

	/**
	 * Shows at most one ad: the interstitial if loaded, else the Unity "video" placement if ready,
	 * else StartApp. It does nothing while the current time is at or before AAds.time.
	 */
	private void ads() {
		if (System.currentTimeMillis() > AAds.time) {
			if (mInterstitialAd.isLoaded()) {
				mInterstitialAd.show();
			} else {
				if (UnityMonetization.isReady("video")) {
					PlacementContent unityAdsPlacementContent = UnityMonetization.getPlacementContent("video");
					// The type string is compared without case; any content other than SHOW_AD is
					// skipped and no other ad is tried.
					if (unityAdsPlacementContent.getType().equalsIgnoreCase("SHOW_AD")) {
						((ShowAdPlacementContent) unityAdsPlacementContent).show(this, null);
					}
				} else {
					StartAppAd.showAd(activity);
				}
			}
		}
	}


	/**
	 * Uses the same fallback chain as ads(), but the interstitial and Unity paths finish the
	 * activity only after the ad closes or finishes. While AAds.time has not passed, the press is
	 * consumed and nothing happens.
	 */
	@Override
	public void onBackPressed() {
		if (System.currentTimeMillis() > AAds.time) {
			if (mInterstitialAd.isLoaded()) {
				// This replaces the listener set in onCreate, so this close finishes the activity
				// instead of requesting the next interstitial.
				mInterstitialAd.setAdListener(new AdListener() {
					@Override
					public void onAdClosed() {
						super.onAdClosed();
						finish();
					}
				});
				mInterstitialAd.show();
			} else {
				if (UnityMonetization.isReady("video")) {
					PlacementContent unityAdsPlacementContent = UnityMonetization.getPlacementContent("video");
					if (unityAdsPlacementContent.getType().equalsIgnoreCase("SHOW_AD")) {
						((ShowAdPlacementContent) unityAdsPlacementContent).show(this, new IShowAdListener() {
							@Override
							public void onAdStarted(String s) {

							}

							@Override
							public void onAdFinished(String s, UnityAds.FinishState finishState) {
								finish();
							}
						});
					}
				} else {
					// StartApp sees the back event first, then the default handling closes the
					// activity.
					StartAppAd.onBackPressed(this);
					super.onBackPressed();
				}
			}
		}
	}

	@Override
	public void onPause() {
		// mRewardedVideoAd is assigned in onCreate; the lifecycle forwards depend on that having
		// run.
		mRewardedVideoAd.pause(this);
		super.onPause();
	}

	@Override
	public void onResume() {
		mRewardedVideoAd.resume(this);
		super.onResume();
	}


	@Override
	public void onDestroy() {
		mRewardedVideoAd.destroy(this);
		super.onDestroy();
	}

	private void loadRewardedVideoAd() {
		mRewardedVideoAd.loadAd("YOUR_ADMOB_REWARDED_AD_UNIT_ID",
				new AdRequest.Builder().build());
	}

	@Override
	public void onRewardedVideoAdLoaded() {
	}

	@Override
	public void onRewardedVideoAdOpened() {
		Toast.makeText(context, "Install this app to download shared photos", Toast.LENGTH_LONG)
				.show();
	}

	@Override
	public void onRewardedVideoAdClosed() {
		// A shown rewarded ad cannot be shown again, so a new one is requested on close to keep
		// isLoaded() true for the next checkbox toggle.
		loadRewardedVideoAd();
		Toast.makeText(context, "You will not receive shared photos", Toast.LENGTH_LONG)
				.show();
	}

	@Override
	public void onRewarded(RewardItem reward) {
		Toast.makeText(context, "Shared photos were saved to phone's gallery!", Toast.LENGTH_LONG)
				.show();
	}

	@Override
	public void onRewardedVideoAdLeftApplication() {
		Toast.makeText(context, "You will not receive shared photos", Toast.LENGTH_LONG)
				.show();
	}

	@Override
	public void onRewardedVideoAdFailedToLoad(int errorCode) {
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, or the call
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		AppRater.StarBuilder builder = new AppRater.StarBuilder(this, getPackageName());
		// With a zero-day wait and a single launch required, the star prompt can appear on the
		// first launch.
		builder.showDefault()
				.minimumNumberOfStars(4)
				.daysToWait(0)
				.timesToLaunch(1)
				.appLaunched();

		//AdMob
		MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
		// Create the InterstitialAd and set the adUnitId.
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
		mInterstitialAd.loadAd(new AdRequest.Builder().build());
		// Each close requests the next interstitial, so isLoaded() can be true by the next call to
		// ads().
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				// Load the next interstitial.
				mInterstitialAd.loadAd(new AdRequest.Builder().build());
			}
		});
		UnityMonetization.initialize(this, "YOUR_UNITY_GAME_ID", null, false);
		mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
		mRewardedVideoAd.setRewardedVideoAdListener(this);
		loadRewardedVideoAd();
		//FLURRY
		new FlurryAgent.Builder()
				.withLogEnabled(true)
				.withCaptureUncaughtExceptions(true)
				.build(this, "YOUR_FLURRY_API_KEY");
		//Start App
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
		StartAppAd.disableSplash();

		// A private preferences file named after the package holds every flag this activity reads
		// and writes.
		prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);

		setContentView(R.layout.a);
		CheckBox checkBox = findViewById(R.id.ewge);
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// commit() writes the checkbox state synchronously before any ad is attempted.
				prefs.edit().putBoolean("amount", isChecked).commit();
				// A loaded rewarded video takes priority over the whole interstitial chain.
				if (mRewardedVideoAd.isLoaded()) {
					mRewardedVideoAd.show();
				} else {
					ads();
				}
			}
		});
		start = findViewById(R.id.vsef);
		start.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(), ChatActivity.class));
			}
		});
		// The key defaults to true, so a fresh install takes this branch and only shows an ad.
		if (prefs.getBoolean("OpeningFirstTime", true)) {
			ads();
		} else if (prefs.getBoolean("rate", false) == false) {
			final Intent intent = new Intent(Intent.ACTION_VIEW);
			new AlertDialog.Builder(context)
					.setTitle("Rating")
					.setMessage("Would you like to help us and rate us on Google Play?")
					.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							try {
								// If no activity can handle the market URI, startActivity throws,
								// the catch shows an ad instead, and "rate" is still set true
								// afterwards.
								intent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
								startActivity(intent);
							} catch (Exception exception) {
								ads();
							}
							prefs.edit().putBoolean("rate", true).commit();
						}
					})
					.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							ads();
						}
					})
					.show();
		} else {
			ads();
		}
		// Written on every launch after the branches above have read it, so only the very first
		// onCreate sees true.
		prefs.edit().putBoolean("OpeningFirstTime", false).commit();
	}

	/**
	 * Returns the enabled flag of the named package, or false when the PackageManager has no such
	 * name; the 0 flag requests no extra metadata.
	 */
	public boolean isPackageInstalled(String packagename) {
		try {
			ApplicationInfo info = getPackageManager().getApplicationInfo(packagename, 0);
			return info.enabled;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
