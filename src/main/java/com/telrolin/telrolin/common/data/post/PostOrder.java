/*
 * Builds the body of an order submission: the logged-in user's id and token, read once at
 * construction, plus the goods list and a delivery address id set afterwards through
 * setAddress_id. With no user, customerId and token stay null. The goods list is kept as the same
 * list object, not copied.
 */
package com.telrolin.telrolin.common.data.post;

import com.telrolin.telrolin.common.data.account.User;
import com.telrolin.telrolin.common.data.shop.Goods;
import com.telrolin.telrolin.common.utils.UserManager;

import java.util.List;

/**
 * 提交订单: the goods (with their quantity, colour and size) and the delivery address.
 */
public class PostOrder {
    private String customerId;
    private String token;
    private String address_id;
    private List<Goods> orderProductList;

    public PostOrder(List<Goods> goodsList) {
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            customerId = user.getId() + "";
            token = user.getToken();
        }
        orderProductList = goodsList;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }
}
