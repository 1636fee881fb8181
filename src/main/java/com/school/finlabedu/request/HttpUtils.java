/*
 * Gives the app one static entry point for loading images and calling the server. The image
 * helpers pass a URL string or a drawable resource id to Glide, optionally with a placeholder, an
 * error image and a fixed target size, and load the result into the given ImageView. Each network
 * method passes its arguments unchanged to the method of the same name on the RetrofitClient
 * singleton. The one exception is the short submitPayOrder overload, which fills in the user id
 * and fixed values and then calls the full overload. Overloads mostly differ in the host passed
 * along with the observer: an RxAppCompatActivity, an RxAppCompatDialogFragment, an RxFragment, or
 * none. The class has no fields; the only shared state it reads is the current user id from
 * UserDataManager.
 */
package com.school.finlabedu.request;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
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
import com.school.finlabedu.utils.data.UserDataManager;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxAppCompatDialogFragment;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.List;

/**
 * 封装请求接口
 */
public class HttpUtils {

    /**
     * Loads a URL string into the view with no placeholder or error image. This is the only image
     * helper that checks for a null context. When the context is null it returns without starting
     * a load, so the view keeps whatever drawable it already had.
     */
    public static void displayImage(Context context, String imageUrl, ImageView imageView) {
        // Glide.with binds the request to the given context, and into(imageView) replaces any
        // earlier Glide request on the same view. A list cell reused for a new URL therefore shows
        // the new image, not a late result from the old one.
        if (context != null) Glide.with(context).load(imageUrl).into(imageView);
    }

    /**
     * From here on, every image helper passes the context to Glide.with without a null check.
     * errorImageId is a drawable resource id that replaces the image if loading url fails. No
     * placeholder is set.
     */
    public static void displayErrorImage(Context context, String url, ImageView imageView, int errorImageId) {
        Glide.with(context).load(url).error(errorImageId).into(imageView);
    }

    /**
     * placeholderId is a drawable resource id that stays in the view from the start of the load
     * until the image arrives.
     */
    public static void displayImage(Context context, String imageUrl, ImageView imageView, int placeholderId) {
        Glide.with(context).load(imageUrl).placeholder(placeholderId).into(imageView);
    }

    /**
     * Sets both drawables: placeholderId while the load runs and errorId if it fails. The argument
     * order is placeholder first, then error.
     */
    public static void displayImage(Context context, String imageUrl, ImageView imageView, int placeholderId,
                                    int errorId) {
        Glide.with(context).load(imageUrl).placeholder(placeholderId).error(errorId).into(imageView);
    }

    /**
     * override(width, height) gives Glide a fixed target size in pixels instead of measuring the
     * view. For example, 200 and 120 ask for a 200 by 120 target whatever size the view is laid
     * out at.
     */
    public static void displayImage(Context context, String imageUrl, ImageView imageView, int placeholderId,
                                    int errorId, int width, int height) {
        Glide.with(context).load(imageUrl).placeholder(placeholderId).error(errorId).override(width, height)
                .into(imageView);
    }


    /**
     * Fixed target size with only a placeholder. This overload takes six arguments and the one
     * above takes seven, so adding or dropping errorId switches between them.
     */
    public static void displayImage(Context context, String imageUrl, ImageView imageView, int placeholderId,
                                    int width, int height) {
        Glide.with(context).load(imageUrl).placeholder(placeholderId).override(width, height).into(imageView);
    }

    /**
     * The int overloads pass the number to Glide's load(int), which treats it as a drawable
     * resource id, not a URL. The same holds for the int parameter named imageUrl in the overloads
     * below.
     */
    public static void displayImage(Context context, int imageId, ImageView imageView) {
        Glide.with(context).load(imageId).into(imageView);
    }

    /**
     * Java picks between this method and the String overload with the same shape by the static
     * type of the second argument. An int selects this one and a String selects the URL loader.
     */
    public static void displayImage(Context context, int imageUrl, ImageView imageView, int placeholderId) {
        Glide.with(context).load(imageUrl).placeholder(placeholderId).into(imageView);
    }

    /**
     * Resource-id version of the placeholder and error overload. The order is again placeholder,
     * then error.
     */
    public static void displayImage(Context context, int imageUrl, ImageView imageView, int placeholderId,
                                    int errorId) {
        Glide.with(context).load(imageUrl).placeholder(placeholderId).error(errorId).into(imageView);
    }

    /**
     * Resource-id version that also fixes the target size. The order is placeholder, error, width,
     * height.
     */
    public static void displayImage(Context context, int imageUrl, ImageView imageView, int placeholderId,
                                    int errorId, int width, int height) {
        Glide.with(context).load(imageUrl).placeholder(placeholderId).error(errorId).override(width, height)
                .into(imageView);
    }

    /*--------------------------------------注册、登录、绑定手机号------------------------------------------------*/

    /**
     * 注册时发送验证码
     */
    public static void sendVerificationCode(String mobile, RxAppCompatActivity activity, Observer<Response> observer) {
        // Registration variant, used when the host is an RxAppCompatActivity. The dialog-fragment
        // and fragment overloads below forward to RetrofitClient in the same way. Which one runs
        // is fixed at compile time by the static type of the host argument.
        RetrofitClient.getInstance().sendVerificationCode(mobile, activity, observer);
    }

    /**
     * 绑定手机号时发送验证码
     */
    public static void sendVerificationCode(String mobile, RxAppCompatDialogFragment fragment, Observer<Response>
            observer) {
        // The phone number is forwarded unchanged.
        RetrofitClient.getInstance().sendVerificationCode(mobile, fragment, observer);
    }

    /**
     * 修改密码时发送验证码
     */
    public static void sendVerificationCode(String mobile, RxFragment fragment, Observer<Response> observer) {
        // Password-change variant. The method does no checking of its own, and the observer
        // receives a plain Response with no typed body.
        RetrofitClient.getInstance().sendVerificationCode(mobile, fragment, observer);
    }

