/*
 * Shows and edits the signed-in student's profile: it loads the record from the server into the
 * form, lets the user change sex, birthday, job status, address and marital status through toggles
 * and picker dialogs, and sends the edited values back. The toggles and dialogs write into the
 * fields sex, time, site, jobCode, maritalCode and filePath, and saveUserInfo reads those fields
 * when the save button is pressed. A portrait can be picked only after camera and storage
 * permissions are granted, and the cropped file comes back through onActivityResult. After a
 * successful save the profile is fetched again and the form is redrawn from it.
 */
package com.school.finlabedu.activity;

import android.Manifest;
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

import com.bigkoo.pickerview.view.TimePickerView;
import com.flyco.dialog.listener.OnBtnClickL;
import com.school.finlabedu.R;
import com.school.finlabedu.base.BaseActivity;
import com.school.finlabedu.dialog.JobStatusDialog;
import com.school.finlabedu.dialog.MarriageStatusDialog;
import com.school.finlabedu.dialog.SiteSelectDialog;
import com.school.finlabedu.dialog.TimeSelectDialog;
import com.school.finlabedu.entity.StudentInfoEntity;
import com.school.finlabedu.request.DefaultObserver;
import com.school.finlabedu.request.HttpUtils;
import com.school.finlabedu.request.IrregularDefaultObserver;
import com.school.finlabedu.request.Response;
import com.school.finlabedu.utils.AppUtils;
import com.school.finlabedu.utils.DialogUtils;
import com.school.finlabedu.utils.StatusBarUtils;
import com.school.finlabedu.utils.ToastUtils;
import com.school.finlabedu.utils.data.UserDataManager;
import com.school.finlabedu.utils.photo.CutPhotoListener;
import com.school.finlabedu.utils.photo.PhotoUtils;
import com.school.finlabedu.view.CommonToolbar;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.Date;

public class UserInfoActivity extends BaseActivity {
    @BindView(R.id.ivPortrait)
    CircleImageView ivPortrait;
    @BindView(R.id.tvMan)
    TextView tvMan;
    @BindView(R.id.vMan)
    View vMan;
    @BindView(R.id.tvWoman)
    TextView tvWoman;
    @BindView(R.id.vWoman)
    View vWoman;
    @BindView(R.id.etUsername)
    EditText etUsername;
    @BindView(R.id.etNickname)
    EditText etNickname;
    @BindView(R.id.tvBirthday)
    TextView tvBirthday;
    @BindView(R.id.tvJobStatus)
    TextView tvJobStatus;
    @BindView(R.id.tvSite)
    TextView tvSite;
    @BindView(R.id.tvMarriageStatus)
    TextView tvMarriageStatus;
    @BindView(R.id.tvUsername)
    TextView tvUsername;
    @BindView(R.id.tvPhoneNumber)
    TextView tvPhoneNumber;

    private TimePickerView pvCustomTime;
    /**
     * Set to 0 by switchMan and to 1 by switchWoman; it starts at 0 and saveUserInfo sends it as
     * it is.
     */
    private int sex;
    /**
     * Holds the loaded marital status, or the index that MarriageStatusDialog returns.
     */
    private int maritalCode;//婚姻状况代号
    /**
     * Holds the loaded job status, or the index that JobStatusDialog returns.
     */
    private int jobCode;
    /**
     * Set in onActivityResult when cropping finishes; while it is empty or null, saveUserInfo uses
     * the request without a file.
     */
    private String filePath;//头像的本地地址
    /**
     * Birthday text from TimeSelectDialog; only that dialog's confirm assigns it, and saveUserInfo
     * sends whatever it holds.
     */
    private String time;
    /**
     * Address text from SiteSelectDialog; only that dialog's confirm assigns it, and saveUserInfo
     * sends whatever it holds.
     */
    private String site;


    @Override
    public int getLayoutID() {
        return R.layout.activity_user_info;
    }


    /**
     * The profile is fetched once here and again after every successful save, so returning from
     * the camera, the gallery or the settings keeps unsaved edits and a new portrait.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        getUserInfo();
    }

    private void initToolbar() {
        new CommonToolbar(this)
                .setTitleText("个人信息")
                .setTitleBold()
                .setLeftPicture(R.drawable.icon_toolbar_return)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    /**
     * One handler for all eight clickable views: the binding class wires each of them to this
     * method, so a new clickable view needs both an id in this list and a case below.
     */
    @OnClick({R.id.flPortrait, R.id.tvMan, R.id.tvWoman, R.id.tvBirthday, R.id.tvJobStatus, R.id.tvSite, R.id.tvMarriageStatus, R.id.tvSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.flPortrait:
                applyPhotoPermission();
                break;
            case R.id.tvMan:
                switchMan();
                break;
            case R.id.tvWoman:
                switchWoman();
                break;
            case R.id.tvBirthday:
                showTimeSelectDialog();
                break;
            case R.id.tvJobStatus:
                showJobStatusDialog();
                break;
            case R.id.tvSite:
                showSiteSelectDialog();
                break;
            case R.id.tvMarriageStatus:
                showMarriageStatusDialog();
                break;
            case R.id.tvSave:
                saveUserInfo();
                break;
        }
    }

