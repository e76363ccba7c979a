// The live room's PK and voice-chat paths on the API stand-in. Made up, as the code names no path for them:
// GET /zbliv/live/pk/anchor-info (anchorId, memberId: the other anchor of a PK from data.json's "anchors", followed by
// that member or not, fans counted from the members' "follows") and POST /zbliv/live/voice-chat/apply (anchorId: seats
// the member in the live's voice chat, open with "voiceChat", its users in "voiceChatUsers", at most four).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static apiserver.ApiServer.str;

final class PkRoutes {
    private static final int VOICE_SEATS = 4;

    static void add(ApiServer s) {
        s.routes.put("GET /zbliv/live/pk/anchor-info", c -> {
            c.session(false);
            JsonObject anchor = MineRoutes.anchor(s, Long.parseLong(c.p("anchorId")));
            int fans = 0, care = 0;
            for (JsonElement e : s.data.getAsJsonArray("members")) {
                if (!MineRoutes.follows(e.getAsJsonObject()).contains(anchor.get("id"))) continue;
                fans++;
                if (str(e.getAsJsonObject(), "memberId").equals(c.p("memberId"))) care = 1;
            }
            JsonObject o = new JsonObject();
            o.addProperty("nickname", str(anchor, "nickname"));
            o.addProperty("avatarUrl", str(anchor, "avatar"));
            o.addProperty("care", care);
            o.addProperty("fansNum", fans);
            return o;
        });
        s.routes.put("POST /zbliv/live/voice-chat/apply", c -> {
            JsonObject member = c.session(true).member;
            JsonObject live = find(s.data.getAsJsonArray("lives"), "anchorId", c.p("anchorId"));
            if (live == null || !live.has("voiceChat") || !live.get("voiceChat").getAsBoolean())
                throw new ApiServer.Fail(400, "this room has no voice chat");
            if (!live.has("voiceChatUsers")) live.add("voiceChatUsers", new JsonArray());
            JsonArray users = live.getAsJsonArray("voiceChatUsers");
            if (find(users, "memberId", str(member, "memberId")) == null) {
                if (users.size() >= VOICE_SEATS) throw new ApiServer.Fail(400, "the voice chat's seats are taken");
                JsonObject user = new JsonObject();
                user.addProperty("memberId", str(member, "memberId"));
                user.addProperty("nickname", str(member, "username"));
                users.add(user);
            }
            return users;
        });
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) if (str(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        return null;
    }
}