    /**
     * 注册
     */
    public static void register(String username, String mobile, String password, String code, RxAppCompatActivity
            activity, Observer<Response> observer) {
        // The four strings go on in the order username, mobile, password, code. They all share the
        // type String, so swapping two of them still compiles.
        RetrofitClient.getInstance().register(username, mobile, password, code, activity, observer);
    }


    /**
     * 密码登录
     */
    public static void passwordLogin(String username, String password, RxAppCompatActivity activity, Observer<Response<LoginEntity>> observer) {
        // The observer receives a Response wrapping a LoginEntity. SMS login and teacher login
        // deliver the same type.
        RetrofitClient.getInstance().passwordLogin(username, password, activity, observer);
    }


    /**
     * 短信登录
     */
    public static void verificationCodeLogin(String mobile, String code, RxAppCompatActivity activity, Observer<Response<LoginEntity>> observer) {
        // Activity-hosted SMS login. The dialog-fragment overload below sends the same mobile and
        // code with a different host.
        RetrofitClient.getInstance().verificationCodeLogin(mobile, code, activity, observer);
    }

    /**
     * 短信登录
     */
    public static void verificationCodeLogin(String mobile, String code, RxAppCompatDialogFragment fragment, Observer<Response<LoginEntity>> observer) {
        // Dialog-fragment version of SMS login, with the same Response<LoginEntity> result.
        RetrofitClient.getInstance().verificationCodeLogin(mobile, code, fragment, observer);
    }

    /**
     * 绑定手机号或新用户注册
     */
    public static void retrievePassword(String mobile, String code, String newPassword, RxAppCompatActivity activity,
                                        Observer<Response> observer) {
        // Arguments go on as mobile, code, newPassword. The observer gets only an untyped
        // Response.
        RetrofitClient.getInstance().retrievePassword(mobile, code, newPassword, activity, observer);
    }

    /*-------------------------------------------17课行业------------------------------------------------*/

    /**
     * 获取17课行业数据
     */
    public static void getIndustryData(final String industryId, String page, String rows, RxAppCompatActivity
            activity, Observer<Response<List<IndustryEntity>>> observer) {
        // page and rows are strings, so a caller with int paging must convert them. Page 2 with 10
        // rows, for example, is passed as "2" and "10". The final on industryId only stops
        // reassignment inside this method.
        RetrofitClient.getInstance().getIndustryData(industryId, page, rows, activity, observer);
    }

    public static void getIndustryData(String industryId, String page, String rows, RxFragment fragment, Observer<Response<List<IndustryEntity>>> observer) {
        // Fragment-hosted version of the same industry query, with identical arguments and result
        // type.
        RetrofitClient.getInstance().getIndustryData(industryId, page, rows, fragment, observer);
    }
    /*-------------------------------------------讲师团队------------------------------------------------*/

    /**
     * 获取讲师列表数据
     */
    public static void getTeacherData(String page, String rows, RxAppCompatActivity activity,
                                      Observer<Response<List<TeacherEntity>>> observer) {
        // Unfiltered teacher list, by page and rows only. The result is a Response wrapping a List
        // of TeacherEntity.
        RetrofitClient.getInstance().getTeacherData(page, rows, activity, observer);
    }

    public static void getTeacherData(String teacherId, String industryId, String page,
                                      String rows, RxAppCompatActivity activity, Observer<Response<List<TeacherEntity>>> observer) {
        // Teacher list filtered by teacher and industry. The two-string overloads take only the
        // page and rows.
        RetrofitClient.getInstance().getTeacherData(teacherId, industryId, page, rows, activity, observer);
    }

    public static void getTeacherData(String teacherId, String industryId, String page,
                                      String rows, RxFragment activity, Observer<Response<List<TeacherEntity>>> observer) {
        // Fragment-hosted version of the query filtered by teacher and industry. It takes the same
        // four strings in the same order.
        RetrofitClient.getInstance().getTeacherData(teacherId, industryId, page, rows, activity, observer);
    }

    /**
     * 获取讲师列表数据
     */
    public static void getTeacherData(String page, String rows, RxFragment fragment, Observer<Response<List<TeacherEntity>>> observer) {
        // Fragment-hosted version of the unfiltered list, with page and rows only.
        RetrofitClient.getInstance().getTeacherData(page, rows, fragment, observer);
    }

    /**
     * 获取讲师详情数据
     */
    public static void getTeacherContent(String teacherId, RxAppCompatActivity activity,
                                         Observer<TeacherContentEntity> observer) {
        // The observer receives the TeacherContentEntity directly, not wrapped in Response as the
        // list calls above are.
        RetrofitClient.getInstance().getTeacherContent(teacherId, activity, observer);
    }

    /*-------------------------------------------课程------------------------------------------------*/

    /**
     * 获取课程页面数据
     */
    public static void getCourseData(String industryId, String page, String rows, String type, RxAppCompatActivity activity, Observer<Response<List<CourseEntity>>> observer) {
        // Paged course list. page is passed as a string.
        RetrofitClient.getInstance().getCourseData(industryId, page, rows, type, activity, observer);
    }

    public static void getCourseData(String industryId, String page, String
            rows, String type, RxFragment fragment, Observer<Response<List<CourseEntity>>> observer) {
        // Fragment-hosted version of the typed course list. type stays the fourth string.
        RetrofitClient.getInstance().getCourseData(industryId, page, rows, type, fragment, observer);
    }

    /**
     * 课程搜索列表数据
     */
    public static void getCourseData(String industryId, String page, String rows, RxFragment fragment,
                                     Observer<Response<List<CourseEntity>>> observer) {
        // These overloads share the getCourseData name with the typed list. They are told apart
        // only by arity, with three strings plus a host. Keep the argument order exactly as
        // declared.
        RetrofitClient.getInstance().getCourseData(industryId, page, rows, fragment, observer);
    }

