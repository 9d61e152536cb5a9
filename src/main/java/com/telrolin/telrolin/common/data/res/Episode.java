/*
 * Models one episode parsed from JSON, with cover mapped from the "image" key. Its id resolves to
 * episode_id when that is non-empty, else to id. Access is decided by isFree, which checks the
 * logged-in user from UserManager before the episode's own flags. getPrice builds a display label
 * from the same flags but skips the user check.
 */
package com.telrolin.telrolin.common.data.res;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.telrolin.telrolin.common.data.account.User;
import com.telrolin.telrolin.common.utils.UserManager;

public class Episode {
    @SerializedName("image")
    private String cover;
    private String id;
    private String name;
    private int status;
    private int episode;
    private String babysaidCount;//场景数量
    private String isFree;
    private String isBuy;
    private String episode_id;
    private String totalMoney;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {


        this.name = name;
    }

    public String getId() {
        // TextUtils.isEmpty treats both null and "" as empty, so an episode_id of "" also falls
        // back to id.
        if (!TextUtils.isEmpty(episode_id)) {
            return episode_id;
        }
        return id;
    }

    public Episode setId(String id) {
        this.id = id;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public Episode setStatus(int status) {
        this.status = status;
        return this;
    }

    public int getEpisode() {
        return episode;
    }

    public Episode setEpisode(int episode) {
        this.episode = episode;
        return this;
    }

    public String getBabysaidCount() {
        return babysaidCount;
    }

    public void setBabysaidCount(String babysaidCount) {
        this.babysaidCount = babysaidCount;
    }

    public String getIsFree() {
        return isFree;
    }

    public void setIsFree(String isFree) {
        this.isFree = isFree;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getShowName(){
        // Concatenation prints "null" for a missing name or count; e.g. name "A" with count "5"
        // gives "A 共5场景".
        return name+" 共"+babysaidCount+"场景";
    }

    public boolean isFree(){
        // A user whose own isFree is "1" unlocks every episode regardless of its flags; a null
        // user skips this check.
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            String isFree = user.getIsFree();
            if(TextUtils.equals("1", isFree)){
                return true;
            }
        }
        // Otherwise the episode is accessible when its isFree is "0" or isBuy is "1"; here "0",
        // not "1", marks an episode as free.
        return TextUtils.equals("0", this.isFree) || TextUtils.equals("1", isBuy);
    }

    public String getEpisode_id() {
        return episode_id;
    }

    public void setEpisode_id(String episode_id) {
        this.episode_id = episode_id;
    }

    public String getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(String isBuy) {
        this.isBuy = isBuy;
    }

    public String getPrice() {
        // Same checks as isFree() minus the user override, so a user-unlocked episode can still
        // show a price.
        if(TextUtils.equals("0", isFree)){
            return "免费";
        }
        if(TextUtils.equals("1", isBuy)){
            return "已购买";
        }
        return "¥"+getTotalMoney();
    }
}
