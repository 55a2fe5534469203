// Stand-in for the app's backend: one local HTTP/HTTPS server for every *.example host
// (/Server/Api/..., /Server/Home/index/exhibit, /FileManager/<key>, and /upload for the Qiniu stand-in).
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Starts, once per JVM, an HTTP server on port 80 and an HTTPS server on port 443 that share one
 * handler and daemon thread pools, and routes each request by path. Uploads are kept in an
 * in-memory map. File keys are served from that map first and from the files folder next. API
 * calls go to Api with the query and form fields merged, and the body's value wins for a name
 * given in both. reset reloads Api data, clears uploads and clears the down flag. A failed bind on
 * port 80 is taken to mean another copy is already serving.
 */
public class StubServer implements HttpHandler {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final String KEYSTORE = "stubs/server/stub.jks";
    static final Path FILES = Paths.get("stubs/server/files");
    static final Map<String, byte[]> uploads = new ConcurrentHashMap<>();

    private static boolean started;
    /** While set, every /Server/Api/ call fails with HTTP 503 (tests of the app's offline paths). */
    private static volatile boolean down;

    public static synchronized void ensureStarted() {
        if (started) {
            return;
        }
        started = true;
        reset();
        // started from a daemon thread so the server's threads are daemons and don't hold the JVM open
        final Exception[] error = new Exception[1];
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    startServers();
                } catch (Exception e) {
                    error[0] = e;
                }
            }
        });
        t.setDaemon(true);
        t.start();
        try {
            t.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (error[0] != null) {
            throw new IllegalStateException(error[0]);
        }
    }

    /** The loopback address it serves on; the hosts file given to the JVM points the hosts there. */
    private static final String ADDRESS = System.getProperty("stub.ip", "127.0.0.1");

    public static synchronized void reset() {
        Api.load();
        uploads.clear();
        down = false;
    }

    public static void setDown(boolean isDown) {
        down = isDown;
    }

    /** A user's current value of a field (tests read writes that no app call reads back). */
    public static String userField(String userId, String field) {
        return Api.userField(userId, field);
    }

    public static void main(String[] args) throws InterruptedException {
        ensureStarted();
        System.out.println("stub server on " + ADDRESS + ":80 and :443");
        new CountDownLatch(1).await();
    }

    private static void startServers() throws Exception {
        HttpServer http;
        try {
            http = HttpServer.create(new InetSocketAddress(ADDRESS, 80), 0);
        } catch (BindException e) {
            return; // another copy is serving
        }
        HttpsServer https = HttpsServer.create(new InetSocketAddress(ADDRESS, 443), 0);
        KeyStore ks = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(KEYSTORE)) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        StubServer handler = new StubServer();
        for (HttpServer s : new HttpServer[]{http, https}) {
            s.createContext("/", handler);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread th = new Thread(r);
                th.setDaemon(true);
                return th;
            }));
            s.start();
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            if (path.equals("/upload")) {
                upload(ex, parse(ex.getRequestURI().getRawQuery()), body);
            } else if (path.startsWith("/FileManager/")) {
                file(ex, path.substring("/FileManager/".length()));
            } else if (path.equalsIgnoreCase("/Server/Home/index/exhibit")) {
                send(ex, 200, "text/html; charset=utf-8", Api.exhibit(parse(ex.getRequestURI().getRawQuery())).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/Server/Api/") && down) {
                send(ex, 503, "text/plain", "unavailable".getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/Server/Api/")) {
                Map<String, String> p = parse(ex.getRequestURI().getRawQuery());
                p.putAll(parse(new String(body, StandardCharsets.UTF_8)));
                JsonObject answer = Api.call(path.substring("/Server/Api/".length()), p);
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void upload(HttpExchange ex, Map<String, String> q, byte[] body) throws Exception {
        if (!Api.isUptoken(q.get("token"))) {
            send(ex, 401, "application/json", "{\"error\":\"bad token\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String name = q.containsKey("name") ? q.get("name") : "";
        name = name.substring(name.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        String key = "up/" + UUID.randomUUID() + (dot >= 0 ? name.substring(dot) : "");
        uploads.put(key, body);
        // The hash is the body's SHA-1 in lowercase hex. Qiniu's upload answer gives its own etag
        // instead, a URL-safe Base64 string built from SHA-1 digests of 4 MB blocks.
        StringBuilder hash = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(body)) {
            hash.append(String.format("%02x", b));
        }
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        o.addProperty("hash", hash.toString());
        send(ex, 200, "application/json", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void file(HttpExchange ex, String rawKey) throws IOException {
        String key = URLDecoder.decode(rawKey, "UTF-8");
        byte[] data = uploads.get(key);
        if (data == null && Files.isRegularFile(FILES.resolve(key))) {
            data = Files.readAllBytes(FILES.resolve(key));
        }
        if (data == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, contentType(key), data);
        }
    }

    static String contentType(String key) {
        String k = key.toLowerCase();
        if (k.endsWith(".png")) return "image/png";
        if (k.endsWith(".jpg") || k.endsWith(".jpeg")) return "image/jpeg";
        if (k.endsWith(".gif")) return "image/gif";
        if (k.endsWith(".mp4")) return "video/mp4";
        if (k.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    static Map<String, String> parse(String s) throws IOException {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) {
            return m;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            m.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }
}
