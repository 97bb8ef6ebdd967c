// Stand-in for the outside servers the app talks to (TMDB v3, Trakt v2, Real-Debrid, Premiumize,
// OpenSubtitles, the app's own backend, hoster pages and plain files). Not the real services: one small
// plain-JDK HTTP server on 127.0.0.1 that computes its answers from made-up data, state in memory.
package standin;

import android.content.Context;

import com.dorsanex.tvguide.LoginTraktActivity;
import com.dorsanex.tvguide.commons.Constants;
import com.dorsanex.tvguide.commons.TinDB;
import com.dorsanex.tvguide.network.TeaMoviesApiRequest;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.imageio.ImageIO;

/**
 * Start with {@link #start()} (once per class loader; with a fixed standin.port, a port already
 * bound is taken as the server already running), then {@link #pointAppAt(Context)} so the app's
 * base-address settings name it. Each service is one {@link Service} under its own path prefix.
 */
public final class StandInServer {

    public static final String HOST = "127.0.0.1";
    /** The port: the system property standin.port, else any free one (each test JVM runs its own server). */
    public static final int PORT = Integer.getInteger("standin.port", 0);

    /** Each base-address setting of the app and the prefix of its service here. */
    private static final String[][] SETTINGS = {
            {TeaMoviesApiRequest.KEY_TMDB, "/tmdb/3/"},
            {TeaMoviesApiRequest.KEY_TRAKT, "/trakt/"},
            {TeaMoviesApiRequest.KEY_REAL_DEBRID, "/realdebrid/"},
            {TeaMoviesApiRequest.KEY_PREMIUMIZE, "/premiumize/api/"},
            {TeaMoviesApiRequest.KEY_API, "/api/"},
            {TeaMoviesApiRequest.KEY_YOUTUBE, "/youtube/v3/"},
            {TeaMoviesApiRequest.KEY_DOC, "/doc/"},
            {TeaMoviesApiRequest.KEY_KITSU, "/kitsu/api/edge/"},
            {TeaMoviesApiRequest.KEY_PUTSTREAM, "/sites/putstream/"},
            {TeaMoviesApiRequest.KEY_VUMOO, "/sites/vumoo/"},
            {TeaMoviesApiRequest.KEY_WATCH_EPISODE, "/sites/watchepisode/"},
            {TeaMoviesApiRequest.KEY_IWATCH, "/sites/iwatch/"},
            {TeaMoviesApiRequest.KEY_KINGMOVIES, "/sites/kingmovies/"},
            {TeaMoviesApiRequest.KEY_ALLUC, "/sites/alluc/"},
            {LoginTraktActivity.KEY_TRAKT_ACTIVATE, "/trakt/activate"},
            {Constants.OPENLOAD_DOMAIN, LinkPages.PREFIX + "openload"},
            {"base_url_opensubtitles", OpenSubtitles.PREFIX + "xml-rpc"},
            {com.dorsanex.tvguide.commons.Utils.KEY_IMAGE_HOST, "/img/t/p/w342"},
            {"base_url_subscene", "/sites/subscene"},
    };

    /** Any path under it is answered with a small generated PNG (posters, backdrops, stills). */
    public static final String IMAGES = "/img/";

    private static String base;

    private StandInServer() {
    }

    /** One outside server: answers the requests under its prefix. */
    public interface Service {
        JsonElement answer(Request request) throws Status;
    }

    /** A request, its path relative to the service's prefix, query and form fields in params. */
    public static final class Request {
        public final String method;
        public final String path;
        public final String body;
        public final Map<String, String> params;
        public final HttpExchange exchange;

        Request(String method, String path, String body, Map<String, String> params, HttpExchange exchange) {
            this.method = method;
            this.path = path;
            this.body = body;
            this.params = params;
            this.exchange = exchange;
        }