    /**
     * 课程搜索列表数据
     */
    public static void getCourseData(String industryId, String page, String rows,
                                     RxAppCompatActivity activity, Observer<Response<List<CourseEntity>>> observer) {
        // Activity-hosted version of the search list, without the type argument.
        RetrofitClient.getInstance().getCourseData(industryId, page, rows, activity, observer);
    }

    /**
     * 获取课程详情页面数据
     */
    public static void getCourseContentData(String courseId, RxAppCompatActivity activity, Observer<CourseContentEntity>
            observer) {
        // The detail arrives as a bare CourseContentEntity, not inside a Response.
        RetrofitClient.getInstance().getCourseContentData(courseId, activity, observer);
    }

    public static void getCourseContentData(String courseId, RxFragment activity, Observer<CourseContentEntity>
            observer) {
        // Fragment-hosted version of the course detail request.
        RetrofitClient.getInstance().getCourseContentData(courseId, activity, observer);
    }

    /**
     * This overload passes no host, so nothing here ties the request to an activity or fragment.
     * The result reaches only the observer.
     */
    public static void getCourseContentData(String courseId, Observer<CourseContentEntity> observer) {
        RetrofitClient.getInstance().getCourseContentData(courseId, observer);
    }

    /**
     * Gives back the course detail as an Observable instead of taking an observer. The caller
     * chooses when and how to subscribe.
     */
    public static Observable<CourseContentEntity> getCourseContentData(String courseId) {
        return RetrofitClient.getInstance().getCourseContentData(courseId);
    }

    /**
     * 获取课程视频链接
     */
    public static void getCourseVideoContentData(String key, RxAppCompatActivity activity, Observer<String>
            observer) {
        // key is forwarded as is. The observer receives a String, not an entity type.
        RetrofitClient.getInstance().getCourseVideoContentData(key, activity, observer);
    }

    /*-------------------------------------------首页------------------------------------------------*/

    /**
     * 获取首页banner数据
     */
    public static void getBannerData(RxAppCompatActivity activity, Observer<Response<List<BannerEntity>>> observer) {
        // Activity-hosted banner request with no arguments besides host and observer. The result
        // is a Response wrapping a List of BannerEntity.
        RetrofitClient.getInstance().getBannerData(activity, observer);
    }


    public static void getBannerData(RxFragment fragment, Observer<Response<List<BannerEntity>>> observer) {
        // Fragment-hosted version of the banner request.
        RetrofitClient.getInstance().getBannerData(fragment, observer);
    }

    /*-------------------------------------------个人中心------------------------------------------------*/

    /**
     * 获取用户基本信息
     */
    public static void getUserInfo(String userId, RxAppCompatActivity activity, Observer<StudentInfoEntity> observer) {
        // The observer receives StudentInfoEntity directly. externalLogin delivers the same type.
        RetrofitClient.getInstance().getUserInfo(userId, activity, observer);
    }

    /**
     * 修改用户信息
     */
    //只用于第一次修改信息时
    public static void saveUserInfo(String avatarPath, String name, int sex, String birthday, String address, int maritalStatus, int
            jobStatus, String nickname, RxAppCompatActivity activity, Observer<Response> observer) {
        // This overload starts with avatarPath; the one below drops it. Java tells them apart by
        // the second parameter: a String name here, an int sex there. sex, maritalStatus and
        // jobStatus are ints, while birthday is passed as a String.
        RetrofitClient.getInstance().saveUserInfo(avatarPath, name, sex, birthday, address, maritalStatus, jobStatus, nickname, activity,
                observer);
    }

    //修改头像以外的信息
    public static void saveUserInfo(String name, int sex, String birthday, String address, int maritalStatus, int
            jobStatus, String nickname, RxAppCompatActivity activity, Observer<Response> observer) {
        // Same fields as above minus avatarPath, in the same order from name to nickname.
        RetrofitClient.getInstance().saveUserInfo(name, sex, birthday, address, maritalStatus, jobStatus, nickname, activity, observer);
    }

    /*-------------------------------------------购物车------------------------------------------------*/

    /**
     * 添加购物车
     */
    public static void addShoppingCart(String userId, String classId, RxAppCompatActivity activity, Observer<Response> observer) {
        // Here the caller supplies userId. The short submitPayOrder instead reads it from
        // UserDataManager.
        RetrofitClient.getInstance().addShoppingCart(userId, classId, activity, observer);
    }

    public static void addShoppingCart(String userId, String classId, Observer<Response> observer) {
        // Version with no host: the request is not bound to a screen by this class.
        RetrofitClient.getInstance().addShoppingCart(userId, classId, observer);
    }

    /**
     * 移除购物车
     */
    public static void deleteShoppingCart(String userId, String shoppingCartId, RxAppCompatActivity activity, Observer<Response> observer) {
        // Removes one cart entry, keyed by both userId and shoppingCartId.
        RetrofitClient.getInstance().deleteShoppingCart(userId, shoppingCartId, activity, observer);
    }

    /**
     * 移除购物车
     */
    public static void deleteShoppingCart(String userId, String shoppingCartId, Observer<Response> observer) {
        // Version of the removal with no host.
        RetrofitClient.getInstance().deleteShoppingCart(userId, shoppingCartId, observer);
    }

    /**
     * 获取购物车列表
     */
    public static void getShoppingCartList(String userId, RxAppCompatActivity activity, Observer<ShoppingCartEntity> observer) {
        // The cart arrives as a bare ShoppingCartEntity, not a Response.
        RetrofitClient.getInstance().getShoppingCartList(userId, activity, observer);
    }

    public static void getShoppingCartList(String userId, Observer<ShoppingCartEntity> observer) {
        // Version of the cart fetch with no host.
        RetrofitClient.getInstance().getShoppingCartList(userId, observer);
    }


    /*-------------------------------------------订单------------------------------------------------*/

