// Stand-in for Carbarn's REST backend, which can't be had: a small HTTP server on 127.0.0.1 (the app's
// R.string.api_root names it) that answers every endpoint the app's service classes call, in the envelope
// {"code","message","data"} (success 1000..1999, 401 = not signed in). State lives in memory, seeded from
// stubs/server/seed.json with what only an administrator would create; its "SMS gateway" prints each code on
// the console. Payments are never reported to it, so orders stay unpaid.
// Run alone: java -cp <classes>:<jackson jars> stubserver.StubServer [port]  (default 18080, from the repo root)
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class StubServer extends Routes {
    private HttpServer http;
    private int port;

    /** Loads the seed (system property stubserver.seed, else stubs/server/seed.json) and serves on 127.0.0.1:port. */
    public static StubServer start(int port) {
        StubServer s = new StubServer();
        try {
            File seed = new File(System.getProperty("stubserver.seed", "stubs/server/seed.json"));
            s.load(seed);
            s.install();
            s.port = port;
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (Exception e) {
            throw new IllegalStateException("stub server: cannot load the seed", e);
        }
        s.http.createContext("/", s::handle);
        s.http.start();
        System.out.println("[stub server] serving http://127.0.0.1:" + port + "/");
        return s;
    }

    public void stop() {
        http.stop(0);
    }

    /** Stops answering, as a backend that can't be reached; run the answer to serve again with the same records. */
    public Runnable unreachable() {
        stop();
        return () -> {
            try {
                http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            http.createContext("/", this::handle);
            http.start();
        };
    }

    /** The last SMS code "sent" to the phone, whatever its purpose (null if none). */
    public synchronized String lastSmsCode(String phone) {
        return lastCode.get(phone);
    }

    /**
     * Copies of the stored records of a table, e.g. users, newOrders, usedOrders, warrantyOrders, books, quotes,
     * collects, thumbsups, comments, takeparts, usedCars, sas, joins, feedback, complaints, informs, notes.
     */
    public synchronized List<Map<String, Object>> rows(String table) {
        return t(table).stream().map(M::new).collect(Collectors.toList());
    }

    /** Puts a record first in its table, as an administrator would (e.g. a newer app version); run the answer to take it out. */
    public synchronized Runnable publish(String table, Map<String, Object> row) {
        M m = new M(row);
        t(table).add(0, m);
        return () -> {
            synchronized (this) {
                t(table).remove(m);
            }
        };
    }

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
    }

    private synchronized void handle(HttpExchange x) throws IOException {
        try {
            URI uri = x.getRequestURI();
            String raw = (uri.getScheme() == null && uri.getRawAuthority() != null ? "/" + uri.getRawAuthority() : "") + uri.getRawPath();
            String path = Arrays.stream(raw.split("/")).filter(p -> !p.isEmpty())
                    .map(p -> URLDecoder.decode(p, StandardCharsets.UTF_8)).collect(Collectors.joining("/"));
            Req c = new Req(x.getRequestMethod().toUpperCase(), path);
            form(c, uri.getRawQuery());
            byte[] body = x.getRequestBody().readAllBytes();
            String type = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
            Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (type.startsWith("multipart/") && boundary.find()) multipart(c, body, boundary.group(1));
            else form(c, new String(body, StandardCharsets.UTF_8));
            for (String h : new String[]{"token", "accessToken", "X-Auth-Token", "Authorization"})
                if (c.token == null && x.getRequestHeaders().getFirst(h) != null) c.token = x.getRequestHeaders().getFirst(h).replaceFirst("^Bearer ", "");
            if (c.token == null) c.token = c.s("token") != null ? c.s("token") : c.s("accessToken");
            c.user = c.token == null || !tokens.containsKey(c.token) ? null : find("users", "userid", tokens.get(c.token));
            String host = x.getRequestHeaders().getFirst("Host");
            c.base = "http://" + (host != null ? host : "127.0.0.1:" + port);
            answer(x, c);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(x, 500, "application/json;charset=UTF-8", JSON.writeValueAsBytes(M.of("code", 2000, "message", "服务器错误", "data", null)));
        }
    }

    private void answer(HttpExchange x, Req c) throws IOException {
        if (c.path.startsWith("html/") || c.path.startsWith("page/")) {
            send(x, 200, "text/html;charset=UTF-8", ("<html><body><h3>" + c.path + "</h3></body></html>").getBytes(StandardCharsets.UTF_8));
            return;
        }
        Object[] route = null;
        String best = null;
        String[] segs = c.path.split("/");
        for (Object[] r : routes) {
            String[] p = (String[]) r[1];
            if (!r[0].equals(c.method) || p.length != segs.length) continue;
            StringBuilder score = new StringBuilder();
            List<String> vars = new ArrayList<>();
            for (int i = 0; i < p.length && score != null; i++) {
                if (p[i].startsWith("{")) vars.add(segs[i]);
                else if (!p[i].equals(segs[i])) score = null;
                if (score != null) score.append(p[i].startsWith("{") ? '1' : '0');
            }
            if (score != null && (best == null || score.toString().compareTo(best) < 0)) {
                best = score.toString();
                route = r;
                c.vars = vars;
            }
        }
        Object result;
        if (route == null) result = new Out(2004, "接口不存在: " + c.method + " " + c.path, null);
        else if (c.path.startsWith("user/contract/file/") && c.user == null) {
            send(x, 401, "text/plain;charset=UTF-8", new byte[0]);
            return;
        } else if (c.path.startsWith("user/") && c.user == null) result = new Out(401, "请先登录", null);
        else {
            try {
                result = ((H) route[2]).run(c);
            } catch (Req.Fail f) {
                result = new Out(f.code, f.getMessage(), null);
            } catch (Exception e) {
                e.printStackTrace();
                result = new Out(2000, "服务器错误", null);
            }
        }
        if (result instanceof Raw) {
            send(x, 200, ((Raw) result).type, ((Raw) result).body);
            return;
        }
        Out out = result instanceof Out ? (Out) result : ok("操作成功", result);
        M envelope = M.of("code", out.code, "message", out.message, "data", wire(out.data, c.base));
        send(x, 200, "application/json;charset=UTF-8", JSON.writeValueAsBytes(envelope));
    }

    /** What leaves the server: "_" keys dropped, own file paths made absolute URLs. */
    private static Object wire(Object o, String base) {
        if (o instanceof Map) {
            M m = new M();
            ((Map<?, ?>) o).forEach((k, v) -> {
                if (!k.toString().startsWith("_")) m.put(k.toString(), wire(v, base));
            });
            return m;
        }
        if (o instanceof List) return ((List<?>) o).stream().map(v -> wire(v, base)).collect(Collectors.toList());
        if (o instanceof String && ((String) o).startsWith("/files/")) return base + o;
        if (o instanceof String) return ((String) o).replace("(/files/", "(" + base + "/files/");
        return o;
    }

    private static void send(HttpExchange x, int status, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = x.getResponseBody()) {
            os.write(body);
        }
    }

    private static void form(Req c, String text) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (pair.isEmpty()) continue;
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            c.params.computeIfAbsent(k, n -> new ArrayList<>()).add(eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void multipart(Req c, byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0 && pos + delim.length + 2 <= body.length && body[pos + delim.length] != '-') {
            int start = pos + delim.length + 2;
            int head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = head < 0 ? -1 : indexOf(body, delim, head + 4);
            if (next < 0) return;
            String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, head + 4, Math.max(head + 4, next - 2));
            Matcher name = Pattern.compile(";\\s*name=\"([^\"]*)\"").matcher(headers);
            Matcher file = Pattern.compile(";\\s*filename=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                if (file.find()) c.files.computeIfAbsent(name.group(1), n -> new ArrayList<>()).add(new Req.Upload(file.group(1), data));
                else c.params.computeIfAbsent(name.group(1), n -> new ArrayList<>()).add(new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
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
