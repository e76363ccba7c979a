// The live room's paths on the API stand-in, from data.json's "lives" (the live lists' fields, with liveId and
// stream; fee: paid room; captcha: the room asks a robot check; endsAfterSeconds: the server removes the live that
// long after it started) and "codeRates" (the stream's qualities). A member's paid lives are kept in its
// "paidLives"; the robot check passed, per token.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import static apiserver.ApiServer.str;

final class LiveRoomRoutes {
    private final ApiServer s;
    private final long started = System.currentTimeMillis();
    private final Set<String> verified = new HashSet<>();

    private LiveRoomRoutes(ApiServer s) { this.s = s; }

    static void add(ApiServer s) {
        LiveRoomRoutes r = new LiveRoomRoutes(s);
        s.routes.put("GET /scrolliv/live/app/home/get-live-ids.json", c -> r.lids(c, false));
        s.routes.put("GET /scrolliv/live/app/liveCenter/v2/get-live-ids.json", c -> r.lids(c, true));
        s.routes.put("GET /zbliv/public/live/get-room-info.json", c -> r.info(c, r.live(c.p("aid"))));
        s.routes.put("POST /zbliv/public/live/get-room-token", c -> r.pull(c, r.live(c.p("anchorId"))));
        s.routes.put("POST /zbliv/public/live/into-room", c -> {
            JsonObject live = r.live(c.p("anchorId")), room = r.info(c, live);
            for (Map.Entry<String, JsonElement> e : r.pull(c, live).entrySet()) room.add(e.getKey(), e.getValue());
            return room;
        });
        s.routes.put("POST /zbliv/public/live/submit-room-verify", c -> {
            ApiServer.Session session = c.session(false);
            if (c.p("robotToken").isEmpty()) throw new ApiServer.Fail(400, "robot check failed");
            return r.verified.add(session.access);
        });
        s.routes.put("POST /zbliv/public/live/pay-live-course", c -> r.pay(c));
    }

    private boolean ended(JsonObject live) {
        return live.has("endsAfterSeconds") && System.currentTimeMillis() - started >= 1000 * live.get("endsAfterSeconds").getAsLong();
    }

    /** The ids of the lives on, those matching the live center's filters (as its list does) and search text where asked. */
    private JsonArray lids(ApiServer.Call c, boolean filtered) throws ApiServer.Fail {
        c.session(false);
        JsonArray out = new JsonArray();
        for (JsonElement e : filtered ? LiveRoutes.lives(s, c) : s.data.getAsJsonArray("lives")) {
            JsonObject live = e.getAsJsonObject();
            if (ended(live) || !str(live, "nickname").toLowerCase().contains(c.p("txt").toLowerCase())) continue;
            JsonObject lid = new JsonObject();
            lid.add("aid", live.get("anchorId"));
            lid.add("area", live.get("area"));
            out.add(lid);
        }
        return out;
    }

    /** The live of this anchor; an ended one, or none, is refused. */
    private JsonObject live(String anchorId) throws ApiServer.Fail {
        for (JsonElement e : s.data.getAsJsonArray("lives")) {
            JsonObject live = e.getAsJsonObject();
            if (str(live, "anchorId").equals(anchorId)) {
                if (ended(live)) throw new ApiServer.Fail(400, "the live has ended");
                return live;
            }
        }
        throw new ApiServer.Fail(400, "no live of anchor " + anchorId);
    }

    private static BigDecimal fee(JsonObject live) {
        return live.has("fee") ? live.get("fee").getAsBigDecimal() : BigDecimal.ZERO;
    }

    private static boolean paid(ApiServer.Session session, JsonObject live) {
        if (fee(live).signum() <= 0) return true;
        JsonElement paid = session.member == null ? null : session.member.get("paidLives");
        return paid != null && paid.getAsJsonArray().contains(live.get("liveId"));
    }

    /** The room for the member asking: the anchor, the live, its game and area, fee and whether it is paid. */
    private JsonObject info(ApiServer.Call c, JsonObject live) throws ApiServer.Fail {
        ApiServer.Session session = c.session(false);
        JsonObject o = new JsonObject();
        for (String k : new String[]{"anchorId", "liveId", "gameId", "area", "coverUrl"}) o.addProperty(k, str(live, k));
        o.addProperty("anchorNickName", str(live, "nickname"));
        o.addProperty("fee", fee(live).toPlainString());
        o.addProperty("paid", paid(session, live));
        o.addProperty("focusOn", session.member != null && MineRoutes.follows(session.member).contains(new com.google.gson.JsonPrimitive(Long.parseLong(str(live, "anchorId")))));
        for (String k : new String[]{"toyDisplay", "luckySpinDisplay", "interactiveGame", "cockFighting"}) o.addProperty(k, live.has(k) && live.get(k).getAsBoolean());
        if (live.has("turntable")) {
            o.add("turntableAmount", live.getAsJsonObject("turntable").get("amount"));
            o.add("turntableContents", live.getAsJsonObject("turntable").get("contents"));
        }
        return o;
    }

    /** The stream's address in the quality asked (else the first): none before the robot check or the fee. */
    private JsonObject pull(ApiServer.Call c, JsonObject live) throws ApiServer.Fail {
        ApiServer.Session session = c.session(false);
        JsonArray rates = s.data.getAsJsonArray("codeRates");
        String rate = c.p("codeRate").isEmpty() ? str(rates.get(0).getAsJsonObject(), "codeRate") : c.p("codeRate");
        boolean check = live.has("captcha") && live.get("captcha").getAsBoolean() && !verified.contains(session.access);
        JsonObject config = c.merchant().getAsJsonObject("config"), o = new JsonObject();
        o.addProperty("nvfy", check);
        o.addProperty("googleVerify", str(config, "googleSiteKey"));
        o.addProperty("cloudflareSiteKey", str(config, "cloudflareSiteKey"));
        o.addProperty("pullUrl", check || !paid(session, live) ? "" : str(live, "stream") + "?rate=" + rate);
        o.addProperty("codeRate", rate);
        o.add("codeRates", rates);
        return o;
    }

    /** Pays a live's fee from the member's balance, once a live; answers the balance left. */
    private String pay(ApiServer.Call c) throws ApiServer.Fail {
        JsonObject member = c.session(true).member, live = null;
        for (JsonElement e : s.data.getAsJsonArray("lives"))
            if (str(e.getAsJsonObject(), "liveId").equals(c.p("liveId"))) live = e.getAsJsonObject();
        if (live == null || ended(live)) throw new ApiServer.Fail(400, "the live has ended");
        BigDecimal balance = new BigDecimal(str(member, "balance"));
        if (!member.has("paidLives")) member.add("paidLives", new JsonArray());
        if (!member.getAsJsonArray("paidLives").contains(live.get("liveId"))) {
            if (balance.compareTo(fee(live)) < 0) throw new ApiServer.Fail(400, "balance not enough");
            balance = balance.subtract(fee(live));
            member.addProperty("balance", balance.toPlainString());
            member.getAsJsonArray("paidLives").add(live.get("liveId"));
        }
        return balance.toPlainString();
    }
}
