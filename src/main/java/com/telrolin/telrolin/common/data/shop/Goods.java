/*
 * Holds one product, or one cart or order row that names a product, together with the chosen
 * quantity, colour and size. It turns prices, quantity, sales count and chosen options into
 * display strings. It is Parcelable so rows can be handed between screens, and its equality
 * ignores every field but the two ids.
 */
package com.telrolin.telrolin.common.data.shop;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.telrolin.telrolin.common.utils.PriceUtil;

import java.util.List;

/**
 * 商品. In the cart and in orders a row has its own id and names the product in productId:
 * getId() is always the product id, getRealId() the row's own id.
 */
public class Goods implements Parcelable {

    private String id;
    private String productId;
    private String productName;
    private String image;
    private double price;
    private double originalPrice;
    private String content;
    private String remark;
    //销量
    private String sales;
    //数量
    private int number;
    private String color;
    private String size;
    private String colorname;
    private String sizename;
    private List<String> productBanners;
    private List<String> contentImages;

    /**
     * Example: a cart row with id "12" and productId "7" gives "7". A product from a list with no
     * productId gives its own id.
     */
    public String getId() {
        if (!TextUtils.isEmpty(productId)) {
            return productId;
        }
        return id;
    }

    public String getRealId() {
        return id;
    }

    public String getProductName() {
        return productName;
    }

    public String getImage() {
        return image;
    }

    public double getPrice() {
        return price;
    }

    public String getContent() {
        return content;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * getNum and getNumber return the same field, and setNum writes it.
     */
    public int getNum() {
        return number;
    }

    public void setNum(int num) {
        this.number = num;
    }

    public int getNumber() {
        return number;
    }

    /**
     * One less, but never below one: false when nothing changed.
     */
    public boolean removeOne() {
        // Example: number 2 becomes 1 and true is returned; at 1 (or 0) nothing changes and false
        // comes back.
        if (number > 1) {
            number--;
            return true;
        }
        return false;
    }

    /**
     * There is no upper limit here.
     */
    public void addOne() {
        number++;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setColorname(String colorname) {
        this.colorname = colorname;
    }

    public void setSizename(String sizename) {
        this.sizename = sizename;
    }

    public List<String> getProductBanners() {
        return productBanners;
    }

    public List<String> getContentImages() {
        return contentImages;
    }

    public String getShowPrice() {
        // Prefixes the yuan sign to PriceUtil.getPrieWithZero's rendering of the price.
        return "¥" + PriceUtil.getPrieWithZero(price);
    }

    public String getShowOriginPrice() {
        return "¥" + PriceUtil.getPrieWithZero(originalPrice);
    }

    public String getShowNum() {
        return "x" + number;
    }

    public String getShowSellInfo() {
        // Example: sales null gives "已售0件"; sales "35" gives "已售35件".
        return "已售" + (TextUtils.isEmpty(sales) ? "0" : sales) + "件";
    }

    /**
     * The chosen colour and size, e.g. "红色 XL"; a part not chosen is left out.
     */
    public String getShowSizeColor() {
        // Uses the display names colorname and sizename, not the color and size ids. With both
        // empty the result is "".
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(colorname)) {
            builder.append(colorname);
        }
        if (!TextUtils.isEmpty(sizename)) {
            if (builder.length() > 0) {
                builder.append(" ");
            }
            builder.append(sizename);
        }
        return builder.toString();
    }

    /**
     * The same row of the same product; the quantity does not count, so a row stays in a set
     * while its quantity changes.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Goods)) {
            return false;
        }
        Goods goods = (Goods) o;
        // Example: rows {id "12", productId "7"} and {id "12", productId "7", number 3} are equal;
        // the same product in another row id is not.
        return TextUtils.equals(id, goods.id) && TextUtils.equals(productId, goods.productId);
    }

    @Override
    public int hashCode() {
        // Combines the same two fields as equals, with null counted as 0, so equal rows hash
        // alike.
        return 31 * (id == null ? 0 : id.hashCode()) + (productId == null ? 0 : productId.hashCode());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in Goods(Parcel).
        dest.writeString(this.id);
        dest.writeString(this.productId);
        dest.writeString(this.productName);
        dest.writeString(this.image);
        dest.writeDouble(this.price);
        dest.writeDouble(this.originalPrice);
        dest.writeString(this.content);
        dest.writeString(this.remark);
        dest.writeString(this.sales);
        dest.writeInt(this.number);
        dest.writeString(this.color);
        dest.writeString(this.size);
        dest.writeString(this.colorname);
        dest.writeString(this.sizename);
        // writeStringList records a null list so that createStringArrayList gives null back rather
        // than an empty list.
        dest.writeStringList(this.productBanners);
        dest.writeStringList(this.contentImages);
    }

    public Goods() {
    }

    protected Goods(Parcel in) {
        this.id = in.readString();
        this.productId = in.readString();
        this.productName = in.readString();
        this.image = in.readString();
        this.price = in.readDouble();
        this.originalPrice = in.readDouble();
        this.content = in.readString();
        this.remark = in.readString();
        this.sales = in.readString();
        this.number = in.readInt();
        this.color = in.readString();
        this.size = in.readString();
        this.colorname = in.readString();
        this.sizename = in.readString();
        this.productBanners = in.createStringArrayList();
        this.contentImages = in.createStringArrayList();
    }

    public static final Creator<Goods> CREATOR = new Creator<Goods>() {
        @Override
        public Goods createFromParcel(Parcel source) {
            return new Goods(source);
        }

        @Override
        public Goods[] newArray(int size) {
            return new Goods[size];
        }
    };
}
