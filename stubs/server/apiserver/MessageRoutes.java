// The API stand-in's message paths: one type's messages page by page, from the data file's "messages"
// (type, title, content, url, operateTime, sid, read; one with a memberId is that member's only), and the
// collect of a push message's reward, from "awards" (id, details: type 1 gold coins, 2 points, 3 a custom prize,
// each with a name and amount; "verify": only a member with a phone or email may collect it).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static apiserver.ApiServer.str;

final class MessageRoutes {
    private MessageRoutes() {}

    static void add(ApiServer s) {
        // ".../list/{type}/{page}/{size}": the caller's messages of the type, newest first; those answered are read
        s.routes.put("POST /plr/grcen/message/get/list/*", c -> {
            ApiServer.Session session = c.session(false);
            String member = session.member == null ? "" : str(session.member, "memberId");
            String[] part = c.path.split("/");
            String type = part[part.length - 3];
            int page = Integer.parseInt(part[part.length - 2]), size = Integer.parseInt(part[part.length - 1]);
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : s.data.getAsJsonArray("messages")) {
                JsonObject m = e.getAsJsonObject();
                if (str(m, "type").equals(type) && (str(m, "memberId").isEmpty() || str(m, "memberId").equals(member))) all.add(m);
            }
            all.sort(Comparator.comparing((JsonObject m) -> Long.parseLong(str(m, "operateTime"))).reversed());
            JsonArray records = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                records.add(all.get(i).deepCopy());
                all.get(i).addProperty("read", true);
            }
            JsonObject o = new JsonObject();
            o.add("records", records);
            o.addProperty("total", all.size());
            return o;
        });
        // a reward once per member: gold coins go onto the balance; a second collect is refused (status 2)
        ApiServer.Route collect = c -> {
            JsonObject member = c.session(true).member, award = null;
            for (JsonElement e : s.data.getAsJsonArray("awards"))
                if (str(e.getAsJsonObject(), "id").equals(c.p("id"))) award = e.getAsJsonObject();
            if (award == null) throw new ApiServer.Fail(4100, "activity is invalid: " + c.p("id"));
            if (!member.has("collectedAwards")) member.add("collectedAwards", new JsonArray());
            JsonArray collected = member.getAsJsonArray("collectedAwards");
            JsonObject o = new JsonObject();
            if (award.has("verify") && str(member, "phone").isEmpty() && str(member, "email").isEmpty()) {
                o.addProperty("status", 3);
            } else if (collected.toString().contains("\"" + c.p("id") + "\"")) {
                o.addProperty("status", 2);
            } else {
                collected.add(c.p("id"));
                BigDecimal balance = new BigDecimal(str(member, "balance"));
                for (JsonElement d : award.getAsJsonArray("details"))
                    if (str(d.getAsJsonObject(), "type").equals("1")) balance = balance.add(new BigDecimal(str(d.getAsJsonObject(), "amount")));
                member.addProperty("balance", balance.setScale(2).toPlainString());
                o.addProperty("status", 1);
                o.add("details", award.get("details"));
            }
            return o;
        };
        s.routes.put("POST /activitymo/activity/msg-get", collect);
        s.routes.put("POST /activitymo/h5/activity-template/msg-fin", collect);
    }
}
