/*
 * Declares the backend endpoints the app calls through Retrofit. Every method is a POST whose
 * arguments go out as URL query parameters, and the @Multipart methods also carry a file or
 * RequestBody part. Each call returns an RxJava Observable, so nothing is sent until it is
 * subscribed, and the Retrofit instance built from this interface needs an RxJava call adapter. An
 * endpoint's result comes back either wrapped in the package's generic Response type or as a bare
 * entity, String, List or Boolean. Several paths are shared by overloads or by differently named
 * methods that send different subsets of parameters.
 */
package com.school.finlabedu.request;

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

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface NetService {

    /**
     * The result has the same Response<LoginEntity> shape as passwordLogin and teacherLogin, so
     * the same unwrapping applies to all three logins.
     */
    @POST("a/student/verifyCodeMessage")
    Observable<Response<LoginEntity> > verificationCodeLogin(@Query("phone") String phone, @Query("code") String code);

    /**
     * Unlike the other logins, this returns a bare StudentInfoEntity with no Response wrapper, and
     * the Java parameter code is sent under the query key "type".
     */
    @POST("a/student/getOpenId")
    Observable<StudentInfoEntity> externalLogin(@Query("openId") String openId, @Query("type") String code);

    @POST("a/student/login")
    Observable<Response<LoginEntity> > passwordLogin(@Query("accountNumber") String accountNumber, @Query("password") String password);

    /**
     * Uses the raw Response type, so the caller gets no typed payload and can only read the
     * wrapper itself.
     */
    @POST("a/sendTextMessage")
    Observable<Response> sendVerificationCode(@Query("phone") String phone);

    @POST("a/student/registerStudent")
    Observable<Response> register(@Query("accountNumber") String accountNumber,@Query("phone") String phone, @Query("password") String password, @Query("code") String code);

    @POST("a/student/updatePassword")
    Observable<Response> retrievePassword(@Query("phone") String phone, @Query("code") String code, @Query("password") String password);

    /**
     * Shares the id query key with getTeacherUserInfo but hits the student path and maps to
     * StudentInfoEntity.
     */
    @POST("a/student/get")
    Observable<StudentInfoEntity> getUserInfo(@Query("id") String userId);

    @POST("a/teacher/get")
    Observable<TeacherInfoEntity> getTeacherUserInfo(@Query("id") String userId);

    /**
     * All fields go in the URL query. The int fields are always sent because primitives cannot be
     * null, while Retrofit leaves out any String argument passed as null.
     */
    @POST("a/student/save")
    Observable<Response> saveUserInfo(@Query("id") String userId, @Query("accountnumber") String account, @Query("studentnumber") String studentnumber,
                                      @Query("phone") String phone, @Query("name") String name, @Query("sex") int sex, @Query("datebirth") String birthday,
                                      @Query("address") String homeTown, @Query("maritalstatus") int maritalStatus, @Query("workingcondition") int jobStatus,
                                      @Query("nickname") String nickname, @Query("integral") int integral, @Query("level") int level, @Query("state") int state);

    @Multipart
    @POST("a/student/save")
    Observable<Response> saveUserInfo(@Query("id") String userId, @Query("accountnumber") String account, @Query("studentnumber") String studentnumber,
                                      @Query("phone") String phone, @Query("name") String name, @Query("sex") int sex, @Query("datebirth") String birthday,
                                      @Query("address") String homeTown, @Query("maritalstatus") int maritalStatus, @Query("workingcondition") int jobStatus,
                                      @Query("nickname") String nickname, @Query("integral") int integral, @Query("level") int level, @Query("state") int state,
                                      @Part MultipartBody.Part file);

    /**
     * Same path as getNewsData but with no position filter, and the result is read as a wrapped
     * list of banners.
     */
    @POST("a/advertisingmanagement/data")
    Observable<Response<List<BannerEntity>>> getBannerData();

    @POST("a/theme/data")
    Observable<Response<List<IndustryEntity>>> getIndustryData(@Query("industryId") String industryId, @Query("page") String page, @Query("rows") String rows);

    /**
     * Paging is passed as strings; page and rows are sent exactly as the caller formats them.
     */
    @POST("a/class/data")
    Observable<Response<List<CourseEntity>>> getCourseData(@Query("themeId") String companyId, @Query("page") String page, @Query("rows") String rows);

    /**
     * Adds the "type" key filled from classify. A null classify is dropped by Retrofit, so the
     * request then matches the three-argument overload.
     */
    @POST("a/class/data")
    Observable<Response<List<CourseEntity>>> getCourseData(@Query("themeId") String companyId, @Query("page") String page, @Query("rows") String rows, @Query("type") String classify);

    /**
     * The leading slash makes Retrofit resolve this path from the host root rather than from the
     * base URL's path. With BASE_URL ending at the host, both give the same address.
     */
    @POST("/a/dictionaryItem/getByType")
    Observable<UpdateInfoEntity> getUpdateDate(@Query("index") String index, @Query("code") String updateKey);

    /**
     * The response is taken as a plain String rather than an entity.
     */
    @POST("a/student/getUserIdRegisterUserSig")
    Observable<String> getUserLiveData(@Query("id") String id);

    @POST("a/class/recentlyBroadcast")
    Observable<List<RecentLiveEntity>> getRecentLiveData(@Query("themeId") String companyId);

    @POST("a/studentClass/getSubjectName")
    Observable<List<IndustryPurchasedEntity>> getIndustryPurchasedData(@Query("studentId") String userId);

    /**
     * The Java parameter category is sent as "teachingform".
     */
    @POST("a/studentClass/data")
    Observable<CoursePurchasedEntity> getCoursePurchasedData(@Query("studentId") String userId,
                                                             @Query("themeId") String companyId, @Query("teachingform") String category, @Query("page") String page);

    @POST("a/shoppingcart/data")
    Observable<ShoppingCartEntity> getShoppingCartList(@Query("studentId") String userId);

    @POST("a/orderform/data")
    Observable<UnpaidOrderEntity> getOrderData(@Query("studentId") String userId, @Query("paymentsituation") String paymentsituation, @Query("page") String page);

    @POST("a/article/data")
    Observable<ArticleEntity> getArticleData(@Query("themeId") String companyId, @Query("page") String page, @Query("rows") String rows);

    /**
     * Same path as the three-argument overload, with the "classification" and "type" filters
     * added. Null values for those are omitted from the query.
     */
    @POST("a/article/data")
    Observable<ArticleEntity> getArticleData(@Query("themeId") String companyId, @Query("classification") String category, @Query("type") String labelId, @Query("page") String page, @Query("rows") String rows);

    @POST("a/advertisingmanagement/data")
    Observable<NewsEntity> getNewsData(@Query("position") String position);

    /**
     * Maps the reply straight onto the nested curriculum bean of CourseContentEntity instead of a
     * top-level entity.
     */
    @POST("a/curriculum/get")
    Observable<CourseContentEntity.CurriculumEntitiesBean.CurriculumEntityBean> getCourseItemData(@Query("id") String itemId);

    @POST("a/class/get")
    Observable<CourseContentEntity> getCourseContentData(@Query("id") String courseId);

    /**
     * Sends the video URL under the key "key" and returns the reply as a raw String.
     */
    @POST("a/download")
    Observable<String> getCourseVideoContentData(@Query("key") String videoUrl);

    @POST("a/newsreleaseintermediate/data")
    Observable<MessageEntity> getMessage(@Query("studentId") String userId, @Query("type") String type, @Query("targetId") String messageId, @Query("page") String page);

    @POST("a/studentquestions/errorSet")
    Observable<List<WrongQuestionEntity>> getWrongQuestionData(@Query("studentId") String userId, @Query("subjectId") String subjectId);

    /**
     * Sends only the student and subject, unlike delectWrongQuestion, which also names one
     * question and its questionType.
     */
    @POST("a/studentquestions/delErrorQuestionAll")
    Observable<Response> delectAllWrongQuestion(@Query("studentId") String userId, @Query("subjectId") String subjectId);

    @POST("a/studentquestions/delErrorQuestion")
    Observable<Response> delectWrongQuestion(@Query("studentId") String userId, @Query("subjectId") String subjectId, @Query("questionsId") String errorQuestionId, @Query("questionType") String answerState);

    @POST("a/subject/data")
    Observable<SubjectEntity> getSubjectData(@Query("themeId") String companyId);

    /**
     * Same path and parameters as getExaminationList; the two differ only in the entity the reply
     * is parsed into.
     */
    @POST("a/testpaper/data")
    Observable<TestpaperEntity> getTestpaperData(@Query("subjectId") String testpaperTypeId, @Query("type") String type, @Query("rows") String testpaperNum);

    @POST("a/testpaper/data")
    Observable<ExaminationListEntity> getExaminationList(@Query("subjectId") String testpaperTypeId, @Query("type") String type, @Query("rows") String testpaperNum);

    /**
     * The order details travel as the multipart part "orderdetails", and the other fields stay in
     * the query. The boolean conversionPrNot is written into the query as true or false.
     */
    @Multipart
    @POST("a/orderform/save")
    Observable<Response<PayOrderEntity>> submitPayOrder(@Query("studentId") String userId, @Query("details") String type, @Query("paymentsituation") String situation, @Query("paymentmethod") String method, @Query("price") String price,
                                                        @Query("invoice") String invoice, @Part("orderdetails") RequestBody params, @Query("conversionPrNot") boolean conversionPrNot);

    /**
     * Posts to the same order save path as submitPayOrder, but sends only the order id and the
     * study card id.
     */
    @POST("a/orderform/save")
    Observable<Response<PayOrderEntity>> saveDiscountCardData(@Query("id") String orderId, @Query("studyCardId") String cardId);

    /**
     * Returns the server's reply as a raw String, with no parsing.
     */
    @POST("a/studentquestions/getByStudentId")
    Observable<String> isTakeTheExam(@Query("studentId") String studentId, @Query("testpaperId") String testpaperId);

    @POST("a/testpaper/get")
    Observable<ExaminationContentEntity> getExaminationContentData(@Query("studentId") String studentId, @Query("id") String testpaperId);

    @POST("a/studentfeedback/save")
    Observable<Response> saveExaminationFeedback(@Query("studentId") String studentId, @Query("questiontype") String questiontype, @Query("questionsId") String questionsId, @Query("type") String type, @Query("range") String range, @Query("content") String content);

    /**
     * The answers go in the "topics" multipart part built by the caller, and the test paper, order
     * and timing fields go in the query.
     */
    @Multipart
    @POST("a/studentquestions/studentAnswers")
    Observable<Response> submitExaminationAnswers(@Query("studentId") String studentId, @Query("id") String testpaperId, @Query("orderformId") String orderformId,
                                                  @Query("averagetime") String averagetime, @Query("remarks") String remarks, @Query("conversionPrNot") boolean conversionPrNot, @Part("topics") RequestBody body);

    /**
     * This and the next two statistics endpoints take the same student and subject ids and return
     * a raw String.
     */
    @POST("a/studentquestions/topicTime")
    Observable<String> getExaminationTime(@Query("studentId") String studentId, @Query("subjectId") String subjectId);

    @POST("a/studentquestions/doTopicProportion")
    Observable<String> getExaminationComplete(@Query("studentId") String studentId, @Query("subjectId") String subjectId);

    @POST("a/studentquestions/doRightTopicProportion")
    Observable<String> getExaminationCorrect(@Query("studentId") String studentId, @Query("subjectId") String subjectId);

    @POST("a/studycardstudenlog/data")
    Observable<CardEntity> getCardData(@Query("studentId")String studentId, @Query("page")String page);

    /**
     * bindQQ, bindWeiBo and bindWechat all post to the same path as saveUserInfo. Each sends only
     * the id and one account key, so the other profile fields are not in the query.
     */
    @POST("a/student/save")
    Observable<Response> bindQQ(@Query("id") String userId, @Query("qqKey") String qqKey);

    @POST("a/student/save")
    Observable<Response> bindWeiBo(@Query("id") String userId, @Query("wb") String wbKey);

    @POST("a/student/save")
    Observable<Response> bindWechat(@Query("id") String userId, @Query("wechat") String wechatKey);

    /**
     * Three getTeacherData overloads exist. This one and the four-argument one share a path, while
     * the one-argument overload uses a different path and element type.
     */
    @POST("a/teacher/data")
    Observable<Response<List<TeacherEntity>>> getTeacherData(@Query("page")String page, @Query("rows")String rows);

    @POST("a/teacher/data")
    Observable<Response<List<TeacherEntity>>> getTeacherData(@Query("id")String teacherId, @Query("themeId")String companyId, @Query("page")String page,@Query("rows")String rows);

    /**
     * Same path and query as getTeacherUserInfo, but the reply is parsed as TeacherContentEntity.
     */
    @POST("a/teacher/get")
    Observable<TeacherContentEntity> getTeacherContent(@Query("id")String teacherId);

    /**
     * Sends both studentIds and studentId as separate query keys, and "delFlag" is filled from
     * state.
     */
    @POST("a/putquestions/data")
    Observable<QuestionAndAnswerEntity> getQuestionAndAnswerData(@Query("themeId")String companyId, @Query("subjectId")String subjectId, @Query("delFlag")String state,
                                                                 @Query("page")String page, @Query("rows")String rows, @Query("studentIds")String studentIds, @Query("studentId")String userId);

    /**
     * Shares its save path with changeQuestionAnswerState, which sends only id and delFlag instead
     * of the full question fields.
     */
    @POST("a/putquestions/save")
    Observable<Response> postQuestion(@Query("studentId")String userId, @Query("themeId")String companyId, @Query("subjectId")String subjectId,
                                      @Query("name")String title, @Query("content")String content, @Query("number")String number);

    @POST("a/studentPutquestions/data")
    Observable<QuestionAndAnswerCollectionEntity> getQuestionAndAnswerCollectionData(@Query("studentId")String userId, @Query("page")String page);

    @POST("a/studentPutquestions/save")
    Observable<Response> saveQuestionCollection(@Query("studentId")String userId, @Query("putquestionsId")String putquestionsId);

    @POST("a/studentPutquestions/delete")
    Observable<Response> deleteQuestionCollection(@Query("id")String questionCollectionId);

    @POST("a/putquestions/save")
    Observable<Response> changeQuestionAnswerState(@Query("id")String questionId, @Query("delFlag")String state);

    @POST("a/dictionaryItem/data")
    Observable<DictionaryEntity> getDictionaryData(@Query("typeId")String typeId);

    @POST("a/broadcastcourseware/get")
    Observable<LiveDetailsEntity> getLiveDetailsData(@Query("id")String courseId);

    /**
     * The reply is read as a bare Boolean.
     */
    @POST("a/studentClass/getByStudentIdandClassId")
    Observable<Boolean> isRepeatPurchaseCourse(@Query("studentId") String userId, @Query("classId") String courseId, @Query("themeId") String companyId);

    @POST("a/shoppingcart/save")
    Observable<Response> addShoppingCart(@Query("studentId") String userId, @Query("classId") String courseId, @Query("state") String state);

    @POST("a/shoppingcart/delete")
    Observable<Response> deleteShoppingCart(@Query("studentId") String userId, @Query("id") String courseId);

    /**
     * The Java parameter payType is sent as "orderNumber".
     */
    @POST("a/orderform/getPaymentUrl")
    Observable<PayDataEntity> getPayData(@Query("orderNumber") String payType, @Query("title") String title, @Query("type") String type);

    @POST("a/orderform/delete")
    Observable<Response> deleteOrderData(@Query("studentId") String userId, @Query("id") String orderId);

    @POST("a/putquestions/get")
    Observable<QuestionAndAnswerContentEntity> getQuestionAndAnswerContent(@Query("studentId") String userId, @Query("id") String questionId);

    @POST("a/answer/save")
    Observable<Response> saveAnswerContent(@Query("teacherId") String userId, @Query("putquestionsId") String questionId, @Query("content") String content, @Query("type") String source);

    @POST("a/studentListeningLog/save")
    Observable<Response> saveCoursePlayRecord(@Query("studentId") String userId,@Query("curriculumId") String courseId,@Query("listeningId") String itemId,@Query("type") String itemType, @Query("time") String playTime);

    /**
     * The full filter form. The four-argument overload on the same path leaves out the curriculum
     * and listening ids.
     */
    @POST("a/studentListeningLog/data")
    Observable<PlayHistoryRecordEntity> getPlayHistoryRecord(@Query("studentId") String userId, @Query("curriculumId") String courseId, @Query("listeningId") String itemId, @Query("type") String         typ, @Query("page") String page, @Query("rows") String rows);

    @POST("a/studentListeningLog/data")
    Observable<PlayHistoryRecordEntity> getPlayHistoryRecord(@Query("studentId") String userId, @Query("type") String type, @Query("page") String page, @Query("rows") String rows);

    /**
     * Same query keys as getUpdateDate, but on the getByTypeText path and without a leading slash.
     */
    @POST("a/dictionaryItem/getByTypeText")
    Observable<PrivacyAgreementEntity> getPrivacyAgreement(@Query("index") String index, @Query("code") String updateKey);

    @POST("a/registrationform/save")
    Observable<Response> submitScheduleLive(@Query("phone") String phone, @Query("name") String name, @Query("className") String courseName, @Query("remarks") String remarks, @Query("source") String source);

    /**
     * Unlike the other getTeacherData overloads, this one uses the teacheraudition path and
     * filters by "teacherId".
     */
    @POST("a/teacheraudition/data")
    Observable<Response<List<TeacherDataEntity>>> getTeacherData(@Query("teacherId") String teacherId);

    @POST("a/teacher/login")
    Observable<Response<LoginEntity> > teacherLogin(@Query("accountNumber") String account, @Query("password") String password);

    @POST("a/teacher/updatePassword")
    Observable<Response> teacherRetrievePassword(@Query("phone") String phone, @Query("code") String code, @Query("password") String password);

    /**
     * Teacher counterpart of saveUserInfo; sex is an int, so it is always sent.
     */
    @POST("a/teacher/update")
    Observable<Response> teacherSaveUserInfo(@Query("id") String userId, @Query("name") String name,
                                      @Query("nickname") String nickname, @Query("sex") int sex, @Query("phone") String phone, @Query("email") String email);

    @Multipart
    @POST("a/teacher/update")
    Observable<Response> teacherSaveUserInfo(@Query("id") String userId, @Query("name") String name,
                                                   @Query("nickname") String nickname, @Query("sex") int sex, @Query("phone") String phone, @Query("email") String email,
                                                   @Part MultipartBody.Part file);

}
