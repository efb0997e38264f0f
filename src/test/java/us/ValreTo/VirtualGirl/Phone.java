package us.ValreTo.VirtualGirl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import translate.TranslateServer;

/** The phone's part, for the tests and the start example: it launches, taps, types and reads the chat. */
class Phone {

    /** Starts the activity that the intent names, as Android does. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        // AsyncTask work runs where it is started, so that its result is there once the clock has run.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the stand-in translate server on this machine and points the app's setting at it. */
    static HttpServer translateServer() throws IOException {
        HttpServer server = TranslateServer.start();
        AAds.translate = "http://127.0.0.1:" + server.getAddress().getPort() + "/translate_a/single?";
        return server;
    }

    /** Opens the app as the launcher does. */
    static First launch() throws ClassNotFoundException {
        return start(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("us.ValreTo.VirtualGirl"));
    }

    /** Taps First's start control and starts what it asks for. */
    static ChatActivity openChat(First first) throws ClassNotFoundException {
        first.findViewById(R.id.vsef).performClick();
        return start(shadowOf(first).getNextStartedActivity());
    }

    /** Types the text into the chat field and presses Send. */
    static void send(ChatActivity chat, String text) {
        LinearLayout bar = (LinearLayout) ((LinearLayout) chat.findViewById(R.id.vvv)).getChildAt(1);
        ((EditText) bar.getChildAt(0)).setText(text);
        bar.getChildAt(1).performClick();
    }

    /** Lets the clock run. */
    static void idle(int seconds) {
        for (int i = 0; i < seconds * 10; i++)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The ads shown so far, as the stand-ins log them. */
    static List<String> ads() {
        List<String> ads = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads"))
            if (item.msg.endsWith(" shown")) ads.add(item.msg);
        return ads;
    }

    /** The chat's lines, the user's as "me: ..." and the girl's as "girl: ...". */
    static List<String> chatLines(ChatActivity chat) {
        ScrollView scroll = (ScrollView) ((LinearLayout) chat.findViewById(R.id.vvv)).getChildAt(0);
        LinearLayout messages = (LinearLayout) scroll.getChildAt(0);
        List<String> lines = new ArrayList<String>();
        for (int i = 0; i < messages.getChildCount(); i++) {
            TextView line = (TextView) messages.getChildAt(i);
            int gravity = ((LinearLayout.LayoutParams) line.getLayoutParams()).gravity;
            lines.add((gravity == Gravity.END ? "me: " : "girl: ") + line.getText());
        }
        return lines;
    }
}
