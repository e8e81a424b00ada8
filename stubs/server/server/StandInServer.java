package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the app's backend, which cannot be had here. It answers every
 * {@code <controller>/<method>.do} by the path's last two segments, whatever host and context path
 * the URL names, and serves the files its answers point to under {@code .../upload/<name>}. It also
 * takes requests sent to it as an HTTP proxy (absolute URI in the request line), which is how the
 * app reaches it: {@code -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>}. Parameters come from
 * the query, a form-urlencoded body or a multipart/form-data body.
 *
 * <p>In the tests' JVM: {@code int port = StandInServer.start(0); ... StandInServer.stop();}.
 * On its own: {@code java -cp <classes>:gson.jar server.StandInServer 8080}.
 */
public final class StandInServer {
    private static HttpServer http;
    private static volatile Store store;

    private StandInServer() {
    }

    /**
     * Starts with freshly seeded state and returns the bound port; port 0 picks a free port. When
     * already running on that port (or port is 0) it only puts the state back to the seed.
     */
    public static synchronized int start(int port) throws IOException {
        if (http != null && (port == 0 || port == http.getAddress().getPort())) {
            reset();
            return http.getAddress().getPort();
        }
        stop();
        if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
        store = new Store();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", StandInServer::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return http.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server on port " + port);
    }

    // ---------------------------------------------------------------- what the server now holds (for tests)

    /** Puts the state back to the seed. */
    public static void reset() {
        store = new Store();
    }

    public static Store.User user(String loginname) {
        synchronized (store) {
            return store.byPhone(loginname);
        }
    }

    public static Store.User user(int id) {
        synchronized (store) {
            return store.users.get(id);
        }
    }

    /** A craftsman's reviews, in the order they were stored. */
    public static List<Store.Comment> comments(int craftsmanId) {
        synchronized (store) {
            return store.comments.stream().filter(c -> c.craftsmanId == craftsmanId).toList();
        }
    }

    public static boolean craftsmanCollected(int userId, int craftsmanId) {
        synchronized (store) {
            return store.craftsmanCollects.contains(userId + ":" + craftsmanId);
        }
    }

    public static boolean caseCollected(int userId, int caseId) {
        synchronized (store) {
            return store.serviceCollects.contains(userId + ":" + caseId);
        }
    }

    public static List<Store.Attachment> attachments() {
        synchronized (store) {
            return List.copyOf(store.attachments.values());
        }
    }

    /** The parameters of each stored suggestion (addSuggestion.do). */
    public static List<Map<String, String>> suggestions() {
        return copy(store.suggestions);
    }

    /** The parameters of each stored demand (saveDemand.do). */
    public static List<Map<String, String>> demands() {
        return copy(store.demands);
    }

    /** The parameters of each stored push registration (saveUserPash.do). */
    public static List<Map<String, String>> pushes() {
        return copy(store.pushes);
    }

    /** The parameters of each stored craftsman application (applyCraftsman.do). */
    public static List<Map<String, String>> applications() {
        return copy(store.applications);
    }

    private static List<Map<String, String>> copy(List<Map<String, String>> list) {
        synchronized (store) {
            return List.copyOf(list);
        }
    }

    // ---------------------------------------------------------------- HTTP

    private static void handle(HttpExchange ex) throws IOException {
        Store.Reply reply;
        try {
            Map<String, String> params = new LinkedHashMap<>();
            List<Store.Upload> uploads = new ArrayList<>();
            form(ex.getRequestURI().getRawQuery(), params);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (type.startsWith("multipart/form-data") && boundary.find()) {
                multipart(body, boundary.group(1), params, uploads);
            } else if (body.length > 0) {
                form(new String(body, StandardCharsets.UTF_8), params);
            }
            reply = store.answer(ex.getRequestURI().getPath(), params, uploads);
        } catch (RuntimeException e) {
            reply = new Store.Reply(500, Store.JSON, Store.envelope(false, "服务器错误：" + e, null));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type());
        ex.sendResponseHeaders(reply.status(), reply.body().length == 0 ? -1 : reply.body().length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body());
        }
    }

    private static void form(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static final Pattern NAME = Pattern.compile("(?i)(?:^|[;\\s])name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("(?i)(?:^|[;\\s])filename=\"([^\"]*)\"");

    /** Splits a multipart/form-data body into fields and files. */
    static void multipart(byte[] body, String boundary, Map<String, String> fields, List<Store.Upload> files) {
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        // the first delimiter may open the body without a leading CRLF
        int at = indexOf(body, Arrays.copyOfRange(delimiter, 2, delimiter.length), 0);
        int start = at < 0 ? -1 : at + delimiter.length - 2;
        while (start >= 0 && start + 2 <= body.length && !(body[start] == '-' && body[start + 1] == '-')) {
            int headEnd = indexOf(body, crlf2, start);
            int next = headEnd < 0 ? -1 : indexOf(body, delimiter, headEnd);
            if (next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next);
            Matcher name = NAME.matcher(head), filename = FILENAME.matcher(head);
            if (name.find()) {
                if (filename.find()) files.add(new Store.Upload(name.group(1), filename.group(1), content));
                else fields.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
            start = next + delimiter.length;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
