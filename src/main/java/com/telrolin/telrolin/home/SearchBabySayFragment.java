/*
 * Turns the baby-say video list into a search screen whose title bar holds a search field and a
 * cancel button. When the keyboard action fires with text in the field, that text is stored in
 * key, and a search action then calls autoRefresh, which loads pages through getFlowable. While
 * key is empty, getFlowable returns a page it builds itself with status 10002 and makes no
 * request.
 */
package com.telrolin.telrolin.home;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telrolin.frame.utils.InputUtils;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.data.PageData;
import com.telrolin.telrolin.common.data.res.BabySayVideo;
import com.telrolin.telrolin.common.data.res.BabySayVideoListData;

import io.reactivex.Flowable;

@Route(path = "/fragment/searchBabysay")
public class SearchBabySayFragment extends BabySayListFragment {
    private TextView textView;
    private EditText editText;
    private String key;

    @Override
    protected void initTitleView(View rootView) {
        super.initTitleView(rootView);
        editText = rootView.findViewById(R.id.et_serach);
        textView = rootView.findViewById(R.id.btn_cancel);

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An empty field returns false, so the event is not consumed and key keeps its
                // earlier value.
                if (TextUtils.isEmpty(editText.getText())) {
                    return false;
                }
                InputUtils.hideKeyboard(mActivity);
                key=editText.getText().toString();

                // Only the search action reloads the list; any other action still stores key and
                // consumes the event, but nothing refreshes.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    autoRefresh();
                    return true;
                }

                return true;
            }
        });
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel button closes this screen.
                finish();
            }
        });
    }

    @Override
    protected Flowable<? extends PageData<BabySayVideo, BabySayVideoListData>> getFlowable(String page) {
        // Before the first search key is null, so the list gets the locally built page instead of
        // a network result.
        if (TextUtils.isEmpty(key)) {
            PageData<BabySayVideo, BabySayVideoListData> pageData = new PageData<>();
            pageData.setStatus(10002);
            return Flowable.just(pageData);
        }
        return mDataApi.selectVideoFileHotListByPage(page);
    }

    @Override
    protected int getTitleLayoutId() {
        return R.layout.title_fragment_serach_babysay;
    }

    @Override
    protected boolean layoutMarginTop() {
        return false;
    }

    @Override
    protected boolean needPaddingTop() {
        return true;
    }
}