    /**
     * 获取订单列表
     */
    public static void getOrderData(String state, String pageNo, RxAppCompatActivity activity, Observer<UnpaidOrderEntity> observer) {
        // state and pageNo are strings. The observer type is UnpaidOrderEntity whatever state
        // value is requested.
        RetrofitClient.getInstance().getOrderData(state, pageNo, activity, observer);
    }

    /**
     * 删除订单列表数据
     */
    public static void deleteOrderData(String studyUserOrderId, RxAppCompatActivity activity, Observer<Response>
            observer) {
        // Deletes by studyUserOrderId alone. The observer gets an untyped Response.
        RetrofitClient.getInstance().deleteOrderData(studyUserOrderId, activity, observer);
    }

    /*-------------------------------------------支付------------------------------------------------*/

    public static void submitPayOrder(String orderName, String price, List<SubmitPayOrderDetailsEntity> submitPayOrderDetailsEntity, RxAppCompatActivity activity, Observer<Response<PayOrderEntity>> observer) {
        // Shorthand order submit. The user id is read from UserDataManager at call time, so it
        // reflects whoever is signed in when this runs. isPay is always "0", and paymentMethod and invoice
        // are always empty strings. Only orderName, price and the detail list come from the
        // caller. Use the full overload below when any of the fixed values must differ.
        submitPayOrder(UserDataManager.getInstance().getUserId(), orderName, "0", "", price, "", submitPayOrderDetailsEntity, activity, observer);
    }

    /**
     * 提交支付订单
     */
    public static void submitPayOrder(String userId, String orderName, String isPay, String paymentMethod, String price, String invoice, List<SubmitPayOrderDetailsEntity> list, RxAppCompatActivity activity, Observer<Response<PayOrderEntity>> observer) {
        // Worked example: the short overload called with "Course A", "99.00" and a list arrives
        // here with the user id from UserDataManager, orderName "Course A", isPay "0",
        // paymentMethod "", price "99.00" and invoice "". The six leading strings keep this
        // positional order into RetrofitClient, and the compiler cannot catch a swap among them.
        RetrofitClient.getInstance().submitPayOrder(userId, orderName, isPay, paymentMethod, price, invoice, list, activity, observer);
    }


    /**
     * 判断是否重复购买课程
     */
    public static void isRepeatPurchaseCourse(String courseId, String industryId, RxAppCompatActivity activity, Observer<Boolean> observer) {
        // The observer receives a Boolean. This class does not inspect it.
        RetrofitClient.getInstance().isRepeatPurchaseCourse(courseId, industryId, activity, observer);
    }
    /**
     * 兑换优惠卷
     */
    public static void saveDiscountCardData(String orderId, String cardId, RxAppCompatActivity activity, Observer<Response<PayOrderEntity>> observer) {
        // Yields the same Response<PayOrderEntity> type as submitPayOrder. orderId comes first,
        // then cardId.
        RetrofitClient.getInstance().saveDiscountCardData(orderId, cardId, activity, observer);
    }

    /**
     * 提交课程的播放记录
     */
    public static void saveCoursePlayRecord(String curriculumId, String videoId, String playTime, Observer<Response> observer) {
        // The only overload, and it has no host parameter, so the play-record upload is not bound
        // to a screen here. playTime is sent as a String.
        RetrofitClient.getInstance().saveCoursePlayRecord(curriculumId, videoId, playTime, observer);
    }

    /*-------------------------------------------基本字典------------------------------------------------*/
    /**
     * 获取用户协议
     */
    public static void getUserAgreement(RxAppCompatDialogFragment fragment, Observer<DictionaryEntity> observer) {
        // Hosted only by a dialog fragment. The observer receives a DictionaryEntity, the same
        // type as getCourseType.
        RetrofitClient.getInstance().getUserAgreement(fragment, observer);
    }

    /**
     * 获取考试倒计时时间
     */
    public static void getExaminationTime(RxFragment fragment, Observer<DictionaryEntity> observer) {
        // This overload takes only a fragment and yields a DictionaryEntity. The subjectId
        // overloads further down yield a String instead.
        RetrofitClient.getInstance().getExaminationTime(fragment, observer);
    }

    /**
     * 获取课程标识
     */
    public static void getCourseType(RxAppCompatActivity activity, Observer<DictionaryEntity> observer) {
        // Activity-hosted course-type lookup. It takes no arguments besides host and observer.
        RetrofitClient.getInstance().getCourseType(activity, observer);
    }

    /**
     * 获取课程标识
     */
    public static void getCourseType(RxFragment activity, Observer<DictionaryEntity> observer) {
        // Fragment-hosted version of the course-type lookup.
        RetrofitClient.getInstance().getCourseType(activity, observer);
    }

    /**
     * 获取课程播放历史记录
     */
    public static void getCourseHistoryRecord(String curriculumId, String videoId, String page, RxFragment fragment, Observer<PlayHistoryRecordEntity> observer) {
        // Filtered by curriculumId and videoId plus a page string. The host is a fragment.
        RetrofitClient.getInstance().getCourseHistoryRecord(curriculumId, videoId, page, fragment, observer);
    }

    /**
     * 获取课程播放历史记录
     */
    public static void getCourseHistoryRecord(String curriculumId, String videoId, String page, RxAppCompatActivity activity, Observer<PlayHistoryRecordEntity> observer) {
        // Activity-hosted version of the filtered history lookup, with the same three strings in
        // the same order.
        RetrofitClient.getInstance().getCourseHistoryRecord(curriculumId, videoId, page, activity, observer);
    }

    /**
     * 获取课程播放历史记录
     */
    public static void getCourseHistoryRecord(String page, RxAppCompatActivity activity, Observer<PlayHistoryRecordEntity> observer) {
        // History of the signed-in user, by page only. The five-argument overloads narrow it by
        // curriculum and video.
        RetrofitClient.getInstance().getCourseHistoryRecord(page, activity, observer);
    }

