/*
 * Base class for order rows that carry a set of action buttons. handler chooses which of the seven
 * buttons are visible from the order status and wires their clicks. Comment opens the comment
 * screen, buy opens payment, and tracking shows a dialog that can copy the tracking number. Cancel
 * and confirm-receipt each ask for confirmation before calling updateOrderStatus. On success the
 * local order is updated and notifyItemChanged redraws the row, which runs handler again with the
 * new status.
 */
package com.telrolin.telrolin.order;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;

import com.telrolin.frame.utils.ToastUtils;
import com.telrolin.telrolin.common.callback.OnCallBack;
import com.telrolin.telrolin.common.data.Data;
import com.telrolin.telrolin.common.data.shop.Order;
import com.telrolin.telrolin.common.retrofit.RetrofitClient;
import com.telrolin.telrolin.common.router.Router;
import com.telrolin.telrolin.common.rx.RxUtil;
import com.telrolin.telrolin.common.vm.OneDbViewModel;

public abstract class OrderGoodsVm<DB extends ViewDataBinding> extends OneDbViewModel<Order, DB> {

    /**
     * Each listener keeps dataPosition so that a later status change redraws this row. Subclasses
     * pass in the buttons from their own binding.
     */
    protected void handler(final Order order, final int dataPosition, Button btnCancel, Button btnBuy,
                 Button btnWuliu, Button btnSure, Button btnComment,
                 Button btnNotif, Button btnReturn
    ) {
        // getStatus() must not be null, because a switch on a null String throws
        // NullPointerException. Every case sets all seven buttons, since recycled views must not
        // keep a previous order's visibility.
        switch (order.getStatus()) {
            // Awaiting payment: only cancel and buy are shown.
            case Order.STATUS_DFK://待付款
                btnCancel.setVisibility(View.VISIBLE);
                btnBuy.setVisibility(View.VISIBLE);
                btnWuliu.setVisibility(View.GONE);
                btnSure.setVisibility(View.GONE);
                btnComment.setVisibility(View.GONE);
                btnNotif.setVisibility(View.GONE);
                btnReturn.setVisibility(View.GONE);
                break;
            // Awaiting shipping shows no buttons, the same result as the cancelled and default
            // cases.
            case Order.STATUS_DFH://待发货
                btnCancel.setVisibility(View.GONE);
                btnBuy.setVisibility(View.GONE);
                btnWuliu.setVisibility(View.GONE);
                btnSure.setVisibility(View.GONE);
                btnComment.setVisibility(View.GONE);
                btnNotif.setVisibility(View.GONE);
                btnReturn.setVisibility(View.GONE);
                break;
            // Awaiting receipt: only tracking and confirm-receipt are shown.
            case Order.STATUS_DSH://待收货
                btnCancel.setVisibility(View.GONE);
                btnBuy.setVisibility(View.GONE);
                btnWuliu.setVisibility(View.VISIBLE);
                btnSure.setVisibility(View.VISIBLE);
                btnComment.setVisibility(View.GONE);
                btnNotif.setVisibility(View.GONE);
                btnReturn.setVisibility(View.GONE);
                break;
            case Order.STATUS_CANCEL://已取消
                btnCancel.setVisibility(View.GONE);
                btnBuy.setVisibility(View.GONE);
                btnWuliu.setVisibility(View.GONE);
                btnSure.setVisibility(View.GONE);
                btnComment.setVisibility(View.GONE);
                btnNotif.setVisibility(View.GONE);
                btnReturn.setVisibility(View.GONE);
                break;
            // STATUS_DPJ and STATUS_YPJ give the same result: only the comment button is visible.
            case Order.STATUS_DPJ://待评价
                btnCancel.setVisibility(View.GONE);
                btnBuy.setVisibility(View.GONE);
                btnWuliu.setVisibility(View.GONE);
                btnSure.setVisibility(View.GONE);
                btnComment.setVisibility(View.VISIBLE);
                btnNotif.setVisibility(View.GONE);
                btnReturn.setVisibility(View.GONE);
                break;
            case Order.STATUS_YPJ:
                btnCancel.setVisibility(View.GONE);
                btnBuy.setVisibility(View.GONE);
                btnWuliu.setVisibility(View.GONE);
                btnSure.setVisibility(View.GONE);
                btnComment.setVisibility(View.VISIBLE);
                btnNotif.setVisibility(View.GONE);
                btnReturn.setVisibility(View.GONE);
                break;
            // An unknown status hides every button. btnNotif and btnReturn are GONE in every case
            // of this switch.
            default:
                btnCancel.setVisibility(View.GONE);
                btnBuy.setVisibility(View.GONE);
                btnWuliu.setVisibility(View.GONE);
                btnSure.setVisibility(View.GONE);
                btnComment.setVisibility(View.GONE);
                btnNotif.setVisibility(View.GONE);
                btnReturn.setVisibility(View.GONE);
        }

        // Listeners are set on every bind whatever the visibility, replacing the previous row's
        // listeners. Each one captures this call's order and dataPosition.
        btnComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.toPublishGoodsComment(context,order.getId());
            }
        });

        btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Payment is keyed by order number and price string, while the comment and status
                // calls use the id.
                Router.toPay(context, order.getOrderNo(),order.getPriceStr());
            }
        });

        btnWuliu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Company and number are read when the button is clicked. A null value appears as
                // the text "null" in the message.
                String company = order.getTrackeCompany();
                String no = order.getTrackeNumber();

                new AlertDialog.Builder(context)
                        .setTitle("物流信息")
                        .setMessage("物流公司:" + company + "\n物流单号:" + no)
                        .setNegativeButton("复制物流单号", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The clip has no label. The tracking number is read from the
                                // order again when copying.
                                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData mClipData = ClipData.newPlainText(null, order.getTrackeNumber());
                                cm.setPrimaryClip(mClipData);
                                ToastUtils.show("已复制单号到剪贴板");
                            }
                        })
                        .setNeutralButton("关闭", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling needs an explicit confirmation; the negative button only dismisses
                // the dialog.
                new AlertDialog.Builder(context)
                        .setMessage("确认取消订单吗")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                //3取消
                                RetrofitClient.getDataApi().updateOrderStatus(order.getId(),Order.STATUS_CANCEL)
                                        .compose(RxUtil.<Data<Object>>rxSchedulerHelper())
                                        .subscribeWith(new OnCallBack<Object>() {

                                            @Override
                                            public void onEnd(int code, String message) {
                                                super.onEnd(code, message);
                                                ToastUtils.show(message);
                                            }

                                            @Override
                                            public boolean onSuccess(Object o) {
                                                // The status is set before notifyItemChanged, so the
                                                // rebind runs handler with STATUS_CANCEL and hides
                                                // cancel and buy. The response body is not read.
                                                order.setStatus(Order.STATUS_CANCEL);
                                                notifyItemChanged(dataPosition);
                                                return super.onSuccess(o);
                                            }
                                        });
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
            }
        });

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(context)
                        .setMessage("确认收货吗")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                //4已收货,待评价
                                RetrofitClient.getDataApi().updateOrderStatus(order.getId(),Order.STATUS_DPJ)
                                        .compose(RxUtil.<Data<Object>>rxSchedulerHelper())
                                        .subscribeWith(new OnCallBack<Object>() {

                                            @Override
                                            public void onEnd(int code, String message) {
                                                super.onEnd(code, message);
                                                ToastUtils.show(message);
                                            }

                                            @Override
                                            public boolean onSuccess(Object o) {
                                                // After the redraw, handler for STATUS_DPJ shows
                                                // only the comment button instead of tracking and
                                                // confirm-receipt.
                                                order.setStatus(Order.STATUS_DPJ);
                                                notifyItemChanged(dataPosition);
                                                return super.onSuccess(o);
                                            }
                                        });
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
            }
        });
    }
}
