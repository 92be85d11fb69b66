/*
 * StandInServer: a small stand-in for the app's server (OTP login, village downloads and the
 * uploads), used for running and testing the app here. It is not the real server. JDK only.
 *
 * Run from the repository root:   java stubs/StandInServer.java [port] [store dir] [data dir]
 *   defaults: port 8082, store dir stubs/store (not tracked), data dir stubs/data.
 * From a test (stubs/ is a test source root):
 *   StandInServer s = StandInServer.start(0, tempDir);   // port 0 = a free port
 *   s.port(); s.otpFor("9876543210"); ... s.stop();
 *
 * Data, read at start:
 *   <data>/officers.txt   one registered officer a line: mobile|gp_code|secret_key|gp_name
 *   <data>/<gp_code>/villages.json, families.json, members.json   JSON arrays of that panchayat
 *
 * Endpoints (paths as the app calls them; url1..url10 are handed out in the OTP reply):
 *   GET  /mgnrga2/rest/verifyotp?phone_number=&otp=
 *        no OTP ("null"/empty): issues a fresh one, answers <mobile>+FAILED;
 *        wrong OTP or unknown mobile: <mobile>+FAILED;
 *        right OTP (used up): <mobile>+SUCCESS+<secret key>+<gp_code>+<gp_name>+<url1>+...+<url10>
 *   url1..url3  POST /mgnrga2/rest/individual, community, package   -> <server_no>+<local_no>
 *   url4..url6  POST /mgnrga2/rest/close, category, daily           -> success
 *   url7        POST /mgnrga2/rest/photo?local_no=&notes=&...       multipart part "file" -> success
 *   url8..url10 GET  /mgnrga2/rest/villages?gp_code=, families?gp_code=, members?gp_code=
 *               (the app appends the gp_code)                       -> {"details":[...]}
 *   POST /Mgnrega/rest/add_asis/sendReceiveJson                     -> success
 *
 * What it receives goes to the store dir, one record a line (JSON bodies are read as UTF-8; those
 * sent URL-encoded are decoded):
 *   outbox.txt                  mobile<TAB>otp             (the SMS stand-in)
 *   individual|community|package.txt   server_no<TAB>json
 *   close|category|daily|assistant.txt json   (category.txt holds categorisations and
 *                                      recategorisations; the latter have no str_categorize_time)
 *   photo.txt                   photos/<file name><TAB><raw query string>; the file in photos/
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {
    private static final String REST = "/mgnrga2/rest/";
    private static final String ASSISTANT = "/Mgnrega/rest/add_asis/sendReceiveJson";
    private static final List<String> WORKS = List.of("individual", "community", "package");
    private static final List<String> LISTS = List.of("villages", "families", "members");
    /** url1..url10, relative to REST, in the order of the OTP reply. */
    private static final List<String> URLS = List.of("individual", "community", "package", "close",
            "category", "daily", "photo", "villages?gp_code=", "families?gp_code=", "members?gp_code=");
    private static final Pattern LOCAL_NO =
            Pattern.compile("\"local_no\"\\s*:\\s*(?:\"((?:[^\"\\\\]|\\\\.)*)\"|([-0-9.eE]+))");

    private final HttpServer http;
    private final Path store;
    private final Map<String, String[]> officers = new LinkedHashMap<>(); // mobile -> gp_code, key, gp_name
    private final Map<String, String> lists = new HashMap<>();             // "gp_code/villages" -> JSON array
    private final Map<String, String> otps = new ConcurrentHashMap<>();    // mobile -> current OTP
    private final SecureRandom random = new SecureRandom();
    private int lastServerNo = 1000;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8082;
        Path store = Path.of(args.length > 1 ? args[1] : "stubs/store");
        Path data = Path.of(args.length > 2 ? args[2] : "stubs/data");
        StandInServer s = start(port, store, data);
        System.out.println("[stand-in] listening on http://127.0.0.1:" + s.port() + "  store " + store.toAbsolutePath()
                + "  data " + data.toAbsolutePath());
    }

    /** Starts on port (0 = a free port), keeping what it receives in store, serving stubs/data. */
    public static StandInServer start(int port, Path store) throws IOException {
        return start(port, store, Path.of("stubs/data"));
    }

    public static StandInServer start(int port, Path store, Path data) throws IOException {
        StandInServer s = new StandInServer(port, store, data);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The OTP currently issued to mobile, or null (none issued, or used up by a login). */
    public String otpFor(String mobile) {
        return otps.get(mobile);
    }

    public void stop() {
        http.stop(0);
    }

    private StandInServer(int port, Path store, Path data) throws IOException {
        this.store = store;
        Files.createDirectories(store.resolve("photos"));
        for (String line : Files.readAllLines(data.resolve("officers.txt"), StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split("\\|");
            officers.put(f[0], new String[] {f[1], f[2], f[3]});
            for (String kind : LISTS) {
                Path p = data.resolve(f[1]).resolve(kind + ".json");
                if (Files.exists(p)) lists.put(f[1] + "/" + kind, Files.readString(p, StandardCharsets.UTF_8).strip());
            }
        }
        for (String kind : WORKS) { // server numbers go on from the last one kept
            Path p = store.resolve(kind + ".txt");
            if (!Files.exists(p)) continue;
            for (String line : Files.readAllLines(p, StandardCharsets.UTF_8))
                if (line.matches("\\d+\t.*")) lastServerNo = Math.max(lastServerNo, Integer.parseInt(line.split("\t")[0]));
        }
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.createContext("/", ex -> {
            try {
                handle(ex);
            } catch (Throwable t) {
                t.printStackTrace();
                reply(ex, 500, "error: " + t);
            }
        });
        for (String mobile : officers.keySet()) issueOtp(mobile);
    }

    private void handle(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String path = ex.getRequestURI().getPath();
        String name = path.startsWith(REST) ? path.substring(REST.length()) : "";
        String answer;
        if (path.equals(ASSISTANT)) answer = keep("assistant", json(body));
        else if (name.equals("verifyotp")) answer = verify(ex);
        else if (WORKS.contains(name)) answer = work(name, json(body));
        else if (List.of("close", "category", "daily").contains(name)) answer = keep(name, json(body));
        else if (name.equals("photo")) answer = photo(ex, body);
        else answer = "{\"details\":" + lists.getOrDefault(query(ex).get("gp_code") + "/" + name, "[]") + "}";
        reply(ex, 200, answer);
    }

    private static void reply(HttpExchange ex, int status, String text) throws IOException {
        byte[] out = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
        String shown = (text.length() > 160 ? text.substring(0, 160) + "..." : text).replace('\n', ' ');
        System.out.println("[stand-in] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status + " " + shown);
    }

    private String verify(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex);
        String mobile = q.get("phone_number");
        String otp = q.get("otp") == null ? "" : q.get("otp").strip();
        String[] officer = officers.get(mobile);
        if (officer == null) return mobile + "+FAILED";
        if (otp.isEmpty() || otp.equals("null")) {
            issueOtp(mobile);
            return mobile + "+FAILED";
        }
        if (!otps.remove(mobile, otp)) return mobile + "+FAILED";
        StringBuilder sb = new StringBuilder(mobile + "+SUCCESS+" + officer[1] + "+" + officer[0] + "+" + officer[2]);
        for (String u : URLS) sb.append("+http://127.0.0.1:").append(port()).append(REST).append(u);
        return sb.toString();
    }

    private void issueOtp(String mobile) throws IOException {
        String otp = String.format("%06d", random.nextInt(1_000_000));
        otps.put(mobile, otp);
        append("outbox", mobile + "\t" + otp);
        System.out.println("[stand-in] OTP for " + mobile + ": " + otp);
    }

    /** A work upload: numbered and kept; the answer pairs the server number with the app's local_no. */
    private synchronized String work(String kind, String json) throws IOException {
        Matcher m = LOCAL_NO.matcher(json);
        m.find();
        String localNo = m.group(1) != null ? m.group(1) : m.group(2);
        int serverNo = ++lastServerNo;
        append(kind, serverNo + "\t" + json);
        return serverNo + "+" + localNo;
    }

    private String keep(String kind, String json) throws IOException {
        append(kind, json);
        return "success";
    }

    /** The JSON object in a POST body, read as UTF-8; bodies that do not start with '{' are taken as URL-encoded. */
    private static String json(byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8).strip();
        if (!text.startsWith("{")) text = URLDecoder.decode(text, StandardCharsets.UTF_8).strip();
        return text.replace('\r', ' ').replace('\n', ' ');
    }

    /** A photo: multipart part "file" saved under photos/, kept with the query string. */
    private synchronized String photo(HttpExchange ex, byte[] body) throws IOException {
        Matcher b = Pattern.compile("boundary=(?:\"([^\"]+)\"|([^;\\s]+))")
                .matcher(String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")));
        b.find();
        byte[] delimiter = ("\r\n--" + (b.group(1) != null ? b.group(1) : b.group(2))).getBytes(StandardCharsets.ISO_8859_1);
        // Each part: delimiter, CRLF, headers, CRLF CRLF, content, then the next delimiter.
        byte[] data = new byte[body.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        String fileName = null;
        byte[] file = null;
        for (int at = indexOf(data, delimiter, 0); at >= 0 && file == null; ) {
            int headers = at + delimiter.length + 2;
            int content = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headers);
            int next = content < 0 ? -1 : indexOf(data, delimiter, content + 4);
            if (next < 0) break;
            String h = new String(data, headers, content - headers, StandardCharsets.UTF_8);
            Matcher n = Pattern.compile("(?i)[;\\s]name=\"([^\"]*)\"").matcher(h);
            if (n.find() && n.group(1).equals("file")) {
                Matcher f = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(h);
                fileName = f.find() ? f.group(1) : "";
                file = Arrays.copyOfRange(data, content + 4, next);
            }
            at = next;
        }
        Files.write(store.resolve("photos").resolve(fileName), file);
        append("photo", "photos/" + fileName + "\t" + ex.getRequestURI().getRawQuery());
        return "success";
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Query parameters, URL-decoded where they decode (Work_photo's notes may not be encoded). */
    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                v = URLDecoder.decode(v, StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                // keep it as sent
            }
            q.put(k, v);
        }
        return q;
    }

    private synchronized void append(String kind, String line) throws IOException {
        Files.writeString(store.resolve(kind + ".txt"), line + "\n", StandardCharsets.UTF_8,
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }
}
