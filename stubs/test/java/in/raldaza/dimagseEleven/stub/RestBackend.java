// Stand-in for the REST backend at backend.example, which can't be reached here. On okhttp's
// MockWebServer, on this machine, it answers POST /Set_api/all_match_cricket from the match rows
// that a test or a run gives it.
package in.raldaza.dimagseEleven.stub;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RestBackend extends Dispatcher {
    public static final String CRICKET_MATCH_PATH = "/Set_api/all_match_cricket";
    public static final String NO_MATCH_MESSAGE = "No cricket match found";
    private final MockWebServer server = new MockWebServer();
    private final List<JSONObject> matches = new CopyOnWriteArrayList<>();

    public RestBackend() throws IOException {
        server.setDispatcher(this);
        server.start();
    }

    /** A row holds the fields of a match: id, name, team1, team2, ..., type, match_time_set. */
    public void addMatch(JSONObject row) {
        matches.add(row);
    }

    public String url(String path) {
        return server.url(path).toString();
    }

    public void close() throws IOException {
        server.shutdown();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        if (!"POST".equals(request.getMethod()) || !CRICKET_MATCH_PATH.equals(request.getPath())) {
            return new MockResponse().setResponseCode(404);
        }
        JSONArray data = new JSONArray();
        for (JSONObject row : matches) {
            if ("cricket".equalsIgnoreCase(row.optString("type"))) {
                data.put(row);
            }
        }
        try {
            JSONObject reply = data.length() > 0
                    ? new JSONObject().put("Status", true).put("data", data)
                    : new JSONObject().put("Status", false).put("Message", NO_MATCH_MESSAGE);
            return new MockResponse().setBody(reply.toString());
        } catch (JSONException e) {
            return new MockResponse().setResponseCode(500);
        }
    }
}
