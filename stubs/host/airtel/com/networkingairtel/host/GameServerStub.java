// Stand-in for the game's server (the real one is not available and is not rebuilt here): a small
// in-memory implementation of the app's five endpoints, served on loopback for tests.
package airtel.com.networkingairtel.host;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Serves POST {basePath}{getGameBaseValues|displayScoreBoard|getLeaderBoard|submitGameScore|resetGame}
 * on 127.0.0.1. Every known endpoint answers HTTP 200 with the envelope
 * {"status":{"status":"200","message":"Success"},"result":...,"additionalAttributes":null};
 * a bad request gets status "400" (still HTTP 200), an unknown endpoint HTTP 404.
 * Scores live in memory, per userIdentifier and round.
 */
public class GameServerStub {

    /** Thrown for a body the endpoint cannot use; becomes status "400". */
    private static final class BadRequest extends Exception {
        private static final long serialVersionUID = 1L;
        BadRequest(String message) { super(message); }
    }

    private static final Set<String> ENDPOINTS = Set.of(
            "getGameBaseValues", "displayScoreBoard", "getLeaderBoard", "submitGameScore", "resetGame");

    private final String basePath;
    private final String aesKey;
    private final Path settingsFile;
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, TreeMap<Integer, Double>> scores = new HashMap<>();
    private final Map<String, String> names = new HashMap<>();
    private HttpServer server;

    public GameServerStub(String basePath, String aesKey, Path settingsFile) {
        if (!basePath.startsWith("/") || !basePath.endsWith("/")) {
            throw new IllegalArgumentException("basePath must start and end with '/': " + basePath);
        }
        this.basePath = basePath;
        this.aesKey = aesKey;
        this.settingsFile = settingsFile;
    }

    /** Starts listening on 127.0.0.1:port (0 picks a free port). */
    public synchronized void start(int port) throws IOException {
        if (server != null) throw new IllegalStateException("already started");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(basePath, this::handle);
        server.start();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** http://127.0.0.1:port + basePath, ending with '/'. */
    public synchronized String baseUrl() {
        if (server == null) throw new IllegalStateException("not started");
        return "http://127.0.0.1:" + server.getAddress().getPort() + basePath;
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String name = ex.getRequestURI().getPath().substring(basePath.length());
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject envelope = new JsonObject();
            JsonObject status = new JsonObject();
            JsonElement result = null;
            if (!ENDPOINTS.contains(name)) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            try {
                if (!"POST".equals(ex.getRequestMethod())) throw new BadRequest("POST expected");
                JsonObject request = parse(body);
                switch (name) {
                    case "getGameBaseValues": result = readSettings(); break;
                    case "displayScoreBoard": result = scoreBoard(user(request)); break;
                    case "getLeaderBoard": result = leaderBoard(); break;
                    case "submitGameScore": result = submit(request); break;
                    default: result = reset(user(request)); break; // resetGame
                }
                status.addProperty("status", "200");
                status.addProperty("message", "Success");
            } catch (BadRequest e) {
                status.addProperty("status", "400");
                status.addProperty("message", e.getMessage());
            }
            envelope.add("status", status);
            envelope.add("result", result);
            envelope.add("additionalAttributes", null);
            byte[] out = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
    }

    private static JsonObject parse(String body) throws BadRequest {
        try {
            return JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new BadRequest("Request body is not a JSON object");
        }
    }

    private static String text(JsonObject o, String field) throws BadRequest {
        JsonElement e = o.get(field);
        if (e == null || !e.isJsonPrimitive() || e.getAsString().isEmpty()) {
            throw new BadRequest("Missing " + field);
        }
        return e.getAsString();
    }

    private static String user(JsonObject o) throws BadRequest {
        return text(o, "userIdentifier");
    }

    private JsonElement readSettings() throws BadRequest {
        try {
            return JsonParser.parseString(Files.readString(settingsFile)).getAsJsonArray();
        } catch (IOException | RuntimeException e) {
            throw new BadRequest("Game base values unavailable");
        }
    }

    private synchronized JsonElement submit(JsonObject o) throws BadRequest {
        String user = user(o);
        Map<Integer, Double> parsed = new HashMap<>();
        try {
            Cipher c = Cipher.getInstance("AES");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] plain = c.doFinal(Base64.getDecoder().decode(text(o, "gameValues")));
            JsonObject values = JsonParser.parseString(new String(plain, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : values.entrySet()) {
                parsed.put(Integer.parseInt(e.getKey().trim()), Double.parseDouble(e.getValue().getAsString().trim()));
            }
        } catch (BadRequest e) {
            throw e;
        } catch (Exception e) {
            throw new BadRequest("Invalid gameValues");
        }
        scores.computeIfAbsent(user, k -> new TreeMap<>()).putAll(parsed);
        JsonElement name = o.get("name");
        if (name != null && name.isJsonPrimitive()) names.put(user, name.getAsString());
        return null;
    }

    private synchronized JsonElement scoreBoard(String user) {
        JsonArray list = new JsonArray();
        TreeMap<Integer, Double> rounds = scores.getOrDefault(user, new TreeMap<>());
        for (Map.Entry<Integer, Double> e : rounds.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("round", e.getKey());
            item.addProperty("score", e.getValue());
            list.add(item);
        }
        JsonObject result = new JsonObject();
        result.addProperty("bestScore", best(user));
        result.add("scoreList", list);
        return result;
    }

    private synchronized JsonElement leaderBoard() {
        List<String> users = new ArrayList<>();
        for (Map.Entry<String, TreeMap<Integer, Double>> e : scores.entrySet()) {
            if (!e.getValue().isEmpty()) users.add(e.getKey());
        }
        users.sort((a, b) -> best(a) != best(b) ? Double.compare(best(b), best(a)) : a.compareTo(b));
        JsonArray list = new JsonArray();
        for (String user : users) {
            JsonObject item = new JsonObject();
            item.addProperty("name", names.get(user));
            item.addProperty("olmId", user);
            item.addProperty("score", best(user));
            list.add(item);
        }
        return list;
    }

    private synchronized JsonElement reset(String user) {
        scores.remove(user);
        return gson.toJsonTree(true);
    }

    private double best(String user) {
        TreeMap<Integer, Double> rounds = scores.get(user);
        double best = 0;
        if (rounds != null && !rounds.isEmpty()) {
            best = Double.NEGATIVE_INFINITY;
            for (double s : rounds.values()) best = Math.max(best, s);
        }
        return best;
    }
}
