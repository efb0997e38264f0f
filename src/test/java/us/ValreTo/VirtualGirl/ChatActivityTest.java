/*
 * Robolectric tests that drive ChatActivity the way a user would, through the Phone helpers:
 * launch First, tap its start control, type into the chat bar, and let the main looper's clock
 * run. They then read back the chat's lines and the "Ads" log entries that the stub ad classes
 * write. All four tests start from a fresh Phone.launch(), so every ad count also includes what
 * First logs on its own opening.
 */
package us.ValreTo.VirtualGirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    /**
     * Strips the "girl: " prefix from a chat line and checks the rest against the private static
     * String[] of ChatActivity named by replies. The array is read by reflection, so the test
     * follows the scripted lists without copying them.
     */
    private static boolean among(String line, String replies) {
        return Arrays.asList((String[]) ReflectionHelpers.getStaticField(ChatActivity.class, replies))
                .contains(line.substring("girl: ".length()));
    }

    @Test
    public void eachMessageGetsTheNextScriptedReplyTwoToThreeSecondsLater() throws Exception {
        ChatActivity chat = Phone.openChat(Phone.launch());
        InputMethodManager keyboard = (InputMethodManager) chat.getSystemService(Context.INPUT_METHOD_SERVICE);
        // In the ChatView built under stubs, child 0 is the scrolling message list and child 1 is
        // the bar holding the text field and the Send button.
        LinearLayout bar = (LinearLayout) ((LinearLayout) chat.findViewById(R.id.vvv)).getChildAt(1);
        // The keyboard is raised first so the next assertion can show that sending the message
        // hides it again.
        keyboard.showSoftInput(bar.getChildAt(0), 0);
        Phone.send(chat, "Hi");
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        // At 1.9 seconds after sending only the user's own line is there, so the reply is not
        // posted before two seconds have passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(List.of("me: Hi"), Phone.chatLines(chat));
        // Two more seconds take the clock to 3.9 seconds, past the three-second upper bound, so
        // the reply to "Hi" must have arrived.
        Phone.idle(2);
        // Eight more messages, each given eight seconds, so every reply lands before the next
        // message is sent.
        for (String message : new String[] {"a", "b", "c", "d", "e", "f", "g", "h"}) {
            Phone.send(chat, message);
            Phone.idle(8);
        }

        List<String> lines = Phone.chatLines(chat);
        // Nine messages sent and nine replies give 18 lines, alternating "me" and "girl".
        assertEquals(18, lines.size());
        // The first four replies come one from each scripted list, in this order: greetings,
        // questions, invitations, then statements.
        assertTrue(among(lines.get(1), "greetings"));
        assertTrue(among(lines.get(3), "questions"));
        assertTrue(among(lines.get(5), "invitations"));
        assertTrue(among(lines.get(7), "statements"));
        // From the fifth message on the replies are fixed lines in a set order, and the ninth
        // reply simply repeats the message it answers.
        assertEquals(List.of("me: d", "girl: If you want to see my photos install app from the advertising",
                "me: e", "girl: Take a look into phone's gallery to check my photos!",
                "me: f", "girl: If you can't see them please install app from advertisements",
                "me: g", "girl: To get nude photos you need to check option for adults in app menu",
                "me: h", "girl: h"), lines.subList(8, 18));
        List<String> ads = Phone.ads();
        // The first opening's ad, the question's, two rewarded videos after the install lines, the echo's.
        assertEquals(5, ads.size());
        // Indexes 2 and 3 are the two rewarded videos counted in the comment above; the stub
        // RewardedVideoAd logs each one with this prefix.
        assertTrue(ads.get(2).startsWith("AdMob rewarded video") && ads.get(3).startsWith("AdMob rewarded video"));
        assertTrue(ShadowToast.showedToast("Install this app to download shared photos"));
        // The toast about the download is shown first, so the saved-photos toast must be the last
        // one.
        assertEquals("Shared photos were saved to phone's gallery!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void everySecondOpeningShowsAnAd() throws Exception {
        First first = Phone.launch();
        Phone.openChat(first);
        // A launch followed by one chat opening logs one ad in total. The second opening adds one
        // more and the third adds none, which gives 1, 2, 2.
        assertEquals(1, Phone.ads().size());
        Phone.openChat(first);
        assertEquals(2, Phone.ads().size());
        Phone.openChat(first);
        assertEquals(2, Phone.ads().size());
    }

    @Test
    public void backShowsTheAdAndFinishesOnceItCloses() throws Exception {
        ChatActivity chat = Phone.openChat(Phone.launch());
        chat.onBackPressed();
        // One ad comes from the launch and one from the back press. The stub ads close as soon as
        // they are shown, so the activity is already finishing when the assertions run.
        assertEquals(2, Phone.ads().size());
        assertTrue(chat.isFinishing());
    }

    @Test
    public void withoutConnectionTheChatSaysSoAndItsButtonClosesIt() throws Exception {
        First first = Phone.launch();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network set before the chat opens, the chat's check on opening finds no
        // connection and shows the dialog.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ChatActivity chat = Phone.openChat(first);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No connection", shadowOf(dialog).getTitle());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // One second of clock lets any work posted by the button's click run before finishing is
        // checked.
        Phone.idle(1);
        assertTrue(chat.isFinishing());
    }
}
