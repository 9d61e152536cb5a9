/*
 * Form for a baby's avatar, sex, birthday and nickname that works in two modes. If UserManager
 * holds a user when the view is built, it edits that profile; otherwise it completes a
 * registration using the phone, password, code and invitation code passed as arguments. initView
 * picks the mode and fills in the fields, the date popup and photo callback supply birthday and
 * avatar, and commit validates, uploads a chosen photo if there is one, then calls either the
 * update or the register API. On success, edit mode writes the new values into the stored user and
 * register mode returns the password to the calling activity.
 */
package com.telrolin.telrolin.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RadioGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telrolin.frame.utils.LoadImageUtil;
import com.telrolin.frame.utils.SPUtils;
import com.telrolin.frame.utils.ToastUtils;
import com.telrolin.frame.widget.popup.CstPup;
import com.telrolin.frame.widget.title.TitleConfig;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.base.CommonDbFragment;
import com.telrolin.telrolin.common.callback.OnDialogCallBack;
import com.telrolin.telrolin.common.data.Data;
import com.telrolin.telrolin.common.data.account.User;
import com.telrolin.telrolin.common.retrofit.upload.OssUpload;
import com.telrolin.telrolin.common.rx.RxUtil;
import com.telrolin.telrolin.common.utils.UserManager;
import com.telrolin.telrolin.databinding.FragmentAddBabyBinding;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

/**
 * 注册时添加宝宝信息,已登录时修改宝宝信息
 */
@Route(path = "/fragment/addbaby")
public class AddBabyFragment extends CommonDbFragment<FragmentAddBabyBinding> implements View.OnClickListener {

    /**
     * Sex code sent to the server: "0" for boy, "1" for girl. It starts at "0" to match the boy
     * button checked in initView.
     */
    private String sex = "0";
    private DatePicker datePicker;
    /**
     * Created lazily by showDate and reused, so the picker keeps its last selection between
     * openings.
     */
    private CstPup datePop;
    private String code;
    private String pwd;
    private String phone;
    /**
     * True when a user was logged in at initView; it makes commit take the update path instead of
     * registration.
     */
    private boolean updateInfo;
    private User loginUser;
    /**
     * Local path of a photo picked in this session; null means keep the existing avatar.
     */
    private String localAvater;
    private String regInvitationCode;

    public AddBabyFragment() {

    }

    /**
     * Registration entry point; initArgs reads the four values back.
     */
    public static AddBabyFragment instance(String phone, String pwd, String code,
            String regInvitationCode) {
        AddBabyFragment addBabyFragment = new AddBabyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        bundle.putString("pwd", pwd);
        bundle.putString("code", code);
        bundle.putString("regInvitationCode", regInvitationCode);
        addBabyFragment.setArguments(bundle);
        return addBabyFragment;
    }

    @Override
    protected void initArgs(@NonNull Bundle bundle) {
        phone = bundle.getString("phone");
        pwd = bundle.getString("pwd");
        code = bundle.getString("code");
        regInvitationCode = bundle.getString("regInvitationCode");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_baby;
    }

