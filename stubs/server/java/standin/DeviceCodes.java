// Stand-in for the device sign-in that Trakt and Real-Debrid share: the codes a device asks for and
// the service's activation page, a plain form where the user enters the user code that the device
// shows (GET shows the form, POST user_code approves that code). A code lasts EXPIRES_IN seconds;
// until it is approved, the device's poll is told to wait. Kept in memory.
package standin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class DeviceCodes implements HttpHandler {

    static final int EXPIRES_IN = 600;

    /** What a poll with a device code learns. */
    enum State { UNKNOWN, PENDING, APPROVED, USED, EXPIRED }

    private static final class Device {
        final String userCode;
        final long expires = System.currentTimeMillis() + EXPIRES_IN * 1000L;
        boolean approved;
        boolean used;

        Device(String userCode) {
            this.userCode = userCode;
        }
    }

    /** The activation page's path on the stand-in server. */
    private final String page;
    /** device code -> its device. */
    private final Map<String, Device> devices = new HashMap<>();

    DeviceCodes(String page) {
        this.page = page;
    }

    /** A new device code: its user code, the activation page's address, its lifetime and the poll interval. */
    synchronized JsonObject issue() {
        String deviceCode = UUID.randomUUID().toString().replace("-", "");
        Device device = new Device(deviceCode.substring(0, 8).toUpperCase());
        devices.put(deviceCode, device);
        JsonObject answer = new JsonObject();
        answer.addProperty("device_code", deviceCode);
        answer.addProperty("user_code", device.userCode);
        answer.addProperty("verification_url", StandInServer.start() + page);
        answer.addProperty("expires_in", EXPIRES_IN);
        answer.addProperty("interval", 5);
        return answer;
    }

    synchronized State poll(String deviceCode) {
        Device device = devices.get(deviceCode);
        if (device == null) {
            return State.UNKNOWN;
        }
        if (device.used) {
            return State.USED;
        }
        if (System.currentTimeMillis() > device.expires) {
            return State.EXPIRED;
        }
        return device.approved ? State.APPROVED : State.PENDING;
    }

    /** Called once the approved code has been traded for a token: later polls find it used. */
    synchronized void use(String deviceCode) {
        devices.get(deviceCode).used = true;
    }

    /** The activation page: the form, or after a POST whether the entered code was approved (404 when no live code matches). */
    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        StandInServer.parse(exchange.getRequestURI().getRawQuery(), form);
        int code = 200;
        String message = "Enter the code that your device shows.";
        if (exchange.getRequestMethod().equals("POST")) {
            StandInServer.parse(new String(StandInServer.readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), form);
            code = approve(form.containsKey("user_code") ? form.get("user_code").trim().toUpperCase() : "") ? 200 : 404;
            message = code == 200 ? "Approved: your device is signed in." : "Unknown or expired code.";
        }
        String value = form.containsKey("user_code") ? form.get("user_code").replaceAll("[^A-Za-z0-9]", "") : "";
        byte[] bytes = ("<html><body><p>" + message + "</p><form method=\"post\" action=\"" + page + "\">"
                + "<input name=\"user_code\" value=\"" + value + "\"><button type=\"submit\">Approve</button>"
                + "</form></body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html;charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private synchronized boolean approve(String userCode) {
        for (Device device : devices.values()) {
            if (device.userCode.equals(userCode) && !device.used && System.currentTimeMillis() <= device.expires) {
                device.approved = true;
                return true;
            }
        }
        return false;
    }
}
