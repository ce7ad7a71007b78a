// Stand-in for the app's backend, which can't be had here: a small HTTP server (JDK + Gson) that answers the
// endpoints the app calls from an in-memory store loaded from a JSON data file. This file: start/stop, routing,
// file serving and the update check.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Stream;

public class BackendServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Map<String, String> TYPES = Map.of("png", "image/png", "jpg", "image/jpeg", "jpeg", "image/jpeg",
            "gif", "image/gif", "webp", "image/webp", "pdf", "application/pdf", "mp4", "video/mp4");

    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final JsonObject db;
    private final Store store;
    private final Queries queries;
    private final Writes writes;
    private final Path filesDir;
    private final Path uploadDir;

    private BackendServer(int port, Path dataFile) throws IOException {
        try (Reader in = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            db = JsonParser.parseReader(in).getAsJsonObject();
        }
        Path parent = dataFile.toAbsolutePath().getParent();
        filesDir = parent.resolve("files");
        uploadDir = Files.createTempDirectory("backend-files");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        store = new Store(db, "http://127.0.0.1:" + server.getAddress().getPort());
        queries = new Queries(store);
        writes = new Writes(store);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
    }

    public static BackendServer start(int port, String dataFile) throws IOException {
        return new BackendServer(port, Paths.get(dataFile));
    }

    public String baseUrl() {
        return store.origin + "/mob/form/";
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public JsonObject data() {
        return db;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
        try (Stream<Path> files = Files.walk(uploadDir)) {
            files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException ignored) {
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String file = args.length > 1 ? args[1] : "stubs/server/data.json";
        BackendServer s = start(port, file);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println(s.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            if (path.startsWith("/files/")) {
                serveFile(ex, URLDecoder.decode(path.substring(7), StandardCharsets.UTF_8));
                return;
            }
            JsonElement answer = null;
            if (path.equals("/app/latest")) {
                JsonObject b = store.obj("latest_build");
                JsonObject o = new JsonObject();
                o.addProperty("buildVersion", Store.s(b, "buildVersion"));
                o.addProperty("buildUpdateDescription", Store.s(b, "buildUpdateDescription"));
                o.addProperty("downloadURL", Store.s(b, "downloadURL"));
                o.addProperty("needForceUpdate", b.has("needForceUpdate") && b.get("needForceUpdate").getAsBoolean());
                answer = o;
            } else if (path.startsWith("/mob/form/")) {
                Req r = Req.parse(ex, uploadDir);
                synchronized (db) {
                    answer = route(path.substring("/mob/form/".length()), r);
                }
            }
            if (answer == null) {
                send(ex, 404, "application/json;charset=utf-8", "{\"result\":\"error\",\"reason\":\"接口不存在\"}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            answer = absolute(answer.deepCopy());
            send(ex, 200, "application/json;charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            JsonObject o = Store.fail("服务器错误: " + e);
            send(ex, 500, "application/json;charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonElement route(String op, Req r) {
        String proname = r.get("proname");
        switch (op) {
            case "query": return proname.startsWith("JJSS") ? queries.sanshi(proname, r) : queries.query(proname, r);
            case "work": return writes.work(proname, r);
            case "getAppDist": return queries.appDist(r);
            case "oss/uploadFilesWithSql": return writes.upload(proname, r);
            case "help/createHelpRecordNew": return writes.createHelpRecord(r);
            case "help/getHelpRecordNew": return queries.helpRecord(r);
            case "help/getCode/SS": return writes.newHelpCode();
            default: return null;
        }
    }

    /** Seeded and stored image references are relative (/files/x); answers carry them on this server's address. */
    private JsonElement absolute(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) en.setValue(absolute(en.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, absolute(a.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            if (s.startsWith("/files/")) return new JsonPrimitive(store.url(s));
        }
        return e;
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        Path file = null;
        if (!name.isEmpty() && !name.contains("/") && !name.contains("\\") && !name.contains("..")) {
            for (Path dir : new Path[]{uploadDir, filesDir}) {
                if (Files.isRegularFile(dir.resolve(name))) {
                    file = dir.resolve(name);
                    break;
                }
            }
        }
        if (file == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        send(ex, 200, TYPES.getOrDefault(ext, "application/octet-stream"), Files.readAllBytes(file));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
