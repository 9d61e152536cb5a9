package com.telrolin.telrolin.common.data.account;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 闹钟. Saved as JSON in the preferences; the id, taken from the time, is the alarm's request
 * code, so it stays the same after a round trip.
 */
public class AlarmDataBean {

    private int id;
    private long time;
    private boolean open;

    /**
     * A new alarm starts switched on.
     */
    public AlarmDataBean(long time) {
        this.time = time;
        this.id = (int) (time / 1000);
        this.open = true;
    }

    public int getId() {
        return id;
    }

    public long getTime() {
        return time;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public String getTimeLabel() {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(time));
    }
}