    /**
     * 获取课程播放历史记录
     */
    public static Observable<PlayHistoryRecordEntity> getCourseHistoryRecord(String curriculumId, String videoId) {
        // Observable form of the play-history lookup, keyed by curriculum and video. Because it is
        // not subscribed here, it can be composed with other streams before use.
        return RetrofitClient.getInstance().getCourseHistoryRecord(curriculumId, videoId);
    }

    /*-------------------------------------------我的17课------------------------------------------------*/
    /**
     * 获取我的17课课程页面数据
     */
    public static void getIndustryPurchasedData(RxAppCompatActivity activity, Observer<List<IndustryPurchasedEntity>>
            observer) {
        // The observer receives a plain List, not wrapped in Response.
        RetrofitClient.getInstance().getIndustryPurchasedData(activity, observer);
    }

    /**
     * 获取购买的某类型课程页面数据
     */
    public static void getCoursePurchasedData(String industryId, String teachingForm, String page,
                                              RxAppCompatActivity activity, Observer<CoursePurchasedEntity> observer) {
        // teachingForm sits between industryId and page, and all three are strings. The result is
        // a bare CoursePurchasedEntity.
        RetrofitClient.getInstance().getCoursePurchasedData(industryId, teachingForm, page, activity, observer);
    }

    public static void getCoursePurchasedData(String industryId, String teachingForm, String
            page, RxFragment activity, Observer<CoursePurchasedEntity> observer) {
        // Fragment-hosted version with the same arguments and result type.
        RetrofitClient.getInstance().getCoursePurchasedData(industryId, teachingForm, page, activity, observer);
    }

    /*-------------------------------------------课程item视频选取界面------------------------------------------------*/

    /**
     * 获取已购买的课程item
     */
    public static void getCourseItemData(String itemId, RxAppCompatActivity activity, Observer<CourseContentEntity
            .CurriculumEntitiesBean.CurriculumEntityBean> observer) {
        // The observer type is the nested CurriculumEntityBean inside CourseContentEntity, so one
        // curriculum entry arrives rather than a whole course detail.
        RetrofitClient.getInstance().getCourseItemData(itemId, activity, observer);
    }

    public static void getCourseItemData(String itemId, RxFragment activity, Observer<CourseContentEntity
            .CurriculumEntitiesBean.CurriculumEntityBean> observer) {
        // Fragment-hosted version of the curriculum entry fetch.
        RetrofitClient.getInstance().getCourseItemData(itemId, activity, observer);
    }


    /*-------------------------------------------优惠卷（月卡）------------------------------------------------*/
    /**
     * 获取会员卡数据
     */
    public static void getCardData(String page, RxAppCompatActivity activity, Observer<CardEntity> observer) {
        // Takes only a page string. The CardEntity arrives directly, not inside a Response.
        RetrofitClient.getInstance().getCardData(page, activity, observer);
    }

    /**
     * 获取会员卡数据
     */
    public static void getCardData(String page, RxAppCompatDialogFragment fragment, Observer<CardEntity> observer) {
        // Dialog-fragment version of the card list.
        RetrofitClient.getInstance().getCardData(page, fragment, observer);
    }

    /*-------------------------------------------教师端接口------------------------------------------------*/
    /**
     * 教师端登录
     */
    public static void teacherLogin(String username, String password, RxAppCompatActivity activity, Observer<Response<LoginEntity>> observer) {
        // Same argument shape and result type as passwordLogin. Only the choice between the two
        // methods decides which RetrofitClient call runs.
        RetrofitClient.getInstance().teacherLogin(username, password, activity, observer);
    }

    /**
     * 教师端绑定手机号或者新用户注册
     */
    public static void teacherRetrievePassword(String mobile, String code, String newPassword, RxAppCompatActivity activity,
                                               Observer<Response> observer) {
        // Activity-hosted teacher variant. Its arguments are in the same order as
        // retrievePassword.
        RetrofitClient.getInstance().teacherRetrievePassword(mobile, code, newPassword, activity, observer);
    }

    public static void teacherRetrievePassword(String mobile, String code, String newPassword, RxFragment activity,
                                               Observer<Response> observer) {
        // Fragment-hosted version with the same mobile, code, newPassword order.
        RetrofitClient.getInstance().teacherRetrievePassword(mobile, code, newPassword, activity, observer);
    }


    /*-----------------------------教师端信息保存-----------------------------*/

    /**
     * 只用于第一次修改信息时
     */
    public static void teacherSaveUserInfo(String name, String nickname, int sex, String phone, String email, RxFragment activity, Observer<Response> observer) {
        // The three teacherSaveUserInfo overloads are picked by the sixth parameter. None means a
        // first-time save, a String avatarPath means uploading that image file, and a byte array means
        // changing the avatar.
        RetrofitClient.getInstance().teacherSaveUserInfo(name, nickname, sex, phone, email, activity, observer);
    }

    /**
     * 修改头像以外的信息
     */
    public static void teacherSaveUserInfo(String name, String nickname, int sex, String phone, String email, String avatarPath, RxFragment activity, Observer<Response> observer) {
        // A literal null as the sixth argument matches both this String overload and the byte[]
        // overload below. Such a call does not compile until the null is cast to one of the two
        // types.
        RetrofitClient.getInstance().teacherSaveUserInfo(name, nickname, sex, phone, email, avatarPath, activity, observer);
    }

    /**
     * 修改头像
     */
    public static void teacherSaveUserInfo(String name, String nickname, int sex, String phone, String email, byte[] avatar, RxFragment activity, Observer<Response> observer) {
        // The avatar bytes are handed on as the same array object. This method does not copy them.
        RetrofitClient.getInstance().teacherSaveUserInfo(name, nickname, sex, phone, email, avatar, activity, observer);
    }


    /*-----------------------------教师端主页-----------------------------*/

    /**
     * //首页个人信息数据
     */
    public static void getTeacherUserInfo(RxAppCompatActivity activity, Observer<TeacherInfoEntity> observer) {
        // Activity-hosted request that takes no arguments besides host and observer. The
        // TeacherInfoEntity arrives directly.
        RetrofitClient.getInstance().getTeacherUserInfo(activity, observer);
    }

