/*
 * Publishes a recorded file with a user-chosen title and a cropped cover image. The file path,
 * type and video id come from the arguments, and the cover is picked, cropped and stored through
 * the inherited photo callbacks. Publishing starts from either the publish button or the title's
 * right action and must first pass check. It then uploads cover and file in parallel and registers
 * them with the video through the data API. On success it shows a blocking dialog that leads to
 * the main screen.
 */
package com.telrolin.telrolin.episode;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telrolin.frame.utils.ToastUtils;
import com.telrolin.frame.widget.title.TitleConfig;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.base.CommonDbFragment;
import com.telrolin.telrolin.common.callback.OnDialogCallBack;
import com.telrolin.telrolin.common.data.Data;
import com.telrolin.telrolin.common.retrofit.upload.OssUpload;
import com.telrolin.telrolin.common.router.Router;
import com.telrolin.telrolin.common.rx.RxUtil;
import com.telrolin.telrolin.common.utils.FileUtils;
import com.telrolin.telrolin.databinding.FragmentPublishBabysayBinding;

import io.reactivex.Flowable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

import org.reactivestreams.Publisher;

@Route(path = "/fragment/publishBabySay")
public class PublishBabysayFragment extends CommonDbFragment<FragmentPublishBabysayBinding>
implements View.OnClickListener {

    private String videoId;
    /**
     * Local path of the file to upload, taken from the fileUrl argument.
     */
    private String data;
    private String cover;
    private String type;
    /**
     * Filled by check and read later by publish, so check must run first.
     */
    private String title;

    @Override
    protected void initArgs(@NonNull Bundle args) {
        super.initArgs(args);
        data = args.getString("fileUrl");
        type = args.getString("type");
        videoId = args.getString("videoId");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_publish_babysay;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mDataBinding.setClick(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_delete:
                // Clearing the cover makes check fail until a new image is cropped.
                cover = null;
                mDataBinding.setCover(cover);
                break;
            case R.id.btn_add:
            case R.id.iv_cover:
                selectOnePhoto();
                break;
            case R.id.btn_publish:
                if (check()) {
                    publish();
                }
                break;
        }
    }

    @Override
    protected void onOnePhotoResult(String path) {
        super.onOnePhotoResult(path);
        // The chosen photo is cropped first. The cover is set only once the crop result arrives in
        // onCropImage.
        startPhotoZoom(FileUtils.getUri(path), 5, 3, false);
    }

    @Override
    protected void onCropImage(String path) {
        super.onCropImage(path);
        mDataBinding.setCover(path);
        cover = path;
    }

    @Override
    protected TitleConfig getTitleConfig() {
        return TitleConfig.build().centerText("发布").create();
    }

    @Override
    public void rightClick() {
        super.rightClick();
        if (check()) {
            publish();
        }
    }

    private boolean check() {
        // Checks run in order: arguments, then title, then cover. The first failure shows a toast
        // and stops.
        if (TextUtils.isEmpty(data) || TextUtils.isEmpty(type)) {
            ToastUtils.show("数据错误");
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
        return true;
    }

    private void publish() {
        // zip waits for both uploads and pairs their results into a map keyed cover and file. If
        // either upload fails, the zip fails and nothing is registered.
        Flowable.zip(OssUpload.getInstance().uploadFile(cover), OssUpload.getInstance().uploadFile(data),
                new BiFunction<Data<String>, Data<String>, Map<String, String>>() {
            @Override
            public Map<String, String> apply(Data<String> coverResult, Data<String> fileResult) throws Exception {
                Map<String, String> map = new HashMap<>();
                map.put("cover", coverResult.getData());
                map.put("file", fileResult.getData());
                return map;
            }
        }).flatMap(new Function<Map<String, String>, Publisher<Data<Object>>>() {
            @Override
            public Publisher<Data<Object>> apply(Map<String, String> map) throws Exception {
                // Registers the uploaded file and cover with the video id, the title captured by
                // check, and the type argument.
                return mDataApi.addVideoFile(videoId, map.get("file"), map.get("cover"), title, type);
            }
        }).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new OnDialogCallBack<Object>(this) {
                    @Override
                    public void onEnd(int code, String msg) {
                        super.onEnd(code, msg);
                        // Only a success code opens the dialog; other codes end here without
                        // further action.
                        if (code == STATE_SUCCESS) {
                            success();
                        }
                    }
                });
    }

    private void success() {
        // The dialog cannot be cancelled, so the only way out is the confirm button, which
        // finishes this fragment and routes to the main screen with 1.
        new AlertDialog.Builder(mActivity).setMessage("上传成功,请等候后台审核").setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                        Router.toMain(mActivity, 1);
                    }
                }).create().show();
    }
}
