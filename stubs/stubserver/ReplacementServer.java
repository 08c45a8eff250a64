// Replacement for the courier company's HTTP server, which can't be had here: a plain JDK HTTP server on
// 127.0.0.1 that answers the app's calls under /api/, the branch-details service (/BranchDetails/Values/<id>),
// the MIS report download (/Reports/), an S3 stand-in (/s3/<bucket>/<key>) and the push title image
// (/notification_logo.png), all from one Store.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ReplacementServer {
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** One request: query, form and JSON-body parameters, looked up by name. */
    static final class Req {
        final String method, path, host;
        final Map<String, String> q = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        final byte[] raw;
        JSONObject body = new JSONObject();

        Req(HttpExchange ex) throws IOException, JSONException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            host = ex.getRequestHeaders().getFirst("Host");
            raw = ex.getRequestBody().readAllBytes();
            parse(ex.getRequestURI().getRawQuery());
            String text = method.equals("PUT") ? "" : new String(raw, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) body = new JSONObject(text);
            else if (!text.startsWith("[")) parse(text);
        }

        private void parse(String s) {
            if (s != null)
                for (String kv : s.split("&")) {
                    int i = kv.indexOf('=');
                    if (i > 0) q.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
                }
        }

        private static String dec(String s) {
            try {
                return URLDecoder.decode(s, StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                return s;
            }
        }

        /** A parameter from the query, the form or the JSON body; "" when absent. */
        String p(String k) {
            String v = q.get(k);
            return (v != null ? v : body.has(k) ? String.valueOf(body.opt(k)) : "").trim();
        }

        int i(String k) {
            try {
                return (int) Double.parseDouble(p(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        String base() {
            return "http://" + host + "/";
        }
    }

    private final Store store;
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer http;
    private ExecutorService pool;

    public ReplacementServer() {
        this(Store.load());
    }

    public ReplacementServer(Store store) {
        this.store = store;
        Routes.register(routes, store);
    }

    public Store store() {
        return store;
    }

    public void start() throws IOException {
        start(0);
    }

    public void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.start();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** http://127.0.0.1:port/ — the app's API base is baseUrl() + "api/", the branch-details base baseUrl() + "BranchDetails/Values/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    private void serve(HttpExchange ex) throws IOException {
        int code = 200;
        Object out;
        try {
            Req r = new Req(ex);
            String p = r.path.replaceAll("/+", "/");
            String key = p.startsWith("/api/") ? p.substring(5).toLowerCase() : p.startsWith("/s3/") ? "s3" : p.toLowerCase().startsWith("/branchdetails/values/") ? "branchdetails" : p.toLowerCase().startsWith("/reports/") ? "reports" : p.toLowerCase();
            Handler h = routes.get(key);
            if (h == null && key.endsWith("_old")) h = routes.get(key.substring(0, key.length() - 4));
            synchronized (store) {
                out = h == null ? null : h.handle(r);
            }
            if (out == null) {
                code = 404;
                out = "not found: " + r.path;
            }
        } catch (Exception e) {
            code = 500;
            out = e.toString();
        }
        byte[] bytes = out instanceof byte[] ? (byte[]) out : String.valueOf(out).getBytes(StandardCharsets.UTF_8);
        // Byte answers, /s3/ objects among them, get a type guessed from the path's file name,
        // unlike S3, which returns the Content-Type stored with the object.
        String type = out instanceof byte[] ? Objects.requireNonNullElse(URLConnection.guessContentTypeFromName(ex.getRequestURI().getPath()), "application/octet-stream") : out instanceof JSONArray || out instanceof JSONObject ? "application/json; charset=utf-8" : "text/plain; charset=utf-8";
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** Manual run: java stubserver.ReplacementServer [port] */
    public static void main(String[] args) throws Exception {
        ReplacementServer s = new ReplacementServer();
        s.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Replacement server at " + s.baseUrl() + " (API base " + s.baseUrl() + "api/)");
        Thread.currentThread().join();
    }
}
