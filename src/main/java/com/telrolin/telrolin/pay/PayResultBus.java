/*
 * Holds the outcome of a payment as two flags, whether it succeeded and whether it bought an
 * episode, for posting on the app's RxBus.
 */
package com.telrolin.telrolin.pay;

public class PayResultBus {
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    private boolean success;//是否成功

    public boolean isEpiode() {
        return isEpiode;
    }

    public void setEpiode(boolean epiode) {
        isEpiode = epiode;
    }

    private boolean isEpiode;//是否是购买剧集

    /**
     * PayUtils posts this only after a successful Alipay payment, so success is always true there.
     */
    public PayResultBus(boolean success,boolean isEpiode) {
        this.success = success;
        this.isEpiode=isEpiode;
    }
}
