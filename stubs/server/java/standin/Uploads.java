// Stand-in for the upload path of the app's own backend (a subtitle sent for casting). Not the real
// service: the uploaded file is kept in memory and served back from the address the answer gives.
package standin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * At {@link #PATH}: a multipart POST keeps its part named "file" and answers {"status": true,
 * "data": {"file_url": PATH/N/FILENAME}} (status false without such a part); a GET of that address
 * gives the file back; anything else is 404.
 */
final class Uploads implements HttpHandler {

    static final String PATH = "/api/upload";
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final AtomicInteger count = new AtomicInteger();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] bytes = null;
        String type = "application/json;charset=utf-8";
        if (exchange.getRequestMethod().equals("POST") && path.equals(PATH)) {
            JsonObject answer = new JsonObject();
            answer.addProperty("status", false);
            Matcher boundary = BOUNDARY.matcher(String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")));
            // ISO-8859-1 keeps every byte as one char, so the file's bytes come back unchanged.
            String body = new String(StandInServer.readAll(exchange.getRequestBody()), StandardCharsets.ISO_8859_1);
            for (String part : boundary.find() ? body.split("--" + Pattern.quote(boundary.group(1))) : new String[0]) {
                int headersEnd = part.indexOf("\r\n\r\n");
                if (headersEnd < 0 || !part.substring(0, headersEnd).contains("name=\"file\"")) {
                    continue;
                }
                Matcher filename = FILENAME.matcher(part.substring(0, headersEnd));
                String name = count.incrementAndGet() + "/" + (filename.find() ? filename.group(1) : "file");
                files.put(name, part.substring(headersEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
                JsonObject data = new JsonObject();
                data.addProperty("file_url", StandInServer.start() + PATH + "/"
                        + URLEncoder.encode(name, "UTF-8").replace("+", "%20").replace("%2F", "/"));
                answer.addProperty("status", true);
                answer.add("data", data);
            }
            bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        } else if (path.startsWith(PATH + "/")) {
            bytes = files.get(path.substring(PATH.length() + 1));
            type = path.endsWith(".vtt") ? "text/vtt;charset=utf-8" : "application/octet-stream";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null || bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        if (bytes != null) {
            out.write(bytes);
        }
        out.close();
    }
}
