package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's API server, which can't be had here. It listens on a free loopback port
 * and answers from its input: init with the catalog in stubs/catalog.json and the trials kept per
 * user, selfie by keeping the image under a new secret, celeb by spending a trial and making the
 * children from the kept selfie (it can't make faces). Item images are stubs/placeholder.png.
 * Refusals are bare HTTP codes: 418 for no usable face, 420 for no trials left.
 */
public class StandInServer {
    private static final int FIRST_TRIALS = 3;
    private static final String[] AGES = {"1 год", "5 лет", "10 лет"};

    private final String baseUrl;
    private final Map<String, Integer> trials = new HashMap<>();
    private final Map<String, Boolean> paid = new HashMap<>();
    private final Map<String, byte[]> selfies = new HashMap<>();
    private int celebAnswers;

    private StandInServer(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * Starts a server and returns its base URL. Requests are handled one at a time.
     */
    public static String start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        StandInServer server = new StandInServer("http://127.0.0.1:" + http.getAddress().getPort() + "/");
        http.createContext("/", server::handle);
        http.start();
        return server.baseUrl;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/img/")) {
                respond(exchange, 200, "image/png", Files.readAllBytes(Paths.get("stubs", "placeholder.png")));
                return;
            }
            JsonObject request = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject answer;
            switch (path) {
                case "/init":
                    answer = init(request);
                    break;
                case "/selfie":
                    answer = selfie(request);
                    break;
                case "/celeb":
                    answer = celeb(request);
                    break;
                default:
                    throw new Refusal(404);
            }
            respond(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Refusal refusal) {
            respond(exchange, refusal.code, "text/plain", new byte[0]);
        }
    }

    private JsonObject init(JsonObject request) throws IOException {
        String user = string(request, "user_id");
        boolean paidUser = request.get("has_subscription").getAsBoolean() || request.get("open_all").getAsBoolean();
        paid.put(user, paidUser);
        trials.putIfAbsent(user, FIRST_TRIALS);
        JsonObject catalog = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs", "catalog.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement row : catalog.getAsJsonArray("celeb")) {
            for (JsonElement element : row.getAsJsonObject().getAsJsonArray("items")) {
                JsonObject item = element.getAsJsonObject();
                item.addProperty("image", baseUrl + item.get("image").getAsString().substring(1));
                if (paidUser)
                    item.addProperty("available", true);
            }
        }
        catalog.addProperty("user_id", user);
        catalog.addProperty("trials", trials.get(user));
        return catalog;
    }

    private JsonObject selfie(JsonObject request) throws IOException, Refusal {
        byte[] image;
        try {
            image = Base64.getDecoder().decode(string(request, "buffer"));
        } catch (IllegalArgumentException | NullPointerException e) {
            throw new Refusal(418);
        }
        if (ImageIO.read(new ByteArrayInputStream(image)) == null)
            throw new Refusal(418);
        String secret = UUID.randomUUID().toString();
        selfies.put(secret, image);
        JsonObject answer = new JsonObject();
        answer.addProperty("_id", selfies.size());
        answer.addProperty("selfie_secret", secret);
        return answer;
    }

    private JsonObject celeb(JsonObject request) throws Refusal {
        byte[] selfie = selfies.get(string(request, "selfie_secret"));
        if (selfie == null)
            throw new Refusal(418);
        String user = string(request, "user_id");
        if (!paid.getOrDefault(user, false)) {
            int left = trials.getOrDefault(user, 0);
            if (left <= 0)
                throw new Refusal(420);
            trials.put(user, left - 1);
        }
        JsonArray children = new JsonArray();
        for (String age : AGES) {
            JsonObject child = new JsonObject();
            child.addProperty("age", age);
            child.addProperty("image", Base64.getEncoder().encodeToString(selfie));
            children.add(child);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("_id", ++celebAnswers);
        answer.add("children", children);
        return answer;
    }

    private static String string(JsonObject request, String name) {
        JsonElement value = request.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static void respond(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static class Refusal extends Exception {
        final int code;

        Refusal(int code) {
            this.code = code;
        }
    }
}
