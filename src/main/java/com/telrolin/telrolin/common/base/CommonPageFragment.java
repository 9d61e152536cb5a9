/*
 * Base for refreshable, paged list screens built on RefreshLoadMoreFragment, with the same
 * DataApi, DataUtil, status-bar padding, title styling and photo pick/capture/crop flow as
 * CommonFragment. Paging is tracked in currentPage. The first request uses "1" from getInitNt,
 * each nextPageParam call advances the counter and returns it as text, and onRefresh resets it to
 * 1. haveNextPage decides from the returned ListData whether to keep loading, assuming pages of 10
 * rows, and onRequestEnd calls Router.toLogin when a request ends with STATE_LOGIN.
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
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.telrolin.frame.adapter.LodingFooterViewModel;
import com.telrolin.frame.adapter.RecyclerViewAdapter;
import com.telrolin.frame.adapter.ViewModle;
import com.telrolin.frame.base.IFragmentLife;
import com.telrolin.frame.base.RefreshLoadMoreFragment;
import com.telrolin.frame.utils.InputUtils;
import com.telrolin.frame.utils.ScrrenUtil;
import com.telrolin.frame.widget.popup.CancelListPop;
import com.telrolin.frame.widget.title.CstTopBar;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.data.ListData;
import com.telrolin.telrolin.common.data.PageData;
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

/**
 * 页面有刷新的列表的fragment
 */