    public static void getTeacherUserInfo(RxFragment activity, Observer<TeacherInfoEntity> observer) {
        // Fragment-hosted version of the teacher info request.
        RetrofitClient.getInstance().getTeacherUserInfo(activity, observer);
    }


    /*-----------------------------教师端答疑-----------------------------*/
    /**
     * 获取答疑科目列表
     */
    public static void getSubjectData(String industryId, RxAppCompatActivity activity, Observer<SubjectEntity> observer) {
        // Subjects for one industryId. The result is a bare SubjectEntity.
        RetrofitClient.getInstance().getSubjectData(industryId, activity, observer);
    }

    public static void getSubjectData(String industryId, RxFragment activity, Observer<SubjectEntity> observer) {
        // Fragment-hosted version of the subject list.
        RetrofitClient.getInstance().getSubjectData(industryId, activity, observer);
    }

    /**
     * 获取答疑内容
     */
    public static void getQuestionAndAnswerData(String industryId, String subjectId, String state, String page, String rows, String studentId, RxAppCompatActivity activity, Observer<QuestionAndAnswerEntity> observer) {
        // Six strings in the fixed order industryId, subjectId, state, page, rows, studentId. A
        // swap among them compiles without error.
        RetrofitClient.getInstance().getQuestionAndAnswerData(industryId, subjectId, state, page, rows, studentId, activity, observer);
    }

    public static void getQuestionAndAnswerData(String industryId, String subjectId, String state, String page, String rows, String studentId, RxFragment activity, Observer<QuestionAndAnswerEntity> observer) {
        // Fragment-hosted version with the same six strings in the same order.
        RetrofitClient.getInstance().getQuestionAndAnswerData(industryId, subjectId, state, page, rows, studentId, activity, observer);
    }

    /**
     * 获取答疑收藏内容
     */
    public static void getQuestionAndAnswerCollectionData(String page, RxAppCompatActivity activity, Observer<QuestionAndAnswerCollectionEntity> observer) {
        // Paged by a single page string. The result is a bare QuestionAndAnswerCollectionEntity.
        RetrofitClient.getInstance().getQuestionAndAnswerCollectionData(page, activity, observer);
    }

    public static void getQuestionAndAnswerCollectionData(String page, RxFragment activity, Observer<QuestionAndAnswerCollectionEntity> observer) {
        // Fragment-hosted version of the collection list.
        RetrofitClient.getInstance().getQuestionAndAnswerCollectionData(page, activity, observer);
    }

    /**
     * 获取答疑内容详情数据
     */
    public static void getQuestionAndAnswerContent(String doubtId, RxAppCompatActivity activity, Observer<QuestionAndAnswerContentEntity> observer) {
        // The detail for one doubtId is delivered to the observer, tied to the given activity.
        RetrofitClient.getInstance().getQuestionAndAnswerContent(doubtId, activity, observer);
    }

    /**
     * 获取答疑内容详情数据
     */
    public static Observable<QuestionAndAnswerContentEntity> getQuestionAndAnswerContent(String doubtId) {
        // Observable form of the same detail, for callers that subscribe and combine streams
        // themselves.
        return RetrofitClient.getInstance().getQuestionAndAnswerContent(doubtId);
    }

    /*-----------------------------教师端消息-----------------------------*/
    /**
     * 消息列表
     */
    public static void getMessage(boolean isSystem, String page, RxAppCompatActivity activity, Observer<MessageEntity> observer) {
        // isSystem is forwarded as a boolean and page as a String. The same observer type serves
        // both message kinds.
        RetrofitClient.getInstance().getMessage(isSystem, page, activity, observer);
    }

    /*-----------------------------教师端答题卡考试-----------------------------*/
    /**
     * 获取考试时长
     */
    public static void getExaminationTime(String subjectId, RxFragment activity, Observer<String> observer) {
        // The observer receives the duration as a String, so any arithmetic needs parsing by the
        // caller.
        RetrofitClient.getInstance().getExaminationTime(subjectId, activity, observer);
    }

    /**
     * 获取考试时长
     */
    public static void getExaminationTime(String subjectId, RxAppCompatActivity activity, Observer<String> observer) {
        // Activity-hosted version of the subjectId duration lookup.
        RetrofitClient.getInstance().getExaminationTime(subjectId, activity, observer);
    }

    /**
     * 获取考试总题数
     */
    public static void getExaminationComplete(String subjectId, RxFragment activity, Observer<String> observer) {
        // The total arrives as a String. Comparing it with the correct count, for example "20"
        // against "15", needs both values parsed as numbers first.
        RetrofitClient.getInstance().getExaminationComplete(subjectId, activity, observer);
    }

    /**
     * 获取考试总题数
     */
    public static void getExaminationComplete(String subjectId, RxAppCompatActivity activity, Observer<String> observer) {
        // Activity-hosted version of the total-count lookup.
        RetrofitClient.getInstance().getExaminationComplete(subjectId, activity, observer);
    }

    /**
     * 获取考试正确题数
     */
    public static void getExaminationCorrect(String subjectId, RxFragment activity, Observer<String> observer) {
        // The correct count also arrives as a String, pairing with getExaminationComplete for the
        // same subjectId.
        RetrofitClient.getInstance().getExaminationCorrect(subjectId, activity, observer);
    }

    /**
     * 获取考试正确题数
     */
    public static void getExaminationCorrect(String subjectId, RxAppCompatActivity activity, Observer<String> observer) {
        // Activity-hosted version of the correct-count lookup.
        RetrofitClient.getInstance().getExaminationCorrect(subjectId, activity, observer);
    }

    /**
     * 获取试卷内容
     */
    public static void getTestpaperData(String subjectId, String type, RxAppCompatActivity activity, Observer<TestpaperEntity> observer) {
        // subjectId and type select the paper. The result is a bare TestpaperEntity.
        RetrofitClient.getInstance().getTestpaperData(subjectId, type, activity, observer);
    }

