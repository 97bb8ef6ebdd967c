// Stand-in for TMDB v3 (the movie database API the app reads lists, details, seasons, people and
// searches from): the paths the app calls, computed from made-up data in standin/tmdb.json.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Serves TMDB-shaped JSON built from the fixed data in standin/tmdb.json. answer routes on the
 * first path segment to a handler for lists, details, seasons, credits, discover, search, people,
 * lists or configuration. Raw entries become TMDB's list form through summary or personSummary,
 * are ordered by sort and cut into pages by page. Episodes, ids and external ids are computed from
 * each entry's id and season data rather than stored. Failures are thrown as a Status whose body
 * carries TMDB's success, status_code and status_message fields.
 */
final class Tmdb implements StandInServer.Service {

    /** Smaller than TMDB's 20, so that the small data set spans pages. */
    static final int PAGE_SIZE = 10;

    private final JsonObject data = StandInServer.readJson("/standin/tmdb.json");

    @Override
    public JsonElement answer(StandInServer.Request r) throws StandInServer.Status {
        // Any value of api_key passes, while TMDB answers a key it did not issue with this same
        // 401.
        if (r.param("api_key", null) == null) {
            throw error(401, 7, "Invalid API key: You must be granted a valid key.");
        }
        String[] p = r.path.split("/");
        switch (p[0]) {
            case "movie":
            case "tv":
                return media(p, r);
            case "genre":
                if (p.length == 3 && p[2].equals("list") && data.getAsJsonObject("genres").has(p[1])) {
                    JsonObject genres = new JsonObject();
                    genres.add("genres", genres(p[1], null));
                    return genres;
                }
                break;
            case "discover":
                if (p.length == 2 && (p[1].equals("movie") || p[1].equals("tv"))) {
                    return discover(p[1], r);
                }
                break;
            case "search":
                if (p.length == 2) {
                    return search(p[1], r);
                }
                break;
            case "person":
                return person(p);
            case "list":
                if (p.length == 2) {
                    return list(p[1]);
                }
                break;
            case "configuration":
                JsonObject images = new JsonObject();
                // TMDB names its own image host here, gives an https secure_base_url and also
                // lists backdrop, logo, profile and still sizes; this stub points both URLs over
                // plain http at this server's image path and lists only four poster sizes.
                images.addProperty("base_url", "http://" + r.header("Host") + StandInServer.IMAGES + "t/p/");
                images.addProperty("secure_base_url", "http://" + r.header("Host") + StandInServer.IMAGES + "t/p/");
                images.add("poster_sizes", strings("w185", "w342", "w780", "original"));
                JsonObject config = new JsonObject();
                config.add("images", images);
                return config;
            default:
        }
        throw notFound();
    }

    // ---- movie/..., tv/...

