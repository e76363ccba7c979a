// The API stand-in's withdrawal paths: channels, digital wallets, the member's withdrawal state and the
// order (the currency rates and the identity check are RechargeRoutes'). A channel's amounts are written in gold
// (limits and fixed fees in hundredths) and answered in the asked currency, at its pricing method's rate. Made up (the
// app names no path for them): POST /plr/grcen/digital-wallet/app/add and /plr/grcen/digital-wallet/app/default.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import static apiserver.ApiServer.str;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Registers the withdrawal handlers on the server's route table. Every route except the channel
 * list reads and writes the signed-in member's JSON, creating its digitalWallets and
 * withdrawOrders arrays on first use, so this state lives only in that object. Channel amounts go
 * from gold to the asked currency by multiplying by that pricing method's rate. An order's amount
 * goes back to gold by dividing and rounding up to two places: 100 at rate 7 gives 14.29 gold. An
 * order is checked in a fixed sequence: PIN, channel, card or wallet and rate, limits, balance,
 * count, then verification. Only an order that passes every check lowers the balance and is
 * stored.
 */
final class WithdrawRoutes {
    private WithdrawRoutes() {}

    static void add(ApiServer s) {
        s.routes.put("POST /plr/grcen/withdraw-channel/v2/merchant/list", c -> {
            c.session(true);
            JsonArray out = new JsonArray();
            for (JsonElement e : c.merchant().getAsJsonArray("withdrawChannels")) out.add(channel(c, e.getAsJsonObject(), c.p("currency")));
            return out;
        });
        s.routes.put("POST /plr/grcen/digital-wallet/app/wallet-list", c -> wallets(c.session(true).member));
        s.routes.put("POST /plr/grcen/digital-wallet/app/add", c -> {
            JsonArray wallets = wallets(c.session(true).member);
            if (c.p("address").isEmpty()) throw new ApiServer.Fail(400, "address required");
            JsonObject w = new JsonObject();
            w.addProperty("id", "w" + (wallets.size() + 1));
            w.addProperty("address", c.p("address"));
            w.addProperty("blacklist", false);
            w.addProperty("defaulted", wallets.isEmpty());
            wallets.add(w);
            return w;
        });
        s.routes.put("POST /plr/grcen/digital-wallet/app/default", c -> {
            JsonObject chosen = wallet(c.session(true).member, c.p("id"));
            for (JsonElement e : wallets(c.session(true).member)) e.getAsJsonObject().addProperty("defaulted", e == chosen);
            return "";
        });
        // the balance (gold), what goes out free of the audit (hundredths of gold: balance less the member's
        // auditGold), the merchant's withdrawRule and the withdrawals left (canOutTimes less the orders taken)
        s.routes.put("POST /plr/grcen/withdraw-app/loadWithDrawConfig", c -> {
            JsonObject m = c.session(true).member, config = c.merchant().getAsJsonObject("withdrawConfig"), o = new JsonObject();
            BigDecimal balance = num(m, "balance");
            o.addProperty("balanceStr", plain(balance));
            o.addProperty("canOutMoneyStr", plain(balance.subtract(num(m, "auditGold")).max(BigDecimal.ZERO).movePointRight(2)));
            o.add("withdrawRule", config.get("withdrawRule"));
            o.addProperty("canOutTimes", config.get("canOutTimes").getAsInt() - orders(m).size());
            return o;
        });
        // checks the PIN (MD5 of the PIN and the session's key), the channel, wallet or card, the rate, the limits,
        // the balance and the times left; a member's withdrawVerify (1, 2: a robot check's token, 3: the real name)
        // is asked for by the answer {"verifyType": n}; a taken order lowers the balance and answers ""
        s.routes.put("POST /plr/grcen/withdraw-app/v2/addWithdrawOrder", c -> {
            ApiServer.Session session = c.session(true);
            JsonObject m = session.member;
            if (str(m, "txPin").isEmpty() || !md5(str(m, "txPin") + session.key).equals(c.p("password")))
                throw new ApiServer.Fail(400, "Wrong transaction PIN");
            JsonObject ch = null;
            for (JsonElement e : c.merchant().getAsJsonArray("withdrawChannels"))
                if (str(e.getAsJsonObject(), "id").equals(c.p("withdrawChannelId"))) ch = channel(c, e.getAsJsonObject(), c.p("currencyCode"));
            if (ch == null) throw new ApiServer.Fail(400, "No such withdrawal channel");
            if (ch.get("withdrawType").getAsInt() == 0) {
                if (c.p("bankCardNo").isEmpty()) throw new ApiServer.Fail(400, "Bank card required");
            } else {
                if (wallet(m, c.p("digitalWalletId")).get("blacklist").getAsBoolean()) throw new ApiServer.Fail(400, "This wallet takes no withdrawals");
                if (num(ch, "rate").compareTo(new BigDecimal(c.p("rate").isEmpty() ? "0" : c.p("rate"))) != 0)
                    throw new ApiServer.Fail(400, "The rate has changed");
            }
            BigDecimal amount = new BigDecimal(c.p("currency").isEmpty() ? "0" : c.p("currency"));
            if (amount.compareTo(num(ch, "sectionMinStr").movePointLeft(2)) < 0 || amount.compareTo(num(ch, "sectionMaxStr").movePointLeft(2)) > 0)
                throw new ApiServer.Fail(400, "The amount is outside the channel's limits");
            BigDecimal gold = amount.divide(rate(c, c.p("currencyCode")), 2, RoundingMode.UP);
            if (gold.compareTo(num(m, "balance")) > 0) throw new ApiServer.Fail(400, "Balance not enough");
            if (orders(m).size() >= c.merchant().getAsJsonObject("withdrawConfig").get("canOutTimes").getAsInt())
                throw new ApiServer.Fail(400, "No withdrawals left today");
            int verify = m.has("withdrawVerify") ? m.get("withdrawVerify").getAsInt() : 0;
            if ((verify == 1 || verify == 2) && c.p("robotToken").isEmpty() || verify == 3 && c.p("realName").isEmpty()) {
                JsonObject o = new JsonObject();
                o.addProperty("verifyType", verify);
                return o;
            }
            if (verify == 3 && !c.p("realName").equals(str(m, "realName"))) throw new ApiServer.Fail(400, "The real name does not match");
            m.addProperty("balance", num(m, "balance").subtract(gold).setScale(2, RoundingMode.DOWN).toPlainString());
            JsonObject order = new JsonObject();
            for (String k : new String[] {"withdrawChannelId", "currency", "currencyCode", "digitalWalletId", "bankCardNo"}) order.addProperty(k, c.p(k));
            order.addProperty("gold", plain(gold));
            orders(m).add(order);
            System.out.println("  withdrawal " + order + " by " + str(m, "username") + ", balance " + str(m, "balance"));
            return "";
        });
    }

