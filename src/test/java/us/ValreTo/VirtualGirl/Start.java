package us.ValreTo.VirtualGirl;

import android.app.AlertDialog;
import android.app.Dialog;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Locale;

/**
 * The start example (not run by the test command): opens the app as the launcher does, taps the start
 * control, sends each message given in -Dmessages (split at '|'), lets the clock run past the replies and
 * prints what the screen shows. -Dlocale sets the phone's language; replies are then translated by the
 * stand-in translate server.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    private ChatActivity chat;
    private int lines, dialogs, toasts, ads;

    @Test
    public void run() throws Exception {
        Locale.setDefault(new Locale(System.getProperty("locale", "en")));
        HttpServer server = Phone.translateServer();

        First first = Phone.launch();
        print("The launcher opened First");
        chat = Phone.openChat(first);
        print("Tapped \"" + ((TextView) first.findViewById(R.id.vsef)).getText() + "\": the chat opened");
        for (String message : System.getProperty("messages", "Hi").split("\\|")) {
            Phone.send(chat, message);
            Phone.idle(8);
            print("Sent \"" + message + "\"");
        }
        server.stop(0);
    }

    /** Prints what showed on the screen since the last call: chat lines, ads, dialogs and toasts. */
    private void print(String step) {
        System.out.println("== " + step);
        List<String> chatLines = chat == null ? List.of() : Phone.chatLines(chat);
        for (; lines < chatLines.size(); lines++)
            System.out.println(chatLines.get(lines));
        List<String> ads = Phone.ads();
        for (; this.ads < ads.size(); this.ads++)
            System.out.println("ad: " + ads.get(this.ads));
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (; dialogs < shown.size(); dialogs++) {
            Dialog dialog = shown.get(dialogs);
            CharSequence message = dialog instanceof AlertDialog
                    ? ((ShadowAlertDialog) Shadow.extract(dialog)).getMessage() : null;
            System.out.println("dialog: " + ((ShadowDialog) Shadow.extract(dialog)).getTitle()
                    + (TextUtils.isEmpty(message) ? "" : ": " + message));
        }
        List<Toast> shownToasts = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toasts < shownToasts.size(); toasts++)
            System.out.println("toast: " + ReflectionHelpers.getField(Shadow.extract(shownToasts.get(toasts)), "text"));
    }
}
