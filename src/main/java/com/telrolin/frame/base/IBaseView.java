/*
 * The contract a page offers its logic: the progress dialog calls from IProgressDialog, switching
 * state pages by result code, access to the host activity, and photo selection.
 */
package com.telrolin.frame.base;

import android.app.Activity;

import com.telrolin.frame.widget.stateview.IProgressDialog;

import java.util.List;

/**
 * 定义基础界面操作接口
 * 如果某个Activity或Fragment的界面较为特殊，可自行定义与之相应的接口
 */
public interface IBaseView extends IProgressDialog {
    /**
     * 总控状态界面，该方法会根据实际情况显示各自界面
     */
    void showStateView(int errCode, String errMsg);

    /**
     * 拿到当前界面的Activity
     */
    Activity getBaseContext();

    void selectOnePhoto();

    void selectPhotoWithCamara();

    void selectPhotoWithAlbum();

    void selectMorePhoto(int count, List<String> path);

}
