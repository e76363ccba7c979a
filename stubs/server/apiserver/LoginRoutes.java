// Stand-in API server's login and register paths (the app names none but the token path, README "Stand-ins"):
// verification codes kept per account (printed to the server's log, drawn from a Random seeded by the data's
// codeSeed, else at random), account check, access limit after loginAttempts wrong passwords (default 5), register
// (the new member is written back into the data file), and login by a verified code at the token path.
package apiserver;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import static apiserver.ApiServer.str;
import static java.nio.charset.StandardCharsets.UTF_8;

final class LoginRoutes {
    private LoginRoutes() {}

    static void add(ApiServer s, File dataFile) {
        Map<String, String> codes = new HashMap<>();
        Map<String, Long> sentAt = new HashMap<>();
        Map<String, Integer> failures = new HashMap<>();
        Set<String> verified = new HashSet<>();
        Random random = s.data.has("codeSeed") ? new Random(s.data.get("codeSeed").getAsLong()) : new SecureRandom();
        long codeSeconds = s.data.has("codeSeconds") ? s.data.get("codeSeconds").getAsLong() : 60;
        int attempts = s.data.has("loginAttempts") ? s.data.get("loginAttempts").getAsInt() : 5;

        s.routes.put("POST /plr/member/code/send", c -> {
            c.session(false);
            String account = c.p("account");
            if (account.isEmpty()) throw new ApiServer.Fail(400, "account required");
            long now = System.currentTimeMillis();
            if (now - sentAt.getOrDefault(account, 0L) < codeSeconds * 1000)
                throw new ApiServer.Fail(400, "a code was sent less than " + codeSeconds + " s ago");
            String code = String.format("%06d", random.nextInt(1_000_000));
            codes.put(account, code);
            sentAt.put(account, now);
            verified.remove(account);
            System.out.println("API stand-in: verification code for " + account + ": " + code);
            return codeSeconds;
        });
        s.routes.put("POST /plr/member/code/verify", c -> {
            c.session(false);
            String account = c.p("account");
            if (!c.p("code").equals(codes.get(account))) throw new ApiServer.Fail(400, "wrong verification code");
            codes.remove(account);
            verified.add(account);
            return true;
        });
        s.routes.put("POST /plr/member/account/exists", c -> {
            c.session(false);
            return member(s, c.p("account")) != null;
        });
        s.routes.put("POST /plr/member/access/limit", c -> {
            c.session(false);
            if (failures.getOrDefault(c.p("account"), 0) >= attempts)
                throw new ApiServer.Fail(400, "too many wrong passwords, log in with a verification code");
            return false;
        });
        s.routes.put("POST /plr/member/register", c -> {
            c.session(false);
            String name = c.p("username");
            if (member(s, name) != null) throw new ApiServer.Fail(400, "account already registered");
            if (!verified.remove(name)) throw new ApiServer.Fail(400, "verify the account first");
            JsonArray members = s.data.getAsJsonArray("members");
            long id = 10000;
            for (JsonElement e : members) id = Math.max(id, e.getAsJsonObject().get("memberId").getAsLong());
            JsonObject m = new JsonObject();
            m.addProperty("memberId", id + 1);
            m.addProperty("username", name);
            m.addProperty("password", c.p("password"));
            m.addProperty("nickname", name);
            m.addProperty("realName", "");
            m.addProperty("balance", "0.00");
            m.addProperty("txPin", "");
            m.addProperty("priceMethod", str(c.merchant().getAsJsonArray("pricingMethods").get(0).getAsJsonObject(), "code"));
            m.add("migrateData", new JsonArray());
            members.add(m);
            try {
                Files.writeString(dataFile.toPath(), new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().serializeNulls().create().toJson(s.data), UTF_8);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return ApiServer.tokenData(s.issue(m));
        });
        ApiServer.Route token = s.routes.get("POST /auth-service/oauth/token");
        s.routes.put("POST /auth-service/oauth/token", c -> {
            String name = c.p("username");
            switch (c.p("grant_type")) {
                case "verify_code" -> {
                    JsonObject m = member(s, name);
                    if (m == null || !verified.remove(name)) throw new ApiServer.Fail(400, "verify the account first");
                    failures.remove(name);
                    return ApiServer.tokenData(s.issue(m));
                }
                case "password" -> {
                    if (failures.getOrDefault(name, 0) >= attempts)
                        throw new ApiServer.Fail(400, "too many wrong passwords, log in with a verification code");
                    try {
                        Object answer = token.answer(c);
                        failures.remove(name);
                        return answer;
                    } catch (ApiServer.Fail f) {
                        failures.merge(name, 1, Integer::sum);
                        throw f;
                    }
                }
                default -> { return token.answer(c); }
            }
        });
    }

    private static JsonObject member(ApiServer s, String username) {
        for (JsonElement e : s.data.getAsJsonArray("members"))
            if (str(e.getAsJsonObject(), "username").equals(username)) return e.getAsJsonObject();
        return null;
    }
}