        /** The parameter, or def when it is absent or empty. */
        public String param(String name, String def) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? def : value;
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }
    }

    /** An HTTP error answer. */
    public static final class Status extends Exception {
        final int code;
        final JsonElement body;

        public Status(int code, JsonElement body) {
            super(String.valueOf(code));
            this.code = code;
            this.body = body;
        }

        /** An answer of that code with the body {"error": message}. */
        public Status(int code, String message) {
            this(code, error(message));
        }

        private static JsonObject error(String message) {
            JsonObject error = new JsonObject();
            error.addProperty("error", message);
            return error;
        }
    }

    public static synchronized String start() {
        if (base != null) {
            return base;
        }
        int port = PORT;
        try {
            final HttpServer server = HttpServer.create(new InetSocketAddress(HOST, PORT), 0);
            port = server.getAddress().getPort();
            server.createContext("/tmdb/3/", handler("/tmdb/3/", new Tmdb()));
            server.createContext("/api/", handler("/api/", new Backend()));
            server.createContext(Uploads.PATH, new Uploads());
            server.createContext("/trakt/calendars/", handler("/trakt/calendars/", new TraktCalendar()));
            TraktAuth traktAuth = new TraktAuth();
            server.createContext("/trakt/sync/", handler("/trakt/sync/", new TraktSync(traktAuth)));
            server.createContext("/trakt/oauth/", handler("/trakt/", traktAuth));
            server.createContext("/trakt/activate", traktAuth.devices);
            server.createContext("/trakt/users/settings", handler("/trakt/", traktAuth));
            server.createContext("/trakt/users/", handler("/trakt/users/", new TraktLists()));
            TraktCheckin traktCheckin = new TraktCheckin(traktAuth);
            server.createContext("/trakt/checkin", handler("/trakt/", traktCheckin));
            server.createContext("/trakt/users/me/watching", handler("/trakt/", traktCheckin));
            RealDebrid realDebrid = new RealDebrid();
            server.createContext("/realdebrid/", handler("/realdebrid/", realDebrid));
            server.createContext("/realdebrid/device", realDebrid.devices);
            server.createContext("/premiumize/api/", handler("/premiumize/api/", new Premiumize()));
            server.createContext(Files.PREFIX, new Files());
            server.createContext(OpenSubtitles.PREFIX, new OpenSubtitles());
            server.createContext(LinkPages.PREFIX, new LinkPages());
            server.createContext(Subscene.PREFIX, new Subscene());
            server.createContext("/doc/", handler("/doc/", new ReportForm()));
            server.createContext(IMAGES, new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    send(exchange, 200, "image/png", png(exchange.getRequestURI().getPath()));
                }
            });
            ThreadFactory daemons = new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "stand-in");
                    thread.setDaemon(true);
                    return thread;
                }
            };
            server.setExecutor(Executors.newCachedThreadPool(daemons));
            // Started from a daemon thread, so the server alone never keeps a JVM running.
            Thread starter = daemons.newThread(new Runnable() {
                @Override
                public void run() {
                    server.start();
                }
            });
            starter.start();
            starter.join();
        } catch (BindException alreadyRunning) {
            // Another class loader of this JVM (or the start command) runs it already.
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
        base = "http://" + HOST + ":" + port;
        return base;
    }

    /** Starts the server if needed and writes every base-address setting of the app to it. */
    public static void pointAppAt(Context context) {
        String address = start();
        TinDB tinDB = new TinDB(context);
        for (String[] setting : SETTINGS) {
            tinDB.putString(setting[0], address + setting[1]);
        }
    }

    /** Today for the date-relative lists: the system property standin.today (yyyy-MM-dd) or the clock. */
    public static LocalDate today() {
        String today = System.getProperty("standin.today");
        return today == null ? LocalDate.now() : LocalDate.parse(today);
    }

    public static JsonObject readJson(String resource) {
        InputStream in = StandInServer.class.getResourceAsStream(resource);
        if (in == null) {
            throw new IllegalStateException("missing " + resource);
        }
        return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static HttpHandler handler(final String prefix, final Service service) {
        return new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                int code = 200;
                JsonElement answer;
                try {
                    String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
                    Map<String, String> params = new HashMap<>();
                    parse(exchange.getRequestURI().getRawQuery(), params);
                    String type = exchange.getRequestHeaders().getFirst("Content-Type");
                    if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                        parse(body, params);
                    }
                    String path = exchange.getRequestURI().getPath().substring(prefix.length());
                    answer = service.answer(new Request(exchange.getRequestMethod(), path, body, params, exchange));
                } catch (Status status) {
                    code = status.code;
                    answer = status.body;
                } catch (RuntimeException e) {
                    code = 500;
                    JsonObject error = new JsonObject();
                    error.addProperty("error", String.valueOf(e));
                    answer = error;
                }
                send(exchange, code, "application/json;charset=utf-8", String.valueOf(answer).getBytes(StandardCharsets.UTF_8));
            }
        };
    }

    static void parse(String query, Map<String, String> into) throws UnsupportedEncodingException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            into.put(URLDecoder.decode(name, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** A small solid PNG whose colour follows the path, so different images look different. */
    private static byte[] png(String path) throws IOException {
        BufferedImage image = new BufferedImage(20, 30, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The README's start command: runs the stand-in until the process is stopped. */
    public static void main(String[] args) throws InterruptedException {
        System.out.println("Stand-in server at " + start());
        Thread.currentThread().join();
    }
}
