// Stand-in for Real-Debrid's device sign-in (oauth/v2/device/code, oauth/v2/device/credentials,
// oauth/v2/token), rest/1.0/user and rest/1.0/unrestrict/link. The credentials poll answers an
// error (403 authorization_pending) until the user enters the code on the device page
// (DeviceCodes, /realdebrid/device), then the app's credentials for it, then a token for those;
// an expired or unknown code is an unknown resource. The issued tokens are kept in memory.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class RealDebrid implements StandInServer.Service {

    static final String USERNAME = "standin-viewer";

    /** The size of every unrestricted file (bytes the stand-in's files serve). */
    static final int FILE_SIZE = 1500000;

    /** The device page, where the user approves a device's code. */
    final DeviceCodes devices = new DeviceCodes("/realdebrid/device");
    /** device code -> the client secret handed out for it once approved. */
    private final Map<String, String> secrets = new HashMap<>();
    private final Set<String> tokens = new HashSet<>();

    @Override
    public synchronized JsonElement answer(StandInServer.Request r) throws StandInServer.Status {
        JsonObject answer = new JsonObject();
        String clientId = r.param("client_id", "");
        if (r.method.equals("GET") && r.path.equals("oauth/v2/device/code") && !clientId.isEmpty()) {
            answer = devices.issue();
            answer.addProperty("direct_verification_url", answer.get("verification_url").getAsString() + "?user_code=" + answer.get("user_code").getAsString());
            return answer;
        }
        String code = r.param("code", "");
        DeviceCodes.State state = devices.poll(code);
        if (r.method.equals("GET") && r.path.equals("oauth/v2/device/credentials") && state == DeviceCodes.State.PENDING) {
            throw new StandInServer.Status(403, "authorization_pending");
        }
        if (r.method.equals("GET") && r.path.equals("oauth/v2/device/credentials") && state == DeviceCodes.State.APPROVED) {
            String secret = random();
            secrets.put(code, secret);
            answer.addProperty("client_id", clientId + "-" + code.substring(0, 8));
            answer.addProperty("client_secret", secret);
            return answer;
        }
        if (r.method.equals("POST") && r.path.equals("oauth/v2/token")) {
            String secret = secrets.get(code);
            if (secret == null || state != DeviceCodes.State.APPROVED || !secret.equals(r.param("client_secret", ""))
                    || !r.param("grant_type", "").equals("http://oauth.net/grant_type/device/1.0")) {
                throw new StandInServer.Status(400, "invalid_grant");
            }
            secrets.remove(code);
            devices.use(code);
            String token = random();
            tokens.add(token);
            answer.addProperty("access_token", token);
            answer.addProperty("expires_in", 3600);
            answer.addProperty("token_type", "Bearer");
            answer.addProperty("refresh_token", random());
            return answer;
        }
        if (r.method.equals("GET") && r.path.equals("rest/1.0/user")) {
            checkToken(r);
            answer.addProperty("username", USERNAME);
            answer.addProperty("type", "premium");
            return answer;
        }
        if (r.method.equals("POST") && r.path.equals("rest/1.0/unrestrict/link")) {
            checkToken(r);
            return unrestrict(r.param("link", ""));
        }
        throw new StandInServer.Status(404, "unknown_ressource");
    }

    private void checkToken(StandInServer.Request r) throws StandInServer.Status {
        String auth = r.header("Authorization");
        if (auth == null || !auth.startsWith("Bearer ") || !tokens.contains(auth.substring(7))) {
            throw new StandInServer.Status(401, "bad_token");
        }
    }

    /**
     * A hoster link (http(s)://host/.../NAME) becomes a download of the stand-in's files: NAME at
     * 1080p, FILE_SIZE bytes; anything else is an unsupported link.
     */
    static JsonObject unrestrict(String link) throws StandInServer.Status {
        java.net.URI uri;
        try {
            uri = new java.net.URI(link);
        } catch (java.net.URISyntaxException e) {
            throw new StandInServer.Status(400, "wrong_parameter");
        }
        String path = uri.getPath() == null ? "" : uri.getPath().replaceAll("/+$", "");
        if (uri.getHost() == null || path.isEmpty() || !link.startsWith("http")) {
            throw new StandInServer.Status(503, "hoster_unsupported");
        }
        String name = path.substring(path.lastIndexOf('/') + 1) + ".1080p.mp4";
        JsonObject answer = new JsonObject();
        answer.addProperty("id", Integer.toHexString(link.hashCode()));
        answer.addProperty("filename", name);
        answer.addProperty("filesize", FILE_SIZE);
        answer.addProperty("link", link);
        answer.addProperty("host", uri.getHost());
        answer.addProperty("download", StandInServer.start() + Files.PREFIX + "video/" + name + "?size=" + FILE_SIZE);
        return answer;
    }

    private static String random() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
