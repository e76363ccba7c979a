// The live lists' paths of the API stand-in: the live tab's conditions (data.json "liveConditions") and the lives
// (data.json "lives"), filtered by the request's condition parameters and paged by its pn and ps.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

final class LiveRoutes {
    /** A filter parameter and the field of a live that it matches: equal to a value, or held in a list. */
    private static final String[][] FILTERS = {{"xb", "gender"}, {"lbl", "labels"}, {"area", "area"}, {"age", "age"},
        {"bmi", "bmi"}, {"hd", "interact"}, {"al", "language"}, {"gid", "gameId"}};

    private LiveRoutes() {}

    static void add(ApiServer s) {
        s.routes.put("GET /scrolliv/live/app/get-condition-data.json", c -> {
            c.session(false);
            JsonObject o = new JsonObject();
            o.add("conditions", s.data.get("liveConditions"));
            return o;
        });
        s.routes.put("GET /scrolliv/live/app/liveCenter/v2/get-live-list.json", c -> page(lives(s, c), c));
    }

    /** The lives that match every filter parameter the request has. */
    static JsonArray lives(ApiServer s, ApiServer.Call c) throws ApiServer.Fail {
        c.session(false);
        JsonArray out = new JsonArray();
        for (JsonElement e : s.data.getAsJsonArray("lives")) {
            boolean match = true;
            for (String[] f : FILTERS) {
                JsonElement v = e.getAsJsonObject().get(f[1]);
                String code = c.p(f[0]);
                if (!code.isEmpty()) match &= v != null && (v.isJsonArray()
                    ? v.getAsJsonArray().contains(new JsonPrimitive(code)) : code.equals(v.getAsString()));
            }
            if (match) out.add(e);
        }
        return out;
    }

    /** Page pn (from 1, default 1) of ps records (default all) with the total: {"records":[...],"total":N}. */
    static JsonObject page(JsonArray lives, ApiServer.Call c) {
        int pn = c.p("pn").isEmpty() ? 1 : Integer.parseInt(c.p("pn"));
        int ps = c.p("ps").isEmpty() ? lives.size() : Integer.parseInt(c.p("ps"));
        JsonArray records = new JsonArray();
        for (int i = (pn - 1) * ps; i < Math.min(pn * ps, lives.size()); i++) records.add(lives.get(i));
        JsonObject o = new JsonObject();
        o.add("records", records);
        o.addProperty("total", lives.size());
        return o;
    }
}
