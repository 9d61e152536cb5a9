/*
 * Inflates cst_top_bar into itself and routes clicks on its four parts and on the bar itself
 * through one onClick. setTitlConfig binds the config back to this bar, turns resource texts into
 * plain strings and refreshes every view, so TitleConfig's update methods can call it again.
 * Clicks do nothing until a config with a listener is set.
 */
package com.telrolin.frame.widget.title;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrolin.frame.R;

/**
 * Title bar drawn from a TitleConfig: left image, center text, right text or image, and a bottom
 * divider. Clicks go to the config's listener.
 */
public class CstTopBar extends RelativeLayout implements View.OnClickListener {
    private final ImageView leftImage;
    private final TextView centerText;
    private final TextView rightText;
    private final ImageView rightImage;
    private final View divider;
    private TitleConfig config;
    /**
     * Time of the previous click on the bar itself, used to detect double clicks.
     */
    private long lastClickTime;

    public CstTopBar(Context context) {
        this(context, null);
    }

    public CstTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.cst_top_bar, this, true);
        leftImage = findViewById(R.id.topbar_left);
        centerText = findViewById(R.id.topbar_center);
        rightText = findViewById(R.id.topbar_right_text);
        rightImage = findViewById(R.id.topbar_right_image);
        divider = findViewById(R.id.topbar_divider);
        leftImage.setOnClickListener(this);
        centerText.setOnClickListener(this);
        rightText.setOnClickListener(this);
        rightImage.setOnClickListener(this);
        // The bar's own listener only gets taps that land outside the four child views.
        setOnClickListener(this);
    }

    public void setTitlConfig(TitleConfig config) {
        this.config = config;
        // Binding comes first so that later update calls on the config redraw this bar.
        config.bind(this);
        // Texts given as resources are resolved here, so the config can hand them out.
        if (config.centerTextRes != 0) {
            config.centerText = getContext().getString(config.centerTextRes);
        }
        if (config.rightTextRes != 0) {
            config.rightText = getContext().getString(config.rightTextRes);
        }
        // A resource id of 0 hides the image instead of showing an empty one.
        setImage(leftImage, config.leftImageRes);
        setImage(rightImage, config.rightImageRes);
        centerText.setText(config.centerText);
        rightText.setText(config.rightText);
        // The right text is hidden when it is null or empty, leaving its space free.
        rightText.setVisibility(TextUtils.isEmpty(config.rightText) ? GONE : VISIBLE);
    }

    private void setImage(ImageView imageView, int res) {
        if (res == 0) {
            imageView.setVisibility(GONE);
        } else {
            imageView.setImageResource(res);
            imageView.setVisibility(VISIBLE);
        }
    }

    public void updateDivider(boolean show) {
        divider.setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one set on the config after binding still takes
        // effect.
        if (config == null || config.clickListner == null) {
            return;
        }
        ITopbarClickListner listner = config.clickListner;
        if (v == leftImage) {
            listner.leftClick();
        } else if (v == centerText) {
            listner.centerClick();
        } else if (v == rightText || v == rightImage) {
            listner.rightClick();
        } else {
            // Two bar clicks less than 300 ms apart make the second a double click: clicks at 1000
            // and 1200 give topbarClick, then topbarDoubleClick. The time is updated on every
            // click, so a third click at 1400 is again a double click.
            long now = System.currentTimeMillis();
            if (now - lastClickTime < 300) {
                listner.topbarDoubleClick();
            } else {
                listner.topbarClick();
            }
            lastClickTime = now;
        }
    }
}