    private JsonElement media(String[] p, StandInServer.Request r) throws StandInServer.Status {
        String kind = p[0];
        boolean movie = kind.equals("movie");
        if (p.length == 2 && !p[1].matches("\\d+")) {
            List<String> lists = movie ? Arrays.asList("popular", "top_rated", "upcoming", "now_playing")
                    : Arrays.asList("popular", "top_rated", "on_the_air", "airing_today");
            if (!lists.contains(p[1])) {
                throw notFound();
            }
            List<JsonObject> chosen = new ArrayList<>();
            for (JsonObject title : titles(kind, false)) {
                if (inList(p[1], movie, title, StandInServer.today())) {
                    chosen.add(title);
                }
            }
            sort(chosen, p[1].equals("top_rated") ? "vote_average.desc" : "popularity.desc");
            // Unlike TMDB's now_playing and upcoming answers, this page carries no dates range.
            // Titles are picked by the made-up rules in inList; for example, now_playing means
            // released within the last 60 days.
            return page(kind, chosen, r);
        }
        JsonObject title = find(kind, p[1]);
        if (p.length == 2) {
            return movie ? movieDetails(title) : tvDetails(title);
        }
        if (p.length == 3) {
            switch (p[2]) {
                case "credits":
                    return credits(title);
                case "videos":
                    return videos(title);
                case "external_ids":
                    JsonObject ids = new JsonObject();
                    ids.addProperty("id", id(title));
                    // TMDB stores these ids; here they are computed from the title id, so movie 12
                    // gives tt9000012, and show 12 gives tt8000012 with tvdb_id 700012.
                    ids.addProperty("imdb_id", imdb(movie ? 9000000 + id(title) : 8000000 + id(title)));
                    if (!movie) {
                        ids.addProperty("tvdb_id", 700000 + id(title));
                    }
                    return ids;
                case "recommendations":
                case "similar":
                    return page(kind, related(kind, title, p[2].equals("similar")), r);
                default:
            }
        }
        if (!movie && p.length >= 4 && p[2].equals("season")) {
            JsonObject season = season(title, p[3]);
            if (p.length == 4) {
                return season;
            }
            if (p.length == 7 && p[4].equals("episode") && p[6].equals("external_ids")) {
                for (JsonElement episode : season.getAsJsonArray("episodes")) {
                    if (episode.getAsJsonObject().get("episode_number").getAsString().equals(p[5])) {
                        int id = episode.getAsJsonObject().get("id").getAsInt();
                        JsonObject ids = new JsonObject();
                        ids.addProperty("id", id);
                        ids.addProperty("imdb_id", imdb(10000000 + id));
                        ids.addProperty("tvdb_id", 5000000 + id);
                        return ids;
                    }
                }
            }
        }
        throw notFound();
    }

    private boolean inList(String list, boolean movie, JsonObject title, LocalDate today) {
        if (list.equals("popular") || list.equals("top_rated")) {
            return list.equals("popular") || title.get("vote_average").getAsDouble() > 0;
        }
        if (movie) {
            LocalDate released = LocalDate.parse(title.get("release_date").getAsString());
            return list.equals("upcoming") ? released.isAfter(today)
                    : !released.isAfter(today) && released.isAfter(today.minusDays(60));
        }
        for (JsonElement season : title.getAsJsonArray("seasons")) {
            LocalDate airDate = LocalDate.parse(season.getAsJsonObject().get("air_date").getAsString());
            for (int e = 0; e < season.getAsJsonObject().getAsJsonArray("episodes").size(); e++) {
                LocalDate aired = airDate.plusWeeks(e);
                if (list.equals("airing_today") ? aired.equals(today)
                        : !aired.isBefore(today) && !aired.isAfter(today.plusDays(7))) {
                    return true;
                }
            }
        }
        return false;
    }

    private JsonObject movieDetails(JsonObject movie) {
        JsonObject details = summary("movie", movie);
        details.remove("genre_ids");
        details.add("genres", genres("movie", movie.getAsJsonArray("genres")));
        details.addProperty("runtime", movie.get("runtime").getAsInt());
        details.addProperty("imdb_id", imdb(9000000 + id(movie)));
        boolean released = !LocalDate.parse(movie.get("release_date").getAsString()).isAfter(StandInServer.today());
        details.addProperty("status", released ? "Released" : "Post Production");
        details.addProperty("tagline", "");
        return details;
    }

    private JsonObject tvDetails(JsonObject show) throws StandInServer.Status {
        JsonObject details = summary("tv", show);
        details.remove("genre_ids");
        details.add("genres", genres("tv", show.getAsJsonArray("genres")));
        JsonArray seasons = new JsonArray();
        int episodes = 0;
        LocalDate today = StandInServer.today();
        JsonElement last = JsonNull.INSTANCE;
        JsonElement next = JsonNull.INSTANCE;
        for (int n = 1; n <= show.getAsJsonArray("seasons").size(); n++) {
            JsonObject season = season(show, String.valueOf(n));
            JsonArray list = (JsonArray) season.remove("episodes");
            season.addProperty("episode_count", list.size());
            seasons.add(season);
            episodes += list.size();
            for (JsonElement episode : list) {
                boolean aired = !LocalDate.parse(episode.getAsJsonObject().get("air_date").getAsString()).isAfter(today);
                if (aired) {
                    last = episode;
                } else if (next.isJsonNull()) {
                    next = episode;
                }
            }
        }
        details.addProperty("number_of_seasons", seasons.size());
        details.addProperty("number_of_episodes", episodes);
        details.add("seasons", seasons);
        JsonArray runTime = new JsonArray();
        // Every show reports a fixed 45-minute episode run time, whatever TMDB holds for it.
        runTime.add(45);
        details.add("episode_run_time", runTime);
        details.add("last_episode_to_air", last);
        details.add("next_episode_to_air", next);
        details.addProperty("last_air_date", last.isJsonNull() ? null : last.getAsJsonObject().get("air_date").getAsString());
        details.addProperty("in_production", !next.isJsonNull());
        details.addProperty("status", next.isJsonNull() ? "Ended" : "Returning Series");
        return details;
    }

