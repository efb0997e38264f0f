/*
 * Robolectric tests of First, the launcher activity. They cover its full-screen window and
 * controls, the ad shown on the first launch, the app's own "Rating" dialog and the stubbed star
 * prompt over several launches, the adult option kept in preferences, back handling, and
 * isPackageInstalled. Within one test, state carries from launch to launch through two stores: the
 * app's preferences (the "rate" and "amount" flags) and the star prompt's "apprater" preferences.
 * Ads are counted from the "Ads" log tag.
 */
package us.ValreTo.VirtualGirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RatingBar;

import co.intentservice.chatui.ChatView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FirstTest {
    /**
     * The store page that both the app's "Rating" dialog and the star prompt are expected to open;
     * it matches the URI that AppRater builds from the package name.
     */
    private static final String MARKET = "market://details?id=us.ValreTo.VirtualGirl";

    /**
     * The app's own preferences file, opened here so the tests can read the flags that First
     * writes.
     */
    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("us.ValreTo.VirtualGirl", Context.MODE_PRIVATE);
    }

    @Test
    public void launcherOpensFirstWhoseStartControlOpensTheChat() throws Exception {
        First first = Phone.launch();
        assertTrue((first.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // ewge is the control that stores the adult option, as the test below shows; it must
        // already be visible on launch.
        assertTrue(first.findViewById(R.id.ewge).isShown());
        ChatActivity chat = Phone.openChat(first);
        assertTrue(chat.findViewById(R.id.vvv) instanceof ChatView);
    }

    @Test
    public void firstOpeningShowsAnAdLaterOnesAskForARatingUntilRated() throws Exception {
        Phone.launch();
        assertEquals(1, Phone.ads().size());

        First second = Phone.launch();
        // The second launch, not the first, brings up the app's "Rating" dialog; the first launch
        // shows an ad instead.
        AlertDialog rating = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rating", shadowOf(rating).getTitle());
        rating.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Declining leads to an ad after the clock runs, and "rate" stays unset.
        Phone.idle(1);
        assertEquals(2, Phone.ads().size());
        assertFalse(prefs().getBoolean("rate", false));

        Phone.launch();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Phone.idle(1);
        // Robolectric records started activities for the whole application, so reading through
        // second also finds the intent started from the third launch's dialog.
        assertEquals(MARKET, shadowOf(second).getNextStartedActivity().getDataString());
        assertTrue(prefs().getBoolean("rate", false));

        Phone.launch();
        // Once "rate" is stored, a launch shows an ad again instead of the "Rating" dialog. The
        // star prompt is still the latest dialog because none of its dialogs were answered in this
        // test, so "done" was never stored.
        assertEquals(3, Phone.ads().size());
        assertEquals("Rate this app", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void adultOptionIsStoredAndPlaysTheRewardedVideoEachTime() throws Exception {
        First first = Phone.launch();
        first.findViewById(R.id.ewge).performClick();
        // Tapping ewge once stores true under "amount" and plays a rewarded video. Index 1 is that
        // video, because index 0 is the launch's ad.
        assertTrue(prefs().getBoolean("amount", false));
        assertTrue(Phone.ads().get(1).startsWith("AdMob rewarded video"));
        assertTrue(ShadowToast.showedToast("Install this app to download shared photos"));
        assertTrue(ShadowToast.showedToast("Shared photos were saved to phone's gallery!"));
        assertEquals("You will not receive shared photos", ShadowToast.getTextOfLatestToast());

        first.findViewById(R.id.ewge).performClick();
        // The default here is true, so the assertion passes only if the second tap really stored
        // false.
        assertFalse(prefs().getBoolean("amount", true));
        assertTrue(Phone.ads().get(2).startsWith("AdMob rewarded video"));
    }

    @Test
    public void backShowsTheAdAndFinishesOnceItCloses() throws Exception {
        First first = Phone.launch();
        first.onBackPressed();
        assertEquals(2, Phone.ads().size());
        assertTrue(first.isFinishing());
    }

    /**
     * Answers the star prompt with the given number of stars. The RatingBar is the first child of
     * the frame the stub sets as the dialog's view. After Rate is pressed, one second of clock
     * lets the answer take effect.
     */
    private static void ratePrompt(int stars) {
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rate this app", shadowOf(prompt).getTitle());
        ((RatingBar) ((ViewGroup) shadowOf(prompt).getView()).getChildAt(0)).setRating(stars);
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Phone.idle(1);
    }

    @Test
    public void starPromptOnTheFirstLaunchOpensTheStorePageForFourStars() throws Exception {
        First first = Phone.launch();
        // The star prompt already comes up on the first launch. Four stars open the store page,
        // and the next test shows that three do not, which pins the minimum at four.
        ratePrompt(4);
        assertEquals(MARKET, shadowOf(first).getNextStartedActivity().getDataString());
    }

    @Test
    public void starPromptBelowTheMinimumOpensNothingAndDoesNotComeBack() throws Exception {
        First first = Phone.launch();
        ratePrompt(3);
        assertNull(shadowOf(first).getNextStartedActivity());
        Phone.launch();
        assertEquals("Rating", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // Only two dialogs were shown: the answered star prompt and the later "Rating" dialog.
        // Answering stored "done", so the star prompt did not come back.
        assertEquals(2, ShadowAlertDialog.getShownDialogs().size());
    }

    @Test
    public void isPackageInstalledOnlyForAnInstalledEnabledPackage() throws Exception {
        First first = Phone.launch();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.enabled";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        shadowOf(first.getPackageManager()).installPackage(info);
        // An installed package whose ApplicationInfo is enabled counts as installed.
        assertTrue(first.isPackageInstalled("com.example.enabled"));
        info.packageName = info.applicationInfo.packageName = "com.example.disabled";
        info.applicationInfo.enabled = false;
        shadowOf(first.getPackageManager()).installPackage(info);
        // The same package info, renamed and with enabled set to false, is installed but does not
        // count. A name that was never installed does not count either.
        assertFalse(first.isPackageInstalled("com.example.disabled"));
        assertFalse(first.isPackageInstalled("com.example.missing"));
    }
}
