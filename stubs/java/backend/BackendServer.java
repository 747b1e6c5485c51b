package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend, which cannot be had here: a small HTTP server on 127.0.0.1
 * answering every "mobileapp8/<name>" endpoint of utils/Constant with the JSON the app's parsers
 * read (the answers are worked out in {@link Api} from the request and the seed data file), and
 * serving the files the seed links to under "/files/<name>".
 *
 * Requests are POSTs with a form-urlencoded body (Volley) or GETs with a query string; the profile
 * photo arrives as a multipart POST. The signed-in user is named by the "userid" parameter.
 * State lives in memory for the run.
 */
public final class BackendServer {

    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGOYN28eAAO4AdvqohIbAAAAAElFTkSuQmCC");

    private final HttpServer server;
    private final ExecutorService pool;
    private final String seed;
    private volatile Api api;

    private BackendServer(HttpServer server, ExecutorService pool, String seed) {
        this.server = server;
        this.pool = pool;
        this.seed = seed;
    }

    /**
     * Starts a server on 127.0.0.1 (port 0 picks a free port) with the seed file named by the
     * system property "backend.seed", by default stubs/data/seed.json under the working directory.
     */
    public static BackendServer start(int port) {
        try {
            String seed = Files.readString(Path.of(System.getProperty("backend.seed", "stubs/data/seed.json")));
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "backend-stub");
                t.setDaemon(true);
                return t;
            });
            BackendServer instance = new BackendServer(http, pool, seed);
            instance.reset();
            http.createContext("/", instance::handle);
            http.setExecutor(pool);
            http.start();
            return instance;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /**
     * Test hook: the payment gateway reports this transaction (a "phonepeid" handed out by
     * getParamsPhonepe) as paid. Until then every verification answers unpaid.
     */
    public void markPaid(String transactionId) {
        api.markPaid(transactionId);
    }

    /** Test hook: the state of the seed data again (users, coins, purchases, payments), as at start. */
    public void reset() {
        Api fresh = new Api(seed);
        fresh.baseUrl = baseUrl();
        api = fresh;
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer instance = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in on " + instance.baseUrl());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String type = "text/html; charset=UTF-8";
        byte[] out;
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = new HashMap<>();
            Map<String, byte[]> files = new LinkedHashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            byte[] body = exchange.getRequestBody().readAllBytes();
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.startsWith("multipart/")) {
                Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
                if (m.find()) parseMultipart(body, m.group(1), params, files);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            String answer = null;
            out = null;
            if (path.startsWith("/mobileapp8/")) {
                answer = api.call(path.substring("/mobileapp8/".length()), params, files);
            } else if (path.startsWith("/files/")) {
                String name = path.substring("/files/".length());
                out = api.upload(name);
                if (out == null && seed.contains("\"files/" + name + "\"")) out = generated(name);
                type = contentType(name);
                if (out == null && api.youtubeVideo(name)) {
                    out = mp4();
                    type = "video/mp4";
                }
            }
            if (answer != null) out = answer.getBytes(StandardCharsets.UTF_8);
            if (out == null) {
                status = 404;
                type = "text/plain; charset=UTF-8";
                out = ("No such path: " + path).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            type = "text/plain; charset=UTF-8";
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    static void parseForm(String raw, Map<String, String> params) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Text parts go into params, file parts into files under their file name. */
    static void parseMultipart(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> files) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delimiter, start);
            int headersEnd = indexOf(body, headerEnd, start);
            if (next < 0 || headersEnd < 0 || headersEnd > next) break;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, next - 2));
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(headers);
            Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (fileName.find()) {
                files.put(fileName.group(1), content);
            } else if (name.find()) {
                params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static String contentType(String name) {
        if (name.endsWith(".pdf")) return "application/pdf";
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".jpeg") || name.endsWith(".jpg")) return "image/jpeg";
        if (name.endsWith(".mp4")) return "video/mp4";
        return "text/html; charset=UTF-8";
    }

    /**
     * Files the seed links to are made on request: a one-page PDF naming the file, a one-pixel
     * grey PNG for every image, an empty MP4 container for videos and a short HTML page.
     */
    private static byte[] generated(String name) {
        if (name.contains("/") || name.contains("..")) return null;
        if (name.endsWith(".pdf")) return pdf(name);
        if (name.endsWith(".png") || name.endsWith(".jpeg") || name.endsWith(".jpg")) return PNG;
        if (name.endsWith(".mp4")) return mp4();
        if (name.endsWith(".html")) {
            return ("<html><body><h3>" + name + "</h3><p>Served by the backend stand-in.</p></body></html>")
                    .getBytes(StandardCharsets.UTF_8);
        }
        return null;
    }

    private static byte[] pdf(String title) {
        String text = "BT /F1 16 Tf 20 70 Td (" + title.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 144] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** An "ftyp" box and an empty "mdat" box: a well-formed MP4 file with no tracks. */
    private static byte[] mp4() {
        return new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
                'i', 's', 'o', 'm', 'm', 'p', '4', '1', 0, 0, 0, 8, 'm', 'd', 'a', 't'};
    }
}
