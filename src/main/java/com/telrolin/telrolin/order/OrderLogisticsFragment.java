/*
 * Shows a tracking details screen: a LogisticsVm header row, followed by one LogisticsStatusVm row
 * per status entry. Nothing is requested. onCreate builds a LogisticsBean with fixed values and
 * three status entries, and createRequest returns that bean's list as an already-successful
 * result.
 */
package com.telrolin.telrolin.order;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telrolin.frame.adapter.RecyclerViewAdapter;
import com.telrolin.frame.widget.title.TitleConfig;
import com.telrolin.telrolin.common.base.CommonRefreshFragment;
import com.telrolin.telrolin.common.data.Data;
import com.telrolin.telrolin.common.data.LogisticsBean;
import com.telrolin.telrolin.common.data.LogisticsStatusBean;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/fragment/orderlogistics")
public class OrderLogisticsFragment extends CommonRefreshFragment<LogisticsStatusBean, LogisticsStatusVm> {

    private LogisticsVm logisticsVm = new LogisticsVm();
    private LogisticsBean logisticsBean;

    @Override
    protected TitleConfig getTitleConfig() {
        return TitleConfig.build().centerText("物流详情").create();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // createRequest reads logisticsBean.getList(), so this object must exist before the first
        // load.
        logisticsBean= new LogisticsBean(
                "http://oss.example/6d953555-ba0f-4cfa-bcf3-4a5f3e290e4a.jpg"
                ,"百世汇通","75928592572935","已签收");
        //test data
        List<LogisticsStatusBean> list = new ArrayList<>();
        for(int i = 0; i < 3; i ++){
            // Entries are numbered from 1: i = 0, 1, 2 gives suffixes 1, 2, 3, and all entries
            // share one timestamp. The header reads this list through the bean, and the status
            // rows get it through createRequest.
            list.add(new LogisticsStatusBean("已入库，待打包" + (i + 1), "2017-03-11 12:53:34"));
        }
        logisticsBean.setList(list);
        logisticsVm.setData(logisticsBean);
    }

    @Override
    protected LogisticsStatusVm createMainViewModel() {
        return new LogisticsStatusVm();
    }

    @Override
    protected RecyclerViewAdapter createAdapter(LogisticsStatusVm viewModel) {
        return new RecyclerViewAdapter(logisticsVm, viewModel);
    }



    @Override
    protected Flowable<Data<List<LogisticsStatusBean>>> createRequest() {
        return Flowable.just(Data.successData(logisticsBean.getList()));
    }
}
