// Stand-in for Trakt v2's sync paths: sync/collection, sync/watchlist and sync/history (list, add,
// remove) and sync/watched (the history summed per title). Each signed-in user's lists are kept in
// memory under the bearer token; the items are the made-up titles of standin/tmdb.json, named by
// their tmdb ids.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class TraktSync implements StandInServer.Service {

    private static final List<String> LISTS = Arrays.asList("collection", "watchlist", "history");

    private final JsonObject data = StandInServer.readJson("/standin/tmdb.json");

    /** token -> list name -> entries, oldest first. */
    private final Map<String, Map<String, List<Entry>>> users = new HashMap<>();

    private int historyIds;

    /** A movie, a whole show, a season or an episode (season and number 0 where they don't apply). */
    private static final class Entry {
        final String kind;
        final JsonObject title;
        final int season;
        final int number;
        /**
         * Each entry is stamped with the server's clock when it is created, and any watched_at or
         * collected_at the request body gives is ignored; Trakt itself accepts those times per
         * item when adding.
         */
        final String at = Instant.now().toString();
        int id;

        Entry(String kind, JsonObject title, int season, int number) {
            this.kind = kind;
            this.title = title;
            this.season = season;
            this.number = number;
        }

        boolean same(Entry other) {
            return kind.equals(other.kind) && title == other.title && season == other.season && number == other.number;
        }
    }

    /** Who issued the tokens: a request without one of them is refused. */
    private final TraktAuth auth;

    TraktSync(TraktAuth auth) {
        this.auth = auth;
    }

    @Override
    public synchronized JsonElement answer(StandInServer.Request r) throws StandInServer.Status {
        TraktAuth.apiVersion2(r);
        String token = auth.token(r);
        Map<String, List<Entry>> lists = users.get(token);
        if (lists == null) {
            lists = new HashMap<>();
            for (String name : LISTS) {
                lists.put(name, new ArrayList<Entry>());
            }
            users.put(token, lists);
        }
        String[] p = r.path.split("/");
        if (r.method.equals("GET") && p.length == 2 && p[0].equals("watched")) {
            return watched(lists.get("history"), p[1]);
        }
        if (!LISTS.contains(p[0])) {
            throw new StandInServer.Status(404, "not found");
        }
        List<Entry> list = lists.get(p[0]);
        // A GET must name a type, so a bare sync/watchlist or sync/history gets 404 here, whereas
        // Trakt lets the type be left out there and then answers with every kind.
        if (r.method.equals("GET") && p.length == 2) {
            return p[0].equals("watchlist") ? watchlist(list, p[1]) : p[0].equals("collection") ? collection(list, p[1]) : history(list, p[1]);
        }
        if (r.method.equals("POST") && (p.length == 1 || p.length == 2 && p[1].equals("remove"))) {
            return change(list, p[0], r.body, p.length == 2);
        }
        throw new StandInServer.Status(404, "not found");
    }

    /** Adds (or removes) what the body names; a show or season stands for its episodes except on the watchlist. */
    private JsonObject change(List<Entry> list, String name, String body, boolean remove) throws StandInServer.Status {
        JsonObject request;
        try {
            request = new JsonParser().parse(body).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new StandInServer.Status(400, "bad body");
        }
        Map<String, Integer> done = counts();
        Map<String, Integer> existing = counts();
        JsonObject notFound = new JsonObject();
        // Only the top-level "movies" and "shows" arrays are read. Trakt also takes "seasons",
        // "episodes" and, on history removal, "ids" of history entries; this stub silently ignores
        // all of them. Likewise, not_found here only ever carries movies and shows.
        for (String kind : Arrays.asList("movies", "shows")) {
            notFound.add(kind, new JsonArray());
            if (!request.has(kind)) {
                continue;
            }
            for (JsonElement each : request.getAsJsonArray(kind)) {
                JsonObject item = each.getAsJsonObject();
                JsonObject title = find(kind.equals("movies") ? "movies" : "tv", item);
                if (title == null) {
                    notFound.getAsJsonArray(kind).add(item);
                    continue;
                }
                for (Entry entry : entries(kind, title, item, name.equals("watchlist"))) {
                    String counted = entry.kind + "s";
                    Entry found = null;
                    for (Entry old : list) {
                        if (old.same(entry)) {
                            found = old;
                        }
                    }
                    if (remove) {
                        for (Iterator<Entry> it = list.iterator(); it.hasNext(); ) {
                            if (it.next().same(entry)) {
                                it.remove();
                                done.put(counted, done.get(counted) + 1);
                            }
                        }
                    } else if (found != null && !name.equals("history")) {
                        existing.put(counted, existing.get(counted) + 1);
                    } else {
                        entry.id = ++historyIds;
                        list.add(entry);
                        done.put(counted, done.get(counted) + 1);
                    }
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add(remove ? "deleted" : "added", json(done));
        if (!remove && !name.equals("history")) {
            answer.add("existing", json(existing));
        }
        answer.add("not_found", notFound);
        return answer;
    }

    private List<Entry> entries(String kind, JsonObject title, JsonObject item, boolean watchlist) {
        List<Entry> entries = new ArrayList<>();
        if (kind.equals("movies")) {
            entries.add(new Entry("movie", title, 0, 0));
            return entries;
        }
        JsonArray seasons = title.getAsJsonArray("seasons");
        if (!item.has("seasons")) {
            if (watchlist) {
                entries.add(new Entry("show", title, 0, 0));
            } else {
                for (int s = 1; s <= seasons.size(); s++) {
                    episodes(entries, title, s, null);
                }
            }
            return entries;
        }
        for (JsonElement each : item.getAsJsonArray("seasons")) {
            JsonObject season = each.getAsJsonObject();
            int s = season.get("number").getAsInt();
            if (s < 1 || s > seasons.size()) {
                continue;
            }
            if (!season.has("episodes") && watchlist) {
                entries.add(new Entry("season", title, s, 0));
            } else {
                episodes(entries, title, s, season.getAsJsonArray("episodes"));
            }
        }
        return entries;
    }

    private static void episodes(List<Entry> entries, JsonObject show, int s, JsonArray named) {
        int count = show.getAsJsonArray("seasons").get(s - 1).getAsJsonObject().getAsJsonArray("episodes").size();
        for (int e = 1; e <= count; e++) {
            boolean wanted = named == null;
            for (int i = 0; named != null && i < named.size(); i++) {
                wanted |= named.get(i).getAsJsonObject().get("number").getAsInt() == e;
            }
            if (wanted) {
                entries.add(new Entry("episode", show, s, e));
            }
        }
    }

    /** The title of the data file whose id is the item's tmdb id, or null. */
    private JsonObject find(String kind, JsonObject item) {
        try {
            int tmdb = item.getAsJsonObject("ids").get("tmdb").getAsInt();
            for (JsonElement each : data.getAsJsonArray(kind)) {
                if (each.getAsJsonObject().get("id").getAsInt() == tmdb) {
                    return each.getAsJsonObject();
                }
            }
        } catch (RuntimeException e) {
            // no ids, or a tmdb id that is no number: not found
        }
        return null;
    }

    private JsonArray watchlist(List<Entry> list, String type) throws StandInServer.Status {
        String kind = kind(type, "movies", "shows", "seasons", "episodes");
        JsonArray answer = new JsonArray();
        for (Entry entry : list) {
            if (!entry.kind.equals(kind)) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("rank", answer.size() + 1);
            item.addProperty("listed_at", entry.at);
            item.addProperty("type", entry.kind);
            describe(item, entry);
            answer.add(item);
        }
        return answer;
    }

    private JsonArray history(List<Entry> list, String type) throws StandInServer.Status {
        String kind = kind(type, "movies", "shows", "episodes");
        JsonArray answer = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) {
            Entry entry = list.get(i);
            if (entry.kind.equals(kind) || kind.equals("show") && entry.kind.equals("episode")) {
                JsonObject item = new JsonObject();
                item.addProperty("id", entry.id);
                item.addProperty("watched_at", entry.at);
                item.addProperty("action", "watch");
                item.addProperty("type", entry.kind);
                describe(item, entry);
                answer.add(item);
            }
        }
        return answer;
    }

    /** The collection per title: a movie, or a show with the seasons and episodes collected. */
    private JsonArray collection(List<Entry> list, String type) throws StandInServer.Status {
        String kind = kind(type, "movies", "shows");
        return summary(list, kind, kind.equals("movie") ? "collected_at" : "last_collected_at", "collected_at", false);
    }

    private JsonArray watched(List<Entry> history, String type) throws StandInServer.Status {
        return summary(history, kind(type, "movies", "shows"), "last_watched_at", "last_watched_at", true);
    }

    private static JsonArray summary(List<Entry> list, String kind, String titleAt, String episodeAt, boolean plays) {
        Map<JsonObject, JsonObject> titles = new LinkedHashMap<>();
        for (Entry entry : list) {
            if (!entry.kind.equals(kind.equals("movie") ? "movie" : "episode")) {
                continue;
            }
            JsonObject item = titles.get(entry.title);
            if (item == null) {
                item = new JsonObject();
                if (plays) {
                    item.addProperty("plays", 0);
                }
                item.add(kind, kind.equals("movie") ? movie(entry.title) : showJson(entry.title));
                if (kind.equals("show")) {
                    item.add("seasons", new JsonArray());
                }
                titles.put(entry.title, item);
            }
            item.addProperty(titleAt, entry.at);
            if (plays) {
                item.addProperty("plays", item.get("plays").getAsInt() + 1);
            }
            if (kind.equals("show")) {
                addEpisode(item.getAsJsonArray("seasons"), entry, episodeAt, plays);
            }
        }
        JsonArray answer = new JsonArray();
        for (JsonObject item : titles.values()) {
            answer.add(item);
        }
        return answer;
    }

    private static void addEpisode(JsonArray seasons, Entry entry, String at, boolean plays) {
        JsonObject season = null;
        for (JsonElement each : seasons) {
            if (each.getAsJsonObject().get("number").getAsInt() == entry.season) {
                season = each.getAsJsonObject();
            }
        }
        if (season == null) {
            season = new JsonObject();
            season.addProperty("number", entry.season);
            season.add("episodes", new JsonArray());
            seasons.add(season);
        }
        for (JsonElement each : season.getAsJsonArray("episodes")) {
            JsonObject episode = each.getAsJsonObject();
            if (episode.get("number").getAsInt() == entry.number) {
                episode.addProperty(at, entry.at);
                if (plays) {
                    episode.addProperty("plays", episode.get("plays").getAsInt() + 1);
                }
                return;
            }
        }
        JsonObject episode = new JsonObject();
        episode.addProperty("number", entry.number);
        if (plays) {
            episode.addProperty("plays", 1);
        }
        episode.addProperty(at, entry.at);
        season.getAsJsonArray("episodes").add(episode);
    }

    private void describe(JsonObject item, Entry entry) {
        if (entry.kind.equals("movie")) {
            item.add("movie", movie(entry.title));
            return;
        }
        JsonObject show = entry.title;
        if (entry.kind.equals("season")) {
            JsonObject season = new JsonObject();
            season.addProperty("number", entry.season);
            season.add("ids", ids(show.get("id").getAsInt() * 1000 + entry.season * 100, null));
            item.add("season", season);
        } else if (entry.kind.equals("episode")) {
            int id = show.get("id").getAsInt() * 1000 + entry.season * 100 + entry.number;
            JsonObject episode = new JsonObject();
            episode.addProperty("season", entry.season);
            episode.addProperty("number", entry.number);
            episode.addProperty("title", show.getAsJsonArray("seasons").get(entry.season - 1).getAsJsonObject()
                    .getAsJsonArray("episodes").get(entry.number - 1).getAsString());
            episode.add("ids", ids(id, null));
            item.add("episode", episode);
        }
        item.add("show", showJson(show));
    }

    static JsonObject movie(JsonObject movie) {
        JsonObject json = new JsonObject();
        json.addProperty("title", movie.get("title").getAsString());
        json.addProperty("year", Integer.parseInt(movie.get("release_date").getAsString().substring(0, 4)));
        json.add("ids", ids(movie.get("id").getAsInt(), movie.get("title").getAsString()));
        json.getAsJsonObject("ids").addProperty("imdb", String.format(Locale.US, "tt%07d", 9000000 + movie.get("id").getAsInt()));
        return json;
    }

    static JsonObject showJson(JsonObject show) {
        JsonObject json = new JsonObject();
        json.addProperty("title", show.get("name").getAsString());
        json.addProperty("year", Integer.parseInt(show.getAsJsonArray("seasons").get(0).getAsJsonObject()
                .get("air_date").getAsString().substring(0, 4)));
        json.add("ids", ids(show.get("id").getAsInt(), show.get("name").getAsString()));
        json.getAsJsonObject("ids").addProperty("imdb", String.format(Locale.US, "tt%07d", 8000000 + show.get("id").getAsInt()));
        return json;
    }

    /** Trakt's ids of a title (with its slug) or of a season or episode; the tmdb id is the data file's. */
    private static JsonObject ids(int id, String name) {
        JsonObject ids = new JsonObject();
        // The trakt id is simply the data file's number (or a number derived from it for a season
        // or episode), so it always equals the tmdb id, unlike Trakt, whose own ids are separate
        // from TMDB's.
        ids.addProperty("trakt", id);
        if (name != null) {
            ids.addProperty("slug", name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-"));
        }
        ids.addProperty("tmdb", id);
        return ids;
    }

    /** "movies" -> "movie" and so on, for the types the path may name. */
    private static String kind(String type, String... allowed) throws StandInServer.Status {
        if (!Arrays.asList(allowed).contains(type)) {
            throw new StandInServer.Status(404, "not found");
        }
        return type.substring(0, type.length() - 1);
    }

    private static Map<String, Integer> counts() {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (String kind : Arrays.asList("movies", "shows", "seasons", "episodes")) {
            counts.put(kind, 0);
        }
        return counts;
    }

    private static JsonObject json(Map<String, Integer> counts) {
        JsonObject json = new JsonObject();
        for (Map.Entry<String, Integer> each : counts.entrySet()) {
            json.addProperty(each.getKey(), each.getValue());
        }
        return json;
    }
}
