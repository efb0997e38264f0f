/*
 * Tests of ChatActivity's translation of its replies. Before each test a local translate server is
 * started, and Phone.translateServer points the app's translate URL at it; the server is stopped
 * after each test. The phone's language is chosen per test through @Config qualifiers. The tests
 * check that replies come in that language, that no reply appears when translation fails, and how
 * regions marked as not to be translated are taken out of a text.
 */
package us.ValreTo.VirtualGirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import translate.TranslateServer;

@RunWith(RobolectricTestRunner.class)
public class TranslateTest {
    private HttpServer server;

    @Before
    public void startTranslateServer() throws Exception {
        server = Phone.translateServer();
    }

    @After
    public void stopTranslateServer() {
        server.stop(0);
    }

    @Test
    @Config(qualifiers = "es")
    public void repliesComeInThePhonesLanguage() throws Exception {
        ChatActivity chat = Phone.openChat(Phone.launch());
        Phone.send(chat, "Hola");
        Phone.idle(4);
        List<String> translations = new ArrayList<String>();
        // The expected replies are each greeting translated from English to Spanish by the same
        // server code, with a newline added and then removed again. This way the test does not fix
        // the wording.
        for (String greeting : (String[]) ReflectionHelpers.getStaticField(ChatActivity.class, "greetings"))
            translations.add("girl: " + TranslateServer.apertium("en", "es", greeting + "\n").replace("\n", ""));
        List<String> lines = Phone.chatLines(chat);
        // The user's line and exactly one reply.
        assertEquals(2, lines.size());
        // On failure, the assertion message shows the reply that did come.
        assertTrue(lines.get(1), translations.contains(lines.get(1)));
    }

    @Test
    @Config(qualifiers = "fr")
    public void noReplyWhereTheServiceCannotTranslateOrBeReached() throws Exception {
        ChatActivity chat = Phone.openChat(Phone.launch());
        Phone.send(chat, "Salut");
        Phone.idle(4);
        // For French no reply appears at all within four seconds.
        assertEquals(List.of("me: Salut"), Phone.chatLines(chat));
        server.stop(0);
        // With the server stopped, a translation request cannot be answered and doTranslate gives
        // null.
        assertNull(chat.doTranslate("en", "fr", "Hello!"));
    }

    @Test
    public void untranslatedRegionsAreMarkedAndCollected() throws Exception {
        ChatActivity chat = Phone.openChat(Phone.launch());
        ArrayList<String> regions = new ArrayList<String>();
        // Each <<#...#>> region is replaced by <###>, and its inner text is added to regions in
        // the order it appears.
        assertEquals("Hi <###>, see <###>!", chat.initNottransRegions("Hi <<#Marie#>>, see <<#photos#>>!", regions));
        assertEquals(List.of("Marie", "photos"), regions);
        // A text without markers comes back unchanged.
        assertEquals("Hi", chat.initNottransRegions("Hi", regions));
    }
}
