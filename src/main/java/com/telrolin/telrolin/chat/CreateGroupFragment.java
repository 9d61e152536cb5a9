/*
 * Collects a new group's name, description, member limit, image and area, then submits it as one
 * chained request. The image path comes from the photo picker, the area from the area picker's
 * result, and the text fields are read only when commit is tapped. All of these land in the shared
 * postGroup. On commit, the image is uploaded first, and its returned value becomes the group
 * image. The group is created next, and agreeOrRefuse is then called with the new group's id and
 * the current user's id. A success sets RESULT_OK and closes the host; any other outcome leaves
 * the form open.
 */
package com.telrolin.telrolin.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telrolin.frame.constant.IDataNetState;
import com.telrolin.frame.utils.LoadImageUtil;
import com.telrolin.frame.utils.ToastUtils;
import com.telrolin.frame.widget.title.TitleConfig;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.base.CommonDbFragment;
import com.telrolin.telrolin.common.callback.OnDialogCallBack;
import com.telrolin.telrolin.common.data.Data;
import com.telrolin.telrolin.common.data.address.Address;
import com.telrolin.telrolin.common.data.address.Area;
import com.telrolin.telrolin.common.data.chat.ChatGroup;
import com.telrolin.telrolin.common.retrofit.PostBeanBody;
import com.telrolin.telrolin.common.retrofit.upload.OssUpload;
import com.telrolin.telrolin.common.router.Router;
import com.telrolin.telrolin.common.rx.RxUtil;
import com.telrolin.telrolin.common.utils.UserManager;
import com.telrolin.telrolin.databinding.FragmentCreateGroupBinding;

import io.reactivex.functions.Function;

import java.util.List;

import org.reactivestreams.Publisher;

@Route(path = "/fragment/createGroup")
public class CreateGroupFragment extends CommonDbFragment<FragmentCreateGroupBinding> implements View.OnClickListener {


    /**
     * Holds the picked area codes and names for the label, and is handed to the area picker; the
     * ids that get posted go into postGroup instead.
     */
    private Address postAddress;
    /**
     * Path of the picked photo; it stays null until onOnePhotoResult, and commit refuses to go on
     * while it is empty.
     */
    private String localImage;
    /**
     * Filled from several places over the fragment's life: area ids from onActivityResult, then
     * texts and the image value at commit. A retry after a failure reuses and overwrites the same
     * object.
     */
    private PostGroup postGroup;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Both objects are created here, before any click or picker result can write into them.
        postGroup = new PostGroup();
        postAddress = new Address();
        mDataBinding.setClick(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.data_area:
                Router.toChooseArea(mActivity, postAddress);
                break;
            case R.id.btn_commit:
                // The image check runs before any field is read, so a missing image stops the
                // commit before validation or upload.
                if (TextUtils.isEmpty(localImage)) {
                    ToastUtils.show("请选择群组图片");
                    return;
                }
                // The fields are read from the views only at commit time, so edits made after an
                // earlier failed attempt are picked up.
                postGroup.setGroupname(mDataBinding.dataName.getText().toString());
                postGroup.setGroupDesc(mDataBinding.dataDesc.getText().toString());
                postGroup.setMaxusers(mDataBinding.dataNum.getText().toString());
                // If isValid rejects the fields, nothing is uploaded and no request is sent.
                if (!postGroup.isValid()) {
                    return;
                }

                // The flatMaps run the steps strictly in order. The create request starts only
                // after the upload emits, and the agree call only after the create call emits.
                OssUpload.getInstance()
                        .uploadFile(localImage)
                        .flatMap(new Function<Data<String>, Publisher<Data<ChatGroup>>>() {
                            @Override
                            public Publisher<Data<ChatGroup>> apply(Data<String> stringData) throws Exception {
                                // The uploaded value is written into postGroup before it is
                                // serialized, so the create request always carries the image from
                                // this attempt.
                                postGroup.setGroupImg(stringData.getData());
                                return mDataApi.createGroup(PostBeanBody.create(postGroup));
                            }
                        })
                        .flatMap(new Function<Data<ChatGroup>, Publisher<Data<Object>>>() {
                            @Override
                            public Publisher<Data<Object>> apply(Data<ChatGroup> data) throws Exception {
                                ChatGroup group = data.getData();
                                // The id comes from the group the server just created, and the
                                // user is the one currently logged in.
                                return mDataApi.agreeOrRefuse(group.getId(), UserManager.getInstance().getUserId(), "0");
                            }
                        })
                        .compose(RxUtil.<Data<Object>>rxSchedulerHelper())
                        .subscribeWith(new OnDialogCallBack<Object>(CreateGroupFragment.this) {
                            @Override
                            public void onEnd(int code, String message) {
                                super.onEnd(code, message);
                                // Only success sets RESULT_OK and closes the screen. With any other
                                // code the form stays open and can be submitted again.
                                if (code == IDataNetState.STATE_SUCCESS) {
                                    mActivity.setResult(Activity.RESULT_OK);
                                    finish();
                                }
                            }
                        });
                break;
            case R.id.group_image:
                // The picked file comes back through onOnePhotoResult.
                selectOnePhoto();
                break;
        }
    }

    @Override
    protected void onOnePhotoResult(String file) {
        super.onOnePhotoResult(file);
        // A second pick replaces both the preview and the stored path.
        LoadImageUtil.loadImage(mDataBinding.groupImage, file);
        this.localImage = file;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 102 with RESULT_OK is handled here; every other result only reaches
        // super.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            if (data == null) return;
            List<Area> areas = data.getParcelableArrayListExtra("data");
            if (areas == null) return;

            // Each level is written only if the list reaches it. A shorter pick clears the deeper
            // levels from an earlier pick, so picking 2 levels after picking 3 posts no area.
            if (areas.size() > 0) {
                // The province is written but never cleared, so an empty list keeps the old
                // province while the city and area below are cleared.
                postAddress.setProvince(areas.get(0).getCode_p());
                postAddress.setProvinceName(areas.get(0).getName());
                postGroup.setProvinceId(areas.get(0).getId());
            }
            if (areas.size() > 1) {
                postAddress.setCity(areas.get(1).getCode_c());
                postAddress.setCityName(areas.get(1).getName());
                postGroup.setCityId(areas.get(1).getId());
            } else {
                postAddress.setCity(null);
                postAddress.setCityName(null);
                postGroup.setCityId(null);
            }
            if (areas.size() > 2) {
                postAddress.setArea(areas.get(2).getCode_a());
                postAddress.setAreaName(areas.get(2).getName());
                postGroup.setAreaId(areas.get(2).getId());
            } else {
                postAddress.setArea(null);
                postAddress.setAreaName(null);
                postGroup.setAreaId(null);
            }
            // The label is redrawn from postAddress after every handled pick.
            mDataBinding.dataArea.setText(postAddress.getShowArea());
        }
    }

    @Override
    protected TitleConfig getTitleConfig() {
        return TitleConfig.build().centerText("创建群组").create();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_create_group;
    }
}
