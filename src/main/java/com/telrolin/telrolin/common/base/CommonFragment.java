/*
 * Base for plain screens: it creates the Retrofit DataApi and a DataUtil, pads the root by the
 * status-bar height, swaps in the back icon and styles the title bar. It also runs the photo flow:
 * the select methods open a camera/album popup or router pages, and startPhotoZoom launches a
 * system crop. The camera and crop paths are kept in fields, because the code reads no path from
 * those two results. onActivityResult matches the request code, finds the path and hands it to
 * onOnePhotoResult, onMorePhotoResult or onCropImage, which subclasses override.
 */
package com.telrolin.telrolin.common.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;

import com.telrolin.frame.base.BaseFragment;
import com.telrolin.frame.base.IFragmentLife;
import com.telrolin.frame.utils.InputUtils;
import com.telrolin.frame.utils.ScrrenUtil;
import com.telrolin.frame.widget.popup.CancelListPop;
import com.telrolin.frame.widget.title.CstTopBar;
import com.telrolin.frame.widget.title.TitleConfig;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.retrofit.DataApi;
import com.telrolin.telrolin.common.retrofit.RetrofitClient;
import com.telrolin.telrolin.common.router.RequestCode;
import com.telrolin.telrolin.common.router.Router;
import com.telrolin.telrolin.common.test.DataUtil;
import com.telrolin.telrolin.common.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.UUID;

public abstract class CommonFragment extends BaseFragment implements RequestCode{

    /**
     * 相机拍照的路径
     */
    private String camaraPhotoPath;
    /**
     * 裁剪后返回的图片路径
     */
    private String cropImage;
    /**
     * 框架提供的网络api（retrofit）请求
     */
    protected DataApi mDataApi;
    /**
     * 数据工具（返回模拟数据）
     */
    protected DataUtil mDataUtil;

    private CancelListPop mCancelListPop;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataApi = RetrofitClient.getDataApi();
        mDataUtil = new DataUtil() {
        };
    }

    @Override
    protected IFragmentLife getFragmentLife() {
        return new FragmentLife();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        //状态栏高度
        if (needPaddingTop()){
            // Pushes content below the status bar; subclasses return false from needPaddingTop to
            // opt out.
            updatePadding(ScrrenUtil.statusBarHeight);
        }
        // The back icon is replaced only when a title config exists.
        if (mTitleConfig != null) {
            mTitleConfig.updateLeftImageRes(R.drawable.app_icon_back);
        }

    }

    @Override
    protected TitleConfig getTitleConfig() {
        return super.getTitleConfig();
    }

    /**
     * 是否需要在根布局添加一个状态栏高度的paddingTop
     *
     * @return
     */
    protected boolean needPaddingTop() {
        return true;
    }

    @Override
    protected void configTitle(CstTopBar titleBar) {
        // Every screen built on this class gets a white title bar with its divider shown.
        titleBar.setBackgroundColor(Color.WHITE);
        titleBar.updateDivider(true);
    }


    @Override
    public void selectPhotoWithAlbum() {
        Router.toSelectOnePhoto(mActivity);
    }

    @Override
    public void selectPhotoWithCamara() {
        // The returned path is kept because the camera result (code 101) is reported from this
        // field, not from the result intent.
        camaraPhotoPath = Router.toSelectPhotoWithCamara(mActivity);
    }

    @Override
    public void selectMorePhoto(final int maxNum, final List<String> selectLists) {
        InputUtils.hideKeyboard(mActivity);
        // The popup is built once and reused by both select methods; the listener is replaced on
        // every call so clicks use this call's maxNum and selectLists.
        if (mCancelListPop == null) {
            mCancelListPop = new CancelListPop(mActivity);
            mCancelListPop.setStringList(new String[]{"拍照", "相册"});
        }
        mCancelListPop.setOnItemClickListener(new CancelListPop.OnItemClickListener() {
            @Override
            public void onItemClick(CancelListPop pop, int position) {
                switch (position) {
                    case 0://相机
                        selectPhotoWithCamara();
                        break;
                    case 1://相册
                        Router.toSelectMorePhoto(mActivity, maxNum, selectLists);
                        break;
                    case 2://取消

                        break;
                }
                // Any position, including 2 which does nothing else, closes the popup.
                pop.dismiss();
            }
        });
        mCancelListPop.showFromBottom();
    }

    @Override
    public void selectOnePhoto() {
        InputUtils.hideKeyboard(mActivity);
        if (mCancelListPop == null) {
            mCancelListPop = new CancelListPop(mActivity);
            mCancelListPop.setStringList(new String[]{"拍照", "相册"});
        }
        mCancelListPop.setOnItemClickListener(new CancelListPop.OnItemClickListener() {
            @Override
            public void onItemClick(CancelListPop pop, int position) {
                switch (position) {
                    case 0://相机
                        selectPhotoWithCamara();
                        break;
                    case 1://相册
                        selectPhotoWithAlbum();
                        break;

                    case 2://取消

                        break;
                }
                pop.dismiss();
            }
        });
        mCancelListPop.showFromBottom();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored and leave camaraPhotoPath and cropImage as they
        // were.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // 相册选取单张图片
            case 100:
                if (data != null) {
                    // getStringExtra returns null when the "data" extra is absent, so the hook can
                    // receive null.
                    onOnePhotoResult(data.getStringExtra("data"));
                }
                break;
            // 相册多选多张图片
            case 98:
                if (data != null) {
                    onMorePhotoResult(data.getStringArrayListExtra("dataList"));
                }
                break;

            case 101:
                // Cleared after delivery so the same capture is reported once.
                if(camaraPhotoPath != null){
                    onOnePhotoResult(camaraPhotoPath);
                    camaraPhotoPath = null;
                }
                break;

            case 97:
                // The image is read from the stored file path, so a crop app that returns no
                // intent is reported too.
                if(cropImage != null){
                    onCropImage(cropImage);
                    cropImage = null;
                }
                break;
        }
    }

    /**
     * Empty by default; subclasses override only the hooks they need.
     */
    protected void onMorePhotoResult(List<String> dataList) {
    }

    protected void onOnePhotoResult(String imagePath) {
    }

    protected void onCropImage(String imagePath){

    }

    protected void showDataErrorView() {
        showErrorView(100, "数据错误");
    }

    /**
     * 根据图片地址进行裁剪
     * @param uri
     * @param aspectX
     * @param aspectY
     * @param circle
     */
    public void startPhotoZoom(Uri uri, int aspectX, int aspectY, boolean circle) {

        // A random UUID file name keeps each crop from overwriting an earlier one.
        File desFile = FileUtils.getCamaraFile(UUID.randomUUID().toString() + ".jpg");

        // Deleting and then creating leaves an empty file for the crop app to write into; a failed
        // create is only logged, and the path is still recorded.
        if (desFile.exists()) {
            desFile.delete();
        }
        try {
            desFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Stored before launching so the 97 result can report where the image was written.
        cropImage = desFile.getAbsolutePath();

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 授予读取uri的权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        //是否圆形裁剪
        intent.putExtra("circleCrop",circle);
        // With return-data false the cropped image is expected in the EXTRA_OUTPUT file rather
        // than as a bitmap in the result intent.
        intent.putExtra("return-data", false);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(desFile));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        // Started through the host activity with code 97, so the result reaches this fragment's
        // onActivityResult only if the activity passes it on.
        mActivity.startActivityForResult(intent, 97);
    }

}