    private JsonObject season(JsonObject show, String number) throws StandInServer.Status {
        JsonArray seasons = show.getAsJsonArray("seasons");
        int n = number.matches("\\d{1,3}") ? Integer.parseInt(number) : 0;
        if (n < 1 || n > seasons.size()) {
            throw notFound();
        }
        JsonObject raw = seasons.get(n - 1).getAsJsonObject();
        LocalDate airDate = LocalDate.parse(raw.get("air_date").getAsString());
        JsonArray episodes = new JsonArray();
        JsonArray names = raw.getAsJsonArray("episodes");
        for (int e = 1; e <= names.size(); e++) {
            int id = id(show) * 1000 + n * 100 + e;
            JsonObject episode = new JsonObject();
            episode.addProperty("id", id);
            episode.addProperty("name", names.get(e - 1).getAsString());
            episode.addProperty("overview", "Episode " + e + " of season " + n + " of " + show.get("name").getAsString() + ".");
            episode.addProperty("air_date", airDate.plusWeeks(e - 1).toString());
            episode.addProperty("episode_number", e);
            episode.addProperty("season_number", n);
            episode.addProperty("show_id", id(show));
            episode.addProperty("still_path", "/s" + id + ".png");
            episode.addProperty("vote_average", 0.0);
            episode.addProperty("runtime", 45);
            episodes.add(episode);
        }
        JsonObject season = new JsonObject();
        season.addProperty("_id", "s" + id(show) + "-" + n);
        season.addProperty("id", id(show) * 100 + n);
        season.addProperty("name", "Season " + n);
        season.addProperty("season_number", n);
        season.addProperty("air_date", airDate.toString());
        season.addProperty("overview", "");
        season.addProperty("poster_path", "/p" + id(show) + "-" + n + ".png");
        season.add("episodes", episodes);
        return season;
    }

    private JsonObject credits(JsonObject title) throws StandInServer.Status {
        JsonArray cast = new JsonArray();
        int order = 0;
        for (JsonElement role : title.getAsJsonArray("cast")) {
            JsonObject person = find("people", role.getAsJsonArray().get(0).getAsString());
            JsonObject member = personSummary(person);
            member.addProperty("character", role.getAsJsonArray().get(1).getAsString());
            member.addProperty("credit_id", "c" + id(title) + "-" + id(person));
            member.addProperty("cast_id", order + 1);
            member.addProperty("order", order++);
            cast.add(member);
        }
        JsonObject credits = new JsonObject();
        credits.addProperty("id", id(title));
        credits.add("cast", cast);
        // Crew is always empty here, while TMDB lists a title's crew next to its cast.
        credits.add("crew", new JsonArray());
        return credits;
    }

    private JsonObject videos(JsonObject title) {
        JsonObject video = new JsonObject();
        video.addProperty("id", "v" + id(title));
        video.addProperty("iso_639_1", "en");
        video.addProperty("iso_3166_1", "US");
        // Every title gets exactly one made-up YouTube trailer whose key is not a real video (id 7
        // gives standin0007), while TMDB returns the title's actual videos, and that list can be
        // empty.
        video.addProperty("key", String.format(Locale.US, "standin%04d", id(title)));
        video.addProperty("name", name(title) + " - Official Trailer");
        video.addProperty("site", "YouTube");
        video.addProperty("size", 1080);
        video.addProperty("type", "Trailer");
        JsonObject videos = new JsonObject();
        videos.addProperty("id", id(title));
        videos.add("results", new JsonArray());
        videos.getAsJsonArray("results").add(video);
        return videos;
    }

