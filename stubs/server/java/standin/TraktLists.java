// Stand-in for Trakt v2's custom lists (users/{user}/lists/{list}/items[/{type}]: the items of a
// user's public list, no sign-in needed), from the "trakt_lists" of standin/tmdb.json, whose items
// are the made-up titles named by their tmdb ids.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

final class TraktLists implements StandInServer.Service {

    private final JsonObject data = StandInServer.readJson("/standin/tmdb.json");

    @Override
    public JsonElement answer(StandInServer.Request r) throws StandInServer.Status {
        if (r.header("trakt-api-key") == null) {
            throw new StandInServer.Status(403, "no api key");
        }
        String[] p = r.path.split("/");
        if (!r.method.equals("GET") || p.length < 4 || p.length > 5 || !p[1].equals("lists") || !p[3].equals("items")) {
            throw new StandInServer.Status(404, "not found");
        }
        for (JsonElement each : data.getAsJsonArray("trakt_lists")) {
            JsonObject list = each.getAsJsonObject();
            if (list.get("user").getAsString().equals(p[0]) && list.get("slug").getAsString().equals(p[2])) {
                return items(list, p.length == 5 ? p[4] : null);
            }
        }
        throw new StandInServer.Status(404, "not found");
    }

    /**
     * The list's entries, in list order, of the types asked for (comma-separated; Trakt names them
     * "movie", "show", ..., and the plural forms are taken too).
     */
    private JsonArray items(JsonObject list, String types) throws StandInServer.Status {
        List<String> wanted = types == null ? null : Arrays.asList(types.replaceAll("s(?=,|$)", "").split(","));
        JsonArray items = new JsonArray();
        int rank = 0;
        for (JsonElement each : list.getAsJsonArray("items")) {
            String kind = each.getAsJsonArray().get(0).getAsString();
            JsonObject title = find(kind, each.getAsJsonArray().get(1).getAsInt());
            rank++;
            String type = kind.equals("movie") ? "movie" : "show";
            if (wanted != null && !wanted.contains(type)) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("rank", rank);
            item.addProperty("id", rank);
            item.addProperty("listed_at", "2024-01-01T00:00:00.000Z");
            item.addProperty("type", type);
            item.add(type, kind.equals("movie") ? TraktSync.movie(title) : TraktSync.showJson(title));
            items.add(item);
        }
        return items;
    }

    private JsonObject find(String kind, int id) throws StandInServer.Status {
        for (JsonElement each : data.getAsJsonArray(kind.equals("movie") ? "movies" : "tv")) {
            if (each.getAsJsonObject().get("id").getAsInt() == id) {
                return each.getAsJsonObject();
            }
        }
        throw new StandInServer.Status(404, "not found");
    }
}
