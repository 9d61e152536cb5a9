package com.telrolin.frame.adapter;

/**
 * Item of LodingFooterViewModel: its state is the footer's view type (1 loading, 2 no more data,
 * 3 error, 4 normal, 7 click for more).
 */
public class Footer {
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
