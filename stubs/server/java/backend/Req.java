// Stand-in for the app's backend, which can't be had here: one parsed request. Parameters come from the query
// string and from a form-urlencoded, multipart or JSON body; uploaded files are saved to the upload folder.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Req {

    private static final AtomicInteger FILE_SEQ = new AtomicInteger();
    private static final Pattern NAME = Pattern.compile("(?i);\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("(?i);\\s*filename=\"([^\"]*)\"");

    final Map<String, String> params = new HashMap<>();
    /** Saved uploads, as relative /files/ references, in the order they arrived. */
    final List<String> files = new ArrayList<>();
    JsonObject json;

    boolean has(String key) {
        return params.containsKey(key);
    }

    /** The parameter, trimmed; "" when absent. */
    String get(String key) {
        String value = params.get(key);
        return value == null ? "" : value.trim();
    }

    static Req parse(HttpExchange exchange, Path uploadDir) throws IOException {
        Req request = new Req();
        request.form(exchange.getRequestURI().getRawQuery());
        byte[] body;
        try (InputStream input = exchange.getRequestBody()) {
            body = input.readAllBytes();
        }
        if (body.length == 0) {
            return request;
        }
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        if (type.startsWith("multipart/")) {
            request.multipart(body, boundary(exchange.getRequestHeaders().getFirst("Content-Type")), uploadDir);
        } else {
            String text = new String(body, StandardCharsets.UTF_8);
            if (type.contains("json") || text.trim().startsWith("{")) {
                request.json = JsonParser.parseString(text).getAsJsonObject();
                request.json.entrySet().forEach(entry -> {
                    if (entry.getValue().isJsonPrimitive()) {
                        request.params.put(entry.getKey(), entry.getValue().getAsString());
                    }
                });
            } else {
                request.form(text);
            }
        }
        return request;
    }

    /** The app URL-encodes many values itself; every text value is decoded once more, kept as is if that fails. */
    static String decodeAgain(String text) {
        try {
            return URLDecoder.decode(text, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return text;
        }
    }

    private void form(String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int separator = pair.indexOf('=');
            String key = decodeAgain(separator < 0 ? pair : pair.substring(0, separator));
            String value = separator < 0 ? "" : decodeAgain(pair.substring(separator + 1));
            params.put(key, decodeAgain(value));
        }
    }

    private static String boundary(String contentType) {
        for (String part : contentType.split(";")) {
            part = part.trim();
            if (part.toLowerCase().startsWith("boundary=")) {
                String value = part.substring(9);
                return value.startsWith("\"") ? value.substring(1, value.length() - 1) : value;
            }
        }
        throw new IllegalArgumentException("multipart body without boundary");
    }

    private void multipart(byte[] body, String boundary, Path uploadDir) throws IOException {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int position = indexOf(body, delimiter, 0);
        while (position >= 0) {
            int start = position + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            if (start < body.length && body[start] == '\r') {
                start++;
            }
            if (start < body.length && body[start] == '\n') {
                start++;
            }
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int end = next;
            if (end > start && body[end - 1] == '\n') {
                end--;
            }
            if (end > start && body[end - 1] == '\r') {
                end--;
            }
            int headEnd = indexOf(body, blank, start);
            if (headEnd >= 0 && headEnd < end) {
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(body, headEnd + blank.length, end);
                Matcher nameMatcher = NAME.matcher(head);
                Matcher fileNameMatcher = FILENAME.matcher(head);
                if (fileNameMatcher.find()) {
                    files.add(save(uploadDir, fileNameMatcher.group(1), content));
                } else if (nameMatcher.find()) {
                    params.put(nameMatcher.group(1), decodeAgain(new String(content, StandardCharsets.UTF_8)));
                }
            }
            position = next;
        }
    }

    private static String save(Path dir, String original, byte[] content) throws IOException {
        String base = original.substring(Math.max(original.lastIndexOf('/'), original.lastIndexOf('\\')) + 1)
                .replaceAll("[^A-Za-z0-9._-]", "_");
        if (base.isEmpty() || base.startsWith(".")) {
            base = "upload" + base;
        }
        String name = FILE_SEQ.incrementAndGet() + "_" + base;
        Files.write(dir.resolve(name), content);
        return "/files/" + name;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
