// The API stand-in's game paths: the game tab's menus and lists, bet activities, a third-party
// game's login and logout, the lottery check and the H5 game package, from the merchant's "games",
// "gameMenus" and "betActivities" in the data file.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static apiserver.ApiServer.str;

final class GameRoutes {
    private GameRoutes() {}

    static void add(ApiServer s) {
        // first-level menus of a region (a menu's "areas", where it has them), each entry a game or a platform
        s.routes.put("GET /gamemo/yxcen/game/game-center-one/get.json", c -> {
            c.session(false);
            JsonArray out = new JsonArray();
            for (JsonElement e : c.merchant().getAsJsonArray("gameMenus")) {
                JsonObject menu = e.getAsJsonObject().deepCopy();
                if (menu.has("areas") && !menu.getAsJsonArray("areas").toString().contains("\"" + c.p("area") + "\"")) continue;
                JsonArray entries = new JsonArray();
                for (JsonElement entry : menu.getAsJsonArray("twoMenus"))
                    entries.add(entry.isJsonPrimitive() ? game(c, entry.getAsString()) : entry);
                menu.add("twoMenus", entries);
                menu.remove("areas");
                out.add(menu);
            }
            return out;
        });
        // the games of one platform and game type
        s.routes.put("GET /gamemo/yxcen/game/game-child-center/get.json", c -> {
            c.session(false);
            JsonArray out = new JsonArray();
            for (JsonElement e : c.merchant().getAsJsonArray("games")) {
                JsonObject g = e.getAsJsonObject();
                if (str(g, "platformId").equals(c.p("platformId")) && str(g, "gameType").equals(c.p("gameType"))) out.add(g);
            }
            return out;
        });
        s.routes.put("POST /activitymo/activity-template/bet", c -> {
            c.session(true);
            return c.merchant().getAsJsonArray("betActivities");
        });
        // a third-party game's page for the member, who is then in that game; a "transfer" game asks for one first,
        // and a member without balance is told so
        s.routes.put("POST /plr/yxcen/game/login-game", c -> {
            JsonObject member = c.session(true).member, g = game(c, c.p("kindId"));
            if (!str(g, "platformId").equals(c.p("platformId"))) throw new ApiServer.Fail(400, "no game " + c.p("kindId") + " on platform " + c.p("platformId"));
            JsonObject o = new JsonObject();
            o.add("loginUrl", g.get("gameUrl"));
            o.addProperty("isRecharge", g.has("transfer") && g.get("transfer").getAsBoolean());
            o.addProperty("isInsufficientBalance", Double.parseDouble(str(member, "balance")) <= 0);
            member.addProperty("inGame", c.p("platformId") + "/" + c.p("kindId"));
            return o;
        });
        s.routes.put("POST /plr/yxcen/game/logout", c -> {
            JsonObject member = c.session(true).member;
            System.out.println("  game logout " + c.p("platformId") + "/" + c.p("kindId") + " by " + str(member, "username"));
            member.remove("inGame");
            return true;
        });
        // a lottery opens only while it is one of the merchant's own (platform 0) games
        s.routes.put("POST /financemo/game/gameCenter/checkLottery", c -> {
            c.session(true);
            if (!str(game(c, c.p("gameId")), "platformId").equals("0")) throw new ApiServer.Fail(400, "not a lottery " + c.p("gameId"));
            return c.p("gameId");
        });
        // made-up path: the page of an H5 game's package, "" where it has none
        s.routes.put("POST /plr/yxcen/game/package", c -> {
            c.session(true);
            JsonObject o = new JsonObject();
            o.addProperty("packageUrl", str(game(c, c.p("gameId")), "packageUrl"));
            return o;
        });
    }

    private static JsonObject game(ApiServer.Call c, String gameId) throws ApiServer.Fail {
        for (JsonElement e : c.merchant().getAsJsonArray("games"))
            if (str(e.getAsJsonObject(), "gameId").equals(gameId)) return e.getAsJsonObject();
        throw new ApiServer.Fail(400, "no game " + gameId);
    }
}
