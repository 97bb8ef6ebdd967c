// Stand-in for Trakt v2's calendar (calendars/all/shows/{start_date}/{days}: the episodes that air
// in those days, no sign-in needed), computed from the shows' episode air dates in
// standin/tmdb.json (episode e of a season airs e - 1 weeks after the season's air date).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class TraktCalendar implements StandInServer.Service {

    /** Every episode airs at this time (UTC) of its air date. */
    private static final String AIR_TIME = "T20:00:00.000Z";

    private final JsonObject data = StandInServer.readJson("/standin/tmdb.json");

    @Override
    public JsonElement answer(StandInServer.Request r) throws StandInServer.Status {
        if (r.header("trakt-api-key") == null) {
            throw new StandInServer.Status(403, "no api key");
        }
        String[] p = r.path.split("/");
        if (p.length != 4 || !p[0].equals("all") || !p[1].equals("shows")) {
            throw new StandInServer.Status(404, "not found");
        }
        LocalDate from;
        int days;
        try {
            from = LocalDate.parse(p[2], DateTimeFormatter.ofPattern("uuuu-M-d"));
            days = Integer.parseInt(p[3]);
        } catch (DateTimeParseException | NumberFormatException e) {
            throw new StandInServer.Status(400, "bad date or days");
        }
        // The app's clock cannot be set: with standin.today set, a date asked for is read as the
        // same number of days away from that day, and answered in the app's dates.
        long shift = ChronoUnit.DAYS.between(LocalDate.now(), StandInServer.today());
        List<JsonObject> airing = new ArrayList<>();
        for (JsonElement each : data.getAsJsonArray("tv")) {
            JsonObject show = each.getAsJsonObject();
            JsonArray seasons = show.getAsJsonArray("seasons");
            for (int n = 1; n <= seasons.size(); n++) {
                JsonObject season = seasons.get(n - 1).getAsJsonObject();
                JsonArray names = season.getAsJsonArray("episodes");
                for (int e = 1; e <= names.size(); e++) {
                    LocalDate aired = LocalDate.parse(season.get("air_date").getAsString()).plusWeeks(e - 1).minusDays(shift);
                    if (!aired.isBefore(from) && aired.isBefore(from.plusDays(days))) {
                        airing.add(entry(show, n, e, names.get(e - 1).getAsString(), aired));
                    }
                }
            }
        }
        Collections.sort(airing, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return a.get("first_aired").getAsString().compareTo(b.get("first_aired").getAsString());
            }
        });
        JsonArray answer = new JsonArray();
        for (JsonObject each : airing) {
            answer.add(each);
        }
        return answer;
    }

    /** One calendar item; the ids are the ones the TMDB stand-in gives the show and episode. */
    private static JsonObject entry(JsonObject show, int season, int number, String title, LocalDate aired) {
        int showId = show.get("id").getAsInt();
        int episodeId = showId * 1000 + season * 100 + number;
        JsonObject episode = new JsonObject();
        episode.addProperty("season", season);
        episode.addProperty("number", number);
        episode.addProperty("title", title);
        episode.add("ids", ids(episodeId, 5000000 + episodeId, 10000000 + episodeId));
        JsonObject item = new JsonObject();
        item.addProperty("title", show.get("name").getAsString());
        item.addProperty("year", Integer.parseInt(show.getAsJsonArray("seasons").get(0).getAsJsonObject().get("air_date").getAsString().substring(0, 4)));
        item.add("ids", ids(showId, 700000 + showId, 8000000 + showId));
        item.getAsJsonObject("ids").addProperty("slug", show.get("name").getAsString().toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-"));
        JsonObject calendar = new JsonObject();
        calendar.addProperty("first_aired", aired + AIR_TIME);
        calendar.add("episode", episode);
        calendar.add("show", item);
        return calendar;
    }

    private static JsonObject ids(int id, int tvdb, int imdb) {
        JsonObject ids = new JsonObject();
        ids.addProperty("trakt", id);
        ids.addProperty("tvdb", tvdb);
        ids.addProperty("imdb", String.format(Locale.US, "tt%07d", imdb));
        ids.addProperty("tmdb", id);
        return ids;
    }
}
