/*
 * Hosts the main five-tab screen: the bottom navigation bar swaps a newly built fragment into the
 * frame for each tab, and first setup runs a consent-then-update flow. Once the stored consent
 * flag is set, it requests a group of phone and network permissions and, whatever the answer, asks
 * the server for update info. A newer version code opens a cancellable or a forced update dialog.
 * Accepting stores the target URL and version name in fields, requests storage permission,
 * downloads the APK with okdownload behind a progress dialog, and hands the file to
 * InstallApkUtils. A later intent to the running activity can switch tabs by 1-based position.
 */
package com.school.finlabedu.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;
import com.school.finlabedu.R;
import com.school.finlabedu.base.BaseActivity;
import com.school.finlabedu.base.BaseFragment;
import com.school.finlabedu.dialog.ProtocolHintDialog;
import com.school.finlabedu.entity.UpdateInfoEntity;
import com.school.finlabedu.fragment.home.CourseFragment;
import com.school.finlabedu.fragment.home.ExaminationFragment;
import com.school.finlabedu.fragment.home.HomeFragment;
import com.school.finlabedu.fragment.home.MyFragment;
import com.school.finlabedu.fragment.home.QuestionAndAnswerFragment;
import com.school.finlabedu.request.HttpUtils;
import com.school.finlabedu.request.IrregularDefaultObserver;
import com.school.finlabedu.utils.ActivityManager;
import com.school.finlabedu.utils.AppUtils;
import com.school.finlabedu.utils.DialogUtils;
import com.school.finlabedu.utils.InstallApkUtils;
import com.school.finlabedu.utils.SDCardUtils;
import com.school.finlabedu.utils.SharedPreferencesUtils;
import com.school.finlabedu.utils.data.UserDataManager;
import com.school.finlabedu.view.MyProgressDialog;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.lang.reflect.Field;

/**
 * @description: 首页
 **/
public class HomeActivity extends BaseActivity {

    @BindView(R.id.rlFragmentGroup)
    FrameLayout rlFragmentGroup;

    @BindView(R.id.bnvBottomMenu)
    BottomNavigationView bnvBottomMenu;

    /**
     * Set together with versionName by either update dialog and read later by the
     * storage-permission callback, so a retry from the permission dialogs downloads the same file.
     */
    private String downloadUrl;
    private String versionName;
    /**
     * Null until the first download starts; created in taskStart and afterwards only dismissed,
     * never cleared.
     */
    private MyProgressDialog progressDialog;
    /**
     * Overwritten on each new intent with the "industry_ID" extra, which is null when the extra is
     * absent.
     */
    public String industryId;
    private boolean backSign = true;

