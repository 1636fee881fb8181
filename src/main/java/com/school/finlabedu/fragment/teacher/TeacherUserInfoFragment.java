/*
 * Shows and edits the logged-in teacher's profile. loadView fills the form from the teacher entity
 * cached in UserDataManager. Tapping a sex label changes the highlight and the sex field. Tapping
 * the portrait asks for camera and storage permission and then opens PhotoUtils' picker. The host
 * activity must pass its activity result to onParentActivityResult, which sets filePath and the
 * preview image. Saving checks the name, nickname and email, and uploads with or without the
 * portrait file depending on filePath. After a successful save it fetches the profile again,
 * replaces the cache and reloads the form.
 */
package com.school.finlabedu.fragment.teacher;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnBtnClickL;
import com.school.finlabedu.R;
import com.school.finlabedu.base.BaseFragment;
import com.school.finlabedu.entity.TeacherInfoEntity;
import com.school.finlabedu.request.DefaultObserver;
import com.school.finlabedu.request.HttpUtils;
import com.school.finlabedu.request.IrregularDefaultObserver;
import com.school.finlabedu.request.Response;
import com.school.finlabedu.utils.AppUtils;
import com.school.finlabedu.utils.DialogUtils;
import com.school.finlabedu.utils.ToastUtils;
import com.school.finlabedu.utils.VerifyUtils;
import com.school.finlabedu.utils.data.UserDataManager;
import com.school.finlabedu.utils.photo.CutPhotoListener;
import com.school.finlabedu.utils.photo.PhotoUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

import java.io.File;

/**
 * 修改用户信息
 */
public class TeacherUserInfoFragment extends BaseFragment {

    @BindView(R.id.ivPortrait)
    CircleImageView ivPortrait;     //头像
    @BindView(R.id.tvMan)
    TextView tvMan;                 //男
    @BindView(R.id.vMan)
    View vMan;
    @BindView(R.id.tvWoman)
    TextView tvWoman;               //女
    @BindView(R.id.vWoman)
    View vWoman;
    @BindView(R.id.etUsername)
    EditText etUsername;            //姓名
    @BindView(R.id.etNickname)
    EditText etNickname;            //昵称
    @BindView(R.id.etEmail)
    EditText etEmail;               //邮箱
    @BindView(R.id.tvUsername)
    TextView tvUsername;            //用户名
    @BindView(R.id.tvPhoneNumber)
    TextView tvPhoneNumber;         //电话号码

