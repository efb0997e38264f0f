// Stand-in for the translate service (translate.googleapis.com), which can't be reached here; not part of
// the app. It answers GET /translate_a/single?client=gtx&sl=..&tl=..&dt=t&q=.. on this machine in the JSON
// array form the app cuts its answer from, the translation first and the source text after it, and hands
// the translating on to Debian's Apertium (`apertium eng-spa`). A pair Apertium lacks gets an error answer
// with an empty body.
package translate;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class TranslateServer {

    /** Starts the server on a free port of the loopback address; its address is "http://127.0.0.1:" + port. */
    public static HttpServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/translate_a/single", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> query = new HashMap<String, String>();
                for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
                    String[] nameValue = pair.split("=", 2);
                    query.put(nameValue[0], nameValue.length < 2 ? "" : URLDecoder.decode(nameValue[1], "UTF-8"));
                }
                String text = query.get("q");
                // A source language of auto, which the Google service detects, makes
                // getISO3Language throw here, so the request gets the error answer.
                String translation = apertium(query.get("sl"), query.get("tl"), text);
                // The whole translation goes into one segment, whereas the Google service splits
                // longer text into one segment per sentence.
                byte[] body = translation == null ? new byte[0]
                        : ("[[[" + json(translation) + "," + json(text) + ",null,null,1]],null,"
                        + json(query.get("sl")) + "]").getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(translation == null ? 400 : 200, body.length == 0 ? -1 : body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        return server;
    }

    /** The text translated by Apertium, or null where it has no such pair. */
    public static String apertium(String from, String to, String text) throws IOException {
        try {
            String pair = new Locale(from).getISO3Language() + "-" + new Locale(to).getISO3Language();
            Process process = new ProcessBuilder("apertium", "-u", pair).start();
            OutputStream in = process.getOutputStream();
            in.write(text.getBytes(StandardCharsets.UTF_8));
            in.close();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            InputStream stream = process.getInputStream();
            stream.transferTo(out);
            return process.waitFor() == 0 ? out.toString(StandardCharsets.UTF_8) : null;
        } catch (RuntimeException | InterruptedException e) {
            return null;
        }
    }

    private static String json(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
    }
}