public abstract class CommonPageFragment<T, LD extends ListData<T>, V extends ViewModle<T>> extends RefreshLoadMoreFragment<T, PageData<T, LD>, V>
        implements RequestCode {

    /**
     * 相机拍照的路径
     */
    private String camaraPhotoPath;
    /**
     * 裁剪后返回的图片路径
     */
    private String cropImage;
    /**
     * 当前页
     */
    private int currentPage = 1;
    /**
     * 框架提供的网络api（retrofit）请求
     */
    protected DataApi mDataApi;
    /**
     * 数据工具（返回模拟数据）
     */
    protected DataUtil mDataUtil;

    /**
     * Built once and reused; selectOnePhoto and selectMorePhoto each set their own listener.
     */
    private CancelListPop mCancelListPop;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataApi = RetrofitClient.getDataApi();
        mDataUtil = new DataUtil();
    }

    @Override
    protected void configTitle(CstTopBar titleBar) {
        // The base title setup runs first, then the white background and divider are applied on
        // top of it.
        super.configTitle(titleBar);
        titleBar.setBackgroundColor(Color.WHITE);
        titleBar.updateDivider(true);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        //状态栏高度
        if (needPaddingTop()){
            // Pushes content below the status bar unless a subclass returns false from
            // needPaddingTop.
            updatePadding(ScrrenUtil.statusBarHeight);
        }
        // The back icon is swapped only when a title config exists and handlerBackIcon has not
        // been overridden to return false.
        if (mTitleConfig != null && handlerBackIcon()) {
            mTitleConfig.updateLeftImageRes(R.drawable.app_icon_back);
        }

    }


    @Override
    protected IFragmentLife getFragmentLife() {
        return new FragmentLife();
    }

    @Override
    protected RecyclerViewAdapter createAdapter(V viewModle, LodingFooterViewModel footer) {
        return new RecyclerViewAdapter(viewModle, footer);
    }

    @Override
    public void selectPhotoWithAlbum() {
        Router.toSelectOnePhoto(mActivity);
    }

    @Override
    public void selectPhotoWithCamara() {
        // Kept so the 101 result can scan and report this file; the code reads no path from that
        // result intent.
        camaraPhotoPath = Router.toSelectPhotoWithCamara(mActivity);
    }

    @Override
    public void selectMorePhoto(final int maxNum, final List<String> selectLists) {
        InputUtils.hideKeyboard(mActivity);
        if (mCancelListPop == null) {
            mCancelListPop = new CancelListPop(mActivity);
            mCancelListPop.setStringList(new String[]{"拍照", "相册"});
        }
        // The shared popup gets a fresh listener on each call so it captures this call's maxNum
        // and selectLists; position 2 only dismisses.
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
        // Replaces any listener set by selectMorePhoto, so the album row now picks a single photo.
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
        // Non-OK results are ignored, leaving camaraPhotoPath and cropImage untouched until a
        // later OK result consumes them or a new request overwrites them.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // 相册选取单张图片
            case 100:
                if (data != null) {
                    onOnePhotoResult(data.getStringExtra("data"));
                }
                break;
            // 相册多选多张图片
            case 98:
                if (data != null) {
                    onMorePhotoResult(data.getStringArrayListExtra("dataList"));
                }
                break;
            // 选取图片后裁剪
            case 97:
                // The crop app writes into the file named by cropImage, so only the stored path is
                // needed here; it is cleared after one delivery.
                if (cropImage != null) {
                    onCropImage(cropImage);
                    cropImage = null;
                }
                break;

            case 101:
                if (camaraPhotoPath != null) {
                    //更新相册
                    File file = new File(camaraPhotoPath);
                    // Asks the media scanner to index the new photo so it shows up in gallery
                    // apps.
                    mActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                    //拍照
                    onOnePhotoResult(camaraPhotoPath);
                    camaraPhotoPath = null;
                }
                break;
        }
    }


    protected void onMorePhotoResult(List<String> dataList) {
    }

    protected void onOnePhotoResult(String imagePath) {
    }

    protected void onCropImage(String imagePath){

    }

    @Override
    protected String nextPageParam(@NonNull PageData<T, LD> rst) {
        // Advances before formatting, so after the first page the counter goes from 1 to 2 and "2"
        // is requested next.
        currentPage++;
        return String.valueOf(currentPage);
    }

    @Override
    protected String getInitNt() {
        // Matches currentPage's starting value of 1, so the first load and the counter agree.
        return "1";
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Reset after the base refresh runs, so the next nextPageParam call yields "2" again.
        currentPage = 1;
    }

    public void autoRefresh() {
        // Skipped when the fragment is detached or the refresh layout is missing; otherwise the
        // spinner is shown and the same path as a pull-to-refresh runs.
        if (isAdded() && mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(true);
            onRefresh();
        }
    }

    @Override
    protected boolean haveNextPage(@NonNull PageData<T, LD> rst, String nexttag) {
        //是否有下一页
        boolean haveNextPage = false;
        // A missing result, a missing list or fewer than 10 rows all end paging.
        LD result = rst.getResult();
        if (result == null) {
            return haveNextPage;
        }
        if (result.getList() == null || result.getList().size() < 10) {
            return haveNextPage;
        }
        // With a known total, paging continues while currentPage has not passed it: totalPage 3
        // with currentPage 3 gives true, and currentPage 4 gives false.
        if (result.getTotalPage() > 0) {
            haveNextPage = currentPage <= result.getTotalPage();
        } else {
            // Without a total, only a list of exactly 10 rows continues; 12 rows with totalPage 0
            // gives false.
            if (result.getList() != null && result.getList().size() == 10) {
                haveNextPage = true;
            } else {
                haveNextPage = false;
            }
        }

        return haveNextPage;
    }

    @Override
    protected void onRequestEnd(int code, String msg) {
        super.onRequestEnd(code, msg);
        //请求结束处理结果
        if (code == STATE_LOGIN) {
            // STATE_LOGIN leads to Router.toLogin after the base class has handled the end of the
            // request.
            Router.toLogin(mActivity);
        }
    }

    @Override
    public void showStateView(int state, String message) {
        super.showStateView(state,message);
    }

    /**
     * For example, one data row plus the footer gives a count of 2 and counts as having data,
     * while the footer alone gives 1.
     */
    @Override
    protected boolean isHaveData() {
        //减去footerModel
        return adapter != null && adapter.getItemCount() > 1;
    }

    /**
     * 是否需要在根布局添加一个状态栏高度的paddingTop
     *
     * @return
     */
    protected boolean needPaddingTop() {
        return true;
    }

    /**
     * 是否处理返回按钮
     *
     * @return
     */
    protected boolean handlerBackIcon() {
        return true;
    }

    /**
     * 根据图片地址进行裁剪
     * @param uri
     * @param aspectX
     * @param aspectY
     * @param circle
     */
    public void startPhotoZoom(Uri uri, int aspectX, int aspectY, boolean circle) {

        // Each crop gets a new UUID-named file; an existing one is deleted and recreated empty,
        // and a failed create is only logged.
        File desFile = FileUtils.getCamaraFile(UUID.randomUUID().toString() + ".jpg");

        if (desFile.exists()) {
            desFile.delete();
        }
        try {
            desFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Recorded before launch so the 97 result knows where the crop was written.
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
        // With return-data false the image is expected in the EXTRA_OUTPUT file, not as a bitmap
        // in the intent.
        intent.putExtra("return-data", false);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(desFile));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        // Launched through the host activity with code 97, so this fragment sees the result only
        // if the activity forwards it.
        mActivity.startActivityForResult(intent, 97);
    }

}
