// The home tab's paths (NewHomeFragment): its start-up data, hot lives page by page, hot games, the limited
// promotion, the invite-rebate and first-recharge pop-ups and the latest notifications, from data.json (merchant
// "home", "hotGames" (by "games" id), "limitPromotion", "inviteRebate", "firstRecharge"; "lives", "messages"; a member's "recharged").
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
        // a region's hot games (those without "area" are everywhere), each as the merchant's "games" has it
        s.routes.put("GET /indexmo/v3/aggregates/home/get-game.json", c -> {
            c.session(false);
            JsonArray out = new JsonArray();
            for (JsonElement hot : c.merchant().getAsJsonArray("hotGames")) {
                String area = str(hot.getAsJsonObject(), "area"), id = str(hot.getAsJsonObject(), "gameId");
                if (!area.isEmpty() && !area.equals(c.p("regionAbbr"))) continue;
                for (JsonElement g : c.merchant().getAsJsonArray("games")) if (id.equals(str(g.getAsJsonObject(), "gameId"))) out.add(g);
            }
            return out;
        });
        // page pn of ps lives of region dq (every region without dq); page `current` alone: 50 of the caller's country
        s.routes.put("GET /scrolliv/live/app/home/get-live-list.json", c -> {
            c.session(false);
            if (c.p("pn").isEmpty()) c.params.putAll(Map.of("pn", c.p("current"), "ps", "50",
                "dq", str((JsonObject) s.routes.get("POST /plr/ip/get").answer(c), "cfIpCountry")));
            JsonArray lives = new JsonArray();
            for (JsonElement e : s.data.getAsJsonArray("lives"))
                if (c.p("dq").isEmpty() || c.p("dq").equals(str(e.getAsJsonObject(), "area"))) lives.add(e);
            return LiveRoutes.page(lives, c);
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
