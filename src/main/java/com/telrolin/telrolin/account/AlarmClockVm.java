/*
 * Binds each alarm row: its data, a delete-click handler, a time view whose selected state mirrors
 * the open flag, a swipe layout and an on/off switch. The swipe delegate keeps a list of open rows
 * and closes them whenever another row starts to open, so only one stays swiped out. The switch
 * and delete actions go to OnChangeLisntner, which the alarm fragment implements to schedule,
 * cancel and save alarms.
 */
package com.telrolin.telrolin.account;

import android.view.View;

import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.data.account.AlarmDataBean;
import com.telrolin.telrolin.common.view.SwipeItemLayout;
import com.telrolin.telrolin.common.vm.OneDbViewModel;
import com.telrolin.telrolin.databinding.VmAlarmclockBinding;

import java.util.ArrayList;
import java.util.List;

public class AlarmClockVm extends OneDbViewModel<AlarmDataBean, VmAlarmclockBinding> {
    /**
     * Rows currently swiped open; emptied each time another row opens or a delete is done.
     */
    private List<SwipeItemLayout> mOpenedSil = new ArrayList<>();
    private final OnChangeLisntner changeLisntner;

    public AlarmClockVm(OnChangeLisntner changeLisntner) {
        this.changeLisntner = changeLisntner;
    }

    @Override
    protected void onBindData(final VmAlarmclockBinding dataBind, final AlarmDataBean alarmDataBean, final int dataPosition, int viewType) {
        dataBind.setData(alarmDataBean);
        // The position is fixed at bind time and passed as is to the listener.
        dataBind.setClick(new AlarmClick(alarmDataBean, dataPosition));
        dataBind.tvTime.setSelected(alarmDataBean.isOpen());
        dataBind.swipeItemLayout.setDelegate(new SwipeItemLayout.SwipeItemLayoutDelegate() {
            @Override
            public void onSwipeItemLayoutOpened(SwipeItemLayout swipeItemLayout) {
                // Others are closed before this one is added, so the list holds only the newest
                // open row.
                closeOpenedSwipeItemLayoutWithAnim();
                mOpenedSil.add(swipeItemLayout);
            }

            @Override
            public void onSwipeItemLayoutClosed(SwipeItemLayout swipeItemLayout) {
                mOpenedSil.remove(swipeItemLayout);
            }

            @Override
            public void onSwipeItemLayoutStartOpen(SwipeItemLayout swipeItemLayout) {
                closeOpenedSwipeItemLayoutWithAnim();
            }
        });
        dataBind.swtich.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isChecked is read after the click, so it is the new state; setOpen runs before
                // the callback so the fragment sees the new flag.
                boolean isOpen = dataBind.swtich.isChecked();
                alarmDataBean.setOpen(isOpen);
                if (isOpen) {
                    changeLisntner.onAddItem(dataPosition);
                } else {
                    changeLisntner.onRemoveItem(dataPosition, false);
                }
                dataBind.tvTime.setSelected(alarmDataBean.isOpen());
            }
        });
    }

    /**
     * Animates each recorded row shut, then clears the list, since those rows are no longer open.
     */
    private void closeOpenedSwipeItemLayoutWithAnim() {
        for (SwipeItemLayout sil : mOpenedSil) {
            sil.closeWithAnim();
        }
        mOpenedSil.clear();
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.vm_alarmclock;
    }

    class AlarmClick implements View.OnClickListener {
        private AlarmDataBean alarmDataBean;
        private int position;

        public AlarmClick(AlarmDataBean alarmDataBean, int position) {
            this.alarmDataBean = alarmDataBean;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Only the delete view acts; after removal, any rows still swiped open are closed.
            if (v.getId() == R.id.delete) {
                changeLisntner.onRemoveItem(position, true);
                closeOpenedSwipeItemLayoutWithAnim();
            }
        }
    }

    public interface OnChangeLisntner {
        void onRemoveItem(int position, boolean delete);

        void onAddItem(int position);
    }
}
