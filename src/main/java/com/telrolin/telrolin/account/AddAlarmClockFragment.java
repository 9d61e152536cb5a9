/*
 * Lets the user pick an hour and a minute on two PickView wheels and, when the title's save text
 * is tapped, returns them to the calling screen. initView fills the wheels, reads their starting
 * selection and keeps the two int fields in step through select listeners. rightClick puts the
 * fields into an Intent as "hour" and "min" extras, sets RESULT_OK on the host activity and
 * finishes.
 */
package com.telrolin.telrolin.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telrolin.frame.widget.title.TitleConfig;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.base.CommonDbFragment;
import com.telrolin.telrolin.databinding.AddAlarmclockFragmentBinding;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/fragment/addalarmclock")
public class AddAlarmClockFragment extends CommonDbFragment<AddAlarmclockFragmentBinding> {
    public static final String TEXT_SAVE = "保存";
    List<String> hours = new ArrayList<>();
    List<String> mins = new ArrayList<>();
    int hour;
    int min;

    /**
     * Labels are zero-padded to two digits, for example 0 becomes "00", 9 becomes "09" and 23
     * stays "23"; parseInt later turns them back into 0, 9 and 23.
     */
    private void initData() {
        for (int i = 0; i < 24; i++) {
            hours.add((i < 10 ? "0" : "") + i);
        }
        for (int i = 0; i < 60; i++) {
            mins.add((i < 10 ? "0" : "") + i);
        }
        mDataBinding.hourPv.setData(hours);
        mDataBinding.minPv.setData(mins);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The wheels must hold data before getSelected is read on the next lines.
        initData();
        // Seeding from the current selection means saving without scrolling returns the time the
        // wheels show.
        hour = Integer.parseInt(mDataBinding.hourPv.getSelected());
        min = Integer.parseInt(mDataBinding.minPv.getSelected());
        mDataBinding.hourPv.setOnSelectListener(new PickView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                hour = Integer.parseInt(text);
            }

        });
        mDataBinding.minPv.setOnSelectListener(new PickView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                min = Integer.parseInt(text);
            }

        });
    }

    @Override
    protected TitleConfig getTitleConfig() {
        return TitleConfig.build().leftImage(R.drawable.app_icon_back_white).centerText("学习闹钟").rightText(TEXT_SAVE).create();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.add_alarmclock_fragment;
    }

    @Override
    public void rightClick() {
        super.rightClick();
        Intent data = new Intent();
        data.putExtra("hour", hour);
        data.putExtra("min", min);
        // The result is set on the host activity, since that is what returns it to the caller.
        mActivity.setResult(Activity.RESULT_OK, data);
        finish();
    }
}
