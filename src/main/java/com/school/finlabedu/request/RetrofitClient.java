/*
 * Wraps one Retrofit-generated NetService behind a lazily created singleton, so screens can start
 * server calls without building HTTP clients themselves. The constructor builds the stack once: an
 * OkHttpClient with ParamInterceptor, a body-level logging interceptor, fixed timeouts and a 30
 * MiB disk cache, then a Retrofit instance with Gson conversion and RxJava2 call adaptation. Most
 * public methods follow one pattern: they call netService, bind the Observable to a lifecycle
 * owner, run the request on the io scheduler and deliver to the Observer on the Android main
 * thread. Many requests read the current user ID from UserDataManager at call time, so user data
 * must be loaded before those methods are used.
 */
package com.school.finlabedu.request;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.gson.Gson;
import com.school.finlabedu.app.MyApp;
import com.school.finlabedu.entity.ArticleEntity;
import com.school.finlabedu.entity.BannerEntity;
import com.school.finlabedu.entity.CardEntity;
import com.school.finlabedu.entity.CourseContentEntity;
import com.school.finlabedu.entity.CourseEntity;
import com.school.finlabedu.entity.CoursePurchasedEntity;
import com.school.finlabedu.entity.DictionaryEntity;
import com.school.finlabedu.entity.ExaminationContentEntity;
import com.school.finlabedu.entity.ExaminationListEntity;
import com.school.finlabedu.entity.IndustryEntity;
import com.school.finlabedu.entity.IndustryPurchasedEntity;
import com.school.finlabedu.entity.LiveDetailsEntity;
import com.school.finlabedu.entity.LoginEntity;
import com.school.finlabedu.entity.MessageEntity;
import com.school.finlabedu.entity.NewsEntity;
import com.school.finlabedu.entity.PayDataEntity;
import com.school.finlabedu.entity.PayOrderEntity;
import com.school.finlabedu.entity.PlayHistoryRecordEntity;
import com.school.finlabedu.entity.PrivacyAgreementEntity;
import com.school.finlabedu.entity.QuestionAndAnswerCollectionEntity;
import com.school.finlabedu.entity.QuestionAndAnswerContentEntity;
import com.school.finlabedu.entity.QuestionAndAnswerEntity;
import com.school.finlabedu.entity.RecentLiveEntity;
import com.school.finlabedu.entity.ShoppingCartEntity;
import com.school.finlabedu.entity.StudentInfoEntity;
import com.school.finlabedu.entity.SubjectEntity;
import com.school.finlabedu.entity.TeacherContentEntity;
import com.school.finlabedu.entity.TeacherDataEntity;
import com.school.finlabedu.entity.TeacherEntity;
import com.school.finlabedu.entity.TeacherInfoEntity;
import com.school.finlabedu.entity.TestpaperEntity;
import com.school.finlabedu.entity.UnpaidOrderEntity;
import com.school.finlabedu.entity.UpdateInfoEntity;
import com.school.finlabedu.entity.WrongQuestionEntity;
import com.school.finlabedu.entity.request.ExaminationAnswersEntity;
import com.school.finlabedu.entity.request.SubmitPayOrderDetailsEntity;
import com.school.finlabedu.utils.FileUtils;
import com.school.finlabedu.utils.data.UserDataManager;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxAppCompatDialogFragment;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    /**
     * Holds the one shared client, assigned only inside getInstance. Because it is volatile, a
     * thread that reads it as non-null also sees the netService the constructor wrote before the
     * assignment.
     */
    public static volatile RetrofitClient instance;

    /**
     * Retrofit proxy for NetService, created once in the constructor and never reassigned
     * afterwards. Every request method below goes through it, so all calls share the same
     * OkHttpClient, interceptors and disk cache.
     */
    private NetService netService;

    public static synchronized RetrofitClient getInstance() {
        // Fast path: once the instance exists, later callers return it at once. The first call
        // builds the whole HTTP stack, so MyApp.CONTEXT must already be set by then.
        if (null == instance) {
            synchronized (RetrofitClient.class) {
                // Rechecked inside the class lock so that only the first caller constructs. A
                // second construction would build a second OkHttpClient, a second Retrofit and a
                // second Cache over the same directory.
                if (null == instance) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    private RetrofitClient() {
        // Builds Retrofit, and with it the OkHttpClient and cache, exactly once per instance.
        // Retrofit checks a NetService method's annotations when that method is first invoked, so
        // a bad declaration shows up on the first call to it, not here.
        netService = getRetrofit().create(NetService.class);
    }

    private HttpLoggingInterceptor getLogcatHttpInterceptor() {
        // The logger's log method has an empty body. Every line the interceptor produces is handed
        // to it and dropped, so nothing reaches logcat or any file.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
            }
        });
        // At BODY level the interceptor formats request and response headers and bodies for each
        // exchange before passing them to the empty logger above.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return interceptor;
    }

    /**
     * 获取OkHttpClient对象
     */
    private OkHttpClient getHttpClient() {

        // Reads the application context through the static MyApp.CONTEXT. The cache sits in a
        // "cache" subfolder of the app's cache directory, which Android may clear when storage
        // runs low.
        File httpCacheDirectory = new File(MyApp.CONTEXT.getCacheDir(), "cache");

        // 30 * 1024 * 1024 = 31,457,280 bytes. OkHttp evicts older entries once the stored
        // responses grow past this total.
        int cacheSize = 30 * 1024 * 1024;

        // OkHttp serves responses from this cache only as far as their HTTP caching headers allow.
        // Responses the server marks as non-cacheable still go to the network.
        Cache cache = new Cache(httpCacheDirectory, cacheSize);

        // Application interceptors run in the order they are added, so the logging interceptor
        // sees each request as it leaves ParamInterceptor. DEFAULT_TIMEOUT is read as seconds and
        // applies alike to connecting, reading and writing.
        return new OkHttpClient.Builder()
                .addInterceptor(new ParamInterceptor())
                .addInterceptor(getLogcatHttpInterceptor())
                .connectTimeout(RequestConstant.DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(RequestConstant.DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(RequestConstant.DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .cache(cache)
                .retryOnConnectionFailure(true).build();
    }

    /**
     * 获取Retrofit对象
     */
    private Retrofit getRetrofit() {
        // The base URL comes from the finlabedu.baseUrl system property, with the built-in address
        // as fallback. Retrofit rejects a base URL without a trailing "/", so an override must
        // keep that slash. RxJava2CallAdapterFactory.create() produces synchronous Observables
        // that run the HTTP call on the subscribing thread, which is why each method below adds
        // subscribeOn(Schedulers.io()).
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("finlabedu.baseUrl", "https://www.learnhub.example/"))
                .client(getHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * 获取验证码
     */
    public void sendVerificationCode(String account, RxAppCompatActivity rxAppCompatActivity, Observer<Response> observer) {
        // The lifecycle transformer ends the stream when the activity reaches the matching
        // lifecycle event, and the observer then gets no further items. subscribeOn moves the
        // blocking HTTP call off the main thread, and observeOn hands results to the main thread
        // so the observer can touch views.
        netService.sendVerificationCode(account)
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取验证码
     */
    public void sendVerificationCode(String account, RxAppCompatDialogFragment rxAppCompatDialogFragment,
                                     Observer<Response> observer) {
        // Same request as the activity overload. Here the dialog fragment's lifecycle ends the
        // stream, so dismissing the dialog stops delivery, although a request that was already
        // sent may still have reached the server.
        netService.sendVerificationCode(account)
                .compose(rxAppCompatDialogFragment.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取验证码
     */
    public void sendVerificationCode(String account, RxFragment rxFragment,
                                     Observer<Response> observer) {
        // Fragment-bound variant. The three sendVerificationCode overloads differ only in which
        // RxLifecycle component supplies bindToLifecycle, so a change to the request must be made
        // in all three.
        netService.sendVerificationCode(account)
                .compose(rxFragment.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 注册
     */
    public void register(String account, String phone, String password, String verification_code,
                         RxAppCompatActivity rxAppCompatActivity, Observer<Response> observer) {
        // Sends account, phone, password and the code the user received after
        // sendVerificationCode, in that order. The outcome arrives as a plain Response.
        netService.register(account, phone, password, verification_code)
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 密码登录
     */
    public void passwordLogin(String account, String password, RxAppCompatActivity rxAppCompatActivity, Observer<Response<LoginEntity>> observer) {
        // The result arrives as Response<LoginEntity>. This class stores nothing from it, while
        // later methods read the user ID from UserDataManager, so the caller must fill that
        // manager before using them.
        netService.passwordLogin(account, password)
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 验证码登录
     */
    public void verificationCodeLogin(String account, String verification_code, RxAppCompatActivity rxAppCompatActivity, Observer<Response<LoginEntity>> observer) {
        // Returns the same Response<LoginEntity> shape as passwordLogin, so one observer type can
        // handle both login paths.
        netService.verificationCodeLogin(account, verification_code)
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 验证码登录
     */
    public void verificationCodeLogin(String account, String verification_code, RxAppCompatDialogFragment rxAppCompatDialogFragment,
                                      Observer<Response<LoginEntity>> observer) {
        // Dialog-fragment variant of the activity overload above, with the same request and the
        // same response type.
        netService.verificationCodeLogin(account, verification_code)
                .compose(rxAppCompatDialogFragment.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 找回密码
     *
     * @param password 密码
     */
    public void retrievePassword(String account, String verification_code, String password,
                                 RxAppCompatActivity rxAppCompatActivity, Observer<Response> observer) {
        // NetService parameters are positional Strings: account, code and new password. Swapping
        // two of these arguments still compiles but sends the values in the wrong form fields.
        netService.retrievePassword(account, verification_code, password)
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取机构资料
     */
    public void getIndustryData(String page, String search, String order,
                                RxAppCompatActivity rxAppCompatActivity, Observer<Response<List<IndustryEntity>>> observer) {
        // page, search and order are forwarded unchanged. Working out which page comes next is up
        // to the caller.
        netService.getIndustryData(page, search, order)
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取机构资料
     */
    public void getIndustryData(String page, String search, String order,
                                RxFragment rxFragment, Observer<Response<List<IndustryEntity>>> observer) {
        // Fragment overload of the industry list, with the same three string arguments in the same
        // order.
        netService.getIndustryData(page, search, order)
                .compose(rxFragment.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取口碑老师列表
     */
    public void getTeacherData(String page, String keyword,
                               RxAppCompatActivity rxAppCompatActivity, Observer<Response<List<TeacherEntity>>> observer) {
        // Two-argument teacher list. The four-argument overloads below call a different NetService
        // method that also takes order and isstudy.
        netService.getTeacherData(page, keyword)
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取口碑老师列表
     */
    public void getTeacherData(String page, String keyword, String order, String isstudy,
                               RxAppCompatActivity rxAppCompatActivity, Observer<Response<List<TeacherEntity>>> observer) {
        // Four-argument form that adds order and isstudy. The Java compiler picks the service
        // overload by argument count.
        netService.getTeacherData(page, keyword, order, isstudy)
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取口碑老师列表
     */
    public void getTeacherData(String page, String keyword, String order, String isstudy,
                               RxFragment rxFragment, Observer<Response<List<TeacherEntity>>> observer) {
        // Fragment counterpart of the four-argument teacher list, sending the same order and
        // isstudy values.
        netService.getTeacherData(page, keyword, order, isstudy)
                .compose(rxFragment.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取老师详情内容
     */
    public void getTeacherContent(String ID, RxAppCompatActivity rxAppCompatActivity, Observer<TeacherContentEntity> observer) {
        // The observer receives a bare TeacherContentEntity instead of a Response wrapper, so
        // there is no wrapper status to check before reading its fields.
        netService.getTeacherContent(ID)
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取口碑老师列表
     */
    public void getTeacherData(String page, String keyword,
                               RxFragment rxFragment, Observer<Response<List<TeacherEntity>>> observer) {
        // Fragment counterpart of the two-argument teacher list, kept separate from the
        // four-argument fragment overload above.
        netService.getTeacherData(page, keyword)
                .compose(rxFragment.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 课程列表
     */
    public void getCourseData(String page, String search, String order,
                              RxAppCompatActivity rxAppCompatActivity, Observer<Response<List<CourseEntity>>> observer) {
        // Three-argument course list with no course_type. It calls the shorter NetService
        // overload.
        netService.getCourseData(page, search, order)
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 课程列表
     */
    public void getCourseData(String page, String search, String course_type, String order,
                              RxAppCompatActivity rxAppCompatActivity, Observer<Response<List<CourseEntity>>> observer) {
        // course_type sits between search and order. All four values are Strings, so moving it
        // still compiles but shifts every later field.
        netService.getCourseData(page, search, course_type, order)
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 课程列表
     */
    public void getCourseData(String page, String search, String course_type, String order,
                              RxFragment rxFragment, Observer<Response<List<CourseEntity>>> observer) {
        // Fragment variant of the four-argument course list, with course_type in the same
        // position.
        netService.getCourseData(page, search, course_type, order)
                .compose(rxFragment.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 课程列表
     */
    public void getCourseData(String page, String search, String order,
                              RxFragment rxFragment, Observer<Response<List<CourseEntity>>> observer) {
        // Fragment variant of the three-argument course list.
        netService.getCourseData(page, search, order)
                .compose(rxFragment.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取课程内容
     */
    public void getCourseContentData(String ID,
                                     RxAppCompatActivity rxAppCompatActivity, Observer<CourseContentEntity> observer) {
        // Course detail bound to the activity. The same ID also feeds the unbound and
        // Observable-returning variants below.
        netService.getCourseContentData(ID)
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取课程内容
     */
    public void getCourseContentData(String ID,
                                     RxFragment rxFragment, Observer<CourseContentEntity> observer) {
        // Fragment-bound course detail, identical request.
        netService.getCourseContentData(ID)
                .compose(rxFragment.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取课程内容
     */
    public void getCourseContentData(String ID, Observer<CourseContentEntity> observer) {
        // No lifecycle binding, and observeOn(io) means the observer runs on a background thread.
        // It must not touch views, and it still receives the result after the screen that started
        // the call is gone.
        netService.getCourseContentData(ID)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(observer);
    }

    /**
     * 获取课程内容
     */
    public Observable<CourseContentEntity> getCourseContentData(String ID) {
        // Returns the raw service Observable with no schedulers and no binding. Nothing is sent
        // until something subscribes, and with the synchronous adapter the request runs on the
        // subscribing thread, so the caller must add subscribeOn and observeOn itself.
        return netService.getCourseContentData(ID);
    }

    /**
     * 获取课程内容
     */
    public void getCourseVideoContentData(String ID,
                                          RxAppCompatActivity rxAppCompatActivity, Observer<String> observer) {
        // The response is delivered as a String, the type NetService declares for this call, so
        // the caller parses it.
        netService.getCourseVideoContentData(ID)
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取轮播图
     */
    public void getBannerData(RxFragment rxFragment, Observer<Response<List<BannerEntity>>> observer) {
        // Banner list bound to a fragment. It takes no arguments, so the request is the same for
        // every user.
        netService.getBannerData()
                .compose(rxFragment.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取轮播图
     */
    public void getBannerData(RxAppCompatActivity rxAppCompatActivity, Observer<Response<List<BannerEntity>>> observer) {
        // Activity-bound banner list, the same request as the fragment overload.
        netService.getBannerData()
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(String account,
                            RxAppCompatActivity rxAppCompatActivity, Observer<StudentInfoEntity> observer) {
        // Fetches the StudentInfoEntity for the given account. The save methods below read the
        // stored profile from UserDataManager, not from this call's result.
        netService.getUserInfo(account)
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 保存个人用户信息，不带头像
     */
    public void saveUserInfo(String name, int sex, String phone, String address, int agencyid, int targetid, String targetname,
                             RxAppCompatActivity rxAppCompatActivity, Observer<Response> observer) {
        // Seven of the sent values come from the stored profile (id, account number, student
        // number, stored phone, integral, level, state) and the rest from the arguments. The
        // profile must therefore be loaded first, because a null profile makes the first getter
        // call throw before any request is built. The stored phone and the edited phone argument
        // are both sent, in separate positions.
        netService.saveUserInfo(UserDataManager.getInstance().getStudentInfoEntity().getId()
                , UserDataManager.getInstance().getStudentInfoEntity().getAccountnumber()
                , UserDataManager.getInstance().getStudentInfoEntity().getStudentnumber()
                , UserDataManager.getInstance().getStudentInfoEntity().getPhone()
                , name, sex, phone, address, agencyid, targetid, targetname
                , UserDataManager.getInstance().getStudentInfoEntity().getIntegral()
                , UserDataManager.getInstance().getStudentInfoEntity().getLevel()
                , UserDataManager.getInstance().getStudentInfoEntity().getState())
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 保存个人用户信息，带头像
     */
    public void saveUserInfo(String androidList, String name, int sex, String phone, String address, int agencyid, int targetid, String targetname,
                             RxAppCompatActivity rxAppCompatActivity, Observer<Response> observer) {
        // decodeFile returns null when the path cannot be read or decoded, and the compress call
        // two lines down would then throw. The path must therefore name a readable image file.
        Bitmap bm = BitmapFactory.decodeFile(androidList);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Re-encodes the full bitmap as JPEG at quality 100 into memory. The bytes then go to the
        // byte-array overload, which passes them through FileUtils.compressImage before upload.
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Delegates so that the path-based and the byte-based uploads share one request builder.
        saveUserInfo(baos.toByteArray(),
                name, sex, phone, address, agencyid, targetid, targetname,
                rxAppCompatActivity, observer);
    }

    /**
     * 保存个人用户信息，带头像
     */
    public void saveUserInfo(byte[] data, String name, int sex, String phone, String address, int agencyid, int targetid, String targetname,
                             RxAppCompatActivity rxAppCompatActivity, Observer<Response> observer) {
        // The request body is labeled image/jpg and holds whatever FileUtils.compressImage returns
        // for data.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), FileUtils.compressImage(data));
        // The student upload uses the multipart field "imgFile", while the teacher upload below
        // uses "headportFile". The file name is the current time in milliseconds plus ".jpg", so
        // two uploads in the same millisecond would carry the same name.
        MultipartBody.Part requestBodyPart = MultipartBody.Part.createFormData("imgFile", System.currentTimeMillis() + ".jpg", requestFile);
        // Same profile-derived fields as the version without an image, in the same order, with the
        // image part appended last.
        netService.saveUserInfo(UserDataManager.getInstance().getStudentInfoEntity().getId()
                , UserDataManager.getInstance().getStudentInfoEntity().getAccountnumber()
                , UserDataManager.getInstance().getStudentInfoEntity().getStudentnumber()
                , UserDataManager.getInstance().getStudentInfoEntity().getPhone()
                , name, sex, phone, address, agencyid, targetid, targetname
                , UserDataManager.getInstance().getStudentInfoEntity().getIntegral()
                , UserDataManager.getInstance().getStudentInfoEntity().getLevel()
                , UserDataManager.getInstance().getStudentInfoEntity().getState()
                , requestBodyPart)
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 添加购物车
     *
     * @param userId  用户ID
     * @param classId 课程ID
     */
    public void addShoppingCart(String userId, String classId,
                                RxAppCompatActivity rxAppCompatActivity, Observer<Response> observer) {
        // Both addShoppingCart overloads send a fixed "0" as the third argument after userId and
        // classId.
        netService.addShoppingCart(userId, classId, "0")
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 添加购物车
     *
     * @param userId  用户ID
     * @param classId 课程ID
     */
    public void addShoppingCart(String userId, String classId, Observer<Response> observer) {
        // No lifecycle binding: the observer still gets the response on the main thread after the
        // calling screen is destroyed, so it must not assume its views still exist.
        netService.addShoppingCart(userId, classId, "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * @param userId         用户ID
     * @param shoppingCartId 购物车ID
     */
    public void deleteShoppingCart(String userId, String shoppingCartId,
                                   RxAppCompatActivity rxAppCompatActivity, Observer<Response> observer) {
        // Removes a cart entry by the user ID and cart ID passed in. Neither is read from
        // UserDataManager.
        netService.deleteShoppingCart(userId, shoppingCartId)
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * @param userId         用户ID
     * @param shoppingCartId 购物车ID
     */
    public void deleteShoppingCart(String userId, String shoppingCartId, Observer<Response> observer) {
        // Unbound twin of the activity overload. The observer runs on the main thread even when no
        // screen is alive.
        netService.deleteShoppingCart(userId, shoppingCartId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 购物车列表
     *
     * @param userid 用户ID
     */
    public void getShoppingCartList(String userid,
                                    RxAppCompatActivity rxAppCompatActivity, Observer<ShoppingCartEntity> observer) {
        // The cart list for the given userid arrives as one ShoppingCartEntity, not a Response
        // wrapper.
        netService.getShoppingCartList(userid)
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 购物车列表
     *
     * @param userid 用户ID
     */
    public void getShoppingCartList(String userid, Observer<ShoppingCartEntity> observer) {
        // Unbound cart list. As with the other unbound methods, delivery is not tied to any
        // lifecycle.
        netService.getShoppingCartList(userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取我的订单列表
     */
    public void getOrderData(String state, String page,
                             RxAppCompatActivity rxAppCompatActivity, Observer<UnpaidOrderEntity> observer) {
        // The user ID comes from UserDataManager at call time, not from an argument. state and
        // page are forwarded as given.
        netService.getOrderData(UserDataManager.getInstance().getUserId(), state, page)
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 删除订单
     *
     * @param order_id 订单ID
     */
    public void deleteOrderData(String order_id,
                                RxAppCompatActivity rxAppCompatActivity, Observer<Response> observer) {
        // Sends the current user's ID with order_id, so only orders tied to the stored user ID are
        // addressed.
        netService.deleteOrderData(UserDataManager.getInstance().getUserId(), order_id)
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * @param userId        用户ID
     * @param orderName     订单名称
     * @param isPay         支付状态
     * @param paymentMethod 支付方式
     * @param price         价格
     * @param invoice       发票
     * @param submitPayOrderDetailsEntityList
     *                        订单明细对象：
     *                        TypeCode（明细类型：1-课程；2-行业；3-付费文章；4-付费直播）
     *                        ProductId（商品ID）
     *                        Price（商品价格）
     */
    public void submitPayOrder(String userId, String orderName, String isPay,
                               String paymentMethod, String price, String invoice,
                               List<SubmitPayOrderDetailsEntity> submitPayOrderDetailsEntityList,
                               RxAppCompatActivity rxAppCompatActivity, Observer<Response<PayOrderEntity>> observer) {
        // The detail list is serialized with a new Gson into one JSON array body typed
        // application/json; charset=utf-8, not into form fields. An empty list becomes "[]" and a
        // null list becomes "null".
        RequestBody orderDetails = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(submitPayOrderDetailsEntityList));
        // The trailing true is passed on every order submission. The price is sent as given;
        // it is not recomputed or checked against the detail lines here.
        netService.submitPayOrder(userId, orderName, isPay
                , paymentMethod, price, invoice, orderDetails, true)
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 保存优惠券
     */
    public void saveDiscountCardData(String orderId, String cardId,
                                     RxAppCompatActivity rxAppCompatActivity, Observer<Response<PayOrderEntity>> observer) {
        // Attaches the card to an order by their IDs. The reply has the same
        // Response<PayOrderEntity> type as submitPayOrder.
        netService.saveDiscountCardData(orderId, cardId)
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 保存课程播放记录
     */
    public void saveCoursePlayRecord(String curriculumId, String videoId, String playTime,
                                     Observer<Response> observer) {
        // The fixed "1" sits right after videoId, the same slot the history queries below fill
        // with "1". With no lifecycle binding, the record request is not cut off when the player
        // screen closes.
        netService.saveCoursePlayRecord(UserDataManager.getInstance().getUserId(), curriculumId,
                videoId, "1", playTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取课程播放历史记录
     */
    public void getCourseHistoryRecord(String curriculumId, String videoId, String page,
                                       RxFragment rxFragment, Observer<PlayHistoryRecordEntity> observer) {
        // Sends the stored user ID, curriculumId, videoId, "1", page and a fixed "10" in that
        // order, bound to the fragment.
        netService.getPlayHistoryRecord(UserDataManager.getInstance().getUserId(), curriculumId,
                videoId, "1", page, "10")
                .compose(rxFragment.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取课程播放历史记录
     */
    public void getCourseHistoryRecord(String curriculumId, String videoId, String page,
                                       RxAppCompatActivity rxAppCompatActivity, Observer<PlayHistoryRecordEntity> observer) {
        // Activity-bound twin of the fragment history query, with the same fixed "1" and "10".
        netService.getPlayHistoryRecord(UserDataManager.getInstance().getUserId(), curriculumId,
                videoId, "1", page, "10")
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取课程播放历史记录
     *
     * @param page 第几页
     */
    public void getCourseHistoryRecord(String page,
                                       RxAppCompatActivity rxAppCompatActivity, Observer<PlayHistoryRecordEntity> observer) {
        // This overload uses the shorter service signature: "1", the page, and "10".
        netService.getPlayHistoryRecord(UserDataManager.getInstance().getUserId(),
                "1", page, "10")
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取课程播放历史记录
     */
    public Observable<PlayHistoryRecordEntity> getCourseHistoryRecord(String curriculumId, String videoId) {
        // Unbound Observable with "1" both in the page slot and in the slot the paged overloads
        // fill with "10". The caller must choose threads and subscribe.
        return netService.getPlayHistoryRecord(UserDataManager.getInstance().getUserId(), curriculumId,
                videoId, "1", "1", "1");
    }

    /**
     * 判断是否重复购买课程
     *
     * @param courseId   课程ID
     * @param industryId 行业ID
     */
    public void isRepeatPurchaseCourse(String courseId, String industryId, RxAppCompatActivity rxAppCompatActivity, Observer<Boolean> observer) {
        // The observer gets a Boolean straight from the service. The user ID is added from
        // UserDataManager, and courseId and industryId are passed as given.
        netService.isRepeatPurchaseCourse(UserDataManager.getInstance().getUserId(), courseId, industryId)
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取用户协议
     */
    public void getUserAgreement(RxAppCompatDialogFragment rxAppCompatDialogFragment, Observer<DictionaryEntity> observer) {
        // Sends dictionary code "5" through getDictionaryData. getExaminationTime and
        // getCourseType below use the same call with "6" and "1".
        netService.getDictionaryData("5")
                .compose(rxAppCompatDialogFragment.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取模考时间
     */
    public void getExaminationTime(RxFragment rxFragment, Observer<DictionaryEntity> observer) {
        // Same dictionary request with code "6". The getExaminationTime overloads further down
        // take a studentId and call a different service method that returns a String.
        netService.getDictionaryData("6")
                .compose(rxFragment.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取课程大类
     */
    public void getCourseType(RxAppCompatActivity rxAppCompatActivity, Observer<DictionaryEntity> observer) {
        // Dictionary code "1", the same code the fragment overload sends.
        netService.getDictionaryData("1")
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取课程大类
     */
    public void getCourseType(RxFragment rxFragment, Observer<DictionaryEntity> observer) {
        // Fragment-bound twin of the activity getCourseType, again with code "1".
        netService.getDictionaryData("1")
                .compose(rxFragment.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取已购买机构列表
     */
    public void getIndustryPurchasedData(RxAppCompatActivity rxAppCompatActivity, Observer<List<IndustryPurchasedEntity>> observer) {
        // The observer receives a plain List of IndustryPurchasedEntity without a Response
        // wrapper. The user ID is read at call time.
        netService.getIndustryPurchasedData(UserDataManager.getInstance().getUserId())
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取已购买课程列表
     */
    public void getCoursePurchasedData(String page, String search, String industry_id,
                                       RxAppCompatActivity rxAppCompatActivity, Observer<CoursePurchasedEntity> observer) {
        // Prepends the stored user ID to page, search and industry_id.
        netService.getCoursePurchasedData(UserDataManager.getInstance().getUserId(), page, search, industry_id)
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取已购买课程列表
     */
    public void getCoursePurchasedData(String page, String search, String industry_id,
                                       RxFragment rxFragment, Observer<CoursePurchasedEntity> observer) {
        // Fragment twin of the purchased-course query, with the same four values in the same
        // order.
        netService.getCoursePurchasedData(UserDataManager.getInstance().getUserId(), page, search, industry_id)
                .compose(rxFragment.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取分节课程
     */
    public void getCourseItemData(String ID,
                                  RxAppCompatActivity rxAppCompatActivity, Observer<CourseContentEntity.CurriculumEntitiesBean.CurriculumEntityBean> observer) {
        // The result type is the nested CurriculumEntityBean from CourseContentEntity, so one
        // section arrives in the same shape it has inside the full course content.
        netService.getCourseItemData(ID)
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取分节课程
     */
    public void getCourseItemData(String ID,
                                  RxFragment rxFragment, Observer<CourseContentEntity.CurriculumEntitiesBean.CurriculumEntityBean> observer) {
        // Fragment-bound section fetch, same ID and result type.
        netService.getCourseItemData(ID)
                .compose(rxFragment.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取优惠券
     */
    public void getCardData(String account,
                            RxAppCompatActivity rxAppCompatActivity, Observer<CardEntity> observer) {
        // Sends both the stored user ID and the account argument, in that order.
        netService.getCardData(UserDataManager.getInstance().getUserId(), account)
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取优惠券
     */
    public void getCardData(String account,
                            RxAppCompatDialogFragment rxAppCompatDialogFragment, Observer<CardEntity> observer) {
        // Dialog-fragment twin of the card query, so a card picker dialog can own the
        // subscription.
        netService.getCardData(UserDataManager.getInstance().getUserId(), account)
                .compose(rxAppCompatDialogFragment.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 教师登录
     *
     * @param phone    电话
     * @param password 密码
     */
    public void teacherLogin(String phone, String password, RxAppCompatActivity rxAppCompatActivity,
                             Observer<Response<LoginEntity>> observer) {
        // Teacher login uses phone and password and returns the same Response<LoginEntity> shape
        // as the student logins above.
        netService.teacherLogin(phone, password)
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 老师找回密码
     *
     * @param phone    电话
     * @param password 密码
     */
    public void teacherRetrievePassword(String phone, String verification_code, String password,
                                        RxAppCompatActivity rxAppCompatActivity, Observer<Response> observer) {
        // Sends phone, code and new password, in the same order as the student retrievePassword.
        netService.teacherRetrievePassword(phone, verification_code, password)
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 老师找回密码
     *
     * @param phone    电话
     * @param password 密码
     */
    public void teacherRetrievePassword(String phone, String verification_code, String password,
                                        RxFragment rxFragment, Observer<Response> observer) {
        // Fragment-bound twin of the teacher password reset.
        netService.teacherRetrievePassword(phone, verification_code, password)
                .compose(rxFragment.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 保存老师用户信息（不带头像）
     */
    public void teacherSaveUserInfo(String truename, String phone, int sex, String networkaddress,
                                    String personalintroduction, RxFragment rxFragment, Observer<Response> observer) {
        // Profile update without an image. Only the user ID comes from UserDataManager, unlike the
        // student save, which copies several stored profile fields.
        netService.teacherSaveUserInfo(UserDataManager.getInstance().getUserId(), truename, phone, sex,
                networkaddress, personalintroduction)
                .compose(rxFragment.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 保存老师用户信息（带头像）
     */
    public void teacherSaveUserInfo(String truename, String phone, int sex, String networkaddress,
                                    String personalintroduction, String androidList, RxFragment rxFragment,
                                    Observer<Response> observer) {
        // Same precondition as the student upload: a path that decodeFile cannot decode yields
        // null, and the compress call below would throw.
        Bitmap bm = BitmapFactory.decodeFile(androidList);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Delegates to the byte-array overload. In the teacher methods the image comes after
        // personalintroduction, while the student methods take it as the first parameter.
        teacherSaveUserInfo(truename, phone, sex, networkaddress, personalintroduction, baos.toByteArray(),
                rxFragment, observer);
    }

    /**
     * 保存老师用户信息（带头像）
     */
    public void teacherSaveUserInfo(String truename, String phone, int sex, String networkaddress,
                                    String personalintroduction, byte[] data, RxFragment rxFragment, Observer<Response> observer) {
        // The image body is built the same way as the student upload, from FileUtils.compressImage
        // output labeled image/jpg.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), FileUtils.compressImage(data));
        // The field name "headportFile" differs from the student "imgFile". Each name has to match
        // what its own service endpoint reads, so the two are not interchangeable.
        MultipartBody.Part requestBodyPart = MultipartBody.Part.createFormData("headportFile", System.currentTimeMillis() + ".jpg", requestFile);
        // Sends the stored user ID, the five text fields and the image part last.
        netService.teacherSaveUserInfo(UserDataManager.getInstance().getUserId(), truename, phone, sex,
                networkaddress, personalintroduction, requestBodyPart)
                .compose(rxFragment.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取老师用户信息
     */
    public void getTeacherUserInfo(RxAppCompatActivity rxAppCompatActivity, Observer<TeacherInfoEntity> observer) {
        // Teacher profile for the stored user ID. The reply is a TeacherInfoEntity, not a
        // StudentInfoEntity.
        netService.getTeacherUserInfo(UserDataManager.getInstance().getUserId())
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取老师用户信息
     */
    public void getTeacherUserInfo(RxFragment rxFragment, Observer<TeacherInfoEntity> observer) {
        // Fragment-bound twin of getTeacherUserInfo.
        netService.getTeacherUserInfo(UserDataManager.getInstance().getUserId())
                .compose(rxFragment.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取老师科目
     */
    public void getSubjectData(String code, RxAppCompatActivity rxAppCompatActivity, Observer<SubjectEntity> observer) {
        // The code is forwarded unchanged to the subject lookup.
        netService.getSubjectData(code)
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取老师科目
     */
    public void getSubjectData(String code, RxFragment rxFragment, Observer<SubjectEntity> observer) {
        // Fragment-bound subject lookup with the same code.
        netService.getSubjectData(code)
                .compose(rxFragment.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取问答列表
     *
     * @param industryId 行业id
     * @param subjectId  科目id
     * @param state      回答状态
     * @param page       第几页
     * @param rows       每页条数
     * @param studentId  学员id（同时作为studentIds参数发送）
     */
    public void getQuestionAndAnswerData(String industryId, String subjectId, String state, String page, String rows,
                                         String studentId, RxAppCompatActivity rxAppCompatActivity,
                                         Observer<QuestionAndAnswerEntity> observer) {
        // studentId is passed twice, once as studentIds and once as studentId, as
        // noted in the doc comment.
        netService.getQuestionAndAnswerData(industryId, subjectId, state, page, rows, studentId, studentId)
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取问答列表
     *
     * @param industryId 行业id
     * @param subjectId  科目id
     * @param state      回答状态
     * @param page       第几页
     * @param rows       每页条数
     * @param studentId  学员id（同时作为studentIds参数发送）
     */
    public void getQuestionAndAnswerData(String industryId, String subjectId, String state, String page, String rows,
                                         String studentId, RxFragment rxFragment,
                                         Observer<QuestionAndAnswerEntity> observer) {
        // The fragment overload sends studentId in both positions as well, matching the activity
        // version.
        netService.getQuestionAndAnswerData(industryId, subjectId, state, page, rows, studentId, studentId)
                .compose(rxFragment.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取收藏问答列表
     */
    public void getQuestionAndAnswerCollectionData(String page,
                                                   RxAppCompatActivity rxAppCompatActivity,
                                                   Observer<QuestionAndAnswerCollectionEntity> observer) {
        // Saved Q&A list for the stored user ID, paged by the page string.
        netService.getQuestionAndAnswerCollectionData(UserDataManager.getInstance().getUserId(), page)
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取收藏问答列表
     */
    public void getQuestionAndAnswerCollectionData(String page, RxFragment rxFragment,
                                                   Observer<QuestionAndAnswerCollectionEntity> observer) {
        // Fragment-bound twin of the saved Q&A list.
        netService.getQuestionAndAnswerCollectionData(UserDataManager.getInstance().getUserId(), page)
                .compose(rxFragment.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取问文本
     *
     * @param questionId 问答ID
     */
    public void getQuestionAndAnswerContent(String questionId, RxAppCompatActivity rxAppCompatActivity,
                                            Observer<QuestionAndAnswerContentEntity> observer) {
        // Sends the current user's ID along with questionId.
        netService.getQuestionAndAnswerContent(UserDataManager.getInstance().getUserId(), questionId)
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取问文本
     *
     * @param questionId 问答ID
     */
    public Observable<QuestionAndAnswerContentEntity> getQuestionAndAnswerContent(String questionId) {
        // The user ID is read when this method is called, not when the returned Observable is
        // subscribed. A later change of user does not affect an Observable already returned.
        return netService.getQuestionAndAnswerContent(UserDataManager.getInstance().getUserId(), questionId);
    }

    /**
     * 获取消息
     *
     * @param isShowBootPager 为true时获取全部消息（"*"），否则只获取固定类型的消息
     */
    public void getMessage(boolean isShowBootPager, String page,
                           RxAppCompatActivity rxAppCompatActivity,
                           Observer<MessageEntity> observer) {
        // Fixed ID sent when isShowBootPager is false.
        String id = "3408cd1829a44b3fa6a09d03a5567745";
        if (isShowBootPager) {
            // For example, getMessage(true, "1", ...) requests id "*" for page "1", while
            // getMessage(false, "1", ...) sends the fixed ID above.
            id = "*";
        }
        // The second argument is a fixed "2" on every message request made here.
        netService.getMessage(UserDataManager.getInstance().getUserId(), "2", id, page)
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取模考是否超过可以报名时间
     */
    public void getExaminationTime(String studentId, RxFragment rxFragment, Observer<String> observer) {
        // Unlike the dictionary-based getExaminationTime above, this calls the service's
        // getExaminationTime with the stored user ID and studentId and yields a String.
        netService.getExaminationTime(UserDataManager.getInstance().getUserId(), studentId)
                .compose(rxFragment.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取模考是否超过可以报名时间
     */
    public void getExaminationTime(String studentId, RxAppCompatActivity rxAppCompatActivity, Observer<String> observer) {
        // Activity-bound twin of the studentId-based time check.
        netService.getExaminationTime(UserDataManager.getInstance().getUserId(), studentId)
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 模考是否已完成
     *
     * @param ID 模考ID
     */
    public void getExaminationComplete(String ID, RxFragment rxFragment, Observer<String> observer) {
        // Completion check for exam ID, with the stored user ID sent first. The result is a
        // String.
        netService.getExaminationComplete(UserDataManager.getInstance().getUserId(), ID)
                .compose(rxFragment.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 模考是否已完成
     *
     * @param ID 模考ID
     */
    public void getExaminationComplete(String ID, RxAppCompatActivity rxAppCompatActivity, Observer<String> observer) {
        // Activity-bound twin of getExaminationComplete.
        netService.getExaminationComplete(UserDataManager.getInstance().getUserId(), ID)
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 能否查看答案
     *
     * @param ID 模考ID
     */
    public void getExaminationCorrect(String ID, RxFragment rxFragment, Observer<String> observer) {
        // Same argument pattern as the completion check, stored user ID then exam ID, but a
        // different service method.
        netService.getExaminationCorrect(UserDataManager.getInstance().getUserId(), ID)
                .compose(rxFragment.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 能否查看答案
     *
     * @param ID 模考ID
     */
    public void getExaminationCorrect(String ID, RxAppCompatActivity rxAppCompatActivity, Observer<String> observer) {
        // Activity-bound twin of getExaminationCorrect.
        netService.getExaminationCorrect(UserDataManager.getInstance().getUserId(), ID)
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取模考试卷
     */
    public void getTestpaperData(String ID, String subjectid,
                                 RxAppCompatActivity rxAppCompatActivity, Observer<TestpaperEntity> observer) {
        // The third argument is fixed at "0", the same value getExaminationList sends.
        netService.getTestpaperData(ID, subjectid, "0")
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取模考试卷
     */
    public void getTestpaperData(String ID, String subjectid,
                                 RxFragment rxFragment, Observer<TestpaperEntity> observer) {
        // Fragment-bound paper fetch with the same fixed "0".
        netService.getTestpaperData(ID, subjectid, "0")
                .compose(rxFragment.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取文章子列表
     *
     * @param articleTypeId 文章ID
     * @param followId      1-同行关注，2-实务关注
     * @param typeid        1-文章子列表，2-根据科目筛选
     */
    public void getArticleData(String account, String articleTypeId, String followId, String typeid, String newstitle,
                               RxAppCompatActivity rxAppCompatActivity, Observer<ArticleEntity> observer) {
        // Five-argument form. account is forwarded as given, not read from UserDataManager.
        netService.getArticleData(account, articleTypeId, followId, typeid, newstitle)
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取文章子列表
     *
     * @param articleTypeId 文章ID
     * @param followId      1-同行关注，2-实务关注
     */
    public void getArticleData(String account, String articleTypeId, String followId,
                               RxAppCompatActivity rxAppCompatActivity, Observer<ArticleEntity> observer) {
        // Three-argument form that calls the shorter service overload, without typeid or
        // newstitle.
        netService.getArticleData(account, articleTypeId, followId)
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取文章子列表
     *
     * @param articleTypeId 文章ID
     * @param followId      1-同行关注，2-实务关注
     */
    public void getArticleData(String account, String articleTypeId, String followId,
                               RxFragment rxFragment, Observer<ArticleEntity> observer) {
        // Fragment-bound twin of the three-argument article list.
        netService.getArticleData(account, articleTypeId, followId)
                .compose(rxFragment.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取1V1直播列表
     *
     * @param teachId 老师ID
     */
    public void getRecentLiveData(String teachId, RxAppCompatActivity rxAppCompatActivity,
                                  Observer<List<RecentLiveEntity>> observer) {
        // Only teachId is sent. No user ID is added.
        netService.getRecentLiveData(teachId)
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取1V1直播列表
     *
     * @param teachId 老师ID
     */
    public void getRecentLiveData(String teachId, RxFragment rxFragment,
                                  Observer<List<RecentLiveEntity>> observer) {
        // Fragment-bound twin of the live list.
        netService.getRecentLiveData(teachId)
                .compose(rxFragment.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 提交问答
     *
     * @param title     标题
     * @param content   内容
     * @param money     悬赏金额
     * @param tool      1.悬赏提问 2.企业问答
     * @param subjectid 科目ID
     */
    public void postQuestion(String title, String content, String money, String tool, String subjectid,
                             RxAppCompatActivity rxAppCompatActivity, Observer<Response> observer) {
        // Prepends the stored user ID. money and tool are sent as the strings given.
        netService.postQuestion(UserDataManager.getInstance().getUserId(), title, content, money, tool, subjectid)
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 删除收藏问答
     *
     * @param answerId 问答ID
     */
    public void deleteQuestionCollection(String answerId, RxAppCompatActivity rxAppCompatActivity, Observer<Response> observer) {
        // Deletes by answerId alone with no user ID, unlike saveQuestionCollection below, which
        // sends one.
        netService.deleteQuestionCollection(answerId)
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 收藏问答
     *
     * @param questionId 问答ID
     */
    public void saveQuestionCollection(String questionId, RxAppCompatActivity rxAppCompatActivity, Observer<Response> observer) {
        // Saves a collection entry under the stored user ID for questionId.
        netService.saveQuestionCollection(UserDataManager.getInstance().getUserId(), questionId)
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 提交历史问答(参与企业回答)
     *
     * @param questionId 提问ID
     * @param content    内容
     */
    public void saveAnswerContent(String questionId, String content, RxAppCompatActivity rxAppCompatActivity,
                                  Observer<Response> observer) {
        // A fixed "1" is appended after the content.
        netService.saveAnswerContent(UserDataManager.getInstance().getUserId(), questionId, content, "1")
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 采纳答案
     *
     * @param answerId 问答ID
     */
    public void changeQuestionAnswerState(String answerId, RxAppCompatActivity rxAppCompatActivity,
                                          Observer<Response> observer) {
        // Sends "1" as the state for answerId.
        netService.changeQuestionAnswerState(answerId, "1")
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取模考列表
     *
     * @param state 0-全部，1-未开始，2-进行中，3-已结束
     * @param page  第几页
     */
    public void getExaminationList(String state, String page, RxAppCompatActivity rxAppCompatActivity,
                                   Observer<ExaminationListEntity> observer) {
        // state and page are forwarded, followed by a fixed "0".
        netService.getExaminationList(state, page, "0")
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取新闻列表
     */
    public void getNewsData(RxAppCompatActivity rxAppCompatActivity, Observer<NewsEntity> observer) {
        // The list is selected by a fixed Chinese label string passed as the only argument.
        netService.getNewsData("App热点列表")
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取新闻列表
     */
    public void getNewsData(RxFragment rxFragment, Observer<NewsEntity> observer) {
        // Fragment-bound twin with the same fixed label.
        netService.getNewsData("App热点列表")
                .compose(rxFragment.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取我预约的1V1直播
     */
    public void getUserLiveData(RxAppCompatActivity rxAppCompatActivity, Observer<String> observer) {
        // Booked live sessions for the stored user ID, delivered as a String for the caller to
        // parse.
        netService.getUserLiveData(UserDataManager.getInstance().getUserId())
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取直播详情
     *
     * @param id 直播ID
     */
    public void getLiveDetailsData(String id, RxAppCompatActivity rxAppCompatActivity,
                                   Observer<LiveDetailsEntity> observer) {
        // Live details by id, with no user ID added.
        netService.getLiveDetailsData(id)
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取错题库
     */
    public void getWrongQuestionData(String ID,
                                     RxAppCompatActivity rxAppCompatActivity,
                                     Observer<List<WrongQuestionEntity>> observer) {
        // Wrong-question list for the stored user ID and the given ID, delivered as a plain List.
        netService.getWrongQuestionData(UserDataManager.getInstance().getUserId(), ID)
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取模考内容
     */
    public void getExaminationContentData(String paperid,
                                          RxAppCompatActivity rxAppCompatActivity,
                                          Observer<ExaminationContentEntity> observer) {
        // Exam content for the stored user ID and paperid.
        netService.getExaminationContentData(UserDataManager.getInstance().getUserId(), paperid)
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 判断是否参加过模考
     *
     * @param paperid 模考ID
     */
    public void isTakeTheExam(String paperid,
                              RxAppCompatActivity rxAppCompatActivity, Observer<String> observer) {
        // Participation check for the stored user ID and paperid, returned as a String.
        netService.isTakeTheExam(UserDataManager.getInstance().getUserId(), paperid)
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取支付所需要的数据
     *
     * @param orderNumber 订单号
     * @param type  文章：1-普通文章，2-付费文章。直播：1-预约直播，2-直播卡，3-付费直播
     */
    public void getPayData(String orderNumber, String title, String type,
                           RxAppCompatActivity rxAppCompatActivity, Observer<PayDataEntity> observer) {
        // orderNumber, title and type are forwarded as given.
        netService.getPayData(orderNumber, title, type)
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 提交模考反馈
     *
     * @param eid  模考ID
     * @param skfk 授课反馈
     * @param kcml 课程满意度
     * @param ryfk 软硬件反馈
     * @param jycl 建议和吐槽
     */
    public void saveExaminationFeedback(String eid, String skfk, String kcml, String ryfk, String jycl,
                                        RxAppCompatDialogFragment rxAppCompatDialogFragment, Observer<Response> observer) {
        // Prepends the stored user ID to the exam ID and the four feedback texts, bound to a
        // dialog fragment.
        netService.saveExaminationFeedback(UserDataManager.getInstance().getUserId(), eid, skfk, kcml, ryfk, jycl)
                .compose(rxAppCompatDialogFragment.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 提交模考答案
     */
    public void submitExaminationAnswers(String subjectid, String eid, String duration, List<ExaminationAnswersEntity> examinationAnswersEntities,
                                         RxAppCompatActivity rxAppCompatActivity, Observer<Response> observer) {
        // The answers list is serialized to one JSON array body, the same way as submitPayOrder's
        // detail list.
        RequestBody orderDetails = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(examinationAnswersEntities));
        // The fixed "00" and true follow duration, and the JSON body goes last. Positions must
        // match the NetService declaration.
        netService.submitExaminationAnswers(UserDataManager.getInstance().getUserId(), subjectid, eid, duration,
                "00", true, orderDetails)
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 删除单天错题
     */
    public void delectWrongQuestion(String millisecond, String subjectid, String eid,
                                    RxAppCompatActivity rxAppCompatActivity, Observer<Response> observer) {
        // millisecond is sent as the string given, after the stored user ID and before subjectid
        // and eid.
        netService.delectWrongQuestion(UserDataManager.getInstance().getUserId(), millisecond, subjectid, eid)
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 提交排期直播
     *
     * @param formstate 1-学生预约，2-老师排期，3-老师取消排期
     * @param flagid    直播ID
     */
    public void submitScheduleLive(String formstate, String flagid, RxAppCompatActivity rxAppCompatActivity, Observer<Response> observer) {
        // The three submitScheduleLive overloads send identical fixed title, address and keyword
        // strings and differ only in the lifecycle owner, so any change to those texts must be
        // repeated in all three.
        netService.submitScheduleLive(formstate, flagid, "直播预约", "https://www.learnhub.example/Contain", "示例学堂_注册会计师培训_中级会计培训_初级会计培训_税务师_示例财会课堂")
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 提交排期直播
     *
     * @param formstate 1-学生预约，2-老师排期，3-老师取消排期
     * @param flagid    直播ID
     */
    public void submitScheduleLive(String formstate, String flagid, RxAppCompatDialogFragment rxAppCompatDialogFragment, Observer<Response> observer) {
        // Dialog-fragment variant with the same fixed strings.
        netService.submitScheduleLive(formstate, flagid, "直播预约", "https://www.learnhub.example/Contain", "示例学堂_注册会计师培训_中级会计培训_初级会计培训_税务师_示例财会课堂")
                .compose(rxAppCompatDialogFragment.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 提交排期直播
     *
     * @param formstate 1-学生预约，2-老师排期，3-老师取消排期
     * @param flagid    直播ID
     */
    public void submitScheduleLive(String formstate, String flagid, RxFragment rxFragment, Observer<Response> observer) {
        // Fragment variant with the same fixed strings.
        netService.submitScheduleLive(formstate, flagid, "直播预约", "https://www.learnhub.example/Contain", "示例学堂_注册会计师培训_中级会计培训_初级会计培训_税务师_示例财会课堂")
                .compose(rxFragment.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取所有老师，带教
     *
     * @param ID 直播ID
     */
    public void getTeacherData(String ID, RxAppCompatActivity rxAppCompatActivity, Observer<Response<List<TeacherDataEntity>>> observer) {
        // The single String argument selects this service overload, which returns
        // TeacherDataEntity items, not the TeacherEntity items of the list overloads above.
        netService.getTeacherData(ID)
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 三方登录
     *
     * @param accesstoken 令牌
     * @param fflag       1-微信登录，2-QQ登录，3-微博登录
     */
    public void externalLogin(String accesstoken, String fflag,
                              RxAppCompatActivity rxAppCompatActivity, Observer<StudentInfoEntity> observer) {
        // The token and fflag go straight to the service. The reply is a StudentInfoEntity, not
        // the LoginEntity the other logins return.
        netService.externalLogin(accesstoken, fflag)
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 绑定微信
     *
     * @param unionid 微信唯一ID
     */
    public void bindWechat(String unionid,
                           RxAppCompatActivity rxAppCompatActivity, Observer<Response> observer) {
        // Links unionid to the stored user ID.
        netService.bindWechat(UserDataManager.getInstance().getUserId(), unionid)
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 绑定QQ
     *
     * @param openid QQ唯一ID
     */
    public void bindQQ(String openid,
                       RxAppCompatActivity rxAppCompatActivity, Observer<Response> observer) {
        // Links openid to the stored user ID.
        netService.bindQQ(UserDataManager.getInstance().getUserId(), openid)
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 绑定微博
     *
     * @param sinastudentno 微博唯一ID
     */
    public void bindWeiBo(String sinastudentno,
                          RxAppCompatActivity rxAppCompatActivity, Observer<Response> observer) {
        // Links sinastudentno to the stored user ID.
        netService.bindWeiBo(UserDataManager.getInstance().getUserId(), sinastudentno)
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 清空整个错题库
     */
    public void delectAllWrongQuestion(String subjectid, RxAppCompatActivity rxAppCompatActivity, Observer<Response> observer) {
        // Clears entries for the stored user ID and subjectid. Unlike delectWrongQuestion, it
        // takes no millisecond or eid.
        netService.delectAllWrongQuestion(UserDataManager.getInstance().getUserId(), subjectid)
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取版本更新信息
     */
    public void getUpdateDate(RxAppCompatActivity rxAppCompatActivity, Observer<UpdateInfoEntity> observer) {
        // Sends the fixed pair "0" and "banben". The reply is an UpdateInfoEntity.
        netService.getUpdateDate("0", "banben")
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取隐私协议
     */
    public void getPrivacyAgreement(RxAppCompatDialogFragment rxAppCompatDialogFragment, Observer<PrivacyAgreementEntity> observer) {
        // Sends the fixed pair "2" and "otherRelated", bound to a dialog fragment.
        netService.getPrivacyAgreement("2", "otherRelated")
                .compose(rxAppCompatDialogFragment.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
