// Stand-in for Premiumize's account/info and transfer/directdl (POST apikey): the made-up key KEY is
// a premium account, every other key is refused as Premiumize does ("status": "error").
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Premiumize implements StandInServer.Service {

    static final String KEY = "standinpremiumizekey";

    @Override
    public JsonElement answer(StandInServer.Request r) throws StandInServer.Status {
        JsonObject answer = new JsonObject();
        if (!r.method.equals("POST") || !(r.path.equals("account/info") || r.path.equals("transfer/directdl"))) {
            answer.addProperty("error", "not found");
            throw new StandInServer.Status(404, answer);
        }
        if (!KEY.equals(r.param("apikey", ""))) {
            answer.addProperty("status", "error");
            answer.addProperty("message", "Not logged in.");
            return answer;
        }
        if (r.path.equals("transfer/directdl")) {
            return directdl(r.param("src", ""));
        }
        answer.addProperty("status", "success");
        answer.addProperty("customer_id", 1001);
        answer.addProperty("premium_until", StandInServer.today().plusYears(1).toEpochDay() * 86400);
        return answer;
    }

    /** A hoster link (src) as one direct file of the stand-in's files, the way Real-Debrid unrestricts it. */
    private static JsonElement directdl(String src) {
        JsonObject answer = new JsonObject();
        try {
            JsonObject file = RealDebrid.unrestrict(src);
            JsonObject item = new JsonObject();
            item.addProperty("path", file.get("filename").getAsString());
            item.addProperty("size", file.get("filesize").getAsLong());
            item.addProperty("link", file.get("download").getAsString());
            JsonArray content = new JsonArray();
            content.add(item);
            answer.addProperty("status", "success");
            answer.add("content", content);
        } catch (StandInServer.Status unsupported) {
            answer.addProperty("status", "error");
            answer.addProperty("message", "Unsupported link.");
        }
        return answer;
    }
}