    /**
     * 展示地址选择弹窗
     */
    private void showSiteSelectDialog() {
        SiteSelectDialog dialog = new SiteSelectDialog();
        dialog.show(getSupportFragmentManager(), "SiteSelectDialog");
        dialog.setListener(new SiteSelectDialog.OnClickListener() {
            @Override
            public void onClickConfirm(String value) {
                tvSite.setText(value);
                site = value;
                dialog.dismiss();
            }

            @Override
            public void onClickCancel() {
                dialog.dismiss();
            }
        });
    }

    /**
     * requestEachCombined reports one combined result for camera and storage: granted only when
     * both are granted, a rationale flag when a denial can still be asked again, otherwise a
     * permanent denial. CheckResult is suppressed because the returned subscription is not kept.
     */
    @SuppressLint("CheckResult")
    void applyPhotoPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEachCombined(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if (permission.granted) {
                    //去拍照或者从相册挑选
                    PhotoUtils.getInstance().takePhotoAndGallery(UserInfoActivity.this);
                } else if (permission.shouldShowRequestPermissionRationale) {
                    //缺失权限，但是以后下次还能申请
                    applyPhotoPermissionFail();
                } else {
                    //拒绝权限并且禁止再次申请
                    applyPhotoPermissionFailAndUnable();
                }

            }
        });
    }

    /**
     * Offers to ask again. The retry button re-enters applyPhotoPermission, which can land here
     * once more if the user denies again.
     */
    public void applyPhotoPermissionFail() {
        DialogUtils.selectDialog(this, "需要获取相关权限，才可上传照片", "取消", "再次申请", true, false, new OnBtnClickL() {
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
     * Used after a permanent denial, when asking again shows no system prompt, so the second
     * button opens this app's settings page instead.
     */
    public void applyPhotoPermissionFailAndUnable() {
        DialogUtils.selectDialog(this, "需要获取相关权限，才可上传照片", "取消", "去开启", true, false, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                DialogUtils.dismissSelectDialog();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                AppUtils.intoAppDetailSetting(UserInfoActivity.this);
                DialogUtils.dismissSelectDialog();
            }
        });
    }

    /**
     * On confirm the label text is shown and the index i goes into maritalCode, which saveUserInfo
     * sends.
     */
    private void showMarriageStatusDialog() {
        MarriageStatusDialog dialog = new MarriageStatusDialog();
        dialog.show(getSupportFragmentManager(), "MarriageStatusDialog");
        dialog.setListener(new MarriageStatusDialog.OnClickListener() {
            @Override
            public void onClickConfirm(String value, int i) {
                tvMarriageStatus.setText(value);
                maritalCode = i;
                dialog.dismiss();
            }

            @Override
            public void onClickCancel() {
                dialog.dismiss();
            }
        });
    }

    private void showJobStatusDialog() {
        JobStatusDialog dialog = new JobStatusDialog();
        dialog.show(getSupportFragmentManager(), "JobStatusDialog");
        dialog.setListener(new JobStatusDialog.OnClickListener() {
            @Override
            public void onClickConfirm(String value, int i) {
                tvJobStatus.setText(value);
                jobCode = i;
                dialog.dismiss();
            }

            @Override
            public void onClickCancel() {
                dialog.dismiss();
            }
        });
    }

    /**
     * Only the formatted string is kept; the Date that the dialog also passes is not used.
     */
    private void showTimeSelectDialog() {
        TimeSelectDialog dialog = new TimeSelectDialog();
        dialog.show(getSupportFragmentManager(), "TimeSelectDialog");
        dialog.setOnClickListener(new TimeSelectDialog.OnClickListener() {
            @Override
            public void onClickConfirm(String value, Date date) {
                tvBirthday.setText(value);
                time = value;
                dialog.dismiss();
            }

            @Override
            public void onClickCancel() {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void initView() {
        initToolbar();
        StatusBarUtils.setStatusBarTextColorDark(this);
    }

    /**
     * PhotoUtils decides which request codes belong to it. complete runs when a crop finishes and
     * gives both the file to upload and the Uri to preview. super is called first so results still
     * reach fragments.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PhotoUtils.getInstance().handleActivityResult(this, requestCode, resultCode, data, new CutPhotoListener() {
            @Override
            public void complete(Uri imageUri, final File photoFile) {
                // Storing the path makes the next save use the upload request that carries the
                // file.
                filePath = photoFile.getPath();
                ivPortrait.setImageURI(imageUri);
            }
        });
    }

    /*获取个人信息*/
    private void getUserInfo() {
        // Uses the user id held by UserDataManager. On success the cached entity is replaced
        // before the form is filled, and on failure the form keeps its current contents.
        HttpUtils.getUserInfo(UserDataManager.getInstance().getUserId(), this, new IrregularDefaultObserver<StudentInfoEntity>(this) {
            @Override
            public void onRequestResultSuccess(StudentInfoEntity data) {
                UserDataManager.getInstance().setStudentInfoEntity(data);
                loadView(data);
            }

            @Override
            public void onRequestResultFail(StudentInfoEntity data) {
                ToastUtils.showShortToast(UserInfoActivity.this, "获取用户信息失败");
            }
        });
    }

    /**
     * Overwrites every form field with the server values, including any unsaved edits, and resets
     * jobCode and maritalCode to the server codes. Birthday and address are only shown here and
     * are not copied into time or site.
     */
    private void loadView(StudentInfoEntity data) {
        HttpUtils.displayImage(this, data.getImg(), ivPortrait);
        // Any sex other than 0 selects the second option. For example, a server value of 2 calls
        // switchWoman, which sets sex to 1.
        if (data.getSex() == 0) switchMan();
        else switchWoman();
        etUsername.setText(data.getName());
        etNickname.setText(data.getNickname());
        jobCode = data.getWorkingcondition();
        maritalCode = data.getMaritalstatus();

        // Codes 0 to 3 each pick a label, and any other code shows the same label as 0.
        switch (data.getWorkingcondition()) {
            case 0:
                tvJobStatus.setText("在职");
                break;
            case 1:
                tvJobStatus.setText("离职");
                break;
            case 2:
                tvJobStatus.setText("学生");
                break;
            case 3:
                tvJobStatus.setText("自由工作者");
                break;
            default:
                tvJobStatus.setText("在职");
                break;
        }
        tvSite.setText(data.getAddress());
        // Codes 0 to 2 each pick a label, and any other code shows the same label as 0.
        switch (data.getMaritalstatus()) {
            case 0:
                tvMarriageStatus.setText("已婚");
                break;
            case 1:
                tvMarriageStatus.setText("未婚");
                break;
            case 2:
                tvMarriageStatus.setText("离异");
                break;
            default:
                tvMarriageStatus.setText("已婚");
                break;
        }
        tvUsername.setText(data.getAccountnumber());
        tvPhoneNumber.setText(data.getPhone());
        tvBirthday.setText(data.getDatebirth());

    }

    /**
     * Highlights the chosen option's text, shows its marker view and hides the other one, then
     * records the code; switchWoman mirrors it with code 1.
     */
    private void switchMan() {
        tvMan.setTextColor(Color.parseColor("#F8C701"));
        tvWoman.setTextColor(Color.parseColor("#222222"));
        vMan.setVisibility(View.VISIBLE);
        vWoman.setVisibility(View.GONE);
        sex = 0;
    }

    private void switchWoman() {
        tvMan.setTextColor(Color.parseColor("#222222"));
        tvWoman.setTextColor(Color.parseColor("#F8C701"));
        vMan.setVisibility(View.GONE);
        vWoman.setVisibility(View.VISIBLE);
        sex = 1;
    }

    /*保存用户输入信息*/
    private void saveUserInfo() {
        String username = etUsername.getText().toString().trim();
        String nickname = etNickname.getText().toString().trim();

        if (TextUtils.isEmpty(username)) {
            ToastUtils.showShortToast(UserInfoActivity.this, "请输入姓名");
        } else if (TextUtils.isEmpty(nickname)) {
            ToastUtils.showShortToast(UserInfoActivity.this, "请输入昵称");
        } else {
            // An empty or null path means no new portrait was picked on this screen.
            if (TextUtils.isEmpty(filePath)) {
                HttpUtils.saveUserInfo(username, sex, time, site, maritalCode, jobCode, nickname, this, new DefaultObserver<Response>(this) {
                    @Override
                    public void onRequestResultSuccess(Response data) {
                        ToastUtils.showMyShortToast(UserInfoActivity.this, "保存成功");
                        // Re-fetching redraws the form from the saved record.
                        getUserInfo();
                    }

                    @Override
                    public void onRequestResultFail(Response data, String responseCode, String responseInfo, String errorMsg) {
                        // Only errorMsg is shown to the user.
                        ToastUtils.showShortToast(UserInfoActivity.this, errorMsg);

                    }
                });
            } else {
                HttpUtils.saveUserInfo(filePath, username, sex, time, site, maritalCode, jobCode, nickname, this, new DefaultObserver<Response>(this) {
                    @Override
                    public void onRequestResultSuccess(Response data) {
                        ToastUtils.showMyShortToast(UserInfoActivity.this, "保存成功");
                        getUserInfo();
                    }

                    @Override
                    public void onRequestResultFail(Response data, String responseCode, String responseInfo, String errorMsg) {
                        ToastUtils.showShortToast(UserInfoActivity.this, errorMsg);

                    }
                });
            }
        }
    }
}
