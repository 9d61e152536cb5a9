/*
 * Shows the user's point totals per source and opens the detail list for a tapped source. initView
 * binds the click handler and sends the request; onBegin shows the loading view and onEnd shows
 * the content whatever the outcome, with onReload repeating the request. onClick maps the tapped
 * row to an IScore type and routes to the point list with it.
 */
package com.telrolin.telrolin.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telrolin.frame.widget.title.TitleConfig;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.base.CommonDbFragment;
import com.telrolin.telrolin.common.callback.OnCallBack;
import com.telrolin.telrolin.common.data.account.Score;
import com.telrolin.telrolin.common.router.Router;
import com.telrolin.telrolin.common.rx.RxUtil;
import com.telrolin.telrolin.databinding.FragmentMypointBinding;
import com.telrolin.telrolin.pop.IScore;

import java.util.List;

@Route(path = "/fragment/mypoint")
public class MyPointFragment extends CommonDbFragment<FragmentMypointBinding> implements View.OnClickListener {

    @Override
    protected TitleConfig getTitleConfig() {
        return TitleConfig.build().leftImage(R.drawable.app_icon_back).centerText(R.string.mypoint).create();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mypoint;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mDataBinding.setClick(this);
        request();
    }

    private void request() {
        // The argument 1 is passed to the API as is; RxUtil's helper sets the threads the call
        // runs and reports on.
        mDataApi.selectTotalScoreGroupBySource(1).compose(RxUtil.rxSchedulerHelper()).subscribeWith(new OnCallBack<List<Score>>() {
            @Override
            public void onBegin() {
                super.onBegin();
                showLoadingView();
            }

            @Override
            public boolean onSuccess(List<Score> scoretList) {
                // Each Score goes to one text view by its type. Types that match none of the
                // three, including publish, fill the release-points view, so a later unmatched
                // entry overwrites an earlier one.
                for (Score score : scoretList) {
                    String type = score.getType();
                    if (TextUtils.equals(type, IScore.TYPE_BABYSAY))//看宝说
                    {
                        mDataBinding.tvLookBabysayPoint.setText(score.getScore());
                    } else if (TextUtils.equals(type, IScore.TYPE_MUSIC))//听歌积分
                    {
                        mDataBinding.tvListenPoint.setText(score.getScore());
                    } else if (TextUtils.equals(type, IScore.TYPE_VIDEO))//看剧集积分
                    {
                        mDataBinding.tvLookPoint.setText(score.getScore());
                    } else//发布积分 0
                    {
                        mDataBinding.tvReleasePoint.setText(score.getScore());
                    }
                }
                return super.onSuccess(scoretList);
            }

            @Override
            public void onEnd(int code, String message) {
                // onEnd runs after success and failure alike, so the loading view is always
                // replaced here.
                super.onEnd(code, message);
                showSuccessView();
            }
        });
    }

    @Override
    public void onReload() {
        super.onReload();
        request();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        String type;
        switch (id) {
            case R.id.ll_tingge://听歌积分
                type = IScore.TYPE_MUSIC;
                break;
            case R.id.ll_kanju://看剧集积分
                type = IScore.TYPE_VIDEO;
                break;
            case R.id.ll_kanbaobao://看宝说积分
                type = IScore.TYPE_BABYSAY;
                break;
            // Any id without a case, including the publish row, opens the publish type.
            default:
                type = IScore.TYPE_PUBLISH;
                break;
        }
        Router.toPointList(mActivity, type);
    }
}
