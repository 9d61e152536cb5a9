/*
 * Lists the user's alarms, stores them in SPUtils as a JSON list under one key and schedules them
 * with AlarmManager. initView parses the stored list, and createRequest hands it to the base list
 * with pull-to-refresh turned off. A new time arrives in onActivityResult from the add screen,
 * becomes an AlarmDataBean and, if open, a repeating broadcast to AlarmReceiver whose request code
 * is the alarm id. Toggles and deletes from AlarmClockVm come back through onAddItem and
 * onRemoveItem, which schedule or cancel by that same id and save the list again.
 */
package com.telrolin.telrolin.account;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrolin.frame.utils.SPUtils;
import com.telrolin.frame.utils.ToastUtils;
import com.telrolin.frame.widget.title.TitleConfig;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.base.CommonRefreshFragment;
import com.telrolin.telrolin.common.data.Data;
import com.telrolin.telrolin.common.data.account.AlarmDataBean;
import com.telrolin.telrolin.common.router.Router;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@Route(path = "/fragment/alarmclock")
public class AlarmClockFragment extends CommonRefreshFragment<AlarmDataBean, AlarmClockVm> implements AlarmClockVm.OnChangeLisntner {

    private static final String KEY_ALARM_LIST = "alarmList";
    private AlarmManager alarmManager;
    /**
     * Replaced by the list parsed in readAlarm, and emitted once by createRequest.
     */
    private List<AlarmDataBean> list = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        readAlarm();
        alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
    }

    @Override
    protected boolean isRefreshEnable() {
        return false;
    }

    @Override
    protected TitleConfig getTitleConfig() {
        return TitleConfig.build().leftImage(R.drawable.app_icon_back).centerText(R.string.alarmclock).rightImage(R.drawable.profile_clock_add).create();
    }

    @Override
    public void rightClick() {
        super.rightClick();
        Router.toAddAlarmColck(mActivity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case Activity.RESULT_OK:
                // 201 is the request code this branch accepts, and extras are read only when an
                // Intent came back.
                if (requestCode == 201 && data != null) {
                    ToastUtils.show(data.getIntExtra("hour", 0) + "时" + data.getIntExtra("min", 0) + "分");
                    Calendar calendar = Calendar.getInstance();
                    // Worked example: picking 07:30 at 09:00 gives today 07:30, which is not after
                    // now, so a day (86,400,000 ms) is added and the alarm falls on 07:30
                    // tomorrow; a time equal to now is also pushed forward.
                    calendar.set(Calendar.HOUR_OF_DAY, data.getIntExtra("hour", 0));
                    calendar.set(Calendar.MINUTE, data.getIntExtra("min", 0));
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    Calendar currentCalendar = Calendar.getInstance();
                    if (calendar.getTimeInMillis() <= currentCalendar.getTimeInMillis()) {
                        calendar.setTimeInMillis(calendar.getTimeInMillis() + 24 * 60 * 60 * 1000);
                    }
                    AlarmDataBean alarmDataBean = new AlarmDataBean(calendar.getTimeInMillis());
                    // The list was empty, so the success view must replace the empty view before
                    // the first item is added.
                    if (mainViewModel.getDataList().size() == 0) {
                        showSuccessView();
                    }
                    mainViewModel.add(alarmDataBean);
                    if (alarmDataBean.isOpen()) {
                        // RTC_WAKEUP fires at wall-clock time even when the device sleeps,
                        // repeating every 300,000 ms (5 minutes). The request code is the alarm id
                        // so that cancelling later can find this PendingIntent; PendingIntent
                        // matching ignores extras, so a cancel Intent without the "id" extra still
                        // matches.
                        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, alarmDataBean.getTime(), 5 * 60 * 1000, PendingIntent.getBroadcast(
                                mActivity, alarmDataBean.getId(), new Intent(mActivity, AlarmReceiver.class).putExtra("id", alarmDataBean.getId()), 0));
                    }
                    // Saved after the add so the stored list includes the new item.
                    savaAlarm();
                }
                break;
            default:
        }

    }

    private void savaAlarm() {
        // The key is cleared first, then the whole current list is written, so stored data always
        // mirrors the view model's list.
        SPUtils.clearKey(KEY_ALARM_LIST);
        SPUtils.setDataList(KEY_ALARM_LIST, mainViewModel.getDataList());
    }

    private void readAlarm() {
        Gson gson = new Gson();
        // The TypeToken supplies the generic List type, which Gson cannot take from a plain class.
        list = gson.fromJson(SPUtils.getString(KEY_ALARM_LIST), new TypeToken<List<AlarmDataBean>>() {

        }.getType());
    }

    @Override
    protected AlarmClockVm createMainViewModel() {
        return new AlarmClockVm(this);
    }

    @Override
    protected Flowable<Data<List<AlarmDataBean>>> createRequest() {
        // A single success emission of the list read from storage, with no network call.
        return Flowable.just(Data.successData(list));
    }

    @Override
    public void onRemoveItem(int position, boolean delete) {
        // Looked up before removal, since the item is found by position. A switched-off item was
        // already marked closed by the row, so it is cancelled whatever its flag.
        if (!delete || mainViewModel.getItem(position).isOpen()) {
            alarmManager.cancel(PendingIntent.getBroadcast(
                    getContext(), mainViewModel.getItem(position).getId(), new Intent(getContext(), AlarmReceiver.class), 0));
        }
        // A switched-off alarm stays in the list; only delete removes it.
        if (delete) {
            mainViewModel.remove(position);
        }
        savaAlarm();
        // Removing the last item swaps in the empty view.
        if (mainViewModel.getDataList().size() == 0) {
            showEmptyView();
        }
    }

    @Override
    public void onAddItem(int position) {
        // Saves the open flag the row has just set, then schedules again with the item's stored
        // time and id, repeating every 5 minutes.
        savaAlarm();
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, mainViewModel.getItem(position).getTime(), 5 * 60 * 1000,
                PendingIntent.getBroadcast(mActivity, mainViewModel.getItem(position).getId(),
                        new Intent(mActivity, AlarmReceiver.class).putExtra("id", mainViewModel.getItem(position).getId()), 0));
    }
}
