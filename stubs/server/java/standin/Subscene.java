// Stand-in for Subscene's subtitle pages (a title's subtitles in one language, a subtitle's page and its
// download). Not the real site: the titles are the made-up ones of tmdb.json, each found under the
// address the app builds from its name (and a show's season); each subtitle is a zip with one SRT
// made from the title (OpenSubtitles' file).
package standin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Under {@link #PREFIX}: subtitles/SLUG/LANGUAGE (a table whose rows hold a td.a1 link to each
 * subtitle's page, the language and the release name in its spans), subtitles/SLUG/LANGUAGE/1 (the
 * page with div.download and its a#downloadButton) and subtitles/SLUG/LANGUAGE/1/download (the zip).
 * SLUG is a film's name, or a show's name and "-first-season", "-second-season", ..., lowered, with
 * apostrophes and dots dropped and spaces as hyphens. Any other path is 404.
 */
public final class Subscene implements HttpHandler {

    public static final String PREFIX = "/sites/subscene/";

    private static final String[] SEASONS = {"first", "second", "third", "fourth", "fifth", "sixth", "seventh",
            "eighth", "ninth", "tenth", "eleventh", "twelfth", "thirteenth", "fourteenth"};

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring(PREFIX.length()).toLowerCase().split("/");
        JsonObject title = path.length >= 3 && path[0].equals("subtitles") ? find(path[1]) : null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        String type = "text/html;charset=utf-8";
        String page = null;
        if (title == null) {
            // no such title: not found
        } else if (path.length == 3) {
            String release = title.get("name").getAsString().replace(' ', '.') + "." + title.get("release").getAsString();
            page = "<table><tbody><tr><td class=\"a1\"><a href=\"/subtitles/" + path[1] + "/" + path[2] + "/1\"><span>"
                    + path[2] + "</span><span>" + release + "</span></a></td></tr></tbody></table>";
        } else if (path.length == 4 && path[3].equals("1")) {
            page = "<div class=\"download\"><a id=\"downloadButton\" href=\"/subtitles/" + path[1] + "/" + path[2]
                    + "/1/download\">Download</a></div>";
        } else if (path.length == 5 && path[3].equals("1") && path[4].equals("download")) {
            type = "application/zip";
            OpenSubtitles.zip(title.get("name").getAsString(), out);
        }
        if (page != null) {
            out.write(("<html><body>" + page + "</body></html>").getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(out.size() == 0 ? 404 : 200, out.size() == 0 ? -1 : out.size());
        exchange.getResponseBody().write(out.toByteArray());
        exchange.close();
    }

    /** The film or the show's season whose slug it is, its release the year or the season ("S01"). */
    private static JsonObject find(String slug) {
        for (JsonObject title : OpenSubtitles.titles()) {
            String name = title.get("name").getAsString().replace("'", "").replace(".", "").replace(": ", "-")
                    .replace(" - ", "-").replace(' ', '-').toLowerCase();
            int seasons = title.get("seasons").getAsInt();
            for (int s = 0; s < Math.max(seasons, 1); s++) {
                if (slug.equals(seasons == 0 ? name : name + "-" + SEASONS[s] + "-season")) {
                    title.addProperty("release", seasons == 0 ? title.get("year").getAsString() : String.format("S%02d", s + 1));
                    return title;
                }
            }
        }
        return null;
    }
}
