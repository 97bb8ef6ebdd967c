// Stand-in for the plain file addresses the app downloads from (M3U playlists, videos). Not real
// files: playlists come from stubs/server/resources/standin/playlist/, videos are made-up bytes.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Under {@link #PREFIX}: playlist/NAME (a playlist of the resources, "{base}" replaced by the
 * server's address) and video/NAME (SIZE made-up bytes that follow the name, SIZE from the query
 * "size", 300000 by default). A "Range: bytes=N-" request gets the bytes from N on (206); any other
 * path is 404.
 */
public final class Files implements HttpHandler {

    public static final String PREFIX = "/files/";
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-");

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(PREFIX.length());
        byte[] bytes = null;
        if (path.startsWith("playlist/")) {
            InputStream in = Files.class.getResourceAsStream("/standin/" + path);
            if (in != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                in.close();
                bytes = new String(out.toByteArray(), StandardCharsets.UTF_8)
                        .replace("{base}", StandInServer.start()).getBytes(StandardCharsets.UTF_8);
            }
        } else if (path.startsWith("video/") && path.length() > "video/".length()) {
            String query = exchange.getRequestURI().getQuery();
            bytes = new byte[query != null && query.startsWith("size=") ? Integer.parseInt(query.substring(5)) : 300000];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) (i * 31 + path.hashCode());
            }
        }
        int code = bytes == null ? 404 : 200;
        int from = 0;
        String range = exchange.getRequestHeaders().getFirst("Range");
        Matcher matcher = range == null ? null : RANGE.matcher(range);
        if (bytes != null && matcher != null && matcher.matches()) {
            from = Integer.parseInt(matcher.group(1));
            if (from >= bytes.length) {
                code = 416;
                bytes = null;
            } else {
                code = 206;
                exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
            }
        }
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        int length = bytes == null ? 0 : bytes.length - from;
        exchange.sendResponseHeaders(code, length == 0 ? -1 : length);
        OutputStream out = exchange.getResponseBody();
        if (length > 0) {
            out.write(bytes, from, length);
        }
        out.close();
    }
}
