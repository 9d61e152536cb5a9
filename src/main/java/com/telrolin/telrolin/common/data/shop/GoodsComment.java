/*
 * Holds one product review: author, text, star rating, time, and the viewer's like state with its
 * count. getImages splits the stored photo string on demand. updateLike keeps the count and the
 * flag moving together.
 */
package com.telrolin.telrolin.common.data.shop;

import android.text.TextUtils;

import com.telrolin.telrolin.common.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品评论. The photos arrive as one comma-joined "image" string, as they are posted.
 */
public class GoodsComment {

    private String id;
    private String productId;
    private String userId;
    private String avatar;
    private String nickname;
    private String content;
    private String image;
    private int star;
    private long createDate;
    private int isLike;
    private int likeCount;

    public String getId() {
        return id;
    }

    public String getProductId() {
        return productId;
    }

    public String getUserId() {
        return userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }

    public String getDateTimeStr() {
        return DateUtils.getYmdhm(createDate);
    }

    /**
     * Builds a new list on each call. Example: "a.jpg,,b.jpg" gives [a.jpg, b.jpg], since empty
     * pieces are dropped; null or "" gives an empty list.
     */
    public List<String> getImages() {
        List<String> images = new ArrayList<>();
        if (!TextUtils.isEmpty(image)) {
            for (String url : image.split(",")) {
                if (!TextUtils.isEmpty(url)) {
                    images.add(url);
                }
            }
        }
        return images;
    }

    public int getStar() {
        return star;
    }

    public int getIsLike() {
        return isLike;
    }

    public int getLikeCount() {
        return likeCount;
    }

    /**
     * +1 for a like, -1 when it is taken back; the like flag follows.
     */
    public void updateLike(int change) {
        // Example: likeCount 3 and updateLike(1) give 4 with isLike 1. A change of 0 or less sets
        // the flag to 0.
        likeCount += change;
        isLike = change > 0 ? 1 : 0;
    }
}
