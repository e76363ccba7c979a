// The live room's game paths on the API stand-in, over the merchant's "games" that have "live" (the live games'
// list, "liveGames", is LiveInteractionRoutes'): a game's current period, the member's bets and the lost bets of a
// period. Periods last "periodSeconds" from 00:00 UTC, each named yyyyMMdd + its number in the day ("closed": no
// period open). A period that has ended is drawn ("draw": min, max, count numbers, all different when count > 1; a
// Random seeded by the game and period) and kept in the merchant's "results", newest first; its orders (those placed
// here) are then settled: a bet wins when the first number drawn is one of its "wins", paying its "odds" times the
// amount into the balance. Bets lower the member's "balance" and are kept in its "orders". Made-up paths:
// GET /financemo/game/live-game/get.json and POST /plr/order/add.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;

import static apiserver.ApiServer.str;

final class LiveGameRoutes {
    private static final long DAY = 86_400_000L;

    private LiveGameRoutes() {}

    static void add(ApiServer s) {
        s.routes.put("GET /financemo/game/live-game/get.json", c -> {
            c.session(false);
            JsonObject g = game(c), live = g.getAsJsonObject("live"), o = new JsonObject();
            settle(s, c, g);
            long now = System.currentTimeMillis(), ms = periodMs(live), p = now / ms;
            o.add("gameId", g.get("gameId"));
            o.add("gameName", g.get("names"));
            o.addProperty("issue", closed(live) ? "" : issue(p, ms));
            o.addProperty("time", closed(live) ? 0 : ((p + 1) * ms - now + 999) / 1000);
            o.addProperty("lastIssue", issue(p - 1, ms));
            o.addProperty("lastNumber", draw(c, g, issue(p - 1, ms)));
            o.addProperty("isSinglePlayerGame", live.has("singlePlayer") && live.get("singlePlayer").getAsBoolean());
            JsonArray groups = new JsonArray();
            for (JsonElement e : live.getAsJsonArray("groups")) {
                JsonObject group = new JsonObject(), in = e.getAsJsonObject();
                JsonArray types = new JsonArray();
                for (JsonElement t : in.getAsJsonArray("bets")) {
                    JsonObject type = new JsonObject();
                    type.add("betTypeContent", t.getAsJsonObject().get("content"));
                    type.add("betTypeName", t.getAsJsonObject().get("name"));
                    type.add("dynamicOdds", t.getAsJsonObject().get("odds"));
                    types.add(type);
                }
                group.add("groupName", in.get("name"));
                group.add("betTypes", types);
                groups.add(group);
            }
            o.add("betTypeGroupDTOList", groups);
            return o;
        });
        // the member's bets on the open period: "bets" [{betTypeContent, gold}], gold taken from the balance
        s.routes.put("POST /plr/order/add", c -> {
            JsonObject member = c.session(true).member, g = game(c), live = g.getAsJsonObject("live");
            settle(s, c, g);
            long ms = periodMs(live);
            if (closed(live)) throw new ApiServer.Fail(400, "the game is closed");
            if (!issue(System.currentTimeMillis() / ms, ms).equals(c.p("issue"))) throw new ApiServer.Fail(400, "period " + c.p("issue") + " is closed");
            JsonArray bets = c.p("bets").isEmpty() ? new JsonArray() : JsonParser.parseString(c.p("bets")).getAsJsonArray();
            if (bets.isEmpty()) throw new ApiServer.Fail(400, "no bets");
            BigDecimal total = BigDecimal.ZERO;
            for (JsonElement e : bets) {
                bet(live, str(e.getAsJsonObject(), "betTypeContent"));
                BigDecimal gold = new BigDecimal(str(e.getAsJsonObject(), "gold"));
                if (gold.signum() <= 0) throw new ApiServer.Fail(400, "amount must be positive");
                total = total.add(gold);
            }
            BigDecimal balance = new BigDecimal(str(member, "balance"));
            if (balance.compareTo(total) < 0) throw new ApiServer.Fail(400, "balance not enough");
            member.addProperty("balance", balance.subtract(total).setScale(2, RoundingMode.DOWN).toPlainString());
            if (!member.has("orders")) member.add("orders", new JsonArray());
            String time = format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis());
            for (JsonElement e : bets) {
                JsonObject b = e.getAsJsonObject(), order = new JsonObject();
                order.addProperty("orderId", "L" + ApiServer.rnd().substring(0, 10));
                order.add("gameId", g.get("gameId"));
                order.add("platformId", g.get("platformId"));
                order.addProperty("issue", c.p("issue"));
                order.add("content", bet(live, str(b, "betTypeContent")).get("name"));
                order.addProperty("betTypeContent", str(b, "betTypeContent"));
                order.addProperty("payGold", str(b, "gold"));
                order.addProperty("profitGold", "0");
                order.addProperty("status", 0);
                order.addProperty("time", time);
                member.getAsJsonArray("orders").add(order);
            }
            JsonObject o = new JsonObject();
            o.add("balance", member.get("balance"));
            return o;
        });
        // the member's lost bets of a period, to be placed again multiplied
        s.routes.put("POST /plr/order/getDouble", c -> {
            JsonObject member = c.session(true).member, g = game(c);
            settle(s, c, g);
            JsonArray out = new JsonArray();
            if (member.has("orders")) for (JsonElement e : member.getAsJsonArray("orders")) {
                JsonObject order = e.getAsJsonObject();
                if (!str(order, "gameId").equals(c.p("gameId")) || !str(order, "issue").equals(c.p("issue")) || !str(order, "status").equals("2")) continue;
                JsonObject m = new JsonObject();
                for (String k : new String[]{"gameId", "issue", "betTypeContent"}) m.add(k, order.get(k));
                m.add("betTypeName", order.get("content"));
                m.add("gold", order.get("payGold"));
                out.add(m);
            }
            return out;
        });
    }

    private static JsonObject game(ApiServer.Call c) throws ApiServer.Fail {
        for (JsonElement e : c.merchant().getAsJsonArray("games"))
            if (str(e.getAsJsonObject(), "gameId").equals(c.p("gameId")) && e.getAsJsonObject().has("live")) return e.getAsJsonObject();
        throw new ApiServer.Fail(400, "no live game " + c.p("gameId"));
    }

    private static JsonObject bet(JsonObject live, String content) throws ApiServer.Fail {
        for (JsonElement group : live.getAsJsonArray("groups"))
            for (JsonElement t : group.getAsJsonObject().getAsJsonArray("bets"))
                if (str(t.getAsJsonObject(), "content").equals(content)) return t.getAsJsonObject();
        throw new ApiServer.Fail(400, "no bet " + content);
    }

    private static boolean closed(JsonObject live) { return live.has("closed") && live.get("closed").getAsBoolean(); }

    private static long periodMs(JsonObject live) { return 1000 * live.get("periodSeconds").getAsLong(); }

    private static String format(String pattern, long time) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(time));
    }

    /** Period number [p] (of [ms] each since the epoch) as yyyyMMdd and its number in the day. */
    private static String issue(long p, long ms) {
        return format("yyyyMMdd", p * ms) + String.format("%04d", p * ms % DAY / ms + 1);
    }

    /** The numbers drawn for a period, kept in the merchant's results. */
    private static String draw(ApiServer.Call c, JsonObject g, String issue) throws ApiServer.Fail {
        JsonObject results = c.merchant().has("results") ? c.merchant().getAsJsonObject("results") : new JsonObject();
        c.merchant().add("results", results);
        if (!results.has(str(g, "gameId"))) {
            JsonObject r = new JsonObject();
            r.add("name", g.get("names"));
            r.add("draws", new JsonArray());
            results.add(str(g, "gameId"), r);
        }
        JsonArray draws = results.getAsJsonObject(str(g, "gameId")).getAsJsonArray("draws");
        for (JsonElement d : draws) if (str(d.getAsJsonObject(), "issue").equals(issue)) return str(d.getAsJsonObject(), "winNumber");
        JsonObject rule = g.getAsJsonObject("live").getAsJsonObject("draw");
        int min = rule.get("min").getAsInt(), max = rule.get("max").getAsInt(), count = rule.has("count") ? rule.get("count").getAsInt() : 1;
        Random random = new Random((str(g, "gameId") + issue).hashCode());
        List<String> numbers = new ArrayList<>();
        if (count == 1) numbers.add(String.valueOf(min + random.nextInt(max - min + 1)));
        else {
            for (int n = min; n <= max; n++) numbers.add(String.valueOf(n));
            Collections.shuffle(numbers, random);
            numbers = numbers.subList(0, count);
        }
        JsonObject d = new JsonObject();
        d.addProperty("issue", issue);
        d.addProperty("winNumber", String.join(",", numbers));
        JsonArray newestFirst = new JsonArray();
        for (JsonElement e : draws) {
            if (d != null && str(e.getAsJsonObject(), "issue").compareTo(issue) < 0) { newestFirst.add(d); d = null; }
            newestFirst.add(e);
        }
        if (d != null) newestFirst.add(d);
        results.getAsJsonObject(str(g, "gameId")).add("draws", newestFirst);
        return String.join(",", numbers);
    }

    /** Settles the game's orders of ended periods: a win pays odds times the amount into the balance. */
    private static void settle(ApiServer s, ApiServer.Call c, JsonObject g) throws ApiServer.Fail {
        JsonObject live = g.getAsJsonObject("live");
        long ms = periodMs(live);
        String open = closed(live) ? "" : issue(System.currentTimeMillis() / ms, ms);
        for (JsonElement e : s.data.getAsJsonArray("members")) {
            JsonObject member = e.getAsJsonObject();
            if (!member.has("orders")) continue;
            for (JsonElement o : member.getAsJsonArray("orders")) {
                JsonObject order = o.getAsJsonObject();
                if (!str(order, "gameId").equals(str(g, "gameId")) || !str(order, "status").equals("0") || str(order, "issue").equals(open)
                    || !order.has("betTypeContent")) continue;
                JsonObject bet = bet(live, str(order, "betTypeContent"));
                String first = draw(c, g, str(order, "issue")).split(",")[0];
                BigDecimal pay = new BigDecimal(str(order, "payGold"));
                boolean won = bet.getAsJsonArray("wins").contains(new JsonPrimitive(Integer.parseInt(first)));
                BigDecimal win = won ? pay.multiply(bet.get("odds").getAsBigDecimal()) : BigDecimal.ZERO;
                order.addProperty("status", won ? 1 : 2);
                order.addProperty("profitGold", win.subtract(pay).stripTrailingZeros().toPlainString());
                member.addProperty("balance", new BigDecimal(str(member, "balance")).add(win).setScale(2, RoundingMode.DOWN).toPlainString());
            }
        }
    }
}
