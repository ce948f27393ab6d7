/*
 * Sends every match, with only title and link, in one plain reply; the Stack Exchange API pages
 * results, adds has_more and compresses responses.
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the StackExchange API, a server that can't be had here. Over TLS, with the key
 * that the build makes (target/stubs.p12), /2.2/questions answers {"items": [{"title", "link"}]}
 * with the questions of its data file ({"items": [{"title", "link", "tags": [...]}]}) that carry
 * the "tagged" tag; a question without "tags" makes it answer 500.
 */
public class StackExchangeServer {

    private final HttpsServer server;
    private volatile JsonArray questions;

    public StackExchangeServer(int port, String json, String keyStore) throws IOException, GeneralSecurityException {
        load(json);
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            keys.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, "changeit".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        server.createContext("/2.2/questions", this::handle);
        server.start();
    }

    public void load(String json) {
        questions = new JsonParser().parse(json).getAsJsonObject().getAsJsonArray("items");
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String tagged = null;
        String query = exchange.getRequestURI().getRawQuery();
        // Parameters other than tagged are ignored; the Stack Exchange API rejects a questions
        // call without site.
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("tagged=")) {
                tagged = URLDecoder.decode(pair.substring("tagged=".length()), "UTF-8");
            }
        }
        JsonArray items = new JsonArray();
        try {
            for (JsonElement element : questions) {
                JsonObject question = element.getAsJsonObject();
                for (JsonElement tag : question.getAsJsonArray("tags")) {
                    // The whole tagged value is one tag here; the API splits it at semicolons and
                    // wants all of them.
                    if (tag.getAsString().equals(tagged)) {
                        JsonObject item = new JsonObject();
                        item.add("title", question.get("title"));
                        item.add("link", question.get("link"));
                        items.add(item);
                        break;
                    }
                }
            }
        } catch (RuntimeException e) {
            // A question without its tags: the server fails as a server does.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
            return;
        }
        JsonObject reply = new JsonObject();
        reply.add("items", items);
        TrackingServer.send(exchange, reply);
    }
}