    /**
     * 获取试卷内容
     */
    public static void getTestpaperData(String subjectId, String type, RxFragment activity, Observer<TestpaperEntity> observer) {
        // Fragment-hosted version of the paper fetch.
        RetrofitClient.getInstance().getTestpaperData(subjectId, type, activity, observer);
    }


    /*-----------------------------教师端文章（文章、资料、备课）-----------------------------*/
    /**
     * 获取文章数据
     */
    public static void getArticleData(String industryId, String classification, String type, String page, String rows, RxAppCompatActivity activity, Observer<ArticleEntity> observer) {
        // Full form, with classification and type between industryId and page. All five values are
        // strings.
        RetrofitClient.getInstance().getArticleData(industryId, classification, type, page, rows, activity, observer);
    }

    public static void getArticleData(String industryId, String page, String rows, RxAppCompatActivity activity, Observer<ArticleEntity> observer) {
        // The shorter overloads omit classification and type.
        RetrofitClient.getInstance().getArticleData(industryId, page, rows, activity, observer);
    }

    /**
     * Fragment-hosted version of the short form without classification and type.
     */
    public static void getArticleData(String industryId, String page, String rows, RxFragment activity, Observer<ArticleEntity> observer) {
        RetrofitClient.getInstance().getArticleData(industryId, page, rows, activity, observer);
    }

    /*-----------------------------教师端直播预约-----------------------------*/
    /**
     * 获取最近直播数据
     */
    public static void getRecentLiveData(String industryId, RxAppCompatActivity activity, Observer<List<RecentLiveEntity>> observer) {
        // The observer receives a plain List of RecentLiveEntity.
        RetrofitClient.getInstance().getRecentLiveData(industryId, activity, observer);
    }

    /**
     * 获取最近直播数据
     */
    public static void getRecentLiveData(String industryId, RxFragment activity, Observer<List<RecentLiveEntity>> observer) {
        // Fragment-hosted version of the recent live list.
        RetrofitClient.getInstance().getRecentLiveData(industryId, activity, observer);
    }

    /*----------------------------------------------------------------------*/
    /**
     * 提交提问
     */
    public static void postQuestion(String industryId, String subjectId, String title, String content, String number, RxAppCompatActivity activity, Observer<Response> observer) {
        // Five strings in the order industryId, subjectId, title, content, number. The observer
        // gets an untyped Response.
        RetrofitClient.getInstance().postQuestion(industryId, subjectId, title, content, number, activity, observer);
    }


    /**
     * 删除试题的收藏
     */
    public static void deleteQuestionCollection(String collectionId, RxAppCompatActivity activity, Observer<Response> observer) {
        // Removal is keyed by collectionId, while saveQuestionCollection below is keyed by
        // doubtId. The caller needs a different id for each direction.
        RetrofitClient.getInstance().deleteQuestionCollection(collectionId, activity, observer);
    }

    /**
     * 给试题添加收藏
     */
    public static void saveQuestionCollection(String doubtId, RxAppCompatActivity activity, Observer<Response> observer) {
        // Adds a collection entry for one doubtId. The observer gets an untyped Response.
        RetrofitClient.getInstance().saveQuestionCollection(doubtId, activity, observer);
    }

    /**
     * 提交答案内容
     */
    public static void saveAnswerContent(String doubtId, String doubtAnswer, RxAppCompatActivity activity, Observer<Response> observer) {
        // Sends the answer text doubtAnswer for one doubtId.
        RetrofitClient.getInstance().saveAnswerContent(doubtId, doubtAnswer, activity, observer);
    }

    /**
     * 改变试题是否回答
     */
    public static void changeQuestionAnswerState(String doubtId, RxAppCompatActivity activity, Observer<Response> observer) {
        // Takes only doubtId. No state value is passed from here.
        RetrofitClient.getInstance().changeQuestionAnswerState(doubtId, activity, observer);
    }

    /**
     * 获取考试列表数据
     */
    public static void getExaminationList(String subjectId, String type, RxAppCompatActivity activity, Observer<ExaminationListEntity> observer) {
        // subjectId and type select the list. The result is a bare ExaminationListEntity.
        RetrofitClient.getInstance().getExaminationList(subjectId, type, activity, observer);
    }

    /**
     * 获取新闻数据
     */
    public static void getNewsData(RxAppCompatActivity activity, Observer<NewsEntity> observer) {
        // Activity-hosted news request with no arguments besides host and observer.
        RetrofitClient.getInstance().getNewsData(activity, observer);
    }

    /**
     * 获取新闻数据
     */
    public static void getNewsData(RxFragment activity, Observer<NewsEntity> observer) {
        // Fragment-hosted version of the news request.
        RetrofitClient.getInstance().getNewsData(activity, observer);
    }

    /**
     * 直播历史
     */
    public static void getUserLiveData(RxAppCompatActivity activity, Observer<String> observer) {
        // The observer receives a raw String rather than an entity type.
        RetrofitClient.getInstance().getUserLiveData(activity, observer);
    }

    /**
     * 获取直播详情
     */
    public static void getLiveDetailsData(String liveId, RxAppCompatActivity activity, Observer<LiveDetailsEntity> observer) {
        // Detail for one liveId, delivered as LiveDetailsEntity.
        RetrofitClient.getInstance().getLiveDetailsData(liveId, activity, observer);
    }

    /**
     * 　获取错题本列表
     */
    public static void getWrongQuestionData(String subjectId, RxAppCompatActivity activity, Observer<List<WrongQuestionEntity>> observer) {
        // The observer receives a plain List of WrongQuestionEntity for one subjectId.
        RetrofitClient.getInstance().getWrongQuestionData(subjectId, activity, observer);
    }

