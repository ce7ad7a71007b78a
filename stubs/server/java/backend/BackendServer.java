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
    private static final Map<String, String> TYPES = Map.of(
            "png", "image/png",
            "jpg", "image/jpeg",
            "jpeg", "image/jpeg",
            "gif", "image/gif",
            "webp", "image/webp",
            "pdf", "application/pdf",
            "mp4", "video/mp4");

    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final JsonObject database;
    private final Store store;
    private final Queries queries;
    private final Writes writes;
    private final Path filesDir;
    private final Path uploadDir;

    private BackendServer(int port, Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            database = JsonParser.parseReader(reader).getAsJsonObject();
        }
        Path parent = dataFile.toAbsolutePath().getParent();
        filesDir = parent.resolve("files");
        uploadDir = Files.createTempDirectory("backend-files");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        store = new Store(database, "http://127.0.0.1:" + server.getAddress().getPort());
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
        return database;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
        try (Stream<Path> files = Files.walk(uploadDir)) {
            files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
        } catch (IOException ignored) {
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String file = args.length > 1 ? args[1] : "stubs/server/data.json";
        BackendServer server = start(port, file);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println(server.baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            if (path.startsWith("/files/")) {
                serveFile(exchange, URLDecoder.decode(path.substring(7), StandardCharsets.UTF_8));
                return;
            }
            JsonElement answer = null;
            if (path.equals("/app/latest")) {
                JsonObject build = store.obj("latest_build");
                JsonObject latest = new JsonObject();
                latest.addProperty("buildVersion", Store.text(build, "buildVersion"));
                latest.addProperty("buildUpdateDescription", Store.text(build, "buildUpdateDescription"));
                latest.addProperty("downloadURL", Store.text(build, "downloadURL"));
                latest.addProperty("needForceUpdate",
                        build.has("needForceUpdate") && build.get("needForceUpdate").getAsBoolean());
                answer = latest;
            } else if (path.startsWith("/mob/form/")) {
                Req request = Req.parse(exchange, uploadDir);
                synchronized (database) {
                    answer = route(path.substring("/mob/form/".length()), request);
                }
            }
            if (answer == null) {
                String missing = "{\"result\":\"error\",\"reason\":\"接口不存在\"}";
                send(exchange, 404, "application/json;charset=utf-8", missing.getBytes(StandardCharsets.UTF_8));
                return;
            }
            answer = absolute(answer.deepCopy());
            byte[] body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            send(exchange, 200, "application/json;charset=utf-8", body);
        } catch (Exception e) {
            e.printStackTrace();
            JsonObject failure = Store.fail("服务器错误: " + e);
            byte[] body = GSON.toJson(failure).getBytes(StandardCharsets.UTF_8);
            send(exchange, 500, "application/json;charset=utf-8", body);
        }
    }

    private JsonElement route(String operation, Req request) {
        String proname = request.get("proname");
        switch (operation) {
            case "query":
                return proname.startsWith("JJSS") ? queries.sanshi(proname, request) : queries.query(proname, request);
            case "work":
                return writes.work(proname, request);
            case "getAppDist":
                return queries.appDist(request);
            case "oss/uploadFilesWithSql":
                return writes.upload(proname, request);
            case "help/createHelpRecordNew":
                return writes.createHelpRecord(request);
            case "help/getHelpRecordNew":
                return queries.helpRecord(request);
            case "help/getCode/SS":
                return writes.newHelpCode();
            default:
                return null;
        }
    }

    /** Seeded and stored image references are relative (/files/x); answers carry them on this server's address. */
    private JsonElement absolute(JsonElement element) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                entry.setValue(absolute(entry.getValue()));
            }
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, absolute(array.get(i)));
            }
        } else if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            String text = element.getAsString();
            if (text.startsWith("/files/")) {
                return new JsonPrimitive(store.url(text));
            }
        }
        return element;
    }

    private void serveFile(HttpExchange exchange, String name) throws IOException {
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
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        send(exchange, 200, TYPES.getOrDefault(extension, "application/octet-stream"), Files.readAllBytes(file));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