    /** Titles of the same kind sharing a genre: by popularity, or (similar) by genres shared. */
    private List<JsonObject> related(String kind, JsonObject title, boolean similar) {
        final Set<String> genres = new HashSet<>();
        for (JsonElement genre : title.getAsJsonArray("genres")) {
            genres.add(genre.getAsString());
        }
        List<JsonObject> related = new ArrayList<>();
        for (JsonObject other : titles(kind, false)) {
            if (id(other) != id(title) && shared(genres, other) > 0) {
                related.add(other);
            }
        }
        sort(related, similar ? "vote_average.desc" : "popularity.desc");
        if (similar) {
            Collections.sort(related, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return shared(genres, b) - shared(genres, a);
                }
            });
        }
        return related;
    }

    private static int shared(Set<String> genres, JsonObject title) {
        int shared = 0;
        for (JsonElement genre : title.getAsJsonArray("genres")) {
            shared += genres.contains(genre.getAsString()) ? 1 : 0;
        }
        return shared;
    }

    // ---- discover, search, person, list

    private JsonElement discover(String kind, StandInServer.Request r) throws StandInServer.Status {
        // Only include_adult, the year filters, with_genres, sort_by and page are read; TMDB's
        // other discover filters are ignored by this stub.
        boolean adult = Boolean.parseBoolean(r.param("include_adult", "false"));
        String year = r.param(kind.equals("movie") ? "primary_release_year" : "first_air_date_year", r.param("year", null));
        String withGenres = r.param("with_genres", null);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject title : titles(kind, adult)) {
            if ((year == null || date(kind, title).startsWith(year + "-")) && (withGenres == null || hasGenres(title, withGenres))) {
                found.add(title);
            }
        }
        sort(found, r.param("sort_by", "popularity.desc"));
        return page(kind, found, r);
    }

    /** "a,b" needs every genre listed, "a|b" any of them. */
    private static boolean hasGenres(JsonObject title, String withGenres) {
        Set<String> genres = new HashSet<>();
        for (JsonElement genre : title.getAsJsonArray("genres")) {
            genres.add(genre.getAsString());
        }
        boolean any = withGenres.contains("|");
        for (String wanted : withGenres.split("[,|]")) {
            if (genres.contains(wanted.trim()) == any) {
                return any;
            }
        }
        return !any;
    }

    private JsonElement search(String kind, StandInServer.Request r) throws StandInServer.Status {
        if (!Arrays.asList("movie", "tv", "multi", "person").contains(kind)) {
            throw notFound();
        }
        String query = r.param("query", "").toLowerCase(Locale.ROOT).trim();
        boolean adult = Boolean.parseBoolean(r.param("include_adult", "false"));
        List<JsonObject> found = new ArrayList<>();
        for (String each : new String[]{"movie", "tv", "people"}) {
            boolean wanted = kind.equals("multi") || kind.equals(each) || kind.equals("person") && each.equals("people");
            if (!wanted || query.isEmpty()) {
                continue;
            }
            for (JsonObject item : titles(each, adult)) {
                if (name(item).toLowerCase(Locale.ROOT).contains(query)) {
                    JsonObject result = each.equals("people") ? personSummary(item) : summary(each, item);
                    if (kind.equals("multi")) {
                        result.addProperty("media_type", each.equals("people") ? "person" : each);
                    }
                    found.add(result);
                }
            }
        }
        sort(found, "popularity.desc");
        return page(null, found, r);
    }

    private JsonElement person(String[] p) throws StandInServer.Status {
        JsonObject person = find("people", p.length > 1 ? p[1] : "");
        if (p.length == 2) {
            JsonObject details = personSummary(person);
            for (String field : new String[]{"birthday", "place_of_birth", "biography"}) {
                details.add(field, person.get(field));
            }
            details.addProperty("imdb_id", "nm" + (7000000 + id(person)));
            return details;
        }
        if (p.length == 3 && (p[2].equals("movie_credits") || p[2].equals("tv_credits"))) {
            String kind = p[2].equals("movie_credits") ? "movie" : "tv";
            JsonArray cast = new JsonArray();
            for (JsonObject title : titles(kind, true)) {
                for (JsonElement role : title.getAsJsonArray("cast")) {
                    if (role.getAsJsonArray().get(0).getAsInt() == id(person)) {
                        JsonObject credit = summary(kind, title);
                        credit.addProperty("character", role.getAsJsonArray().get(1).getAsString());
                        credit.addProperty("credit_id", "c" + id(title) + "-" + id(person));
                        cast.add(credit);
                    }
                }
            }
            JsonObject credits = new JsonObject();
            credits.addProperty("id", id(person));
            credits.add("cast", cast);
            credits.add("crew", new JsonArray());
            return credits;
        }
        throw notFound();
    }

    private JsonElement list(String id) throws StandInServer.Status {
        for (JsonElement each : data.getAsJsonArray("lists")) {
            JsonObject list = each.getAsJsonObject();
            if (list.get("id").getAsString().equals(id)) {
                JsonArray items = new JsonArray();
                for (JsonElement item : list.getAsJsonArray("items")) {
                    String kind = item.getAsJsonArray().get(0).getAsString();
                    JsonObject summary = summary(kind, find(kind, item.getAsJsonArray().get(1).getAsString()));
                    summary.addProperty("media_type", kind);
                    items.add(summary);
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("id", id);
                answer.add("name", list.get("name"));
                answer.add("description", list.get("description"));
                answer.addProperty("created_by", "standin");
                answer.addProperty("iso_639_1", "en");
                answer.addProperty("item_count", items.size());
                answer.add("items", items);
                answer.add("poster_path", JsonNull.INSTANCE);
                return answer;
            }
        }
        throw notFound();
    }

    // ---- shapes and helpers

    /** The list form of a movie or TV show, as TMDB's result pages hold it. */
    private JsonObject summary(String kind, JsonObject title) {
        boolean movie = kind.equals("movie");
        JsonObject summary = new JsonObject();
        summary.addProperty("id", id(title));
        summary.addProperty(movie ? "title" : "name", name(title));
        summary.addProperty(movie ? "original_title" : "original_name", name(title));
        // Every title reports English as its original language, and every show reports GB as its
        // origin country, instead of TMDB's per-title values.
        summary.addProperty("original_language", "en");
        summary.addProperty("overview", title.get("overview").getAsString());
        summary.addProperty("poster_path", "/p" + id(title) + ".png");
        summary.addProperty("backdrop_path", "/b" + id(title) + ".png");
        summary.addProperty(movie ? "release_date" : "first_air_date", date(kind, title));
        summary.add("genre_ids", title.getAsJsonArray("genres"));
        double vote = title.get("vote_average").getAsDouble();
        summary.addProperty("vote_average", vote);
        summary.addProperty("vote_count", vote > 0 ? Math.round(title.get("popularity").getAsDouble() * 10) : 0);
        summary.addProperty("popularity", title.get("popularity").getAsDouble());
        if (movie) {
            summary.addProperty("adult", title.has("adult") && title.get("adult").getAsBoolean());
            summary.addProperty("video", false);
        } else {
            summary.add("origin_country", strings("GB"));
        }
        return summary;
    }

    private JsonObject personSummary(JsonObject person) {
        JsonObject summary = new JsonObject();
        summary.addProperty("id", id(person));
        summary.addProperty("name", name(person));
        // The department is always Acting, and popularity is derived from the id instead of TMDB's
        // measured value; for example, person 123 gets 10.0 + 23 = 33.0.
        summary.addProperty("known_for_department", "Acting");
        summary.addProperty("profile_path", "/h" + id(person) + ".png");
        summary.addProperty("popularity", 10.0 + id(person) % 100);
        summary.addProperty("adult", false);
        return summary;
    }

    private JsonArray genres(String kind, JsonArray only) {
        JsonArray genres = new JsonArray();
        for (JsonElement each : data.getAsJsonObject("genres").getAsJsonArray(kind)) {
            JsonArray pair = each.getAsJsonArray();
            if (only == null || only.contains(pair.get(0))) {
                JsonObject genre = new JsonObject();
                genre.add("id", pair.get(0));
                genre.add("name", pair.get(1));
                genres.add(genre);
            }
        }
        return genres;
    }

    /** Movies ("movie"), shows ("tv") or "people" of the data; adult movies only when asked for. */
    private List<JsonObject> titles(String kind, boolean adult) {
        List<JsonObject> titles = new ArrayList<>();
        for (JsonElement each : data.getAsJsonArray(kind.equals("movie") ? "movies" : kind)) {
            JsonObject title = each.getAsJsonObject();
            if (adult || !(title.has("adult") && title.get("adult").getAsBoolean())) {
                titles.add(title);
            }
        }
        return titles;
    }

    private JsonObject find(String kind, String id) throws StandInServer.Status {
        for (JsonObject title : titles(kind, true)) {
            if (title.get("id").getAsString().equals(id)) {
                return title;
            }
        }
        throw notFound();
    }

    /** Sorts by "field.asc" or "field.desc" of the data (numbers, or dates as text). */
    private static void sort(List<JsonObject> titles, String sortBy) {
        final String field = sortBy.replace("primary_release_date", "release_date").replaceAll("\\.(asc|desc)$", "");
        final int direction = sortBy.endsWith(".asc") ? 1 : -1;
        Collections.sort(titles, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                if (!a.has(field) || !b.has(field)) {
                    return 0;
                }
                if (a.get(field).getAsJsonPrimitive().isNumber()) {
                    return direction * Double.compare(a.get(field).getAsDouble(), b.get(field).getAsDouble());
                }
                return direction * a.get(field).getAsString().compareTo(b.get(field).getAsString());
            }
        });
    }

    /** One page of results; kind turns raw data into its list form (null: already in that form). */
    private JsonObject page(String kind, List<JsonObject> all, StandInServer.Request r) throws StandInServer.Status {
        String asked = r.param("page", "1");
        int page = asked.matches("\\d{1,3}") ? Integer.parseInt(asked) : 0;
        if (page < 1 || page > 500) {
            throw error(400, 22, "Invalid page: Pages start at 1 and max at 500. They are expected to be an integer.");
        }
        JsonArray results = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            results.add(kind == null ? all.get(i) : summary(kind, all.get(i)));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("page", page);
        answer.add("results", results);
        answer.addProperty("total_pages", Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        answer.addProperty("total_results", all.size());
        return answer;
    }

    /** The release date of a movie, the first air date of a show. */
    private static String date(String kind, JsonObject title) {
        return kind.equals("movie") ? title.get("release_date").getAsString()
                : title.getAsJsonArray("seasons").get(0).getAsJsonObject().get("air_date").getAsString();
    }

    private static int id(JsonObject item) {
        return item.get("id").getAsInt();
    }

    private static String name(JsonObject item) {
        return (item.has("title") ? item.get("title") : item.get("name")).getAsString();
    }

    private static String imdb(int number) {
        return String.format(Locale.US, "tt%07d", number);
    }

    private static JsonArray strings(String... values) {
        JsonArray array = new JsonArray();
        for (String value : values) {
            array.add(value);
        }
        return array;
    }

    private static StandInServer.Status notFound() {
        return error(404, 34, "The resource you requested could not be found.");
    }

    private static StandInServer.Status error(int code, int tmdbCode, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("success", false);
        body.addProperty("status_code", tmdbCode);
        body.addProperty("status_message", message);
        return new StandInServer.Status(code, body);
    }
}
