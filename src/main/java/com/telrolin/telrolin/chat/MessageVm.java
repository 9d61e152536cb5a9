/*
 * Binds one message row and handles its actions. Messages of type "4" show an operation area whose
 * agree and refuse buttons send agreeOrRefuse with status "0" or "3" and the message id. On
 * success the message's operator becomes "1" or "2" and the row is redrawn, so the next bind
 * replaces the buttons with an agreed or refused label. A long press asks for confirmation, then
 * sets the message to status "2" on the server and removes it from the list. A plain tap sets the
 * message to status "1".
 */
package com.telrolin.telrolin.chat;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.telrolin.frame.utils.ToastUtils;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.callback.OnCallBack;
import com.telrolin.telrolin.common.data.chat.Message;
import com.telrolin.telrolin.common.retrofit.DataApi;
import com.telrolin.telrolin.common.retrofit.RetrofitClient;
import com.telrolin.telrolin.common.rx.RxUtil;
import com.telrolin.telrolin.common.vm.OneDbViewModel;
import com.telrolin.telrolin.databinding.VmMessageBinding;

public class MessageVm extends OneDbViewModel<Message, VmMessageBinding> {

    /**
     * Fetched once in the constructor and used by the agree and refuse buttons; the delete and tap
     * paths call RetrofitClient.getDataApi() again instead.
     */
    private DataApi mDataApi;

    public MessageVm() {
        setOnModleItemClickLisenter(this);
        mDataApi = RetrofitClient.getDataApi();
    }

    @Override
    protected void onBindData(VmMessageBinding binding, final Message message, final int dataPosition, int viewType) {
        binding.setData(message);

        String type = message.getType();
        // Both branches set the visibility because rows are reused; without the GONE branch, a
        // recycled row could keep another message's operation area.
        switch (type) {
            case "4":
                binding.llOpe.setVisibility(View.VISIBLE);
                break;
            default:
                binding.llOpe.setVisibility(View.GONE);
                break;
        }

        // Operator "1" or "2" means the request was already answered: both buttons are hidden and
        // one label shows "1" as agreed and "2" as refused. Any other operator shows both buttons
        // again.
        switch (message.getOperator()) {
            case "1":
            case "2":
                binding.btnRefuse.setVisibility(View.GONE);
                binding.btnAgree.setVisibility(View.GONE);
                binding.messageStatus.setVisibility(View.VISIBLE);
                binding.messageStatus.setText(TextUtils.equals("1", message.getOperator()) ? "已同意" : "已拒绝");
                break;
            default:
                binding.btnRefuse.setVisibility(View.VISIBLE);
                binding.btnAgree.setVisibility(View.VISIBLE);
                binding.messageStatus.setVisibility(View.GONE);
                break;
        }

        binding.btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends "0" with the message id as a fourth argument, unlike the three-argument
                // call in GroupShMemberFragment.
                mDataApi.agreeOrRefuse(message.getSourceId(), message.getSendUserId(), "0", message.getId())
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribeWith(new OnCallBack<Object>() {

                            @Override
                            public boolean onSuccess(Object o) {
                                // Updating the local message is what makes the next bind take the
                                // answered branch above; for example, operator "1" hides both
                                // buttons and shows the agreed label.
                                message.setOperator("1");
                                // Only this message's current row is refreshed.
                                notifyItemChanged(getDataList().indexOf(message));
                                return super.onSuccess(o);
                            }

                            @Override
                            public void onEnd(int code, String msg) {
                                super.onEnd(code, msg);
                                // Shows the msg passed to onEnd, whatever the code.
                                ToastUtils.show(msg);
                            }
                        });
            }
        });

        binding.btnRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDataApi.agreeOrRefuse(message.getSourceId(), message.getSendUserId(), "3", message.getId())
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribeWith(new OnCallBack<Object>() {
                            @Override
                            public boolean onSuccess(Object o) {
                                message.setOperator("2");
                                // Looked up by object rather than by dataPosition, since the
                                // captured position can be stale once earlier rows are removed.
                                notifyItemChanged(getDataList().indexOf(message));
                                return super.onSuccess(o);
                            }

                            @Override
                            public void onEnd(int code, String msg) {
                                super.onEnd(code, msg);
                                ToastUtils.show(msg);
                            }
                        });
            }
        });

        binding.getRoot().setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // Deletion waits for the dialog; only the confirm button triggers the status
                // update.
                new AlertDialog.Builder(context).setTitle("删除").setMessage("确认删除这条消息吗?")
                        .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Status "2" is sent for deletion; the row leaves the list only
                                // after the server accepts it.
                                RetrofitClient.getDataApi().updateMessageStatusById(message.getId(), "2")
                                        .compose(RxUtil.rxSchedulerHelper())
                                        .subscribeWith(new OnCallBack<Object>() {
                                            @Override
                                            public boolean onSuccess(Object o) {
                                                // The message itself is removed, wherever its row
                                                // is now.
                                                MessageVm.this.remove(message);
                                                return super.onSuccess(o);
                                            }

                                            @Override
                                            public void onEnd(int code, String msg) {
                                                super.onEnd(code, msg);
                                                ToastUtils.show(msg);
                                            }
                                        });
                            }
                        }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
                // Returning true consumes the long press so it is not treated as unhandled.
                return true;
            }
        });
    }

    @Override
    public void onModleItemClick(final Message data, final int dataPosition, int viewType) {
        super.onModleItemClick(data, dataPosition, viewType);
        // Tapping a row sends status "1". The local status is updated only after success, and
        // unlike the other calls, no onEnd toast is added here.
        RetrofitClient.getDataApi().updateMessageStatusById(data.getId(), "1")
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new OnCallBack<Object>(){
                    @Override
                    public boolean onSuccess(Object o) {
                        data.setStatus("1");
                        MessageVm.this.notifyItemChanged(getDataList().indexOf(data));
                        return super.onSuccess(o);
                    }
                });
    }

    @Override
    public int getLayoutId(int itemType) {
        return R.layout.vm_message;
    }
}
