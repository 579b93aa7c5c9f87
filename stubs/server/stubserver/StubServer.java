package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The backend both apps talk to, in one small HTTPS server: it loads its records from the seed
 * files in stubs/seed, keeps them in memory while it runs and answers every endpoint the apps
 * call (HcidApi for app A, HondaApi for app B). The apps' hosts reach it through the JVM hosts
 * file stubs/hosts; its certificate is made at build time (target/stub-server.jks).
 */
public final class StubServer {
    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** One endpoint: the request in, the reply (any JSON-able object, or a Reply) out. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** A reply with its own status, type or bytes. */
    public static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        public Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        public static Reply json(int status, Object value) {
            return new Reply(status, "application/json; charset=utf-8",
                    GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
        }
    }

    private final Map<String, Handler> routes = new HashMap<>();
    private HttpsServer server;
    final String seedDir;
    JsonObject hcid;
    JsonObject honda;

    private StubServer(String seedDir) {
        this.seedDir = seedDir;
    }

    /**
     * Starts the server, or, when one already runs in this JVM (tests load this class in more than
     * one class loader), asks it to reset its data.
     */
    public static synchronized void start() throws Exception {
        int port = Integer.getInteger("stub.port", 443);
        if (System.getProperty("stub.server.running") != null) {
            HttpsURLConnection c = (HttpsURLConnection) new URL("https://apps.service.example:" + port + "/_stub/reset").openConnection();
            c.getInputStream().close();
            return;
        }
        StubServer s = new StubServer(System.getProperty("stub.seed", "stubs/seed"));
        s.reset();
        s.listen(port);
        System.setProperty("stub.server.running", "true");
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stub server on https://127.0.0.1:" + Integer.getInteger("stub.port", 443));
        Thread.currentThread().join();
    }

    /** Reloads the seed data, dropping what the apps changed. */
    public synchronized void reset() throws IOException {
        hcid = load("hcid.json");
        honda = load("welovehonda.json");
        routes.clear();
        new HcidApi(this, hcid).register();
        new FacebookGraph(this, hcid).register();
        new HondaApi(this, honda).register();
        route("*", "/_stub/reset", r -> {
            reset();
            return "ok";
        });
        route("*", "/img/*", r -> new Reply(200, "image/png", placeholderImage(r.path)));
    }

    private JsonObject load(String name) throws IOException {
        byte[] bytes = Files.readAllBytes(Paths.get(seedDir, name));
        return JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Registers a handler for a host ("*" for any) and a path. */
    public void route(String host, String path, Handler handler) {
        routes.put(host + " " + path, handler);
    }

    private void listen(int port) throws Exception {
        String store = System.getProperty("stub.keystore", "target/stub-server.jks");
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(System.getProperty("stub.bind", "127.0.0.1"), port), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::serve);
        server.start();
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = Request.read(exchange);
            Handler handler = null;
            synchronized (this) {
                String dir = request.path.substring(0, request.path.lastIndexOf('/') + 1) + "*";
                for (String key : new String[] {request.host + " " + request.path, "* " + request.path,
                        request.host + " " + dir, "* " + dir}) {
                    if (handler == null) handler = routes.get(key);
                }
            }
            if (handler == null) {
                reply = Reply.json(404, error("not found: " + request.host + request.path));
            } else {
                Object result;
                synchronized (this) {
                    result = handler.handle(request);
                }
                reply = result instanceof Reply ? (Reply) result : Reply.json(200, result);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.json(500, error(String.valueOf(e)));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /** A plain image for any image path the records name: one solid colour picked from the name. */
    static byte[] placeholderImage(String name) throws IOException {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f));
        g.fillRect(0, 0, 64, 48);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", false);
        o.addProperty("message", message);
        return o;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static JsonElement tree(Object value) {
        return GSON.toJsonTree(value);
    }
}
