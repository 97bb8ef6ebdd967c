// Stand-in for the video hosters' pages that the link tasks read (openload's embed and stream
// addresses; estream, vidlox and thevideo player pages). Not the real pages: each ID is a video of
// the stand-in's files (Files, video/ID.mp4), shown in the form that hoster's page has.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Under {@link #PREFIX}: openload/embed/ID (a page that holds ID's stream id in p#streamurl, read
 * by the app's assets/openload.js), openload/stream/ID (a redirect to the video), estream/ID.html
 * (a video tag with its source), vidlox/ID.html and thevideo/ID.html (a player set up with
 * "sources: [...]", plain URLs and {file, label} objects). Any other path is 404.
 */
public final class LinkPages implements HttpHandler {

    public static final String PREFIX = "/hosts/";

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(PREFIX.length());
        String id = path.substring(path.lastIndexOf('/') + 1).replace(".html", "");
        String video = StandInServer.start() + Files.PREFIX + "video/" + id + ".mp4";
        if (!id.isEmpty() && path.startsWith("openload/stream/")) {
            exchange.getResponseHeaders().set("Location", video);
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
            return;
        }
        String page = null;
        if (id.isEmpty()) {
            // no video named: not found
        } else if (path.startsWith("openload/embed/")) {
            page = "<p id=\"streamurl\" style=\"display:none\">" + id + "</p><video></video>";
        } else if (path.startsWith("estream/")) {
            page = "<video><source src=\"" + video + "\" type=\"video/mp4\"></video>";
        } else if (path.startsWith("vidlox/")) {
            page = "<script>player.setup({sources: [\"" + video + "\"]});</script>";
        } else if (path.startsWith("thevideo/")) {
            page = "<script>player.setup({sources: [{\"file\":\"" + video + "\",\"label\":\"720p\"}]});</script>";
        }
        byte[] bytes = ("<html><body>" + (page == null ? "Not found" : page) + "</body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html;charset=utf-8");
        exchange.sendResponseHeaders(page == null ? 404 : 200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
