/*
 * Keeps the signed-in user's login flag, login entity and user id in a lazily created singleton,
 * and mirrors the flag and the login entity, as Gson JSON, in SharedPreferences. init restores
 * them at startup. Setters that change the login entity rewrite the stored JSON, and clearData
 * removes both stored values. The user id comes from the student record when present, otherwise
 * from the teacher record.
 */
package com.school.finlabedu.utils.data;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.school.finlabedu.app.MyApp;
import com.school.finlabedu.entity.LoginEntity;
import com.school.finlabedu.entity.StudentInfoEntity;
import com.school.finlabedu.entity.TeacherInfoEntity;
import com.school.finlabedu.utils.SharedPreferencesUtils;

public class UserDataManager {
    private static volatile UserDataManager instance;

    private boolean isLogined;//标记用户是否为登陆状态
    private LoginEntity loginEntity;
    private String userId;

    private final String IS_LOGIN = "isLogin";//用来存储登陆状态
    private final String LOGIN_DATA = "LOGIN_DATA";//用来存储登陆成功返回的有关用户信息的数据

    private UserDataManager() {

    }

    public static UserDataManager getInstance() {

        if (instance == null) {
            synchronized (UserDataManager.class) {
                if (instance == null) {
                    instance = new UserDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * 从本地获取存储数据
     */
    public void init() {
        if (SharedPreferencesUtils.isContainsData(MyApp.CONTEXT, IS_LOGIN)) {
            isLogined = (boolean) SharedPreferencesUtils.getData(MyApp.CONTEXT, IS_LOGIN, false);
        }
        // The saved login data is read only when the stored flag is true, so a signed-out start
        // leaves loginEntity and userId unset.
        if (SharedPreferencesUtils.isContainsData(MyApp.CONTEXT, LOGIN_DATA) && isLogined) {
            String loginString = (String) SharedPreferencesUtils.getData(MyApp.CONTEXT, LOGIN_DATA, "");
            loginEntity = new Gson().fromJson(loginString, LoginEntity.class);
            // Student is preferred over teacher; with neither, userId stays as it was.
            if (loginEntity.getStudent() != null) {
                setUserId(loginEntity.getStudent().getId());
            } else if (loginEntity.getTeacher() != null) {
                setUserId(loginEntity.getTeacher().getId());
            } else {
                return;
            }
        }
    }

    public void setLogined(boolean logined) {
        isLogined = logined;
        SharedPreferencesUtils.putData(MyApp.CONTEXT, IS_LOGIN, logined);
    }

    public boolean isLogined() {
        return isLogined;
    }

    public LoginEntity getLoginEntity() {
        // Created lazily so callers never get null; after clearData, the next call starts a fresh
        // empty entity.
        if (loginEntity == null) {
            loginEntity = new LoginEntity();
        }
        return loginEntity;
    }

    /**
     * 退出登录后清空之前的缓存数据
     */
    public void clearData() {
        // Resets memory and storage together, so a later init finds nothing to restore and
        // getUserId returns an empty string.
        isLogined = false;
        loginEntity = null;
        userId = null;
        SharedPreferencesUtils.removeData(MyApp.CONTEXT, IS_LOGIN);
        SharedPreferencesUtils.removeData(MyApp.CONTEXT, LOGIN_DATA);
    }

    public void setLoginEntity(LoginEntity loginEntity) {
        // Does not change the login flag; setLogined must also be called for init to restore this
        // data on the next start.
        this.loginEntity = loginEntity;
        if (loginEntity.getStudent() != null) {
            setUserId(loginEntity.getStudent().getId());
        } else if (loginEntity.getTeacher() != null){
            setUserId(loginEntity.getTeacher().getId());
        }
        SharedPreferencesUtils.putData(MyApp.CONTEXT, LOGIN_DATA, new Gson().toJson(loginEntity));
    }

    /**
     * 将学生信息存储起来
     */
    public void setStudentInfoEntity(StudentInfoEntity studentInfoEntity) {
        // Goes through getLoginEntity so a student can be stored even when no login entity exists
        // yet; the field is therefore non-null when it is serialised.
        getLoginEntity().setStudent(studentInfoEntity);
        setUserId(studentInfoEntity.getId());
        SharedPreferencesUtils.putData(MyApp.CONTEXT, LOGIN_DATA, new Gson().toJson(loginEntity));
    }

    /**
     * 将老师信息存储起来
     */
    public void setTeacherInfoEntity(TeacherInfoEntity teacherInfoEntity) {
        getLoginEntity().setTeacher(teacherInfoEntity);
        setUserId(teacherInfoEntity.getId());
        SharedPreferencesUtils.putData(MyApp.CONTEXT, LOGIN_DATA, new Gson().toJson(loginEntity));
    }

    public StudentInfoEntity getStudentInfoEntity() {
        return getLoginEntity().getStudent();
    }

    public TeacherInfoEntity getTeacherInfoEntity() {
        return getLoginEntity().getTeacher();
    }

    public String getUserId() {
        // Null and empty ids both come back as an empty string, so callers never receive null.
        if (TextUtils.isEmpty(userId)) {
            return "";
        }
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
