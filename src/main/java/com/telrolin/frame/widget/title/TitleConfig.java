/*
 * Holds what a CstTopBar shows. It is built through Builder, then set on a bar with setTitlConfig,
 * which stores the bar back here. The update methods change a field and, once a bar is known,
 * redraw the whole bar; before that they only change the field. Package-private fields let
 * CstTopBar read them and write resolved texts back.
 */
package com.telrolin.frame.widget.title;

import android.support.annotation.StringRes;

/**
 * What a CstTopBar shows; changes made with the update methods show at once on the bar it is set
 * on.
 */
public class TitleConfig {
    int leftImageRes;
    String centerText;
    @StringRes
    int centerTextRes;
    String rightText;
    @StringRes
    int rightTextRes;
    int rightImageRes;
    ITopbarClickListner clickListner;
    private CstTopBar topBar;

    /**
     * Private, so instances come only from Builder.
     */
    private TitleConfig() {
    }

    public static Builder build() {
        return new Builder();
    }

    /**
     * Can be chained after create. Like the other setters it returns this config for chaining.
     */
    public TitleConfig click(ITopbarClickListner clickListner) {
        this.clickListner = clickListner;
        return this;
    }

    void bind(CstTopBar topBar) {
        this.topBar = topBar;
    }

    public void updateLeftImageRes(int leftImageRes) {
        this.leftImageRes = leftImageRes;
        changed();
    }

    public void updateCenterText(String centerText) {
        this.centerText = centerText;
        // Clearing the resource id keeps setTitlConfig from overwriting the new text with the
        // resource string.
        this.centerTextRes = 0;
        changed();
    }

    public void updateRightText(String rightText) {
        this.rightText = rightText;
        this.rightTextRes = 0;
        changed();
    }

    /**
     * A text given as a resource is known once the config is set on a bar.
     */
    public String getRightText() {
        return rightText;
    }

    /**
     * Redraws everything through setTitlConfig, which also re-resolves any remaining text
     * resources.
     */
    private void changed() {
        if (topBar != null) {
            topBar.setTitlConfig(this);
        }
    }

    public static class Builder {
        /**
         * Each Builder wraps a single config, so calling create twice returns the same object.
         */
        private final TitleConfig config = new TitleConfig();

        public Builder leftImage(int res) {
            config.leftImageRes = res;
            return this;
        }

        public Builder centerText(String text) {
            config.centerText = text;
            return this;
        }

        /**
         * An int argument selects this overload. When both a string and a resource are given, the
         * resource wins once the config is set on a bar.
         */
        public Builder centerText(@StringRes int res) {
            config.centerTextRes = res;
            return this;
        }

        public Builder rightText(String text) {
            config.rightText = text;
            return this;
        }

        public Builder rightText(@StringRes int res) {
            config.rightTextRes = res;
            return this;
        }

        public Builder rightImage(int res) {
            config.rightImageRes = res;
            return this;
        }

        public TitleConfig create() {
            return config;
        }
    }
}
