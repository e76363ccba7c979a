// The API stand-in's recharge paths: the currencies' rates, a currency's pay channels and a pay channel's
// online channels (the merchant's "rates" and "rechargeChannels"), the member's identity check ("requiredAuth",
// "authStatus"), and recharge orders, kept in the data's "rechargeOrders": an order is paid "rechargePaySeconds" after
// it is placed (never without that field), which raises the member's balance.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import static apiserver.ApiServer.str;

final class RechargeRoutes {
    private RechargeRoutes() {}

    private static final ScheduledExecutorService PAYMENTS = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "recharge payments");
        t.setDaemon(true);
        return t;
    });

    static void add(ApiServer s) {
        s.routes.put("POST /indexmo/transactionOrder/v3/sys-currency/get", c -> {
            c.session(false);
            return c.merchant().get("rates");
        });
        s.routes.put("POST /plr/recharge/pay-channels", c -> {
            c.session(true);
            return payChannels(c, c.p("currencyCode"));
        });
        // the online channels of a pay channel (query payChannelId), those of a currency when one is given
        s.routes.put("POST /plr/recharge/channels", c -> {
            c.session(true);
            JsonArray out = new JsonArray();
            for (JsonElement list : c.merchant().getAsJsonObject("rechargeChannels").asMap().values())
                for (JsonElement pay : list.getAsJsonArray())
                    if (str(pay.getAsJsonObject(), "id").equals(c.p("payChannelId")) && pay.getAsJsonObject().has("channels"))
                        for (JsonElement e : pay.getAsJsonObject().getAsJsonArray("channels"))
                            if (c.p("currencyCode").isEmpty() || c.p("currencyCode").equals(str(e.getAsJsonObject(), "currencyCode"))) out.add(e);
            return out;
        });
        s.routes.put("POST /person/memberAuthLog/check", c -> {
            JsonObject m = c.session(true).member, o = new JsonObject();
            o.addProperty("requiredAuth", m.has("requiredAuth") && m.get("requiredAuth").getAsBoolean());
            o.add("status", m.get("authStatus"));
            o.add("realName", m.get("realName"));
            o.add("memberAuthUrl", c.merchant().get("memberAuthUrl"));
            return o;
        });
        // an order on a pay channel (bank transfer) or an online channel of the currency, within its range
        s.routes.put("POST /plr/recharge/order", c -> {
            JsonObject m = c.session(true).member, channel = channel(c);
            BigDecimal amount = new BigDecimal(c.p("currencyAmount")).movePointLeft(2);
            if (amount.compareTo(new BigDecimal(str(channel, "minAmount"))) < 0 || amount.compareTo(new BigDecimal(str(channel, "maxAmount"))) > 0)
                throw new ApiServer.Fail(400, "amount out of the channel's range");
            if (!s.data.has("rechargeOrders")) s.data.add("rechargeOrders", new JsonArray());
            JsonArray orders = s.data.getAsJsonArray("rechargeOrders");
            JsonObject order = new JsonObject();
            order.addProperty("orderNo", String.format("R%06d", orders.size() + 1));
            order.add("memberId", m.get("memberId"));
            c.params.forEach(order::addProperty);
            order.addProperty("amount", amount.toPlainString());
            order.addProperty("status", "unpaid");
            orders.add(order);
            System.out.println("  recharge order " + order);
            if (s.data.has("rechargePaySeconds")) PAYMENTS.schedule(() -> {
                synchronized (s) {
                    order.addProperty("status", "paid");
                    m.addProperty("balance", new BigDecimal(str(m, "balance")).add(amount).setScale(2).toPlainString());
                    System.out.println("  recharge order " + str(order, "orderNo") + " paid: " + str(m, "username") + " has " + str(m, "balance"));
                }
            }, s.data.get("rechargePaySeconds").getAsLong(), TimeUnit.SECONDS);
            return order;
        });
    }

    private static JsonArray payChannels(ApiServer.Call c, String currency) throws ApiServer.Fail {
        JsonElement l = c.merchant().getAsJsonObject("rechargeChannels").get(currency);
        return l == null ? new JsonArray() : l.getAsJsonArray();
    }

    /** The channel of the order's rechargeChannelId: a pay channel or one of their online channels. */
    private static JsonObject channel(ApiServer.Call c) throws ApiServer.Fail {
        String id = c.p("rechargeChannelId");
        for (JsonElement e : payChannels(c, c.p("currencyCode"))) {
            JsonObject pay = e.getAsJsonObject();
            if (str(pay, "id").equals(id)) return pay;
            if (pay.has("channels"))
                for (JsonElement ch : pay.getAsJsonArray("channels")) if (str(ch.getAsJsonObject(), "id").equals(id)) return ch.getAsJsonObject();
        }
        throw new ApiServer.Fail(400, "no recharge channel " + id + " in " + c.p("currencyCode"));
    }
}
