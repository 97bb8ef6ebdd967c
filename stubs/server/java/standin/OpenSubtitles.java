// Stand-in for OpenSubtitles (its XML-RPC API and its subtitle downloads). Not the real service:
// Apache's XML-RPC server answers LogIn, SearchSubtitles and LogOut from the made-up titles of
// tmdb.json; each found subtitle is a zip with one SRT made from the title's overview.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.apache.xmlrpc.XmlRpcException;
import org.apache.xmlrpc.XmlRpcHandler;
import org.apache.xmlrpc.XmlRpcRequest;
import org.apache.xmlrpc.common.ServerStreamConnection;
import org.apache.xmlrpc.common.XmlRpcHttpRequestConfigImpl;
import org.apache.xmlrpc.server.XmlRpcStreamServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Under {@link #PREFIX}: xml-rpc (the API) and download/LANG/TITLE.zip (a subtitle file).
 */
public final class OpenSubtitles implements HttpHandler {

    public static final String PREFIX = "/opensubtitles/";

    private final Set<String> tokens = new HashSet<>();
    private final XmlRpcStreamServer server = new XmlRpcStreamServer() {
    };

    public OpenSubtitles() {
        server.setHandlerMapping(name -> {
            switch (name) {
                case "LogIn":
                    // LogIn ignores every parameter and always answers a fresh token with 200 OK,
                    // unlike OpenSubtitles, whose LogIn takes a username, password, language and
                    // user agent and can refuse them.
                    return request -> {
                        String token = UUID.randomUUID().toString();
                        tokens.add(token);
                        Map<String, Object> answer = new HashMap<>();
                        answer.put("status", "200 OK");
                        answer.put("token", token);
                        return answer;
                    };
                case "LogOut":
                    return request -> {
                        tokens.remove(String.valueOf(request.getParameter(0)));
                        return status("200 OK");
                    };
                case "SearchSubtitles":
                    return this::search;
                default:
                    throw new XmlRpcException("Unknown method " + name);
            }
        });
    }

    private static Map<String, Object> status(String status) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("status", status);
        return answer;
    }

    /** Parameters: token, [ {query, sublanguageid, season?, episode?} ], {limit}. */
    private Object search(XmlRpcRequest request) {
        if (!tokens.contains(String.valueOf(request.getParameter(0)))) {
            return status("401 Unauthorized");
        }
        List<Object> data = new ArrayList<>();
        Object limit = ((Map<?, ?>) request.getParameter(2)).get("limit");
        for (Object each : (Object[]) request.getParameter(1)) {
            Map<?, ?> wanted = (Map<?, ?>) each;
            String query = String.valueOf(wanted.get("query")).toLowerCase();
            String language = String.valueOf(wanted.get("sublanguageid"));
            for (JsonObject title : titles()) {
                if (title.get("name").getAsString().toLowerCase().contains(query)
                        && (limit == null || data.size() < (Integer) limit)) {
                    String name = title.get("name").getAsString();
                    Map<String, Object> subtitle = new HashMap<>();
                    subtitle.put("SubFileName", name + "." + language + ".srt");
                    subtitle.put("SubEncoding", "UTF-8");
                    subtitle.put("MovieYear", title.get("year").getAsString());
                    subtitle.put("ZipDownloadLink", StandInServer.start() + PREFIX + "download/" + language + "/"
                            + encode(name) + ".zip");
                    data.add(subtitle);
                }
            }
        }
        Map<String, Object> answer = status("200 OK");
        answer.put("data", data.toArray());
        return answer;
    }

    /** Every movie and show of the data, with its name, year, overview and number of seasons (0: a film). */
    static List<JsonObject> titles() {
        JsonObject tmdb = StandInServer.readJson("/standin/tmdb.json");
        List<JsonObject> titles = new ArrayList<>();
        for (String kind : new String[]{"movies", "tv"}) {
            for (JsonElement element : tmdb.getAsJsonArray(kind)) {
                JsonObject item = element.getAsJsonObject();
                JsonObject title = new JsonObject();
                boolean movie = kind.equals("movies");
                title.addProperty("name", item.get(movie ? "title" : "name").getAsString());
                String date = movie ? item.get("release_date").getAsString()
                        : item.getAsJsonArray("seasons").get(0).getAsJsonObject().get("air_date").getAsString();
                title.addProperty("year", date.substring(0, 4));
                title.addProperty("overview", item.get("overview").getAsString());
                title.addProperty("seasons", movie ? 0 : item.getAsJsonArray("seasons").size());
                titles.add(title);
            }
        }
        return titles;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(PREFIX.length());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int code = 200;
        if (path.equals("xml-rpc")) {
            try {
                server.execute(new XmlRpcHttpRequestConfigImpl(), new ServerStreamConnection() {
                    @Override
                    public InputStream newInputStream() {
                        return exchange.getRequestBody();
                    }

                    @Override
                    public OutputStream newOutputStream() {
                        return out;
                    }

                    @Override
                    public void close() {
                    }
                });
            } catch (XmlRpcException e) {
                code = 500;
            }
        } else if (path.startsWith("download/") && path.endsWith(".zip")) {
            code = zip(URLDecoder.decode(path.substring(path.lastIndexOf('/') + 1, path.length() - 4), "UTF-8"), out);
        } else {
            code = 404;
        }
        exchange.getResponseHeaders().set("Content-Type", path.equals("xml-rpc") ? "text/xml" : "application/zip");
        exchange.sendResponseHeaders(code, out.size() == 0 ? -1 : out.size());
        exchange.getResponseBody().write(out.toByteArray());
        exchange.close();
    }

    /** A zip with one SRT: a caption every three seconds, one sentence of the overview each. */
    static int zip(String name, ByteArrayOutputStream out) throws IOException {
        for (JsonObject title : titles()) {
            if (title.get("name").getAsString().equals(name)) {
                StringBuilder srt = new StringBuilder();
                String[] sentences = (name + ". " + title.get("overview").getAsString()).split("(?<=\\.) ");
                for (int i = 0; i < sentences.length; i++) {
                    srt.append(i + 1).append('\n')
                            .append(String.format("00:00:%02d,000 --> 00:00:%02d,500%n", i * 3, i * 3 + 2))
                            .append(sentences[i]).append("\n\n");
                }
                try (ZipOutputStream zip = new ZipOutputStream(out)) {
                    zip.putNextEntry(new ZipEntry(name + ".srt"));
                    zip.write(srt.toString().getBytes(StandardCharsets.UTF_8));
                    zip.closeEntry();
                }
                return 200;
            }
        }
        return 404;
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
