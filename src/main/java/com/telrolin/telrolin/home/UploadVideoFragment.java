/*
 * Collects a video, a cover image, a title and an episode scene, then compresses the video and
 * publishes it. The video and scene arrive in onActivityResult (request 111 and request 112), and
 * the cover arrives through the inherited photo and crop callbacks; each is stored in a field. The
 * upload button runs check, then compressVideo. Its success callback passes the compressed file to
 * publish, which uploads cover and file, combines their remote paths, and sends addVideoFile. Only
 * a successful status leads to the dialog that returns to the main screen.
 */
package com.telrolin.telrolin.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.telrolin.frame.constant.IDataNetState;
import com.telrolin.frame.utils.ToastUtils;
import com.telrolin.frame.widget.title.TitleConfig;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.base.CommonDbFragment;
import com.telrolin.telrolin.common.callback.OnDialogCallBack;
import com.telrolin.telrolin.common.data.Data;
import com.telrolin.telrolin.common.data.res.VideoBean;
import com.telrolin.telrolin.common.media.play.audio.PlayMediaUtil;
import com.telrolin.telrolin.common.retrofit.upload.OssUpload;
import com.telrolin.telrolin.common.router.Router;
import com.telrolin.telrolin.common.rx.RxUtil;
import com.telrolin.telrolin.common.utils.FileUtils;
import com.telrolin.telrolin.common.utils.VideoUtil;
import com.telrolin.telrolin.databinding.FragmentUploadVideoBinding;

import io.reactivex.Flowable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.reactivestreams.Publisher;