    /** The channel in [currency]: its gold amounts times the currency's rate. */
    private static JsonObject channel(ApiServer.Call c, JsonObject ch, String currency) throws ApiServer.Fail {
        BigDecimal r = rate(c, currency);
        JsonObject o = ch.deepCopy();
        for (String k : new String[] {"sectionMinStr", "sectionMaxStr", "feeAmountMaxStr", "rate", "rateDifference"})
            o.addProperty(k, plain(num(ch, k).multiply(r)));
        if (str(ch, "feeType").equals("1")) o.addProperty("feeValueStr", plain(num(ch, "feeValueStr").multiply(r)));
        return o;
    }

    private static BigDecimal rate(ApiServer.Call c, String currency) throws ApiServer.Fail {
        for (JsonElement e : c.merchant().getAsJsonArray("pricingMethods"))
            if (str(e.getAsJsonObject(), "code").equals(currency)) return num(e.getAsJsonObject(), "rate");
        throw new ApiServer.Fail(400, "No such currency " + currency);
    }

    private static JsonArray wallets(JsonObject m) {
        if (!m.has("digitalWallets")) m.add("digitalWallets", new JsonArray());
        return m.getAsJsonArray("digitalWallets");
    }

    private static JsonObject wallet(JsonObject m, String id) throws ApiServer.Fail {
        for (JsonElement e : wallets(m)) if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        throw new ApiServer.Fail(400, "No such wallet");
    }

    private static JsonArray orders(JsonObject m) {
        if (!m.has("withdrawOrders")) m.add("withdrawOrders", new JsonArray());
        return m.getAsJsonArray("withdrawOrders");
    }

    private static BigDecimal num(JsonObject o, String k) {
        return str(o, k).isEmpty() ? BigDecimal.ZERO : new BigDecimal(str(o, k));
    }

    private static String plain(BigDecimal d) {
        return d.stripTrailingZeros().toPlainString();
    }

    private static String md5(String s) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(UTF_8))));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