    /**
     * 获取考试内容
     */
    public static void getExaminationContentData(String paperRecordId, RxAppCompatActivity activity, Observer<ExaminationContentEntity> observer) {
        // Looks up by paperRecordId, not by testpaperId.
        RetrofitClient.getInstance().getExaminationContentData(paperRecordId, activity, observer);
    }

    /**
     * 判断是否考试
     */
    public static void isTakeTheExam(String testpaperId, RxAppCompatActivity activity, Observer<String> observer) {
        // The observer receives a String, unlike isRepeatPurchaseCourse, which delivers a Boolean.
        RetrofitClient.getInstance().isTakeTheExam(testpaperId, activity, observer);
    }

    /**
     * 获取支付数据
     */
    public static void getPayData(String orderNumber, String title, String type, RxAppCompatActivity activity, Observer<PayDataEntity> observer) {
        // orderNumber, title and type are forwarded in that order. The result is a bare
        // PayDataEntity.
        RetrofitClient.getInstance().getPayData(orderNumber, title, type, activity, observer);
    }

    /**
     * 提交测验评价
     */
    public static void saveExaminationFeedback(String questionType, String questionsId, String type, String range, String content, RxAppCompatDialogFragment activity, Observer<Response> observer) {
        // The only overload, hosted by a dialog fragment. Five strings in the fixed order
        // questionType, questionsId, type, range, content.
        RetrofitClient.getInstance().saveExaminationFeedback(questionType, questionsId, type, range, content, activity, observer);
    }

    /**
     * 提交考试答案
     */
    public static void submitExaminationAnswers(String recordId, String testpaperId, String time, List<ExaminationAnswersEntity> selectAnswers, RxAppCompatActivity activity, Observer<Response> observer) {
        // The selected answers list goes with the record, paper and time in a single call.
        RetrofitClient.getInstance().submitExaminationAnswers(recordId, testpaperId, time, selectAnswers, activity, observer);
    }

    /**
     * 删除错题
     */
    public static void delectWrongQuestion(String subjectId, String questionsId, String questionType, RxAppCompatActivity activity, Observer<Response> observer) {
        // One wrong question is identified by subjectId, questionsId and questionType together.
        // delectAllWrongQuestion below takes subjectId alone.
        RetrofitClient.getInstance().delectWrongQuestion(subjectId, questionsId, questionType, activity, observer);
    }

    /**
     * 直播预约
     */
    public static void submitScheduleLive(String phone, String name, RxAppCompatActivity activity, Observer<Response> observer) {
        // Activity-hosted booking. phone comes before name, and both are strings, so a swap
        // compiles.
        RetrofitClient.getInstance().submitScheduleLive(phone, name, activity, observer);
    }

    /**
     * 直播预约
     */
    public static void submitScheduleLive(String phone, String name, RxAppCompatDialogFragment activity, Observer<Response> observer) {
        // Dialog-fragment version of the live booking.
        RetrofitClient.getInstance().submitScheduleLive(phone, name, activity, observer);
    }

    /**
     * 直播预约
     */
    public static void submitScheduleLive(String phone, String name, RxFragment activity, Observer<Response> observer) {
        // Fragment-hosted version of the live booking.
        RetrofitClient.getInstance().submitScheduleLive(phone, name, activity, observer);
    }

    /**
     * 获取搜索讲师数据
     */
    public static void getTeacherData(String teacherId, RxAppCompatActivity activity, Observer<Response<List<TeacherDataEntity>>> observer) {
        // Audition records of one teacher, delivered as TeacherDataEntity. The other getTeacherData
        // overloads deliver TeacherEntity.
        RetrofitClient.getInstance().getTeacherData(teacherId, activity, observer);
    }

    /**
     * 获取用户第三方信息
     */
    public static void externalLogin(String openId, String type, RxAppCompatActivity activity, Observer<StudentInfoEntity> observer) {
        // The open id and the platform type are forwarded as strings, unchanged.
        RetrofitClient.getInstance().externalLogin(openId, type, activity, observer);
    }

    /**
     * 绑定微信
     */
    public static void bindWechat(String openId, RxAppCompatActivity activity, Observer<Response> observer) {
        // Binds by openId alone. bindQQ and bindWeiBo below have the same shape and result type.
        RetrofitClient.getInstance().bindWechat(openId, activity, observer);
    }

    /**
     * 绑定QQ
     */
    public static void bindQQ(String openId, RxAppCompatActivity activity, Observer<Response> observer) {
        // Same shape as bindWechat, sent through RetrofitClient's bindQQ.
        RetrofitClient.getInstance().bindQQ(openId, activity, observer);
    }

    /**
     * 绑定微博
     */
    public static void bindWeiBo(String openId, RxAppCompatActivity activity, Observer<Response> observer) {
        // Same shape as bindWechat, sent through RetrofitClient's bindWeiBo.
        RetrofitClient.getInstance().bindWeiBo(openId, activity, observer);
    }

    /**
     * 删除所有错题
     */
    public static void delectAllWrongQuestion(String subjectId, RxAppCompatActivity activity, Observer<Response> observer) {
        // Takes only subjectId, unlike delectWrongQuestion, which also needs questionsId and
        // questionType.
        RetrofitClient.getInstance().delectAllWrongQuestion(subjectId, activity, observer);
    }

    /**
     * 获取更新数据
     */
    public static void getUpdateDate(RxAppCompatActivity activity, Observer<UpdateInfoEntity> observer) {
        // Activity-hosted request with no arguments besides host and observer. The result is a
        // bare UpdateInfoEntity.
        RetrofitClient.getInstance().getUpdateDate(activity, observer);
    }

    /**
     * 获取隐私协议
     */
    public static void getPrivacyAgreement(RxAppCompatDialogFragment activity, Observer<PrivacyAgreementEntity> observer) {
        // Hosted only by a dialog fragment, like getUserAgreement. The result is a
        // PrivacyAgreementEntity, not a DictionaryEntity.
        RetrofitClient.getInstance().getPrivacyAgreement(activity, observer);
    }
}
