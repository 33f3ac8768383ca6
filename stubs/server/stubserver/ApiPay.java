/*
 * Part of the replacement server: VIP prices and orders, wish prices and orders. An order stays
 * unpaid: only a payment provider's notice would mark it paid, and none reaches this server.
 */
package stubserver;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class ApiPay {

    private ApiPay() {
    }

    /** Keeps an unpaid order; Alipay (pay_type 1) gets its order string, WeChat (2) the PayReq fields. */
    private static Object order(Store store, Store.User me, String what, String price, String payType) throws KpServer.ApiError {
        if (!"1".equals(payType) && !"2".equals(payType)) {
            throw new KpServer.ApiError(ApiAccount.FAIL, "请选择支付方式");
        }
        Map<String, Object> order = new LinkedHashMap<>();
        String id = "KP" + store.newId();
        order.put("order_id", id);
        order.put("user_id", me.id());
        order.put("what", what);
        order.put("price", price);
        order.put("pay_type", payType);
        order.put("paid", "0");
        store.orders.add(order);
        if ("1".equals(payType)) {
            // The Alipay SDK's own order strings also carry app_id, method, biz_content and a sign
            // field; this one has only out_trade_no, total_amount and subject.
            return "out_trade_no=" + id + "&total_amount=" + price + "&subject=" + what;
        }
        Map<String, Object> wx = new HashMap<>();
        wx.put("appid", "wx-stand-in");
        wx.put("partnerid", "1000000000");
        wx.put("prepayid", id);
        wx.put("package", "Sign=WXPay");
        wx.put("noncestr", id);
        wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // The sign is the hex form of the order id's String.hashCode, whereas WeChat Pay signs
        // PayReq fields with an MD5 or HMAC-SHA256 digest over the sorted fields and the merchant
        // key.
        wx.put("sign", Integer.toHexString(id.hashCode()));
        return wx;
    }

    static void register(KpServer server) {
        Store store = server.store;
        server.on("/apiNew/my/getGradeService", req -> {
            Store.User me = ApiAccount.auth(store, req);
            Map<String, Object> price = new HashMap<>();
            price.put("diamond_m_original_price", "98");
            price.put("diamond_m_current_price", "68");
            price.put("diamond_q_original_price", "268");
            price.put("diamond_q_current_price", "168");
            Map<String, Object> info = new HashMap<>();
            info.put("grade", me.get("grade"));
            info.put("end_date", me.get("end_date"));
            Map<String, Object> page = new HashMap<>();
            page.put("ads", ApiContent.adsAt(store, "vip"));
            page.put("price", price);
            page.put("user_info", info);
            return page;
        });
        server.on("/apiNew/my/addGrade", req -> {
            Store.User me = ApiAccount.auth(store, req);
            return order(store, me, "钻石会员" + req.get("days") + "天", req.get("current_price"), req.get("pay_type"));
        });
        server.on("/api/wishes/getPrices", req -> {
            ApiAccount.auth(store, req);
            Map<String, Object> prices = new HashMap<>();
            prices.put("beijing", "9.9");
            prices.put("unbeijing", "6.6");
            return prices;
        });
        server.on("/api/wishes/addWishes", req -> {
            Store.User me = ApiAccount.auth(store, req);
            Object order = order(store, me, "祝福" + req.get("type"), req.get("price"), req.get("pay_type"));
            // DaShangActivity parses the WeChat order from the text of data
            return order instanceof Map ? new Gson().toJson(order) : order;
        });
        server.on("/api/getWishesImg", req -> server.baseUrl() + "/img/wishes.png");
    }
}
