// Stand-in for the app's own backend (its "status" path: a notice line for a title on the detail
// screens; the remote "config"; and lite mode's list, search and detail), computed from the made-up
// titles and the config section in standin/tmdb.json.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

final class Backend implements StandInServer.Service {

    /** Smaller than the 20 that the app asks for, so that the small data set spans pages. */
    static final int LITE_PAGE_SIZE = 10;

    private final JsonObject data = StandInServer.readJson("/standin/tmdb.json");

    @Override
    public JsonElement answer(StandInServer.Request r) throws StandInServer.Status {
        if (r.path.startsWith("lite/")) {
            return lite(r);
        }
        if (r.path.equals("config")) {
            return config(r.header("Host"));
        }
        if (!r.path.equals("status")) {
            throw new StandInServer.Status(404, "not found");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status(r.param("title", ""), r.param("year", "")));
        return answer;
    }

    /**
     * The data's config section with the links made on this server: the update's and the player's
     * APKs under /files/, the donate QR image. The system property standin.lite_mode, when set,
     * stands for the data's lite_mode.
     */
    private JsonObject config(String host) {
        JsonObject config = data.getAsJsonObject("config").deepCopy();
        String files = "http://" + host + Files.PREFIX + "video/";
        config.addProperty("update_link_download", files + "tvguide-" + config.get("update_version_code").getAsString() + ".apk");
        config.addProperty("link_download_player", files + "player.apk");
        config.addProperty("qr_donate", "http://" + host + StandInServer.IMAGES + "donate/qr.png");
        config.addProperty("lite_mode", System.getProperty("standin.lite_mode", config.get("lite_mode").getAsString()));
        return config;
    }

    /** When the title is not out yet: the day a film is released or a show's next episode airs; else "". */
    private String status(String title, String year) {
        LocalDate today = StandInServer.today();
        for (JsonElement element : data.getAsJsonArray("movies")) {
            JsonObject movie = element.getAsJsonObject();
            LocalDate released = LocalDate.parse(movie.get("release_date").getAsString());
            if (movie.get("title").getAsString().equals(title) && String.valueOf(released.getYear()).equals(year)
                    && released.isAfter(today)) {
                return "Not released yet: " + released;
            }
        }
        for (JsonElement element : data.getAsJsonArray("tv")) {
            JsonObject show = element.getAsJsonObject();
            String firstAired = show.getAsJsonArray("seasons").get(0).getAsJsonObject().get("air_date").getAsString();
            if (!show.get("name").getAsString().equals(title) || !firstAired.startsWith(year)) {
                continue;
            }
            for (JsonElement season : show.getAsJsonArray("seasons")) {
                LocalDate airDate = LocalDate.parse(season.getAsJsonObject().get("air_date").getAsString());
                for (int e = 0; e < season.getAsJsonObject().getAsJsonArray("episodes").size(); e++) {
                    if (airDate.plusWeeks(e).isAfter(today)) {
                        return "Next episode: " + airDate.plusWeeks(e);
                    }
                }
            }
        }
        return "";
    }

    /**
     * Lite mode: "list" (type movie|tv, 1-based start, limit), "search" (type, keyword, limit) as
     * {"data": [titles]}; "detail" (id) as {"data": {title, year, episodes}}.
     */
    private JsonElement lite(StandInServer.Request r) throws StandInServer.Status {
        String host = r.header("Host");
        JsonObject answer = new JsonObject();
        JsonArray found = new JsonArray();
        if (r.path.equals("lite/list") || r.path.equals("lite/search")) {
            List<JsonObject> titles = liteTitles(r.param("type", "movie"), host);
            String keyword = r.param("keyword", "").toLowerCase();
            int start = r.path.equals("lite/list") ? Math.max(1, number(r.param("start", "1"))) : 1;
            int limit = number(r.param("limit", "20"));
            if (r.path.equals("lite/list")) {
                limit = Math.min(limit, LITE_PAGE_SIZE);
            }
            for (JsonObject title : titles) {
                if (title.get("title").getAsString().toLowerCase().contains(keyword)) {
                    title.remove("parts");
                    found.add(title);
                }
            }
            JsonArray page = new JsonArray();
            for (int i = start - 1; i < Math.min(found.size(), start - 1 + limit); i++) {
                page.add(found.get(i));
            }
            answer.add("data", page);
            return answer;
        }
        if (r.path.equals("lite/detail")) {
            for (String type : new String[]{"movie", "tv"}) {
                for (JsonObject title : liteTitles(type, host)) {
                    if (title.get("id").getAsString().equals(r.param("id", ""))) {
                        title.add("episodes", title.remove("parts"));
                        answer.add("data", title);
                        return answer;
                    }
                }
            }
        }
        throw new StandInServer.Status(404, "not found");
    }

    /** The lite-mode titles of a type: each film ("m" + id), or each season of each show ("Name Season N"). */
    private List<JsonObject> liteTitles(String type, String host) {
        List<JsonObject> titles = new ArrayList<>();
        if (type.equals("movie")) {
            for (JsonElement element : data.getAsJsonArray("movies")) {
                JsonObject movie = element.getAsJsonObject();
                String name = movie.get("title").getAsString();
                JsonArray parts = new JsonArray();
                parts.add(part(1, 1, name));
                titles.add(liteTitle("m" + movie.get("id").getAsString(), movie.get("id").getAsString(), name,
                        movie.get("release_date").getAsString().substring(0, 4), parts, host));
            }
            return titles;
        }
        for (JsonElement element : data.getAsJsonArray("tv")) {
            JsonObject show = element.getAsJsonObject();
            JsonArray seasons = show.getAsJsonArray("seasons");
            String year = seasons.get(0).getAsJsonObject().get("air_date").getAsString().substring(0, 4);
            for (int s = 1; s <= seasons.size(); s++) {
                JsonArray parts = new JsonArray();
                JsonArray episodes = seasons.get(s - 1).getAsJsonObject().getAsJsonArray("episodes");
                for (int e = 1; e <= episodes.size(); e++) {
                    parts.add(part(s, e, episodes.get(e - 1).getAsString()));
                }
                titles.add(liteTitle("t" + show.get("id").getAsString() + "s" + s, show.get("id").getAsString(),
                        show.get("name").getAsString() + " Season " + s, year, parts, host));
            }
        }
        return titles;
    }

    private static JsonObject liteTitle(String id, String tmdbId, String title, String year, JsonArray parts, String host) {
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("themoviedb_id", tmdbId);
        item.addProperty("title", title);
        item.addProperty("thumb", "http://" + host + StandInServer.IMAGES + "lite/" + id + ".png");
        item.addProperty("year", year);
        item.add("parts", parts);
        return item;
    }

    private static JsonObject part(int season, int episode, String name) {
        JsonObject part = new JsonObject();
        part.addProperty("season", String.valueOf(season));
        part.addProperty("episode", String.valueOf(episode));
        part.addProperty("episode_name", name);
        return part;
    }

    private static int number(String value) {
        return value.matches("\\d{1,6}") ? Integer.parseInt(value) : 0;
    }
}
