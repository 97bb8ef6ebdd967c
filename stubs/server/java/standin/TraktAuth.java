// Stand-in for Trakt v2's device sign-in (oauth/device/code, oauth/device/token, oauth/revoke) and
// users/settings. A plain sign-in: a device code, then a token for it at the first poll (no one
// has to enter the code anywhere); the issued tokens are kept in memory.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

final class TraktAuth implements StandInServer.Service {

    /** The one made-up user that every sign-in signs in as. */
    static final String USERNAME = "Stand-in Viewer";
    static final String SLUG = "stand-in-viewer";

    private final Set<String> deviceCodes = new HashSet<>();
    private final Set<String> tokens = new HashSet<>();

    @Override
    public synchronized JsonElement answer(StandInServer.Request r) throws StandInServer.Status {
        if (r.header("trakt-api-key") == null || !"2".equals(r.header("trakt-api-version"))) {
            throw error(403, "no api key or version");
        }
        JsonObject body = r.method.equals("POST") && !r.body.isEmpty() ? new JsonParser().parse(r.body).getAsJsonObject() : new JsonObject();
        JsonObject answer = new JsonObject();
        if (r.method.equals("POST") && r.path.equals("oauth/device/code") && body.has("client_id")) {
            String deviceCode = UUID.randomUUID().toString().replace("-", "");
            deviceCodes.add(deviceCode);
            answer.addProperty("device_code", deviceCode);
            answer.addProperty("user_code", deviceCode.substring(0, 8).toUpperCase());
            answer.addProperty("verification_url", "/trakt/activate");
            answer.addProperty("expires_in", 600);
            answer.addProperty("interval", 5);
            return answer;
        }
        if (r.method.equals("POST") && r.path.equals("oauth/device/token")) {
            if (!body.has("code") || !deviceCodes.remove(body.get("code").getAsString()) || !body.has("client_secret")) {
                throw error(404, "invalid device code");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.add(token);
            answer.addProperty("access_token", token);
            answer.addProperty("token_type", "bearer");
            answer.addProperty("expires_in", 7776000);
            answer.addProperty("refresh_token", UUID.randomUUID().toString().replace("-", ""));
            answer.addProperty("scope", "public");
            return answer;
        }
        if (r.method.equals("POST") && r.path.equals("oauth/revoke")) {
            if (body.has("token")) {
                tokens.remove(body.get("token").getAsString());
            }
            return answer;
        }
        if (r.method.equals("GET") && r.path.equals("users/settings")) {
            String auth = r.header("Authorization");
            if (auth == null || !auth.startsWith("Bearer ") || !tokens.contains(auth.substring(7))) {
                throw error(401, "not signed in");
            }
            JsonObject ids = new JsonObject();
            ids.addProperty("slug", SLUG);
            JsonObject user = new JsonObject();
            user.addProperty("username", USERNAME);
            user.add("ids", ids);
            answer.add("user", user);
            return answer;
        }
        throw error(404, "not found");
    }

    private static StandInServer.Status error(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return new StandInServer.Status(code, error);
    }
}
