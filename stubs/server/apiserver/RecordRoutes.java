// The API stand-in's record paths, all made up, as the app's code names none: the member's game report
// (POST /plr/order/report) and orders (POST /plr/order/list) from data.members[].orders, and a game's last
// periods (POST /plr/lottery/history) from the merchant's "results".
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static apiserver.ApiServer.str;

final class RecordRoutes {
    private RecordRoutes() {}

    static void add(ApiServer s) {
        // the member's orders summed by platform: their count, the gold paid and the profit
        s.routes.put("POST /plr/order/report", c -> {
            Map<Long, JsonObject> byPlatform = new TreeMap<>();
            JsonObject platforms = c.merchant().getAsJsonObject("platforms");
            for (JsonObject o : orders(c.session(true).member)) {
                long platform = o.get("platformId").getAsLong();
                JsonObject r = byPlatform.computeIfAbsent(platform, p -> {
                    JsonObject n = new JsonObject();
                    n.addProperty("platformId", p);
                    n.addProperty("platformName", str(platforms, String.valueOf(p)));
                    n.addProperty("totalBet", 0);
                    n.addProperty("payGold", "0");
                    n.addProperty("profitGold", "0");
                    return n;
                });
                r.addProperty("totalBet", r.get("totalBet").getAsInt() + 1);
                r.addProperty("payGold", new BigDecimal(str(r, "payGold")).add(new BigDecimal(str(o, "payGold"))).toPlainString());
                r.addProperty("profitGold", new BigDecimal(str(r, "profitGold")).add(new BigDecimal(str(o, "profitGold"))).toPlainString());
            }
            JsonObject report = new JsonObject();
            JsonArray list = new JsonArray();
            byPlatform.values().forEach(list::add);
            report.add("orderReportDTOList", list);
            return report;
        });
        // a page (?pageNum, ?pageSize) of the member's orders on ?platformId of ?status (either "" for all), newest first
        s.routes.put("POST /plr/order/list", c -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject o : orders(c.session(true).member)) {
                if (!c.p("platformId").isEmpty() && !str(o, "platformId").equals(c.p("platformId"))) continue;
                if (!c.p("status").isEmpty() && !str(o, "status").equals(c.p("status"))) continue;
                JsonObject r = o.deepCopy();
                r.addProperty("gameName", gameName(c, str(o, "gameId")));
                found.add(r);
            }
            found.sort((a, b) -> str(b, "time").compareTo(str(a, "time")));
            int size = Integer.parseInt(c.p("pageSize").isEmpty() ? "20" : c.p("pageSize"));
            int from = (Integer.parseInt(c.p("pageNum").isEmpty() ? "1" : c.p("pageNum")) - 1) * size;
            JsonArray records = new JsonArray();
            for (int i = Math.max(from, 0); i < Math.min(from + size, found.size()); i++) records.add(found.get(i));
            JsonObject page = new JsonObject();
            page.add("records", records);
            page.addProperty("total", found.size());
            return page;
        });
        // results.<gameId>: its row layout and draws, newest first; with ?liveId only the draws of that live room
        s.routes.put("POST /plr/lottery/history", c -> {
            c.session(false);
            JsonObject game = c.merchant().getAsJsonObject("results").getAsJsonObject(c.p("gameId"));
            JsonObject his = new JsonObject();
            JsonArray records = new JsonArray();
            his.addProperty("layout", game == null ? "" : str(game, "layout"));
            his.add("records", records);
            if (game == null) return his;
            for (JsonElement e : game.getAsJsonArray("draws")) {
                JsonObject d = e.getAsJsonObject();
                if (!c.p("liveId").isEmpty() && !str(d, "liveId").equals(c.p("liveId"))) continue;
                JsonObject r = new JsonObject();
                r.addProperty("gameId", c.p("gameId"));
                r.addProperty("gameName", str(game, "name"));
                r.addProperty("issue", str(d, "issue"));
                r.addProperty("winNumber", str(d, "winNumber"));
                records.add(r);
            }
            return his;
        });
    }

    /** The member's orders (orderId, gameId, platformId, issue, content, payGold, profitGold, status 0/1/2, time). */
    private static List<JsonObject> orders(JsonObject member) {
        List<JsonObject> list = new ArrayList<>();
        if (member.has("orders")) for (JsonElement e : member.getAsJsonArray("orders")) list.add(e.getAsJsonObject());
        return list;
    }

    private static String gameName(ApiServer.Call c, String gameId) throws ApiServer.Fail {
        for (JsonElement e : c.merchant().getAsJsonArray("games"))
            if (str(e.getAsJsonObject(), "gameId").equals(gameId)) return str(e.getAsJsonObject(), "names");
        JsonObject result = c.merchant().getAsJsonObject("results").getAsJsonObject(gameId);
        return result == null ? gameId : str(result, "name");
    }
}