    /**
     * 0 means man and 1 means woman. Only switchMan and switchWoman set it, and loadView calls one
     * of them, so it always matches the highlighted label.
     */
    private int sex;
    /**
     * This is null until PhotoUtils reports a finished crop, and it decides which save overload
     * runs. Nothing clears it after a save, so later saves from the same view send the file again.
     */
    private String filePath;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_teacher_user_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        loadView();
    }

    @OnClick({R.id.tvMan, R.id.tvWoman, R.id.flPortrait, R.id.tvSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvMan:
                switchMan();
                break;
            case R.id.tvWoman:
                switchWoman();
                break;
            case R.id.flPortrait:
                applyPhotoPermission();
                break;
            case R.id.tvSave:
                saveUserInfo();
                break;
        }
    }

    private void loadView(){
        // The portrait is loaded from the cached entity's headport value, not from filePath.
        HttpUtils.displayImage(getContext(), UserDataManager.getInstance().getTeacherInfoEntity().getHeadport(), ivPortrait);
        etUsername.setText(UserDataManager.getInstance().getTeacherInfoEntity().getName());
        etNickname.setText(UserDataManager.getInstance().getTeacherInfoEntity().getNickname());
        // Any sex value other than 0 is shown as woman, and it is saved back as 1.
        if(UserDataManager.getInstance().getTeacherInfoEntity().getSex() == 0){
            switchMan();
        }else{
            switchWoman();
        }
        tvUsername.setText(UserDataManager.getInstance().getTeacherInfoEntity().getAccountnumber());
        tvPhoneNumber.setText(UserDataManager.getInstance().getTeacherInfoEntity().getPhone());
        etEmail.setText(UserDataManager.getInstance().getTeacherInfoEntity().getEmail());
    }

    /**
     * 选择男
     */
    private void switchMan(){
        // The selected label turns yellow and the other dark grey, and only the marker under the
        // selected label is visible.
        tvMan.setTextColor(Color.parseColor("#F8C701"));
        tvWoman.setTextColor(Color.parseColor("#222222"));
        vMan.setVisibility(View.VISIBLE);
        vWoman.setVisibility(View.GONE);
        sex = 0;
    }

    /**
     * 选择女
     */
    private void switchWoman(){
        tvMan.setTextColor(Color.parseColor("#222222"));
        tvWoman.setTextColor(Color.parseColor("#F8C701"));
        vMan.setVisibility(View.GONE);
        vWoman.setVisibility(View.VISIBLE);
        sex = 1;
    }

    /**
     * The fragment does not override onActivityResult, so the host activity must forward the
     * result here; otherwise a picked photo never sets filePath or the preview.
     */
    public void onParentActivityResult(int requestCode, int resultCode, Intent data) {
        PhotoUtils.getInstance().handleActivityResult(getActivity(), requestCode, resultCode, data, new CutPhotoListener() {
            @Override
            public void complete(Uri uri, File file) {
                filePath = file.getPath();
                ivPortrait.setImageURI(uri);
            }
        });
    }

    /**
     * The Disposable returned by subscribe is not kept, which is why the lint warning is
     * suppressed.
     */
    @SuppressLint("CheckResult")
    void applyPhotoPermission() {
        RxPermissions rxPermission = new RxPermissions(this);
        // requestEachCombined emits one Permission for both requests. It is granted only if both
        // are; shouldShowRequestPermissionRationale is true if a denied one can still be asked
        // for; otherwise at least one was denied for good.
        rxPermission.requestEachCombined(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            PhotoUtils.getInstance().takePhotoAndGallery(getActivity());
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            applyPhotoPermissionFail();
                        } else {
                            applyPhotoPermissionFailAndUnable();
                        }
                    }
                });
    }

    /**
     * The second button runs the permission request again before closing the dialog.
     */
    public void applyPhotoPermissionFail() {
        DialogUtils.selectDialog(getContext(),
                "需要获取相关权限，才可上传照片", "取消", "再次申请", true,
                false, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        DialogUtils.dismissSelectDialog();
                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        applyPhotoPermission();
                        DialogUtils.dismissSelectDialog();
                    }
                });
    }

    /**
     * This handles the permanent-denial case, where the system will not ask again, so the second
     * button opens the app's settings page instead of retrying.
     */
    public void applyPhotoPermissionFailAndUnable() {
        DialogUtils.selectDialog(getContext(),
                "需要获取相关权限，才可上传照片", "取消", "去开启", true,
                false, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        DialogUtils.dismissSelectDialog();
                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        AppUtils.intoAppDetailSetting(getActivity());
                        DialogUtils.dismissSelectDialog();
                    }
                });
    }

    /**
     * 保存用户信息
     */
    private void saveUserInfo() {
        // All three fields are trimmed before they are checked and sent.
        String username = etUsername.getText().toString().trim();
        String nickname = etNickname.getText().toString().trim();
        String email = etEmail.getText().toString().trim();

        // The checks run in order, and the first one that fails shows a toast and returns. The
        // email must pass VerifyUtils.isEmail in addition to being non-empty.
        if (TextUtils.isEmpty(username)) {
            ToastUtils.showShortToast(getContext(), "请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.showShortToast(getContext(), "请输入昵称");
            return;
        }
        if (TextUtils.isEmpty(email)) {
            ToastUtils.showShortToast(getContext(), "请输入邮箱");
            return;
        }
        if (!VerifyUtils.isEmail(email)) {
            ToastUtils.showShortToast(getContext(), "请输入正确的邮箱");
            return;
        }

        // A null or empty path chooses the overload without a file. Both calls send an empty
        // string as the fourth argument.
        if(TextUtils.isEmpty(filePath)){
            HttpUtils.teacherSaveUserInfo(username, nickname, sex, "", email, this, new DefaultObserver<Response>(this) {
                @Override
                public void onRequestResultSuccess(Response response) {
                    ToastUtils.showShortToast(getContext(), "保存成功");
                    // Fetching again after saving keeps the cached entity, and the form redrawn
                    // from it, in step with the server.
                    getUserInfo();
                }

                @Override
                public void onRequestResultFail(Response response, String code, String errorCode, String message) {
                    // The server's message is shown as it is, with no fallback text.
                    ToastUtils.showShortToast(getContext(), message);
                }
            });

        }else{
            HttpUtils.teacherSaveUserInfo(username, nickname, sex, "", email, filePath, this, new DefaultObserver<Response>(this) {
                @Override
                public void onRequestResultSuccess(Response response) {
                    ToastUtils.showShortToast(getContext(), "保存成功");
                    getUserInfo();
                }

                @Override
                public void onRequestResultFail(Response response, String code, String errorCode, String message) {
                    ToastUtils.showShortToast(getContext(), message);
                }
            });
        }

    }

    private void getUserInfo() {
        // IrregularDefaultObserver hands over the TeacherInfoEntity itself rather than a Response
        // wrapper.
        HttpUtils.getTeacherUserInfo(this, new IrregularDefaultObserver<TeacherInfoEntity>(this) {
            @Override
            public void onRequestResultSuccess(TeacherInfoEntity response) {
                // The cache is replaced first because loadView reads every value from it. This
                // also resets sex and reloads the portrait from the server image.
                UserDataManager.getInstance().setTeacherInfoEntity(response);
                loadView();
            }

            @Override
            public void onRequestResultFail(TeacherInfoEntity response) {
                ToastUtils.showShortToast(getContext(), "获取用户信息失败");
            }
        });
    }
}
