/*
 * Stand-in for the app's own server (the calls named in com.garlara.secret.api.ApiUrls), which can't be
 * had here. It keeps none of that server's logic: a data folder given at start is the input of each run.
 * - A call is answered by its name (last part of the path, without extension) with the file <name>.json
 *   from the data folder; a call with no such file gets the envelope of an empty success (code 200).
 * - A path that names a file inside the data folder (a picture, a voice clip, a video) is served as that file;
 *   so is a file of the path's last name lying at the top of the folder.
 * - Each call is logged to stdout with its method and parameters (query, url-encoded or multipart form body) and kept
 *   in a list that tests can read (calls()).
 * Run: java com.garlara.stub.server.StubServer PORT DATA_FOLDER   (port 0 = any free port)
 */
package com.garlara.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {

    /** The body sent for a call with no file of its name: an empty success in ApiResponse's envelope. */
    public static final String EMPTY_SUCCESS =
            "{\"code\":200,\"code_msg\":\"\",\"info\":\"\",\"page\":1,\"totalPages\":0,\"totalRs\":0}";

    /** One call as the server saw it. */
    public static class Call {
        public final String method;
        public final String path;
        public final String name;
        public final Map<String, List<String>> params;
        /** What the server answered with: the file it sent, or "empty success". */
        public final String answer;

        Call(String method, String path, String name, Map<String, List<String>> params, String answer) {
            this.method = method;
            this.path = path;
            this.name = name;
            this.params = params;
            this.answer = answer;
        }

        /** First value of a parameter, or null. */
        public String param(String key) {
            List<String> values = params.get(key);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        @Override
        public String toString() {
            return method + " " + path + " " + params + " -> " + answer;
        }
    }

    private final File dataFolder;
    private final List<Call> calls = Collections.synchronizedList(new ArrayList<Call>());
    private HttpServer server;

    public StubServer(File dataFolder) {
        this.dataFolder = dataFolder.getAbsoluteFile();
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 2) {
            System.err.println("usage: StubServer PORT DATA_FOLDER");
            System.exit(2);
        }
        StubServer stub = new StubServer(new File(args[1]));
        stub.start(Integer.parseInt(args[0]));
        System.out.println("StubServer on http://127.0.0.1:" + stub.getPort() + "/ serving " + stub.dataFolder);
    }

    /** Starts on localhost at the given port (0 = any free port). */
    public synchronized void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
            server = null;
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The server's base address, e.g. http://127.0.0.1:8080/ */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** The calls received so far, oldest first. */
    public List<Call> calls() {
        synchronized (calls) {
            return new ArrayList<Call>(calls);
        }
    }

    public void clearCalls() {
        calls.clear();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getRawPath();
            Map<String, List<String>> params = new LinkedHashMap<String, List<String>>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(exchange.getRequestBody());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            if (body.length > 0) {
                if (contentType == null || contentType.startsWith("application/x-www-form-urlencoded")) {
                    parseForm(new String(body, StandardCharsets.UTF_8), params);
                } else if (contentType.startsWith("multipart/form-data") && contentType.contains("boundary=")) {
                    parseMultipart(body, contentType, params);
                } else {
                    add(params, "(body " + contentType + ")", body.length + " bytes");
                }
            }
            String decodedPath = decode(path);
            String name = decodedPath.substring(decodedPath.lastIndexOf('/') + 1);
            int dot = name.lastIndexOf('.');
            if (dot > 0) {
                name = name.substring(0, dot);
            }

            byte[] reply;
            String type;
            String answer;
            File asFile = fileInFolder(decodedPath);
            if (asFile == null && dot > 0) {
                asFile = fileInFolder(decodedPath.substring(decodedPath.lastIndexOf('/') + 1));
            }
            File json = name.isEmpty() ? null : fileInFolder(name + ".json");
            if (asFile != null) {
                reply = Files.readAllBytes(asFile.toPath());
                type = Files.probeContentType(asFile.toPath());
                answer = asFile.getName();
            } else if (json != null) {
                reply = Files.readAllBytes(json.toPath());
                type = "application/json; charset=utf-8";
                answer = json.getName();
            } else {
                reply = EMPTY_SUCCESS.getBytes(StandardCharsets.UTF_8);
                type = "application/json; charset=utf-8";
                answer = "empty success";
            }
            Call call = new Call(method, decodedPath, name, params, answer);
            calls.add(call);
            System.out.println("StubServer: " + call);

            exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
            exchange.sendResponseHeaders(200, reply.length);
            OutputStream out = exchange.getResponseBody();
            out.write(reply);
            out.close();
        } finally {
            exchange.close();
        }
    }

    /** The regular file that a path names inside the data folder, or null (paths leaving the folder are refused). */
    private File fileInFolder(String path) throws IOException {
        String relative = path.startsWith("/") ? path.substring(1) : path;
        if (relative.isEmpty()) {
            return null;
        }
        File file = new File(dataFolder, relative).getCanonicalFile();
        if (!file.isFile() || !file.getPath().startsWith(dataFolder.getCanonicalPath() + File.separator)) {
            return null;
        }
        return file;
    }

    private static void parseForm(String raw, Map<String, List<String>> params) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            add(params, decode(key), decode(value));
        }
    }

    /** Text fields of a multipart body by name; a file part is logged as its file name and size. */
    private static void parseMultipart(byte[] body, String contentType, Map<String, List<String>> params) {
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        int semi = boundary.indexOf(';');
        if (semi >= 0) {
            boundary = boundary.substring(0, semi);
        }
        // ISO-8859-1 keeps one char per byte, so offsets in the string are offsets in the body.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            String key = new String(name.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            if (file.find()) {
                add(params, key, "(file " + file.group(1) + ", " + content.length() + " bytes)");
            } else {
                add(params, key, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static void add(Map<String, List<String>> params, String key, String value) {
        List<String> values = params.get(key);
        if (values == null) {
            values = new ArrayList<String>();
            params.put(key, values);
        }
        values.add(value);
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }
}
