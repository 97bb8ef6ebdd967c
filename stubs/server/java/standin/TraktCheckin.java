// Stand-in for Trakt v2's check-in: POST checkin starts watching a movie or an episode of a show
// (409 while another check-in runs), DELETE checkin cancels it, and users/me/watching reads it back
// (an empty object when nothing runs). One check-in per bearer token, kept in memory; the titles are
// the made-up ones of standin/tmdb.json, named by their tmdb ids.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.util.HashMap;
import java.util.Map;

final class TraktCheckin implements StandInServer.Service {

    private final JsonObject data = StandInServer.readJson("/standin/tmdb.json");

    /** token -> the running check-in. */
    private final Map<String, JsonObject> watching = new HashMap<>();

    private int ids;

    /** Who issued the tokens: a request without one of them is refused. */
    private final TraktAuth auth;

    TraktCheckin(TraktAuth auth) {
        this.auth = auth;
    }

    @Override
    public synchronized JsonElement answer(StandInServer.Request r) throws StandInServer.Status {
        TraktAuth.apiVersion2(r);
        String token = auth.token(r);
        if (r.method.equals("GET") && r.path.equals("users/me/watching")) {
            return watching.containsKey(token) ? watching.get(token) : new JsonObject();
        }
        if (r.method.equals("DELETE") && r.path.equals("checkin")) {
            watching.remove(token);
            return new JsonObject();
        }
        if (!r.method.equals("POST") || !r.path.equals("checkin")) {
            throw new StandInServer.Status(404, "not found");
        }
        if (watching.containsKey(token)) {
            JsonObject busy = new JsonObject();
            busy.add("expires_at", watching.get(token).get("expires_at"));
            throw new StandInServer.Status(409, busy);
        }
        JsonObject checkin = checkin(r.body);
        watching.put(token, checkin);
        return checkin;
    }

    /** The check-in of the movie, or of the show's episode (season and number), the body names. */
    private JsonObject checkin(String body) throws StandInServer.Status {
        JsonObject answer = new JsonObject();
        try {
            JsonObject request = new JsonParser().parse(body).getAsJsonObject();
            boolean movie = request.has("movie");
            JsonObject title = find(movie ? "movies" : "tv", request.getAsJsonObject(movie ? "movie" : "show"));
            int runtime = 30;
            if (movie) {
                answer.add("movie", TraktSync.movie(title));
                runtime = title.get("runtime").getAsInt();
            } else {
                JsonObject episode = request.getAsJsonObject("episode");
                int season = episode.get("season").getAsInt();
                int number = episode.get("number").getAsInt();
                JsonObject named = new JsonObject();
                named.addProperty("season", season);
                named.addProperty("number", number);
                named.addProperty("title", title.getAsJsonArray("seasons").get(season - 1).getAsJsonObject()
                        .getAsJsonArray("episodes").get(number - 1).getAsString());
                answer.add("episode", named);
                answer.add("show", TraktSync.showJson(title));
            }
            Instant now = Instant.now();
            answer.addProperty("id", ++ids);
            answer.addProperty("watched_at", now.toString());
            answer.addProperty("expires_at", now.plusSeconds(runtime * 60L).toString());
        } catch (RuntimeException e) {
            // no such title, season or episode, or a body that names none
            throw new StandInServer.Status(404, "not found");
        }
        return answer;
    }

    private JsonObject find(String kind, JsonObject item) {
        int tmdb = item.getAsJsonObject("ids").get("tmdb").getAsInt();
        for (JsonElement each : data.getAsJsonArray(kind)) {
            if (each.getAsJsonObject().get("id").getAsInt() == tmdb) {
                return each.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("no title " + tmdb);
    }
}
