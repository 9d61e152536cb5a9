/*
 * Alarm page reached by the route path below. It shows the current hour and minute when its view
 * is set up, titles itself with the alarm string, and its close button finishes the page.
 */
package com.telrolin.telrolin.account;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telrolin.frame.widget.title.TitleConfig;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.base.CommonFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 闹钟响了: the page AlarmReceiver opens, showing the time it rang; 关闭 closes it.
 */
@Route(path = "/fragment/PLAYalarmclock")
public class PlayAlarmClockFragment extends CommonFragment {

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        TextView tvTime = findViewById(R.id.tv_alarm_time);
        // The clock is read when the view is built, so the shown time is when the page opened,
        // formatted as 24-hour hours and minutes.
        tvTime.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()));
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected TitleConfig getTitleConfig() {
        return TitleConfig.build().centerText(R.string.alarmclock).create();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_play_alarmclock;
    }
}
