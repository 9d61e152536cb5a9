package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stands in for the server's product/ and order/ endpoints: goods of a type ("0" English) with
 * their colours (type "0") and sizes (type "1"), each user's cart lines, reviews with likes, and
 * orders whose totals come from the goods' prices. An order's status moves 0 待付款 → 1 待发货
 * (paid: the payment provider's notice, which nothing here sends, see PayApi) → 2 待收货
 * (shipped) → 4 待评价 (received) → 5 已评价; 0 → 3 cancels. Tables: products, colorSizes, carts,
 * productComments, productCommentLikes, orders.
 */
class ShopApi {
    /** The moves updateOrderStatus may make, as "from>to". */
    private static final List<String> MOVES = Arrays.asList("0>3", "2>4", "4>5");

    static void register(ServerStub s) {
        s.open("product/selectProductListByPages", c -> {
            String type = c.str("type");
            return s.page(type.isEmpty() ? s.table("products") : s.where("products", "type", type), c, "list");
        });
        s.open("product/selectProductColorSizeListByProuductId",
                c -> s.where("colorSizes", "productId", c.str("id"), "type", c.str("type")));

        s.on("product/selectProductShoppingCartListByUserId", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject row : s.where("carts", "customerId", c.userId())) {
                list.add(line(s, row, ServerStub.str(row, "id"), (int) ServerStub.num(row, "number")));
            }
            return list;
        });

        // with an id: the new number of that line; else adds the goods to the line of the same
        // colour and size, or to a new one
        s.on("product/addProductShoppingCart", c -> {
            String me = c.userId();
            int number = c.integer("number", 0);
            if (number < 1) {
                throw new ServerStub.Failure("数量错误");
            }
            JsonObject row;
            if (!c.str("id").isEmpty()) {
                row = s.first("carts", "id", c.str("id"), "customerId", me);
                if (row == null) {
                    throw new ServerStub.Failure("购物车中没有该商品");
                }
                c.msg = "修改成功";
            } else {
                JsonObject product = s.need("products", c.str("productId"), "商品不存在");
                String color = option(s, product, "0", c.str("color"));
                String size = option(s, product, "1", c.str("size"));
                row = s.first("carts", "customerId", me, "productId", c.str("productId"), "color", color, "size", size);
                if (row == null) {
                    row = new JsonObject();
                    row.addProperty("customerId", me);
                    row.addProperty("productId", c.str("productId"));
                    row.addProperty("color", color);
                    row.addProperty("size", size);
                    s.insert("carts", row);
                }
                number += (int) ServerStub.num(row, "number");
                c.msg = "已加入购物车";
            }
            row.addProperty("number", number);
            return null;
        });
        s.on("product/deleteProductShoppingCartById", c -> {
            JsonObject row = s.first("carts", "id", c.str("id"), "customerId", c.userId());
            if (row == null) {
                throw new ServerStub.Failure("购物车中没有该商品");
            }
            s.table("carts").remove(row);
            c.msg = "删除成功";
            return null;
        });

        s.on("product/selectProductCommentListByPages", c -> {
            String me = c.userOrNull() == null ? null : c.userId();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : s.where("productComments", "productId", c.str("productId"))) {
                JsonObject v = row.deepCopy();
                JsonObject user = s.find("users", "id", ServerStub.str(row, "userId"));
                v.addProperty("avatar", user == null ? "" : ServerStub.str(user, "avatar"));
                v.addProperty("nickname", user == null ? "" : ServerStub.str(user, "nickname"));
                String id = ServerStub.str(row, "id");
                v.addProperty("likeCount", s.where("productCommentLikes", "commentId", id).size());
                v.addProperty("isLike", s.first("productCommentLikes", "commentId", id, "customerId", me) == null ? 0 : 1);
                rows.add(v);
            }
            Collections.reverse(rows);
            return s.page(rows, c, "productCommentList");
        });
        s.on("product/addProductCommentLike", c -> likeComment(s, c, true, "已点赞"));
        s.on("product/deleteCommentLikeByCommentIdAndUserId", c -> likeComment(s, c, false, "未点赞"));
        s.on("product/deleteProductCommentById", c -> {
            JsonObject row = s.need("productComments", c.str("id"), "评论不存在");
            if (!ServerStub.str(row, "userId").equals(c.userId())) {
                throw new ServerStub.Failure("只能删除自己的评论");
            }
            s.table("productComments").remove(row);
            s.table("productCommentLikes").removeIf(like -> ServerStub.str(like, "commentId").equals(c.str("id")));
            c.msg = "删除成功";
            return null;
        });
        // one review of each of the goods of a received (待评价) order
        s.on("product/addProductComment", c -> {
            JsonObject order = own(s, c, c.str("orderId"));
            if (!"4".equals(ServerStub.str(order, "status")) || s.first("productComments", "orderId", c.str("orderId")) != null) {
                throw new ServerStub.Failure("该订单不能评价");
            }
            int star = c.integer("star", 0);
            if (star < 1 || star > 5) {
                throw new ServerStub.Failure("请选择评分");
            }
            if (c.str("content").trim().isEmpty()) {
                throw new ServerStub.Failure("请输入评价内容");
            }
            for (JsonElement e : order.getAsJsonArray("orderProductList")) {
                String productId = ServerStub.str(e.getAsJsonObject(), "productId");
                if (s.first("productComments", "orderId", c.str("orderId"), "productId", productId) == null) {
                    JsonObject row = new JsonObject();
                    row.addProperty("orderId", c.str("orderId"));
                    row.addProperty("productId", productId);
                    row.addProperty("userId", c.userId());
                    row.addProperty("content", c.str("content"));
                    row.addProperty("image", c.str("image"));
                    row.addProperty("star", star);
                    row.addProperty("createDate", System.currentTimeMillis());
                    s.insert("productComments", row);
                }
            }
            c.msg = "评价成功";
            return null;
        });

        // PostOrder: address_id and orderProductList (goods or cart lines, with number, color, size)
        s.on("order/addOrder", c -> {
            String me = c.userId();
            JsonObject address = s.first("addresses", "id", c.str("address_id"), "customerId", me);
            if (address == null) {
                throw new ServerStub.Failure("请选择收货地址");
            }
            JsonElement goods = c.body.get("orderProductList");
            if (goods == null || !goods.isJsonArray() || goods.getAsJsonArray().size() == 0) {
                throw new ServerStub.Failure("请选择商品");
            }
            JsonArray lines = new JsonArray();
            BigDecimal total = BigDecimal.ZERO;
            for (JsonElement e : goods.getAsJsonArray()) {
                JsonObject g = e.getAsJsonObject();
                String productId = ServerStub.str(g, "productId").isEmpty() ? ServerStub.str(g, "id") : ServerStub.str(g, "productId");
                JsonObject product = s.need("products", productId, "商品不存在");
                int number = (int) ServerStub.num(g, "number");
                if (number < 1) {
                    throw new ServerStub.Failure("数量错误");
                }
                JsonObject row = new JsonObject();
                row.addProperty("productId", productId);
                row.addProperty("color", option(s, product, "0", ServerStub.str(g, "color")));
                row.addProperty("size", option(s, product, "1", ServerStub.str(g, "size")));
                lines.add(line(s, row, String.valueOf(lines.size() + 1), number));
                total = total.add(BigDecimal.valueOf(ServerStub.num(product, "price")).multiply(BigDecimal.valueOf(number)));
            }
            JsonObject order = new JsonObject();
            order.addProperty("user_id", me);
            order.addProperty("status", "0");
            order.addProperty("create_date", System.currentTimeMillis());
            order.addProperty("total_money", total.setScale(2, RoundingMode.HALF_UP).doubleValue());
            order.addProperty("tracke_number", "");
            order.addProperty("tracke_company", "");
            order.add("orderProductList", lines);
            order.add("receiveAddressEntity", address.deepCopy());
            s.insert("orders", order);
            order.addProperty("order_no", "S" + System.currentTimeMillis() + ServerStub.str(order, "id"));
            c.msg = "下单成功";
            return order;
        });
        s.on("order/selectOrderListByUserId", c -> {
            List<JsonObject> rows = c.str("status").isEmpty() ? s.where("orders", "user_id", c.userId())
                    : s.where("orders", "user_id", c.userId(), "status", c.str("status"));
            Collections.reverse(rows);
            return s.page(rows, c, "list");
        });
        s.on("order/updateOrderStatus", c -> {
            JsonObject order = own(s, c, c.str("order_id"));
            if (!MOVES.contains(ServerStub.str(order, "status") + ">" + c.str("status"))) {
                throw new ServerStub.Failure("订单状态错误");
            }
            order.addProperty("status", c.str("status"));
            c.msg = "操作成功";
            return null;
        });
        // the shop ships a paid order (no user of the app's does this)
        s.open("order/orderShipByOrderId", c -> {
            JsonObject order = s.need("orders", c.str("order_id"), "订单不存在");
            if (!"1".equals(ServerStub.str(order, "status"))) {
                throw new ServerStub.Failure("订单不是待发货状态");
            }
            if (c.str("tracke_number").isEmpty() || c.str("tracke_company").isEmpty()) {
                throw new ServerStub.Failure("请填写物流信息");
            }
            order.addProperty("tracke_number", c.str("tracke_number"));
            order.addProperty("tracke_company", c.str("tracke_company"));
            order.addProperty("status", "2");
            c.msg = "发货成功";
            return null;
        });
    }

    private static JsonObject own(ServerStub s, ServerStub.Call c, String orderId) throws ServerStub.Failure {
        JsonObject order = s.first("orders", "id", orderId, "user_id", c.userId());
        if (order == null) {
            throw new ServerStub.Failure("订单不存在");
        }
        return order;
    }

    /** The colour or size id of the product ("0" for none chosen); an id it doesn't have fails. */
    private static String option(ServerStub s, JsonObject product, String type, String id) throws ServerStub.Failure {
        if (id.isEmpty() || id.equals("0")) {
            return "0";
        }
        if (s.first("colorSizes", "id", id, "productId", ServerStub.str(product, "id"), "type", type) == null) {
            throw new ServerStub.Failure(type.equals("0") ? "请选择颜色" : "请选择尺寸");
        }
        return id;
    }

    /** A cart or order line as Goods reads it: the product, the line's id, number, colour and size. */
    private static JsonObject line(ServerStub s, JsonObject row, String id, int number) {
        JsonObject v = s.find("products", "id", ServerStub.str(row, "productId")).deepCopy();
        v.addProperty("id", id);
        v.addProperty("productId", ServerStub.str(row, "productId"));
        v.addProperty("number", number);
        for (String key : new String[]{"color", "size"}) {
            JsonObject option = s.find("colorSizes", "id", ServerStub.str(row, key));
            v.addProperty(key, ServerStub.str(row, key));
            v.addProperty(key + "name", option == null ? "" : ServerStub.str(option, "name"));
        }
        return v;
    }

    private static Object likeComment(ServerStub s, ServerStub.Call c, boolean on, String msg) throws ServerStub.Failure {
        String me = c.userId();
        s.need("productComments", c.str("productCommentId"), "评论不存在");
        s.mark("productCommentLikes", "commentId", c.str("productCommentId"), me, on, msg);
        return null;
    }
}
