// Stand-in for the online form that the app's "No links were found" -> Report posts to. Not the real
// form: it keeps each response's fields in memory and lists them back.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/** formResponse: a POST keeps its form fields as one response; a GET lists the responses kept. */
final class ReportForm implements StandInServer.Service {

    private final JsonArray responses = new JsonArray();

    @Override
    public synchronized JsonElement answer(StandInServer.Request r) throws StandInServer.Status {
        if (!r.path.equals("formResponse")) {
            throw new StandInServer.Status(404, "not found");
        }
        if (!r.method.equals("POST")) {
            return responses.deepCopy();
        }
        JsonObject response = new JsonObject();
        for (Map.Entry<String, String> field : r.params.entrySet()) {
            response.addProperty(field.getKey(), field.getValue());
        }
        responses.add(response);
        return new JsonObject();
    }
}
