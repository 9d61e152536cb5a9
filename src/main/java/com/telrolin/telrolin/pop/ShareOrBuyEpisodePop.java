/*
 * Shows a popup that offers to buy an episode or share an invitation. Buying asks the server to
 * create an order for the episode's id and total price, then opens the episode payment screen with
 * the order number and price. Each button closes the popup before it acts.
 */
package com.telrolin.telrolin.pop;

import android.view.LayoutInflater;
import android.view.View;

import com.telrolin.frame.base.IBaseView;
import com.telrolin.frame.widget.popup.CstBindPop;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.callback.OnDialogCallBack;
import com.telrolin.telrolin.common.data.res.Episode;
import com.telrolin.telrolin.common.data.shop.Order;
import com.telrolin.telrolin.common.retrofit.RetrofitClient;
import com.telrolin.telrolin.common.router.Router;
import com.telrolin.telrolin.common.rx.RxUtil;
import com.telrolin.telrolin.databinding.PopShareBuyEposodeBinding;

/**
 * 分享或者购买剧集
 */
public class ShareOrBuyEpisodePop extends CstBindPop<PopShareBuyEposodeBinding> implements View.OnClickListener {

    private Episode episode;
    /**
     * Gives both the layout's context and the host view for the order request's dialog callback.
     */
    private IBaseView baseView;

    public ShareOrBuyEpisodePop(IBaseView baseView, Episode episode) {
        super(LayoutInflater.from(baseView.getBaseContext()).inflate(R.layout.pop_share_buy_eposode, null));
        this.episode = episode;
        this.baseView=baseView;
    }

    @Override
    protected void init(PopShareBuyEposodeBinding shareBuyEposodeBinding) {
        super.init(shareBuyEposodeBinding);
        shareBuyEposodeBinding.setClick(this);
    }

    @Override
    public void onClick(View v) {
        // Any view id other than close or buy closes the popup and shares the invitation.
        switch (v.getId()) {
            case R.id.btn_close:
                dismiss();
                break;
            case R.id.btn_buy:
                // The popup is dismissed before the request, and the callback reads its fields
                // through the outer instance.
                dismiss();
                createOrder();

                break;
            default:
                dismiss();
                share();
        }
    }

    /**
     * 生成订单  购买
     */
    private void createOrder() {
        // Sends the episode id and total price; the returned order supplies the order number and
        // price string for the payment screen.
        RetrofitClient.getDataApi()
                .addBuyEpisode(episode.getId(), episode.getTotalMoney())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new OnDialogCallBack<Order>(baseView){
                    @Override
                    public boolean onSuccess(Order data) {
                        Router.toPayEpisode(ShareOrBuyEpisodePop.this.baseView.getBaseContext(),data.getOrderNo(),
                                data.getPriceStr(),ShareOrBuyEpisodePop.this.episode.getId());
                        return super.onSuccess(data);
                    }
                });
    }

    private void share() {
        // Shares the user's invitation, not this episode.
        ShareUtils.shareInvite(mContext);
    }
}
