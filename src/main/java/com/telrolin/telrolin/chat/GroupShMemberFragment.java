/*
 * Shows one group-join request carried in a Message argument and lets the user agree to or refuse
 * it. initArgs must run before initView, because it fills in the message and its text, which
 * initView binds to the layout. The fragment is itself the binding's click handler. onClick turns
 * the pressed button into a status code and sends it through agreeOrRefuse with the message's
 * source id and sender id.
 */
package com.telrolin.telrolin.chat;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telrolin.frame.utils.ToastUtils;
import com.telrolin.frame.widget.title.TitleConfig;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.base.CommonDbFragment;
import com.telrolin.telrolin.common.callback.OnDialogCallBack;
import com.telrolin.telrolin.common.data.chat.Message;
import com.telrolin.telrolin.common.rx.RxUtil;
import com.telrolin.telrolin.databinding.FragmentGroupShBinding;

@Route(path = "/fragment/shenhe")
public class GroupShMemberFragment extends CommonDbFragment<FragmentGroupShBinding> implements View.OnClickListener {

    private String messageContent;
    private Message message;

    public GroupShMemberFragment() {
    }

    @Override
    protected void initArgs(@NonNull Bundle args) {
        super.initArgs(args);
        message = args.getParcelable("message");
        // Without a message argument, messageContent stays null, so the layout is bound with null
        // text and onClick later rejects every press.
        if (message != null) {
            messageContent = message.getMessage();
        }
    }

    @Override
    protected TitleConfig getTitleConfig() {
        return TitleConfig.build().centerText("群成员审核").create();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mDataBinding.setMessage(messageContent);
        mDataBinding.setClick(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_group_sh;
    }

    @Override
    public void onClick(View v) {
        // Starts at the agree value, so a click from any view other than the two buttons is sent
        // as "0".
        String status = "0";
        switch (v.getId()) {
            case R.id.btn_agree:
                // 0 同意 3 拒绝
                status = "0";
                break;
            case R.id.btn_refuse:
                status = "3";
                break;
        }
        // Checked after the switch so no request goes out without a message; for example, refusing
        // with a missing argument only shows the toast.
        if (message == null) {
            ToastUtils.show("无效的消息");
            return;
        }
        mDataApi.agreeOrRefuse(message.getSourceId(), message.getSendUserId(), status)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new OnDialogCallBack<>(this,OnDialogCallBack.TYPE_TIP_ALL));
    }
}
