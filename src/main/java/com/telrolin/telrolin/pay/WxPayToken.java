/*
 * Holds the pay parameters that Gson parses from the server's JSON, read only through getters.
 * Each field keeps its JSON key's name except wxPackage.
 */
package com.telrolin.telrolin.pay;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付参数: what the server answers for WeChat's APP pay, copied unchanged into the PayReq.
 */
public class WxPayToken {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    /**
     * Maps the JSON key "package" onto wxPackage, since package is a Java keyword and cannot be a
     * field name.
     */
    @SerializedName("package")
    private String wxPackage;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getWxPackage() {
        return wxPackage;
    }

    public String getSign() {
        return sign;
    }
}