    @Override
    protected TitleConfig getTitleConfig() {
        return TitleConfig.build()
                .leftImage(R.drawable.app_icon_back)
                .centerText(R.string.baby_info)
                .create();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        loginUser = UserManager.getInstance().getUser();
        updateInfo = loginUser != null;
        mDataBinding.setClick(this);
        // The default is checked before the listener is attached, so the field keeps its initial
        // "0" without a callback.
        mDataBinding.rgSex.check(R.id.rb_boy);
        mDataBinding.rgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    // Any id other than the girl button, including the boy button, maps to "0".
                    default:
                        sex = "0";
                        break;
                    case R.id.rb_girl:
                        sex = "1";
                        break;
                }
            }
        });

        if (updateInfo) {
            LoadImageUtil.loadImage(mDataBinding.ivHead, loginUser.getAvatar(), R.drawable.login_icon_logo);
            int sexId = R.id.rb_boy;
            // Any stored sex other than "0" shows as girl. Checking the girl button here fires the
            // listener above, so the sex field matches what is displayed.
            if (!TextUtils.equals("0", loginUser.getSex())) {
                sexId = R.id.rb_girl;
            }
            mDataBinding.rgSex.check(sexId);
            mDataBinding.btnBirthday.setText(loginUser.getBirthday());
            String nickname = loginUser.getNickname();
            mDataBinding.etName.setText(loginUser.getNickname());
            // Puts the cursor after the pre-filled nickname; the empty check keeps a null nickname
            // from being measured.
            mDataBinding.etName.setSelection(!TextUtils.isEmpty(nickname) ? nickname.length() : 0);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
                selectOnePhoto();
                break;
            case R.id.btn_save:
                commit();
                break;
            case R.id.btn_birthday:
                showDate();
                break;
            case R.id.btn_date_sure:
                datePop.dismiss();
                int year = datePicker.getYear();
                // DatePicker months are zero-based, so the first month reads 0 and is shown as 1.
                // The text is year/month/day with no zero padding, and commit sends it unchanged.
                int month = datePicker.getMonth() + 1;
                int day = datePicker.getDayOfMonth();
                mDataBinding.btnBirthday.setText(year + "/" + month + "/" + day);
                break;
        }
    }

    @Override
    protected void onOnePhotoResult(String imgPath) {
        super.onOnePhotoResult(imgPath);
        // The photo is only stored and previewed here; the upload waits until commit.
        localAvater = imgPath;
        LoadImageUtil.loadImage(mDataBinding.ivHead, imgPath);
    }

    private void showDate() {
        if (datePop == null) {
            View dateView = mInflater.inflate(R.layout.view_date, null);
            datePicker = (DatePicker) dateView.findViewById(R.id.datePicker);
            // The popup's confirm button reuses this fragment's onClick and is handled by the
            // btn_date_sure case.
            dateView.findViewById(R.id.btn_date_sure).setOnClickListener(this);
            datePop = new CstPup(dateView);
        }
        datePop.showFromBottom();
    }

    private void commit() {
        final String birthday = mDataBinding.btnBirthday.getText().toString();
        final String nickName = mDataBinding.etName.getText().toString();
        // Blocks submit when birthday, nickname or sex is empty; the birthday button text is the
        // only source of the birthday.
        if (TextUtils.isEmpty(birthday) || TextUtils.isEmpty(sex) ||
                TextUtils.isEmpty(nickName)) {
            ToastUtils.show(mActivity, "请完善信息!");
            return;
        }
        Flowable<Data<String>> flowable;
        // Both branches yield a Data<String> whose data is the avatar to send. If no new photo was
        // picked it is the current URL, or an empty string when nobody is logged in; otherwise it
        // is the result of uploading the local file.
        if (TextUtils.isEmpty(localAvater)) {
            flowable = Flowable.just(Data.successData(loginUser == null ? "" : loginUser.getAvatar()));
        } else {
            flowable = OssUpload.getInstance().uploadFile(localAvater);
        }

        if (updateInfo) {
            flowable.flatMap(new Function<Data<String>, Publisher<Data<User>>>() {
                @Override
                public Publisher<Data<User>> apply(Data<String> stringData) throws Exception {
                    final String avater = stringData.getData();
                    // The server's reply body is not used. On success a User is rebuilt from the
                    // values just submitted and carries only the four editable fields.
                    return mDataApi.updateUser(loginUser.getId() + "", birthday, sex, nickName, stringData.getData()).map(new Function<Data, Data<User>>() {
                        @Override
                        public Data<User> apply(Data s) throws Exception {
                            User user = new User();
                            user.setBirthday(birthday);
                            user.setSex(sex);
                            user.setNickname(nickName);
                            user.setAvatar(avater);
                            return Data.successData(user);
                        }
                    });

                }
            }).compose(RxUtil.rxSchedulerHelper())
                    .subscribeWith(new OnDialogCallBack<User>(this) {
                        @Override
                        public boolean onSuccess(User user) {
                            // Copies the edited fields onto the logged-in user so its id and other
                            // fields are kept, then stores it back in UserManager before closing
                            // with RESULT_OK.
                            loginUser.setAvatar(user.getAvatar());
                            loginUser.setNickname(user.getNickname());
                            loginUser.setSex(user.getSex());
                            loginUser.setBirthday(user.getBirthday());
                            UserManager.getInstance().setUser(loginUser);
                            mActivity.setResult(Activity.RESULT_OK);
                            finish();
                            return super.onSuccess(user);
                        }
                    });
        } else {
            flowable.flatMap(new Function<Data<String>, Publisher<Data>>() {
                @Override
                public Publisher<Data> apply(Data<String> stringData) throws Exception {
                    // Registration sends the form values together with the credentials received
                    // through instance.
                    return mDataApi.rigister(phone, pwd, birthday, sex, code, nickName, stringData.getData(), regInvitationCode);
                }
            }).compose(RxUtil.<Data>rxSchedulerHelper())
                    .subscribeWith(new OnDialogCallBack(this) {
                        @Override
                        public boolean onSuccess(Object o) {
                            // Stores the phone in shared preferences, hands the password back
                            // under the "pw" extra, then finishes the host activity.
                            SPUtils.putString("phone", phone);
                            mActivity.setResult(Activity.RESULT_OK, new Intent().putExtra("pw", pwd));
                            mActivity.finish();
                            return super.onSuccess(o);
                        }
                    });
        }
    }
}