@Route(path = "/fragment/uploadFile")
public class UploadVideoFragment extends CommonDbFragment<FragmentUploadVideoBinding> implements View.OnClickListener {
    /**
     * Local path of the cropped cover; it is null until a crop finishes and again after the delete
     * button.
     */
    private String cover;
    /**
     * File path of the picked video, read from the media store's DATA column; the delete button
     * clears it.
     */
    private String video;
    /**
     * Scene returned under request 112; publish sends its id with addVideoFile.
     */
    private VideoBean videoBean;
    /**
     * Read from dataName only inside check, so publish sends the text as it was when upload was
     * pressed.
     */
    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_upload_video;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mDataBinding.setClick(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Clearing both the field and the binding means check will fail until a new cover is
            // cropped.
            case R.id.btn_delete:
                cover = null;
                mDataBinding.setCover(cover);
                break;
            case R.id.btn_add:
            case R.id.iv_cover:
                selectOnePhoto();
                break;
            case R.id.btn_select_juji:
                Router.toSelectJuji(mActivity);
                break;
            case R.id.btn_upload:
                // Nothing is compressed or uploaded unless every required input passes check.
                if (check()) {
                    compressVideo();
                }
                break;
            case R.id.btn_delete_video:
                video = null;
                mDataBinding.setVideoImg(null);
                break;
            case R.id.btn_add_video:
                selectVideoFromLocal();
                break;
        }
    }

    @Override
    protected void onOnePhotoResult(String path) {
        super.onOnePhotoResult(path);
        // The picked photo goes to startPhotoZoom; the cover is set only when onCropImage delivers
        // the cropped path.
        startPhotoZoom(FileUtils.getUri(path), 5, 3, false);
    }

    @Override
    protected void onCropImage(String cropImageUrl) {
        super.onCropImage(cropImageUrl);
        mDataBinding.setCover(cropImageUrl);
        cover = cropImageUrl;

    }

    private void selectVideoFromLocal() {
        Intent intent = null;
        // Below API 19 a content chooser limited to video/mp4 is used; newer versions pick from
        // the external video media store.
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("video/mp4");
        } else {
            intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        }
        // 111 is the request code that onActivityResult matches for this pick.
        startActivityForResult(intent, 111);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 111) {
                Uri uri = data.getData();
                String filePath = "";
                String[] filePathColumn = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION};
                // DATA gives the file path and DURATION the length in milliseconds, which is
                // formatted for the time label.
                Cursor cursor = getContext().getContentResolver().query(uri, filePathColumn, null, null, null);
                // A pick with no row or no file path (a chooser's document) is ignored.
                if (cursor == null) return;
                boolean hasRow = cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                int durationIndex = cursor.getColumnIndex(filePathColumn[1]);
                if (!hasRow || columnIndex == -1) {
                    cursor.close();
                    return;
                }
                filePath = cursor.getString(columnIndex);
                // A missing duration column falls back to 0 instead of failing.
                int duration = durationIndex == -1 ? 0 : cursor.getInt(durationIndex);
                cursor.close();
                video = filePath;
                mDataBinding.setVideoImg("videoImage");
                Log.d("qianjujun", filePath + "    " + duration);
                // The thumbnail in ivVideo comes from Glide loading the picked uri, not from the
                // string passed to setVideoImg.
                Glide.with(mActivity).loadFromMediaStore(uri)
                        .centerCrop()
                        .into(mDataBinding.ivVideo);
                mDataBinding.tvTime.setText(PlayMediaUtil.stringForTime(duration));
            } else if (requestCode == 112) {
                // A result without the extra sets videoBean to null, dropping any earlier scene,
                // so check asks for one again.
                videoBean = data.getParcelableExtra("data");
                if (videoBean != null) {
                    mDataBinding.btnSelectJuji.setText(videoBean.getTitle());
                }
            }

        }

    }

    @Override
    protected TitleConfig getTitleConfig() {
        return TitleConfig.build().centerText("上传视频").create();
    }

    /**
     * Inputs are checked in the order video, title, cover, scene. The first missing one shows its
     * toast and stops the check, so each press shows at most one message.
     */
    private boolean check() {
        if (TextUtils.isEmpty(video)) {
            ToastUtils.show("请选择视频");
            return false;
        }
        title = mDataBinding.dataName.getText().toString();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.show("请输入标题");
            return false;
        }

        if (TextUtils.isEmpty(cover)) {
            ToastUtils.show("请选择封面图片");
            return false;
        }

        if (videoBean == null) {
            ToastUtils.show("请选择剧集场景");
            return false;
        }
        return true;
    }

    private void compressVideo() {
        showProgressWithProMessage("正在压缩视频...", 0);
        // The output name is built from the source file with a compress- prefix. Any existing file
        // with that name is deleted first so the compressor writes a new one.
        File outFile = FileUtils.getMidiaMixFile(FileUtils.getNameByFile("compress-", new File(video)));
        String filePath = outFile.getAbsolutePath();
        if (outFile.exists()) {
            outFile.delete();
        }
        // Progress updates the same dialog with the percentage. On failure the dialog is dismissed
        // and publish is never reached.
        VideoUtil.compressVideoResouce(video, filePath,
                new VideoUtil.VideoSaveListener() {
                    @Override
                    protected void success() {
                        publish(filePath);
                    }

                    @Override
                    protected void progress(int percent) {
                        showProgressWithProMessage("正在压缩视频...", percent);
                    }

                    @Override
                    protected void fail() {
                        super.fail();
                        dissmissProgress();
                    }
                }
        );

    }

    private void publish(String filePath) {

        // zip waits for one result from each upload and merges them into a map of remote paths. If
        // either upload fails, the chain errors and addVideoFile is never called.
        Flowable.zip(OssUpload.getInstance().uploadImage(cover),
                OssUpload.getInstance().uploadFile(filePath),
                new BiFunction<Data<String>, Data<String>, Map<String, String>>() {
                    @Override
                    public Map<String, String> apply(Data<String> coverData, Data<String> fileData) throws Exception {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("cover", coverData.getData());
                        map.put("file", fileData.getData());
                        return map;
                    }
                })
                .flatMap(new Function<Map<String, String>, Publisher<Data<Object>>>() {
                    @Override
                    public Publisher<Data<Object>> apply(Map<String, String> pathMap) throws Exception {
                        // Sends the uploaded file and cover paths together with the scene id and
                        // the title captured by check.
                        return mDataApi.addVideoFile(videoBean.getId(),
                                pathMap.get("file"),
                                pathMap.get("cover"),
                                title,
                                "2");
                    }
                })
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new OnDialogCallBack<Object>(this, "正在发布视频...") {
                    @Override
                    public void onEnd(int statuCode, String message) {
                        super.onEnd(statuCode, message);
                        // The confirmation dialog appears only on success. Other statuses are
                        // left to OnDialogCallBack.
                        if (statuCode == IDataNetState.STATE_SUCCESS) {
                            success();
                        }
                    }
                });
    }

    private void success() {
        // The dialog cannot be cancelled, so the only way out is its button, which closes this
        // screen and opens the main screen with 1.
        new AlertDialog.Builder(mActivity)
                .setMessage("上传成功,请等候后台审核")
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                        Router.toMain(mActivity, 1);
                    }
                }).create().show();
    }
}
