/*
 * An error page with a default image, server-error text and a reload button. Clicks on the button
 * go to the IReloadData that is set, and are ignored when none is set.
 */
package com.telrolin.frame.base;

import android.content.Context;
import android.view.View;

import com.telrolin.frame.R;

public class DsrErrView extends DsrActionView implements View.OnClickListener{
    private IReloadData mIReloadData;

    public interface IReloadData{
        void onReload();
    }
    public DsrErrView(Context context) {
        super(context);
        setImage(R.drawable.icon_error);
        setText(R.string.server_error);
        setAction(R.string.reload,this);
    }

    @Override
    public void onClick(View view) {
        if(mIReloadData!=null){
            mIReloadData.onReload();
        }
    }

    public DsrErrView setReloadData(IReloadData iReloadData) {
        this.mIReloadData=iReloadData;
        return this;
    }
}
