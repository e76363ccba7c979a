// The home tab's paths (NewHomeFragment): its start-up data, hot lives page by page, hot games, the limited
// promotion, the invite-rebate and first-recharge pop-ups and the latest notifications, from data.json (merchant
// "home", "hotGames", "limitPromotion", "inviteRebate", "firstRecharge"; "lives", "messages"; a member's "recharged").
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;

import static apiserver.ApiServer.str;

final class HomeRoutes {
    private HomeRoutes() {}

    static void add(ApiServer s) {
        s.routes.put("POST /plr/v3/aggregates/startup-data/index", c -> { c.session(false); return c.merchant().get("home"); });
        s.routes.put("POST /plr/limit-promotion/get", c -> { c.session(false); return c.merchant().get("limitPromotion"); });
        s.routes.put("POST /plr/invite-rebate/config", c -> { c.session(false); return c.merchant().get("inviteRebate"); });
        // a member's first-recharge offer, none once the member has recharged
        s.routes.put("POST /plr/first-recharge/get", c -> {
            JsonObject m = c.session(true).member;
            return m.has("recharged") && m.get("recharged").getAsBoolean() ? null : c.merchant().get("firstRecharge");
        });
        // a region's games (those without "area" are everywhere)
        s.routes.put("GET /indexmo/v3/aggregates/home/get-game.json", c -> {
            c.session(false);
            JsonArray out = new JsonArray();
            for (JsonElement e : c.merchant().getAsJsonArray("hotGames")) {
                String area = str(e.getAsJsonObject(), "area");
                if (area.isEmpty() || area.equals(c.p("regionAbbr"))) out.add(e);
            }
            return out;
        });
        // page pn (or current) of ps (default 50) lives of region dq (every region without dq)
        s.routes.put("GET /scrolliv/live/app/home/get-live-list.json", c -> {
            c.session(false);
            JsonArray all = new JsonArray();
            for (JsonElement e : s.data.getAsJsonArray("lives"))
                if (c.p("dq").isEmpty() || c.p("dq").equals(str(e.getAsJsonObject(), "area"))) all.add(e);
            int page = Integer.parseInt(c.p("pn").isEmpty() ? c.p("current").isEmpty() ? "1" : c.p("current") : c.p("pn"));
            int size = c.p("ps").isEmpty() ? 50 : Integer.parseInt(c.p("ps"));
            JsonArray records = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) records.add(all.get(i));
            JsonObject o = new JsonObject();
            o.add("records", records);
            o.addProperty("total", all.size());
            return o;
        });
        // the newest message of each type the caller sees (a message with a memberId is that member's only)
        s.routes.put("POST /plr/grcen/message/latest", c -> {
            ApiServer.Session session = c.session(false);
            String member = session.member == null ? "" : str(session.member, "memberId");
            Map<String, JsonObject> latest = new LinkedHashMap<>();
            int unread = 0;
            for (JsonElement e : s.data.getAsJsonArray("messages")) {
                JsonObject m = e.getAsJsonObject();
                if (!str(m, "memberId").isEmpty() && !str(m, "memberId").equals(member)) continue;
                if (!m.has("read") || !m.get("read").getAsBoolean()) unread++;
                JsonObject last = latest.get(str(m, "type"));
                if (last == null || Long.parseLong(str(m, "operateTime")) > Long.parseLong(str(last, "operateTime"))) latest.put(str(m, "type"), m);
            }
            JsonObject o = new JsonObject();
            o.addProperty("messageNum", unread);
            JsonArray list = new JsonArray();
            latest.values().forEach(list::add);
            o.add("latestNewsList", list);
            return o;
        });
    }
}
