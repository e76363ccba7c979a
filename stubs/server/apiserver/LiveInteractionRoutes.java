// The live room's interactions on the API stand-in: data.json's "gifts" and "toys" (id, giftName, imgUrl, price,
// stopTime), sent to an anchor from the member's balance; "liveGames" (gameId, gameName, area, interactive), the games
// of live rooms; a live's "turntable" (amount, contents), its lucky spin, paid from the balance and landing on one of
// its contents at random; "tips" (name, amount), the tips a member gives an anchor; the room's members' info: an anchor of "anchors" (its fans: the members following it) or a member.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.util.Random;

import static apiserver.ApiServer.str;

final class LiveInteractionRoutes {
    private LiveInteractionRoutes() {}

    static void add(ApiServer s) {
        s.routes.put("GET /zbliv/public/live/gift/list.json", c -> rows(s, c, "gifts"));
        s.routes.put("GET /zbliv/public/live/toy/list.json", c -> rows(s, c, "toys"));
        s.routes.put("POST /zbliv/public/live/gift/send", c -> {
            JsonObject member = c.session(true).member, gift = null;
            for (String list : new String[]{"gifts", "toys"})
                for (JsonElement e : s.data.getAsJsonArray(list)) if (str(e.getAsJsonObject(), "id").equals(c.p("giftId"))) gift = e.getAsJsonObject();
            if (gift == null) throw new ApiServer.Fail(400, "no gift " + c.p("giftId"));
            BigDecimal cost = new BigDecimal(str(gift, "price")).multiply(new BigDecimal(c.p("giftNumber").isEmpty() ? "1" : c.p("giftNumber")));
            pay(member, cost);
            System.out.println("gift " + str(gift, "giftName") + " x" + c.p("giftNumber") + " to anchor " + c.p("anchorId") + ", balance " + str(member, "balance"));
            return str(member, "balance");
        });
        s.routes.put("GET /zbliv/public/live/get/tipCfg.json", c -> {
            c.session(false);
            JsonObject o = new JsonObject();
            o.add("tipContents", s.data.getAsJsonArray("tips"));
            return o;
        });
        s.routes.put("POST /zbliv/toy/sendTip", c -> {
            JsonObject member = c.session(true).member;
            pay(member, new BigDecimal(c.p("amt")));
            System.out.println("tip " + c.p("tipName") + " (" + c.p("amt") + ") to anchor " + c.p("anchorId") + ", balance " + str(member, "balance"));
            return str(member, "balance");
        });
        s.routes.put("POST /zbliv/toy/sendTurntable", c -> {
            JsonObject member = c.session(true).member, wheel = null;
            for (JsonElement e : s.data.getAsJsonArray("lives"))
                if (str(e.getAsJsonObject(), "anchorId").equals(c.p("anchorId"))) wheel = e.getAsJsonObject().getAsJsonObject("turntable");
            if (wheel == null) throw new ApiServer.Fail(400, "no lucky spin in the room of " + c.p("anchorId"));
            pay(member, new BigDecimal(str(wheel, "amount")));
            JsonArray contents = wheel.getAsJsonArray("contents");
            JsonObject o = new JsonObject();
            o.add("content", contents.get(new Random().nextInt(contents.size())));
            o.add("balance", member.get("balance"));
            System.out.println("lucky spin in the room of " + c.p("anchorId") + ": " + o);
            return o;
        });
        s.routes.put("GET /financemo/game/live-games/get.json", c -> {
            c.session(false);
            JsonObject o = new JsonObject();
            o.add("records", s.data.getAsJsonArray("liveGames"));
            return o;
        });
        s.routes.put("GET /zbliv/public/live/user-info.json", c -> {
            JsonObject member = c.session(false).member, o = new JsonObject();
            String uid = c.p("uid");
            o.addProperty("uid", uid);
            o.addProperty("roomId", c.p("aid"));
            if (uid.equals(c.p("aid"))) {
                JsonObject anchor = MineRoutes.anchor(s, Long.parseLong(uid));
                int fans = 0;
                for (JsonElement m : s.data.getAsJsonArray("members")) if (MineRoutes.follows(m.getAsJsonObject()).contains(anchor.get("id"))) fans++;
                o.add("nickname", anchor.get("nickname"));
                o.add("avatar", anchor.get("avatar"));
                o.addProperty("fansNum", fans);
                o.addProperty("focusOn", member != null && MineRoutes.follows(member).contains(anchor.get("id")));
                o.addProperty("isAnchor", true);
                return o;
            }
            for (JsonElement m : s.data.getAsJsonArray("members"))
                if (str(m.getAsJsonObject(), "memberId").equals(uid)) o.add("nickname", m.getAsJsonObject().get("nickname"));
            if (!o.has("nickname")) throw new ApiServer.Fail(400, "no member " + uid);
            return o;
        });
    }

    /** Takes [cost] from the member's balance, refused when it is not enough. */
    private static void pay(JsonObject member, BigDecimal cost) throws ApiServer.Fail {
        BigDecimal balance = new BigDecimal(str(member, "balance"));
        if (balance.compareTo(cost) < 0) throw new ApiServer.Fail(4010, "balance not enough");
        member.addProperty("balance", balance.subtract(cost).toPlainString());
    }

    private static JsonObject rows(ApiServer s, ApiServer.Call c, String list) throws ApiServer.Fail {
        c.session(false);
        JsonObject o = new JsonObject();
        o.add("rows", s.data.has(list) ? s.data.getAsJsonArray(list) : new JsonArray());
        return o;
    }
}
