/*
 * The replacement for the app's backend server (the real one cannot be had): plain Java on the
 * JDK's HTTP server and Gson, in-memory state, on loopback. It answers the paths of
 * http/service/KpService.java with the JSON the app's entity classes parse: {code, msg, data},
 * code 0 for success and 400 for a missing or expired token. Endpoints are registered by the
 * Api* classes beside this one; uploads are kept and served back under /files/.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class KpServer {

    /** The port of the app's "server_url" setting. */
    public static final int PORT = 18766;

    private static KpServer running;

    final Store store;
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final List<String> log = new CopyOnWriteArrayList<>();
    private final AtomicInteger answered = new AtomicInteger();
    private final AtomicInteger inFlight = new AtomicInteger();
    private volatile long lastActivity;
    private final HttpServer http;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);

    public KpServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(executor);
        store = new Store(this);
        ApiAccount.register(this);
        ApiContent.register(this);
        ApiUsers.register(this);
        ApiNews.register(this);
        ApiMedia.register(this);
        ApiSocial.register(this);
        ApiPay.register(this);
        ApiCertify.register(this);
    }

    /** A new server with fresh state on the app's port, in place of the one running before. */
    public static synchronized KpServer restart() throws IOException {
        if (running != null) {
            running.http.stop(0);
            running.executor.shutdownNow();
        }
        running = new KpServer(PORT);
        running.http.start();
        return running;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    /** Every request path and what the server printed, oldest first (the SMS gateway among it). */
    public List<String> log() {
        return log;
    }

    void print(String line) {
        log.add(line);
        System.out.println("[server] " + line);
    }

    void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** Keeps an uploaded file and gives the URL it is served back at. */
    String keepFile(String name, byte[] content) {
        String key = files.size() + 1 + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(key, content);
        return baseUrl() + "/files/" + key;
    }

    /** How many API requests have been answered. */
    public int answered() {
        return answered.get();
    }

    /** True once more requests than the given count were answered and none came for 200 ms. */
    public boolean settled(int answeredBefore) {
        return answered.get() > answeredBefore && inFlight.get() == 0 && System.currentTimeMillis() - lastActivity > 200;
    }

    /** The content of a file kept from an upload, by its URL; null for another URL. */
    public byte[] file(String url) {
        return url == null || !url.startsWith(baseUrl() + "/files/") ? null : files.get(url.substring(baseUrl().length() + 7));
    }

    /** How many times a served file was fetched, by the end of its URL. */
    public int fetches(String urlEnd) {
        int n = 0;
        for (String line : log) {
            if (line.startsWith("GET ") && line.endsWith(urlEnd)) {
                n++;
            }
        }
        return n;
    }

    private void serve(HttpExchange ex) throws IOException {
        inFlight.incrementAndGet();
        lastActivity = System.currentTimeMillis();
        try {
            answer(ex);
        } finally {
            lastActivity = System.currentTimeMillis();
            inFlight.decrementAndGet();
        }
    }

    private void answer(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/files/") || path.startsWith("/img/")) {
                log.add("GET " + path);
                byte[] body = path.startsWith("/img/") ? Images.png(path.substring(5)) : files.get(path.substring(7));
                send(ex, body == null ? 404 : 200, body == null ? new byte[0] : body, "image/png");
                return;
            }
            Request req = new Request(ex);
            log.add(ex.getRequestMethod() + " " + path + " " + req.params);
            Endpoint endpoint = endpoints.get(path);
            Map<String, Object> answer = new LinkedHashMap<>();
            if (endpoint == null) {
                print("no endpoint for " + path);
                send(ex, 404, ("no such path " + path).getBytes(StandardCharsets.UTF_8), "text/plain");
                return;
            }
            try {
                Object data;
                synchronized (store) {
                    data = endpoint.handle(req);
                }
                answer.put("code", 0);
                answer.put("msg", data instanceof Message ? ((Message) data).text : "success");
                answer.put("data", data instanceof Message ? ((Message) data).data : data);
            } catch (ApiError e) {
                answer.put("code", e.code);
                answer.put("msg", e.getMessage());
                answer.put("data", null);
            }
            send(ex, 200, gson.toJson(answer).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
            answered.incrementAndGet();
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    private static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    interface Endpoint {
        Object handle(Request req) throws ApiError;
    }

    /** An answer with code 0 and a message other than "success". */
    static class Message {
        final String text;
        final Object data;

        Message(String text, Object data) {
            this.text = text;
            this.data = data;
        }
    }

    static class ApiError extends Exception {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** Query, form and multipart fields of one request; uploaded files by field name. */
    static class Request {
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, List<byte[]>> files = new LinkedHashMap<>();
        final Map<String, String> fileNames = new HashMap<>();

        Request(HttpExchange ex) throws IOException {
            parseForm(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9));
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
        }

        String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        int getInt(String name, int dflt) {
            try {
                return Integer.parseInt(get(name).trim());
            } catch (NumberFormatException e) {
                return dflt;
            }
        }

        private void parseForm(String raw) {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                try {
                    params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            byte[] marker = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            List<Integer> starts = new ArrayList<>();
            for (int i = 0; i + marker.length <= body.length; i++) {
                if (matches(body, i, marker)) {
                    starts.add(i);
                    i += marker.length - 1;
                }
            }
            for (int p = 0; p + 1 < starts.size(); p++) {
                int from = starts.get(p) + marker.length + 2;
                int to = starts.get(p + 1) - 2;
                int headerEnd = indexOf(body, from, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                if (headerEnd < 0 || headerEnd > to) {
                    continue;
                }
                String headers = new String(body, from, headerEnd - from, StandardCharsets.UTF_8);
                String name = between(headers, "name=\"", "\"");
                String fileName = between(headers, "filename=\"", "\"");
                byte[] content = new byte[to - headerEnd - 4];
                System.arraycopy(body, headerEnd + 4, content, 0, content.length);
                if (fileName != null) {
                    files.computeIfAbsent(name, k -> new ArrayList<>()).add(content);
                    fileNames.put(name, fileName);
                } else {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
        }

        private static String between(String text, String start, String end) {
            int i = text.indexOf(start);
            if (i < 0) {
                return null;
            }
            int j = text.indexOf(end, i + start.length());
            return text.substring(i + start.length(), j);
        }

        private static boolean matches(byte[] data, int at, byte[] what) {
            for (int k = 0; k < what.length; k++) {
                if (data[at + k] != what[k]) {
                    return false;
                }
            }
            return true;
        }

        private static int indexOf(byte[] data, int from, byte[] what) {
            for (int i = from; i + what.length <= data.length; i++) {
                if (matches(data, i, what)) {
                    return i;
                }
            }
            return -1;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
