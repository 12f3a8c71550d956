/*
 * Stand-in for the WordPress site that the app reads: no such server is on these machines.
 * It serves the part of the REST API under wp-json/wp/v2/ that the app's services call
 * (categories, posts, users and media, one by id or a filtered page of them) from site.json beside
 * this file, and the images under wp-content/uploads/ that the data points to. "{origin}" in the
 * data stands for this server's own address. The tests and the README's run start it in-process.
 */
package wordpress;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WordPressSite {

    static final Path HOME = Paths.get("stubs", "wordpress");
    static final String API = "/wp-json/wp/v2/";
    static final String UPLOADS = "/wp-content/uploads/";
    /**
     * Every miss gets this one body, which has no message field. WordPress instead answers an
     * unknown route with rest_no_route, and an unknown id with a code that depends on the
     * collection, such as rest_post_invalid_id, each with a message.
     */
    static final String NOT_FOUND = "{\"code\":\"rest_not_found\",\"data\":{\"status\":404}}";

    final HttpServer server;
    final JsonObject site;

    /** Loads the data and serves it on this loopback port until stop. */
    public WordPressSite(int port) throws IOException {
        String data = new String(Files.readAllBytes(HOME.resolve("site.json")), StandardCharsets.UTF_8);
        site = new Gson().fromJson(data.replace("{origin}", "http://127.0.0.1:" + port), JsonObject.class);
        for (JsonElement category : site.getAsJsonArray("categories")) {
            String id = category.getAsJsonObject().get("id").getAsString();
            category.getAsJsonObject().addProperty("count",
                    select("posts", Collections.singletonMap("categories", id)).size());
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Path upload = HOME.resolve("uploads").resolve(path.substring(path.lastIndexOf('/') + 1));
        int status = 200;
        byte[] body;
        if (path.startsWith(UPLOADS) && Files.isRegularFile(upload)) {
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            body = Files.readAllBytes(upload);
        } else {
            JsonElement json = path.startsWith(API)
                    ? route(path.substring(API.length()).split("/"), query(exchange.getRequestURI().getRawQuery()))
                    : null;
            if (json == null) {
                status = 404;
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            body = (json == null ? NOT_FOUND : json.toString()).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A collection's item by id (collection/id), or a page of the items that pass the filters. */
    JsonElement route(String[] route, Map<String, String> query) {
        if (!site.has(route[0]) || route.length > 2) {
            return null;
        }
        if (route.length == 2) {
            List<JsonObject> item = select(route[0], Collections.singletonMap("id", route[1]));
            return item.isEmpty() ? null : item.get(0);
        }
        // Items keep their order in site.json, whereas WordPress by default returns posts newest
        // first and categories by name.
        List<JsonObject> items = select(route[0], query);
        int perPage = Integer.parseInt(query.getOrDefault("per_page", "10"));
        // A page past the end gives an empty list, and no X-WP-Total or X-WP-TotalPages headers
        // are sent. WordPress sends both headers and answers a page of posts past the last one
        // with a 400 error.
        int from = Math.min(items.size(), (Integer.parseInt(query.getOrDefault("page", "1")) - 1) * perPage);
        return new Gson().toJsonTree(items.subList(from, Math.min(items.size(), from + perPage)));
    }

    /**
     * The items of a collection whose fields match the query: a list field holds the value, any
     * other equals it; hide_empty=true leaves out items with a count of 0. Other keys are ignored.
     */
    List<JsonObject> select(String collection, Map<String, String> query) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : site.getAsJsonArray(collection)) {
            JsonObject item = element.getAsJsonObject();
            boolean match = true;
            for (Map.Entry<String, String> filter : query.entrySet()) {
                JsonElement field = item.get(filter.getKey());
                if (filter.getKey().equals("hide_empty")) {
                    match &= !filter.getValue().equals("true") || item.get("count").getAsInt() > 0;
                } else if (field != null && field.isJsonArray()) {
                    match &= field.getAsJsonArray().contains(new JsonPrimitive(Integer.valueOf(filter.getValue())));
                } else if (field != null) {
                    match &= field.getAsString().equals(filter.getValue());
                }
            }
            if (match) {
                found.add(item);
            }
        }
        return found;
    }

    static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] keyValue = pair.split("=", 2);
                query.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                        keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }
}
