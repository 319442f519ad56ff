// Replacement for the app's backend server (which can't be had): a small HTTP server on localhost
// that answers the paths of url/Url.java the app posts to, keeps real state in memory and answers in
// the JSON shapes the app's bean classes read. Each part of the app registers its paths from its own
// *Routes class. Started by the tests and by the start command on a free local port.
package com.fenmedor.drive.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public class BackendServer {

    /** One request's parameters (form or multipart) and uploaded files. */
    public static class Request {
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, File> files = new LinkedHashMap<>();

        Request(String path) {
            this.path = path;
        }

        /** The parameter's value, or null when it was not sent. */
        public String p(String name) {
            return params.get(name);
        }

        public int i(String name, int otherwise) {
            try {
                return Integer.parseInt(params.get(name).trim());
            } catch (RuntimeException e) {
                return otherwise;
            }
        }
    }

    public interface Route {
        /** Returns the answer: a String is sent as it is, anything else as JSON. */
        Object handle(Request request) throws Exception;
    }

    private static BackendServer running;

    public final Gson gson = new GsonBuilder().serializeNulls().create();
    public final Store store = new Store();
    public final File files;
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;
    public final String base;

    /** Starts the server once for this JVM and points the app at it (the vdrive.server setting). */
    public static synchronized BackendServer start() throws IOException {
        if (running == null) {
            running = new BackendServer(0);
            System.setProperty("vdrive.server", running.base);
        }
        return running;
    }

    public BackendServer(int port) throws IOException {
        files = Files.createTempDirectory("vdrive-files").toFile();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/vdrive/", this::serve);
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/vdrive/";
        new CoreRoutes(this);
        new RegisterRoutes(this);
        new FindRoutes(this);
        new InterestRoutes(this);
        new LiveRoutes(this);
        new MineRoutes(this);
        new SettingsRoutes(this);
        new GroupRoutes(this);
    }

    /** Registers the answer for one path of url/Url.java, for example "UserLogin.im". */
    public void route(String name, Route route) {
        routes.put(name, route);
    }

    /** The answer registered for a path (null when none), so one part can build on another's. */
    public Route routeOf(String name) {
        return routes.get(name);
    }

    public static Map<String, Object> ok(Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "true");
        answer.put("msg", "成功");
        answer.put("data", data);
        return answer;
    }

    public static Map<String, Object> fail(String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "false");
        answer.put("msg", msg);
        return answer;
    }

    /** Keeps a file under the served folder and returns its path relative to pictureIp. */
    public String keep(String name, byte[] bytes) throws IOException {
        File dir = new File(files, "upload");
        dir.mkdirs();
        String stored = UUID.randomUUID().toString().replace("-", "") + "_" + name.replaceAll("[^A-Za-z0-9._-]", "");
        Files.write(new File(dir, stored).toPath(), bytes);
        return "upload/" + stored;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/vdrive/".length());
        try {
            byte[] body = readAll(exchange.getRequestBody());
            if (path.startsWith("client/")) {
                String name = path.substring("client/".length());
                Route route = routes.get(name);
                if (route == null) {
                    send(exchange, 404, "text/plain", ("no such path: " + name).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                Request request = new Request(name);
                parseQuery(request, exchange.getRequestURI().getRawQuery());
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.startsWith("multipart/form-data")) {
                    parseMultipart(request, body, type.substring(type.indexOf("boundary=") + 9));
                } else {
                    parseQuery(request, new String(body, StandardCharsets.UTF_8));
                }
                Object answer;
                synchronized (this) {
                    answer = route.handle(request);
                }
                String text = answer instanceof String ? (String) answer : gson.toJson(answer);
                send(exchange, 200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
            } else {
                File file = new File(files, path);
                if (!file.isFile() || !file.getCanonicalPath().startsWith(files.getCanonicalPath())) {
                    send(exchange, 404, "text/plain", new byte[0]);
                    return;
                }
                send(exchange, 200, path.endsWith(".png") ? "image/png" : "application/octet-stream", Files.readAllBytes(file.toPath()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseQuery(Request request, String query) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                request.params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private void parseMultipart(Request request, byte[] body, String boundary) throws IOException {
        byte[] marker = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, marker, 0);
        while (start >= 0) {
            int headerStart = start + marker.length + 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            int next = indexOf(body, marker, headerStart);
            if (headerEnd < 0 || next < 0) {
                return;
            }
            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = between(headers, "name=\"", "\"");
            String fileName = between(headers, "filename=\"", "\"");
            if (fileName != null) {
                File dir = Files.createTempDirectory(files.toPath(), "part").toFile();
                File file = new File(dir, fileName.replaceAll("[^A-Za-z0-9._-]", ""));
                Files.write(file.toPath(), content);
                request.files.put(name, file);
            } else if (name != null) {
                request.params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
    }

    private static String between(String text, String from, String to) {
        int a = text.indexOf(from);
        if (a < 0) {
            return null;
        }
        int b = text.indexOf(to, a + from.length());
        return b < 0 ? null : text.substring(a + from.length(), b);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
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
