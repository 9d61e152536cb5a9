package com.telrolin.frame.widget.stateview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.telrolin.frame.R;

/**
 * Spinner with a loading text.
 */
public class SimpleLoadingView extends FrameLayout implements ILoadAnimation {
    private final View progress;

    public SimpleLoadingView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.simple_loading_view, this, true);
        progress = findViewById(R.id.loading_progress);
        // Catches touches so the content underneath can't be used while loading.
        setClickable(true);
    }

    @Override
    public void startLoading() {
        progress.setVisibility(VISIBLE);
    }

    @Override
    public void stopLoading() {
        progress.setVisibility(GONE);
    }
}
