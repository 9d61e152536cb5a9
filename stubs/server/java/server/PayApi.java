package server;

import com.google.gson.JsonObject;

/**
 * Stands in for the server's pay/ (Alipay) and wechatPay/ endpoints: each call starts an unpaid
 * payment of the caller's unpaid order (orders) or episode purchase (purchases) and answers the
 * parameters the client hands to the payment SDK. Nothing here marks a payment or its order paid:
 * that is the payment provider's notice, which no endpoint of the app's reaches. Table: payments.
 */
class PayApi {

    static void register(ServerStub s) {
        s.on("pay/aliMobilePay", c -> ali(start(s, c, "orders", "ali")));
        s.on("pay/aliMobilePayBuyEpisode", c -> ali(start(s, c, "purchases", "ali")));
        s.on("wechatPay/wechatPayOrder", c -> wx(start(s, c, "orders", "wx")));
        s.on("wechatPay/wechatPayOrderForBuyEpisode", c -> wx(start(s, c, "purchases", "wx")));
    }

    private static JsonObject start(ServerStub s, ServerStub.Call c, String table, String channel) throws ServerStub.Failure {
        JsonObject order = s.first(table, "order_no", c.str("order_no"), "user_id", c.userId());
        if (order == null) {
            throw new ServerStub.Failure("无效的订单");
        }
        if (!"0".equals(ServerStub.str(order, "status"))) {
            throw new ServerStub.Failure("订单已支付或已取消");
        }
        JsonObject payment = new JsonObject();
        payment.addProperty("table", table);
        payment.addProperty("order_no", c.str("order_no"));
        payment.addProperty("channel", channel);
        payment.addProperty("total_money", ServerStub.str(order, "total_money"));
        payment.addProperty("status", "0");
        return s.insert("payments", payment);
    }

    /** The order info string Alipay's PayTask.payV2 takes. */
    private static String ali(JsonObject payment) {
        return "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + ServerStub.str(payment, "order_no")
                + "&trade_no=" + ServerStub.str(payment, "id") + "&total_amount=" + ServerStub.str(payment, "total_money");
    }

    /** WeChat's APP pay parameters as a JSON string (the client reads it into WxPayToken). */
    private static String wx(JsonObject payment) {
        JsonObject token = new JsonObject();
        token.addProperty("appid", "YOUR_WX_APP_ID");
        token.addProperty("partnerid", "stand-in");
        token.addProperty("prepayid", "wx" + ServerStub.str(payment, "id"));
        token.addProperty("package", "Sign=WXPay");
        token.addProperty("noncestr", ServerStub.newToken());
        token.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        token.addProperty("sign", ServerStub.newToken());
        return token.toString();
    }
}
