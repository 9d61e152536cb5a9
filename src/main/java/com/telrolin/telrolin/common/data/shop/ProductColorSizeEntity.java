/*
 * Holds one colour or size option of a product as an id and a display name, plus a selection flag
 * changed through setCheck.
 */
package com.telrolin.telrolin.common.data.shop;

/**
 * 商品的一种颜色或尺寸. check is only the choice on screen.
 */
public class ProductColorSizeEntity {

    private String id;
    private String name;
    private boolean check;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
