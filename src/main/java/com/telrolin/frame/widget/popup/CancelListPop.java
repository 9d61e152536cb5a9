/*
 * Builds a bottom popup whose rows are TextViews made from a string array. Every row and the
 * cancel button report through onClickItem with a position. With no listener set, any click just
 * dismisses the popup. setStringList replaces both the rows and the array that the cancel position
 * is counted from.
 */
package com.telrolin.frame.widget.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrolin.frame.R;

/**
 * Bottom list of choices with a cancel row; the cancel row reports the position after the last
 * choice.
 */
public class CancelListPop extends CstPup {
    private final LinearLayout list;
    /**
     * Starts empty, so before any list is set the cancel button reports position 0.
     */
    private String[] strings = new String[0];
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(CancelListPop pop, int position);
    }

    public CancelListPop(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_cancel_list, null));
        list = getContentView().findViewById(R.id.pop_list);
        getContentView().findViewById(R.id.pop_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The array length is read at click time, so the position follows later
                // setStringList calls; with three choices, cancel reports 3.
                onClickItem(strings.length);
            }
        });
    }

    public CancelListPop setStringList(String[] strings) {
        this.strings = strings;
        // Earlier rows are removed so that repeated calls replace the list rather than append to
        // it.
        list.removeAllViews();
        Context context = list.getContext();
        // Converts a 50dp row height to pixels; at density 3.0 that is 150 px.
        int height = (int) (50 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < strings.length; i++) {
            final int position = i;
            TextView item = new TextView(context);
            item.setText(strings[i]);
            item.setGravity(Gravity.CENTER);
            item.setTextSize(16);
            item.setTextColor(context.getResources().getColor(R.color.frame_title_text));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickItem(position);
                }
            });
            list.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        return this;
    }

    public CancelListPop setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    /**
     * When a listener is set the popup stays open, so the listener has to dismiss it if it should
     * close.
     */
    private void onClickItem(int position) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(this, position);
        } else {
            dismiss();
        }
    }
}
