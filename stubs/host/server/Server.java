// Stand-in for the app's servers behind its https://*.example URLs (see the class comment).
package server;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the servers behind the app's https://*.example URLs: one small HTTPS server on
 * loopback port 443 with the test certificate stubs/host/stand-in.jks, answering from the files in
 * stubs/host/server/data: the present list (get_all_app_data.php, presents up to the request's
 * "present", 304 when unchanged since If-Modified-Since) and one present (get_all_app_data_sdk.php)
 * from presents.json, the images, the other-apps feed (get_other_apps.php) and the news page
 * (mini_news_page.php). The register calls (register_app_view.php, register_app_store_view.php,
 * register_app_open.php) are recorded with their parameters: {@link #requests(String)}.
 * The JVM reaches it with -Djdk.net.hosts.file=stubs/host/hosts
 * -Djavax.net.ssl.trustStore=stubs/host/stand-in.jks -Djavax.net.ssl.trustStorePassword=standin.
 * Its state is kept in the system properties, so all Robolectric sandboxes of a JVM share one
 * server; when another process holds the port, that process's stand-in answers.
 */
public final class Server {
    private static final String DATA = "stubs/host/server/data/";
    private static final String STATE = "stubs.host.server";

    private Server() {
    }

    /** Starts the stand-in unless it runs already. */
    public static void start() {
        synchronized (System.getProperties()) {
            Map<String, Object> state = state();
            if (state.get("socket") != null) return;
            try {
                KeyStore keys = KeyStore.getInstance("JKS");
                try (InputStream in = new FileInputStream("stubs/host/stand-in.jks")) {
                    keys.load(in, "standin".toCharArray());
                }
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(keys, "standin".toCharArray());
                // the first provider's TLS: under Robolectric that is Conscrypt, which the JDK's own
                // TLS classes can't start beside
                SSLContext tls = SSLContext.getInstance("TLS");
                tls.init(kmf.getKeyManagers(), null, null);
                ServerSocket socket = tls.getServerSocketFactory().createServerSocket(443, 50, InetAddress.getLoopbackAddress());
                state.put("socket", socket);
                daemon(() -> accept(socket), "stand-in server");
            } catch (BindException e) {
                System.err.println("stand-in server: port 443 is taken, using the server there (" + e.getMessage() + ")");
            } catch (Exception e) {
                System.err.println("stand-in server not started: " + e);
            }
        }
    }

    /** Stops the stand-in (the app then finds no server). */
    public static void stop() {
        synchronized (System.getProperties()) {
            Object socket = state().remove("socket");
            try {
                if (socket != null) ((ServerSocket) socket).close();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The news that register_app_open.php announces (openMiniNews, miniNewsId); 0: none. */
    public static void setNews(int id) {
        state().put("news", id);
    }

    /** The parameters of each request to the named register call, in the order they arrived. */
    public static List<Map<String, String>> requests(String name) {
        if (state().get("socket") == null) {
            // another process's stand-in holds the port: ask it
            List<Map<String, String>> found = new ArrayList<>();
            try (InputStream in = new URL("https://api.calendar-app.example/stand-in/requests?name=" + name).openStream()) {
                JSONArray all = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                for (int i = 0; i < all.length(); i++) {
                    Map<String, String> request = new HashMap<>();
                    for (java.util.Iterator<String> keys = all.getJSONObject(i).keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        request.put(key, all.getJSONObject(i).getString(key));
                    }
                    found.add(request);
                }
            } catch (Exception e) {
                System.err.println("stand-in server: " + e);
            }
            return found;
        }
        return recorded(name);
    }

    private static List<Map<String, String>> recorded(String name) {
        synchronized (log(name)) {
            return new ArrayList<>(log(name));
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> state() {
        synchronized (System.getProperties()) {
            return (Map<String, Object>) System.getProperties().computeIfAbsent(STATE, k -> new ConcurrentHashMap<String, Object>());
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, String>> log(String name) {
        return (List<Map<String, String>>) state().computeIfAbsent("requests " + name,
                k -> Collections.synchronizedList(new ArrayList<Map<String, String>>()));
    }

    private static void daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
    }

    private static void accept(ServerSocket socket) {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                daemon(() -> serve(client), "stand-in request");
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    /** One request a connection: the request line, headers, a form body; the answer closes it. */
    private static void serve(Socket client) {
        try (Socket s = client) {
            s.setSoTimeout(20000);
            InputStream in = new BufferedInputStream(s.getInputStream());
            String[] request = line(in).split(" ");
            Map<String, String> headers = new HashMap<>();
            for (String h = line(in); !h.isEmpty(); h = line(in)) {
                int colon = h.indexOf(':');
                headers.put(h.substring(0, colon).trim().toLowerCase(Locale.ROOT), h.substring(colon + 1).trim());
            }
            // Only Content-Length frames a body: a chunked body, which an HTTP/1.1 server must
            // accept, is read here as empty.
            byte[] body = in.readNBytes(Integer.parseInt(headers.getOrDefault("content-length", "0")));
            int q = request[1].indexOf('?');
            Map<String, String> params = params(q < 0 ? "" : request[1].substring(q + 1));
            params.putAll(params(new String(body, StandardCharsets.UTF_8)));
            answer(s.getOutputStream(), q < 0 ? request[1] : request[1].substring(0, q), params, headers);
        } catch (Exception e) {
            System.err.println("stand-in server: " + e);
        }
    }

    private static void answer(OutputStream out, String path, Map<String, String> params, Map<String, String> headers) throws Exception {
        String name = path.substring(path.lastIndexOf('/') + 1);
        switch (name) {
            case "get_all_app_data.php": {
                File file = new File(DATA + "presents.json");
                long modified = file.lastModified() / 1000 * 1000;
                if (since(headers.get("if-modified-since")) >= modified) {
                    send(out, 304, null, null, modified);
                    return;
                }
                JSONArray all = new JSONArray(read(file)), list = new JSONArray();
                int upTo = Integer.parseInt(params.getOrDefault("present", "26"));
                for (int i = 0; i < all.length(); i++) {
                    if (all.getJSONObject(i).getInt("presentNumber") <= upTo) list.put(all.getJSONObject(i));
                }
                send(out, 200, "application/json", list.toString().getBytes(StandardCharsets.UTF_8), modified);
                return;
            }
            case "get_all_app_data_sdk.php": {
                JSONArray all = new JSONArray(read(new File(DATA + "presents.json")));
                for (int i = 0; i < all.length(); i++) {
                    JSONObject present = all.getJSONObject(i);
                    if (present.getString("presentNumber").equals(params.get("present"))) {
                        // this call names the package and the screenshots as AppJsonParser reads them
                        present.put("applicationID", present.get("applicationPackageName"));
                        present.put("appScreenshotUrls", present.get("screenshotUrls"));
                        send(out, 200, "application/json", present.toString().getBytes(StandardCharsets.UTF_8), 0);
                        return;
                    }
                }
                break;
            }
            case "register_app_view.php":
            case "register_app_store_view.php":
                log(name).add(params);
                send(out, 200, "text/plain", "OK".getBytes(StandardCharsets.UTF_8), 0);
                return;
            case "register_app_open.php": {
                log(name).add(params);
                int news = (Integer) state().getOrDefault("news", 0);
                JSONObject reply = new JSONObject().put("openMiniNews", String.valueOf(news > 0)).put("miniNewsId", String.valueOf(news));
                send(out, 200, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8), 0);
                return;
            }
            case "get_other_apps.php":
                send(out, 200, "text/xml", read(new File(DATA + "other_apps.xml")).getBytes(StandardCharsets.UTF_8), 0);
                return;
            case "mini_news_page.php":
                send(out, 200, "text/html", read(new File(DATA + "mini_news_page.html")).getBytes(StandardCharsets.UTF_8), 0);
                return;
            case "requests":
                send(out, 200, "application/json", new JSONArray(recorded(params.get("name"))).toString().getBytes(StandardCharsets.UTF_8), 0);
                return;
            default:
                File image = new File(DATA + "images/" + name);
                if (path.startsWith("/images/") && image.isFile()) {
                    send(out, 200, "image/png", Files.readAllBytes(image.toPath()), 0);
                    return;
                }
        }
        send(out, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8), 0);
    }

    /** The time of an If-Modified-Since header as the app writes it (Date.toString()); -1 if none. */
    private static long since(String header) {
        try {
            // If-Modified-Since is read in the Date.toString() form, not the HTTP date form a web
            // server takes, so a header in the HTTP form parses to -1 and always gets a full 200
            // answer.
            return header == null ? -1 : new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(header).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    private static void send(OutputStream out, int code, String type, byte[] body, long modified) throws IOException {
        StringBuilder head = new StringBuilder("HTTP/1.1 " + code + (code == 200 ? " OK" : code == 304 ? " Not Modified" : " Not Found") + "\r\n");
        // Every answer closes the connection after its one request, where an HTTP/1.1 server keeps
        // connections open by default.
        head.append("Connection: close\r\n");
        if (modified > 0) {
            SimpleDateFormat http = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
            http.setTimeZone(TimeZone.getTimeZone("GMT"));
            head.append("Last-Modified: ").append(http.format(new Date(modified))).append("\r\n");
        }
        if (body != null) head.append("Content-Type: ").append(type).append("\r\nContent-Length: ").append(body.length).append("\r\n");
        out.write(head.append("\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
        if (body != null) out.write(body);
        out.flush();
    }

    private static Map<String, String> params(String query) {
        Map<String, String> params = new HashMap<>();
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq), value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (IllegalArgumentException | IOException e) {
                params.put(key, value);
            }
        }
        return params;
    }

    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) throw new IOException("connection closed");
            if (c != '\r') line.write(c);
        }
        return line.toString(StandardCharsets.ISO_8859_1);
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
