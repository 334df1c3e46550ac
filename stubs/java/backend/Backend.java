// Stand-in for the app's two servers (the REST backend behind ApiService and the javaApi server that
// MyOkHttp posts to): the HTTP side, start/stop and the test accessors.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for the app's two servers: the REST backend behind ApiService (api/User,
 * api/ShortMessage, api/File, api/services/app/...) and the javaApi server (javaApi/getArticleList,
 * javaApi/getArticleDetail, and the javaApi/addEvent form post of MyOkHttp), plus the download of
 * uploaded files (GET /Upload/...) and of the seed's static images (GET /zflogo.jpg ...).
 * <p>
 * One HTTP server on 127.0.0.1 with real state in memory, seeded from one JSON file: the system
 * property "backend.seed", by default "stubs/backend-seed.json" relative to the working directory.
 * JSON calls are answered in the envelope that BaseResultBean reads:
 * {"result": .., "success": true|false, "error": {"code", "message", "details"} | null,
 * "unAuthorizedRequest": false}, always with HTTP 200 (a refusal is success false with the reason in
 * error.message). Image addresses in answers start with this server's own address as the caller
 * reached it (Host header).
 * <p>
 * Run: {@code java -cp gson.jar:classes backend.Backend [port]} (default 8080). Tests:
 * {@code Backend b = Backend.start(0); ... b.url() ... b.records("users")}
 * <p>
 * Kinds of records (see {@link #records}): users, smsCodes, areas, disputeTypes, disSources,
 * disUrgencies, disputes, persons, specialPersons, nations, healths, cultures, politics,
 * callCategories, alarms, massReports, events, notifications, dynamics, laws, articles, versions,
 * files.
 */
public final class Backend {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final Store store = new Store();
    private final Api api = new Api(store);
    private final ExecutorService pool;
    private final HttpServer server;

    private Backend(int port, JsonObject seed) throws IOException {
        store.load(seed);
        pool = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            }
        });
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        server.setExecutor(pool);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.start();
    }

    /** Starts the server on 127.0.0.1:port (0: a free port) with the seed's data. */
    public static Backend start(int port) throws IOException {
        Path seed = Paths.get(System.getProperty("backend.seed", "stubs/backend-seed.json"));
        if (!Files.isRegularFile(seed)) {
            throw new IOException("backend seed not found: " + seed.toAbsolutePath()
                    + " (set -Dbackend.seed=PATH or run from the project root)");
        }
        String text = new String(Files.readAllBytes(seed), StandardCharsets.UTF_8);
        return new Backend(port, JsonParser.parseString(text).getAsJsonObject());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    /**
     * A copy of the stored records of one kind, in the order they were stored (image addresses
     * with this server's url). Password and SMS code fields are included.
     */
    public List<JsonObject> records(String kind) {
        List<JsonObject> copies = new ArrayList<>();
        synchronized (store) {
            for (JsonObject o : store.list(kind)) {
                copies.add(JsonParser.parseString(GSON.toJson(o).replace("{base}", url())).getAsJsonObject());
            }
        }
        return copies;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Backend backend = start(port);
        System.out.println("backend listening on " + backend.url());
    }

    // ------------------------------------------------------------------ HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            String route = path.toLowerCase(Locale.ROOT);
            String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            byte[] body = readAll(ex.getRequestBody());
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = host == null ? url() : "http://" + host;

            if (method.equals("POST") && route.equals("api/file")) {
                Part part = filePart(body, contentType);
                JsonElement result;
                synchronized (store) {
                    result = api.upload(part == null ? null : part.fileName,
                            part == null ? null : part.contentType, part == null ? null : part.data);
                }
                sendJson(ex, 200, envelope(result, null), base);
            } else if (method.equals("POST") && route.equals("javaapi/addevent")) {
                Map<String, String> form = parseForm(new String(body, StandardCharsets.UTF_8));
                form.putAll(parseForm(ex.getRequestURI().getRawQuery()));
                JsonObject answer;
                synchronized (store) {
                    answer = api.addEvent(form);
                }
                sendJson(ex, 200, answer, base);
            } else if (method.equals("POST") || method.equals("GET")) {
                JsonObject request = new JsonObject();
                String text = new String(body, StandardCharsets.UTF_8).trim();
                if (!text.isEmpty()) {
                    JsonElement parsed = JsonParser.parseString(text);
                    if (!parsed.isJsonObject()) {
                        sendJson(ex, 200, envelope(null, "请求格式错误"), base);
                        return;
                    }
                    request = parsed.getAsJsonObject();
                }
                for (Map.Entry<String, String> q : parseForm(ex.getRequestURI().getRawQuery()).entrySet()) {
                    request.addProperty(q.getKey(), q.getValue());
                }
                JsonElement result;
                synchronized (store) {
                    result = api.call(route, request);
                }
                if (result != null) {
                    sendJson(ex, 200, envelope(result, null), base);
                } else if (method.equals("GET")) {
                    download(ex, path);
                } else {
                    sendJson(ex, 404, envelope(null, "接口不存在: /" + path), base);
                }
            } else {
                ex.sendResponseHeaders(405, -1);
            }
        } catch (Api.Refused refused) {
            sendJson(ex, 200, envelope(null, refused.getMessage()), url());
        } catch (JsonParseException e) {
            sendJson(ex, 200, envelope(null, "请求格式错误"), url());
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(ex, 500, envelope(null, "服务器内部错误: " + e), url());
        } finally {
            ex.close();
        }
    }

    private static JsonObject envelope(JsonElement result, String refusal) {
        JsonObject o = new JsonObject();
        o.add("result", refusal == null ? result : JsonNull.INSTANCE);
        o.addProperty("targetUrl", (String) null);
        o.addProperty("success", refusal == null);
        if (refusal == null) {
            o.add("error", JsonNull.INSTANCE);
        } else {
            JsonObject error = new JsonObject();
            error.addProperty("code", 0);
            error.addProperty("message", refusal);
            error.addProperty("details", (String) null);
            o.add("error", error);
        }
        o.addProperty("unAuthorizedRequest", false);
        return o;
    }

    private static void sendJson(HttpExchange ex, int status, JsonObject answer, String base) throws IOException {
        byte[] bytes = GSON.toJson(answer).replace("{base}", base).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private void download(HttpExchange ex, String path) throws IOException {
        byte[] bytes;
        synchronized (store) {
            bytes = store.file(path);
        }
        if (bytes == null) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", mimeType(path));
        ex.sendResponseHeaders(200, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static String mimeType(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (p.endsWith(".png")) {
            return "image/png";
        } else if (p.endsWith(".gif")) {
            return "image/gif";
        } else if (p.endsWith(".mp4")) {
            return "video/mp4";
        } else if (p.endsWith(".amr")) {
            return "audio/amr";
        } else if (p.endsWith(".mp3")) {
            return "audio/mpeg";
        }
        return "application/octet-stream";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** a=1&b=x%20y (form body or query) */
    private static Map<String, String> parseForm(String text) throws UnsupportedEncodingException {
        Map<String, String> map = new HashMap<>();
        if (text == null || text.trim().isEmpty() || text.trim().startsWith("{")) {
            return map;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            map.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    // ------------------------------------------------------------------ multipart

    private static final class Part {
        String fileName;
        String contentType;
        byte[] data;
    }

    /** The first part of a multipart/form-data body that carries a file name. */
    private static Part filePart(byte[] body, String contentType) {
        if (contentType == null || !contentType.toLowerCase(Locale.ROOT).contains("boundary=")) {
            return null;
        }
        String boundary = contentType.substring(contentType.toLowerCase(Locale.ROOT).indexOf("boundary=") + 9);
        boundary = boundary.split(";")[0].trim().replace("\"", "");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(body, delimiter, start);
            int headerEnd = indexOf(body, blank, start);
            if (next < 0 || headerEnd < 0 || headerEnd > next) {
                break;
            }
            Part part = new Part();
            for (String line : new String(body, start, headerEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    part.fileName = headerParam(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring("content-type:".length()).trim();
                }
            }
            int dataStart = headerEnd + blank.length;
            int dataEnd = Math.max(dataStart, next - 2);
            part.data = new byte[dataEnd - dataStart];
            System.arraycopy(body, dataStart, part.data, 0, part.data.length);
            if (part.fileName != null) {
                return part;
            }
            pos = next;
        }
        return null;
    }

    private static String headerParam(String header, String key) {
        for (String piece : header.split(";")) {
            String p = piece.trim();
            if (p.toLowerCase(Locale.ROOT).startsWith(key + "=")) {
                return p.substring(key.length() + 1).replaceAll("^\"|\"$", "");
            }
        }
        return null;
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
