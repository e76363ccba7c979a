// The API stand-in's paths of the mine screens: rankings, the member's followed anchors, promotion.
// Paths the app's code does not name, made up here: GET /plr/grcen/ranking/list, GET /plr/grcen/promotion/info.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static apiserver.ApiServer.str;

final class MineRoutes {
    private static final String[] PERIODS = {"day", "week", "month"};

    static void add(ApiServer s) {
        // data.rankings.<type>: entries with the amount of each period; answers those of ?period (1 day, 2 week,
        // 3 month) with an amount, highest first
        s.routes.put("GET /plr/grcen/ranking/list", c -> {
            c.session(false);
            JsonElement entries = s.data.getAsJsonObject("rankings").get(c.p("type"));
            int period = c.p("period").isEmpty() ? 1 : Integer.parseInt(c.p("period"));
            if (entries == null || period < 1 || period > 3) throw new ApiServer.Fail(400, "no such ranking");
            String key = PERIODS[period - 1];
            List<JsonObject> ranked = new ArrayList<>();
            for (JsonElement e : entries.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                if (str(o, key).isEmpty()) continue;
                JsonObject r = new JsonObject();
                r.addProperty("nickname", str(o, "nickname"));
                r.addProperty("avatar", str(o, "avatar"));
                r.addProperty("amount", str(o, key));
                r.addProperty("winRate", str(o, "winRate"));
                ranked.add(r);
            }
            ranked.sort((a, b) -> new BigDecimal(str(b, "amount")).compareTo(new BigDecimal(str(a, "amount"))));
            return ranked;
        });
        // the member's data.members[].follows (anchor ids of data.anchors), a page of ?pageNum / ?pageSize
        s.routes.put("POST /plr/grcen/anchor-fans/search", c -> {
            JsonArray follows = follows(c.session(true).member);
            int size = Integer.parseInt(c.p("pageSize").isEmpty() ? "20" : c.p("pageSize"));
            int from = (Integer.parseInt(c.p("pageNum").isEmpty() ? "1" : c.p("pageNum")) - 1) * size;
            JsonArray records = new JsonArray();
            for (int i = Math.max(from, 0); i < Math.min(from + size, follows.size()); i++) {
                JsonObject r = anchor(s, follows.get(i).getAsLong()).deepCopy();
                r.addProperty("isFocus", true);
                records.add(r);
            }
            JsonObject page = new JsonObject();
            page.add("records", records);
            page.addProperty("total", follows.size());
            return page;
        });
        s.routes.put("POST /plr/grcen/anchor-fans/{id}", c -> {
            JsonArray follows = follows(c.session(true).member);
            JsonElement id = anchor(s, c.idParam()).get("id");
            if (!follows.contains(id)) follows.add(id);
            return null;
        });
        s.routes.put("DELETE /plr/grcen/anchor-fans/{id}", c -> {
            follows(c.session(true).member).remove(anchor(s, c.idParam()).get("id"));
            return null;
        });
        // the member's data.members[].inviteCode and the register link that carries it
        s.routes.put("GET /plr/grcen/promotion/info", c -> {
            String code = str(c.session(true).member, "inviteCode");
            if (code.isEmpty()) throw new ApiServer.Fail(400, "no promotion for this member");
            JsonObject o = new JsonObject();
            o.addProperty("inviteCode", code);
            o.addProperty("inviteUrl", "{host}/res/register.html?inviteCode=" + code);
            return o;
        });
    }

    static JsonArray follows(JsonObject member) {
        if (!member.has("follows")) member.add("follows", new JsonArray());
        return member.getAsJsonArray("follows");
    }

    static JsonObject anchor(ApiServer s, long id) throws ApiServer.Fail {
        for (JsonElement e : s.data.getAsJsonArray("anchors"))
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        throw new ApiServer.Fail(400, "no anchor " + id);
    }
}
