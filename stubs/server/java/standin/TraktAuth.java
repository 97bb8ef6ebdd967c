// Stand-in for Trakt v2's device sign-in (oauth/device/code, oauth/device/token, oauth/revoke) and
// users/settings. The token poll answers as Trakt's does: 400 while the code waits for the user to
// enter it on the activation page (DeviceCodes, /trakt/activate), 404 for an unknown code, 409 once
// it was used, 410 once it expired; the issued tokens are kept in memory.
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

    /** The activation page, where the user approves a device's code. */
    final DeviceCodes devices = new DeviceCodes("/trakt/activate");
    private final Set<String> tokens = new HashSet<>();

    @Override
    public synchronized JsonElement answer(StandInServer.Request r) throws StandInServer.Status {
        apiVersion2(r);
        JsonObject body = r.method.equals("POST") && !r.body.isEmpty() ? new JsonParser().parse(r.body).getAsJsonObject() : new JsonObject();
        JsonObject answer = new JsonObject();
        if (r.method.equals("POST") && r.path.equals("oauth/device/code") && body.has("client_id")) {
            return devices.issue();
        }
        if (r.method.equals("POST") && r.path.equals("oauth/device/token")) {
            DeviceCodes.State state = body.has("code") && body.has("client_secret") ? devices.poll(body.get("code").getAsString()) : DeviceCodes.State.UNKNOWN;
            if (state != DeviceCodes.State.APPROVED) {
                int code = state == DeviceCodes.State.PENDING ? 400 : state == DeviceCodes.State.USED ? 409 : state == DeviceCodes.State.EXPIRED ? 410 : 404;
                throw new StandInServer.Status(code, state.name().toLowerCase());
            }
            devices.use(body.get("code").getAsString());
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
            token(r);
            JsonObject ids = new JsonObject();
            ids.addProperty("slug", SLUG);
            JsonObject user = new JsonObject();
            user.addProperty("username", USERNAME);
            user.add("ids", ids);
            answer.add("user", user);
            return answer;
        }
        throw new StandInServer.Status(404, "not found");
    }

    /** The request's bearer token, when Trakt issued it and it was not revoked; else 401. */
    /** Every Trakt request names the app (its api key) and API version 2. */
    static void apiVersion2(StandInServer.Request r) throws StandInServer.Status {
        if (r.header("trakt-api-key") == null || !"2".equals(r.header("trakt-api-version"))) {
            throw new StandInServer.Status(403, "no api key or version");
        }
    }

    synchronized String token(StandInServer.Request r) throws StandInServer.Status {
        String auth = r.header("Authorization");
        if (auth == null || !auth.startsWith("Bearer ") || !tokens.contains(auth.substring(7))) {
            throw new StandInServer.Status(401, "not signed in");
        }
        return auth.substring(7);
    }
}