    @Override
    protected boolean translucentStatusBar() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded regardless of request code or result, so any filtering by code
        // is left to InstallApkUtils.
        InstallApkUtils.getInstance().handleActivityResult(this, requestCode, resultCode);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces any earlier value, including with null when the new intent carries no such
        // extra.
        industryId = intent.getStringExtra("industry_ID");
        int position;
        try {
            // The position is 1-based and defaults to 1, the first tab; for example, 3 maps to
            // menu index 2, the third tab.
            position = intent.getIntExtra("HomeItemPosition", 1);
        } catch (Exception e) {
            e.printStackTrace();
            position = 1;
        }
        // Selecting by id moves the bar's highlight and, through the listener set in setListener,
        // swaps the fragment shown.
        bnvBottomMenu.setSelectedItemId(
                bnvBottomMenu.getMenu()
                        .getItem(position - 1)
                        .getItemId());

    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_home;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        UserDataManager.getInstance().init();
        // Once per screen, not on every return to it: the consent dialog, or once agreed the
        // update check.
        showProtocolHintDialog();
    }

    @Override
    public void initView() {
        //如果需要，关闭其他所有界面
        if (getIntent().getBooleanExtra("CloseOtherActivity", false)) {
            closeOtherActivity();
        }
        // Runs before the first tab is shown so the bar never appears in shifting mode;
        // setItemIconTintList(null) on the next line keeps the icons in their own colours instead
        // of the bar's tint.
        disableBottomMenuAnimation(bnvBottomMenu);
        bnvBottomMenu.setItemIconTintList(null);
        setListener();
        // Calls onTabItemSelected directly rather than selecting a menu item, so the bar's
        // highlight is left alone; for position 1 that matches the first item, which
        // BottomNavigationView checks by default.
        setTabItemPosition(1);
    }

    private void closeOtherActivity() {
        ActivityManager.getInstance().finishOtherAllActivity(this);
    }

    /**
     * Maps a 1-based tab position to its menu item id, and any value outside 1 to 5, such as 0 or
     * 6, falls back to the first tab. Only the fragment changes, not the bar's highlighted item.
     */
    private void setTabItemPosition(int position) {
        int bottomItemId;
        switch (position) {
            case 1:
                bottomItemId = R.id.main_bottom_menu_item_1;
                break;
            case 2:
                bottomItemId = R.id.main_bottom_menu_item_2;
                break;
            case 3:
                bottomItemId = R.id.main_bottom_menu_item_3;
                break;
            case 4:
                bottomItemId = R.id.main_bottom_menu_item_4;
                break;
            case 5:
                bottomItemId = R.id.main_bottom_menu_item_5;
                break;
            default:
                bottomItemId = R.id.main_bottom_menu_item_1;
                break;
        }
        onTabItemSelected(bottomItemId);
    }

    @SuppressLint("RestrictedApi")
    private void disableBottomMenuAnimation(BottomNavigationView view) {
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        // The cast assumes the bar's first child is its BottomNavigationMenuView. If the support
        // library has no private "mShiftingMode" field, NoSuchFieldException is caught below
        // before the item loop runs, and the bar keeps its default shifting behaviour.
        try {
            //通过反射拿到shifting属性
            Field shifting = menuView.getClass().getDeclaredField("mShiftingMode");
            shifting.setAccessible(true);
            //把shifting属性设置为false，然后重新设置回去
            shifting.setBoolean(menuView, false);
            shifting.setAccessible(false);
            // The menu-level flag is followed by the same change on every existing item view, and
            // re-applying each item's own checked state redraws it in the non-shifting style.
            for (int i = 0; i < menuView.getChildCount(); i++) {
                //拿到每一个ItemView
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                //把样式选择位移式设为false
                item.setShifting(false);
                //重新设置选中状态以刷新显示
                item.setChecked(item.getItemData().isChecked());
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private void setListener() {
        bnvBottomMenu.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                onTabItemSelected(item.getItemId());
                // Returning true marks the tapped item as selected in the bar.
                return true;
            }
        });
    }

    /**
     * 点击菜单Item
     */
    private void onTabItemSelected(int bottomItemId) {
        FragmentTransaction transaction;
        BaseFragment baseFragment;
        // An id outside the five tab ids returns before any transaction begins and leaves the
        // current fragment in place. Each match builds a new fragment instance, and replace
        // removes the previous one, so a tab's fragment state is lost when switching away and
        // back.
        switch (bottomItemId) {
            default:
                return;
            case R.id.main_bottom_menu_item_1:
                transaction = getSupportFragmentManager().beginTransaction();
                baseFragment = new HomeFragment();
                break;
            case R.id.main_bottom_menu_item_2:
                transaction = getSupportFragmentManager().beginTransaction();
                baseFragment = new CourseFragment();
                break;
            case R.id.main_bottom_menu_item_3:
                transaction = getSupportFragmentManager().beginTransaction();
                baseFragment = new ExaminationFragment();
                break;
            case R.id.main_bottom_menu_item_4:
                transaction = getSupportFragmentManager().beginTransaction();
                baseFragment = new QuestionAndAnswerFragment();
                break;
            case R.id.main_bottom_menu_item_5:
                transaction = getSupportFragmentManager().beginTransaction();
                baseFragment = new MyFragment();
                break;
        }
        transaction.replace(R.id.rlFragmentGroup, baseFragment)
                .commit();
    }


    /**
     * 获取权限
     */
    @SuppressLint("CheckResult")
    void applyPermission() {
        // requestEachCombined emits a single Permission covering all four, granted only if every
        // one is granted.
        RxPermissions permissions = new RxPermissions(this);
        //需要申请权限列表
        permissions.requestEachCombined(Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // All three branches run the update check, so the user's answer never
                        // blocks it.
                        if (permission.granted) {
                            getUpdateDate();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            getUpdateDate();
                        } else {

                            getUpdateDate();
                        }
                    }
                });

    }

    /**
     * 显示用户协议提示框
     */
    private void showProtocolHintDialog() {
        // Consent is read from the "PrivacyAgreement" preference, which is false when never
        // stored, so a first launch shows the dialog.
        boolean hintDialogShowSign = (boolean) SharedPreferencesUtils.getData(this, "PrivacyAgreement", false);
        if (hintDialogShowSign) {
            // With consent already given, permissions are requested first and the update check
            // follows from their callback.
            applyPermission();
        } else {
            ProtocolHintDialog loginHintDialog = new ProtocolHintDialog();
            loginHintDialog.show(getSupportFragmentManager(), "ProtocolHintDialog");
            // The listener is attached after show(). A click dismisses the dialog and goes
            // straight to the update check, without the permission request of the other branch.
            loginHintDialog.setListener(new ProtocolHintDialog.OnClickListener() {
                @Override
                public void onClick() {
                    loginHintDialog.dismiss();
                    getUpdateDate();
                }
            });
        }
    }

    //检查更新
    private void getUpdateDate() {
        // The request is bound to this activity, and a failed request does nothing, so no update
        // prompt appears.
        HttpUtils.getUpdateDate(this, new IrregularDefaultObserver<UpdateInfoEntity>(this) {
            @Override
            public void onRequestResultSuccess(UpdateInfoEntity entity) {
                // getDelFlag is compared as the latest version code. For example, an installed
                // code of 12 against a value of 13 prompts an update, while 12 or lower does
                // nothing.
                if (entity.getDelFlag() > AppUtils.getVersionCode(HomeActivity.this.getContext())) {
                    // A getSort of 0 gives the dialog with a "not now" button, and any other value
                    // gives the single-button one. In both, the URL comes from the
                    // "finlabedu.downloadUrl" system property with a fixed fallback rather than
                    // from the entity, getText serves as the version name, and getRemarks serves
                    // as the description.
                    if (entity.getSort() == 0) {
                        showCanCancelHintDownloadDialog(entity.getText(), System.getProperty("finlabedu.downloadUrl", "https://www.edu-platform.example//a/appDownload?filename=app.apk"), entity.getRemarks());
                    } else {
                        showUnableCancelHintDownloadDialog(entity.getText(), System.getProperty("finlabedu.downloadUrl", "https://www.edu-platform.example//a/appDownload?filename=app.apk"), entity.getRemarks());
                    }
                }
            }

            @Override
            public void onRequestResultFail(UpdateInfoEntity entity) {
            }
        });
    }

    //显示可取消下载提示
    private void showCanCancelHintDownloadDialog(String downloadVersionName, String downloadUrl, String desLanguage) {
        this.downloadUrl = downloadUrl;
        this.versionName = downloadVersionName;
        // Full-width semicolons in the description become line breaks, so "a；b" shows as two
        // lines. The left button only closes the dialog; the right one starts the
        // storage-permission request before closing.
        DialogUtils.selectDialog(getContext(),
                desLanguage.replaceAll("；", "\n"),
                "暂不更新",
                "确定更新",
                false,
                false,
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        DialogUtils.dismissSelectDialog();
                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        applyUpdatePermission();
                        DialogUtils.dismissSelectDialog();
                    }
                });
    }

    //显示不可取消下载提示
    private void showUnableCancelHintDownloadDialog(String downloadVersionName, String downloadUrl, String desLanguage) {
        this.downloadUrl = downloadUrl;
        this.versionName = downloadVersionName;
        // The only button offered starts the storage-permission request and then closes the
        // dialog.
        DialogUtils.selectDialog(getContext(),
                desLanguage.replaceAll("；", "\n"),
                "确定更新",
                false,
                false,
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        applyUpdatePermission();
                        DialogUtils.dismissSelectDialog();
                    }
                });
    }

    //对更新进行权限申请
    private void applyUpdatePermission() {
        // Also called again from the retry dialog, so it relies on downloadUrl and versionName
        // still holding the values set by the update dialog.
        new RxPermissions(this)
                .requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // Granted starts the download. Denied but still askable shows a retry
                        // dialog. Denied with "don't ask again" shows a dialog that leads to the
                        // app's settings page.
                        if (permission.granted) {
                            // 用户已经同意该权限
                            downloadApk(versionName, downloadUrl);
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 用户拒绝了该权限，可以再次进行询问
                            applyPhotoPermissionFail();
                        } else {
                            // 用户拒绝了该权限，并且选中『不再询问』
                            applyPhotoPermissionFailAndUnable();
                        }
                    }
                });
    }

    private void applyPhotoPermissionFail() {
        // Its one button re-runs applyUpdatePermission, so the user can loop here until granting
        // or choosing never to be asked again.
        DialogUtils.selectDialog(this,
                "需要获取相关权限，才可进行下载",
                "再次申请",
                true,
                false,
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        applyUpdatePermission();
                        DialogUtils.dismissSelectDialog();
                    }
                });
    }


    private void applyPhotoPermissionFailAndUnable() {
        // The runtime prompt can no longer appear in this case, so the button opens the system
        // settings screen for this app instead.
        DialogUtils.selectDialog(this,
                "需要获取相关权限，才可进行下载",
                "去开启",
                true,
                false,
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        AppUtils.intoAppDetailSetting(HomeActivity.this.getContext());
                        DialogUtils.dismissSelectDialog();
                    }
                });
    }

    /**
     * Builds the target as <SD card path>/ZhuoLeJuXue/ZhuoLeJuXue_<version>.apk; for example,
     * version name 2.1.0 gives ZhuoLeJuXue_2.1.0.apk.
     */
    private void downloadApk(String downloadVersionName, String downloadUrl) {
        File parentFile = new File(SDCardUtils.getSDCardPath() + "/ZhuoLeJuXue/");
        String downloadApkName = "ZhuoLeJuXue_" + downloadVersionName + ".apk";
        File apkFile = new File(SDCardUtils.getSDCardPath() + "/ZhuoLeJuXue/" + downloadApkName);
        // Creates the folder if it is missing and deletes any file left from an earlier download
        // of the same version, so each run writes a fresh file.
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        if (apkFile.exists()) {
            apkFile.delete();
        }

        // setPassIfAlreadyCompleted(false) makes okdownload fetch again even when it records this
        // URL and file as already finished.
        DownloadTask task = new DownloadTask.Builder(downloadUrl, parentFile)
                .setFilename(downloadApkName)
                // the minimal interval millisecond for callback progress
                .setMinIntervalMillisCallbackProcess(30)
                // ignore the same task has already completed in the past.
                .setPassIfAlreadyCompleted(false)
                .build();
        // The callbacks drive the progress dialog: taskStart creates it, progress updates it, and
        // taskEnd either closes it or moves on to install.
        task.enqueue(new DownloadListener1() {
            @Override
            public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model model) {
                showDownloadProgressDialog();
            }

            @Override
            public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset, long totalLength) {
            }

            @Override
            public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
                // Fraction of bytes received; for example, 512 of 2048 gives 0.25, shown as 25.
                // Depends on taskStart having already created progressDialog.
                editProgressDialog(currentOffset / (float) totalLength);
            }

            @Override
            public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {

            }

            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull Listener1Assist.Listener1Model model) {
                // On COMPLETED, installAPK closes the dialog itself. Any other cause, such as an
                // error or a cancel, only closes it, and realCause is not reported.
                if (cause == EndCause.COMPLETED) {
                    installAPK(task.getFile());
                } else if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    private void installAPK(File file) {
        // Closes the dialog before the installer takes over.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        InstallApkUtils.getInstance().installApk(this, file);
    }

    //创建下载Dialog
    private void showDownloadProgressDialog() {
        // Each download replaces the field with a new dialog.
        progressDialog = DialogUtils.showProgressDialog(getContext());
    }

    //编辑下载Dialog
    private void editProgressDialog(float progress) {
        // Converts the 0 to 1 fraction to a whole percent by truncation, so 0.999 becomes 99.
        progressDialog.setCurrentProgress((int) (progress * 100));
    }
}
