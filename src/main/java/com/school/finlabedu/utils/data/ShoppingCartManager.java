/*
 * Caches the current user's shopping cart rows and the course details for those rows in a lazily
 * created singleton, and wraps the cart's add and delete requests. Every request uses the user id
 * from UserDataManager. The combined refresh fetches the cart first, then builds one course
 * request per row in getAllObservable and runs them together in getCourseList. The results are
 * collected into courseList and reported on the main thread. Add and delete report to their
 * listener and then, on success, start a background cart refresh, so the cache changes only after
 * that later request returns.
 */
package com.school.finlabedu.utils.data;

import com.school.finlabedu.entity.CourseContentEntity;
import com.school.finlabedu.entity.ShoppingCartEntity;
import com.school.finlabedu.listener.OnAddShoppingCartResultListener;
import com.school.finlabedu.listener.OnDeleteShoppingCartResultListener;
import com.school.finlabedu.listener.OnGetShoppingCartListAndCourseResultListener;
import com.school.finlabedu.listener.OnGetShoppingCartListResultListener;
import com.school.finlabedu.request.HttpUtils;
import com.school.finlabedu.request.IrregularDefaultObserver;
import com.school.finlabedu.request.Response;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartManager {
    private static volatile ShoppingCartManager instance;
    private List<ShoppingCartEntity.RowsBean> shoppingCartList;
    private List<CourseContentEntity> courseList;

    private ShoppingCartManager() {

    }

    public static ShoppingCartManager getInstance() {

        if (instance == null) {
            synchronized (ShoppingCartManager.class) {
                if (instance == null) {
                    instance = new ShoppingCartManager();
                }
            }
        }
        return instance;
    }

    /**
     * 在后台进行更新购物车列表
     */
    public void updataShoppingCartList() {
        // Refreshes only the cached cart rows; with a null listener, nobody is told the result.
        getNetworkShoppingCartList(null);
    }

    /**
     * 在后台进行更新购物车和课程列表
     */
    public void updataShoppingCartAndCourseList() {
        getNetworkShoppingCartAndCourseList(null);
    }

    public void getNetworkShoppingCartList(final OnGetShoppingCartListResultListener listener) {

        HttpUtils.getShoppingCartList(UserDataManager.getInstance().getUserId(), new IrregularDefaultObserver<ShoppingCartEntity>() {
            @Override
            public void onRequestResultSuccess(ShoppingCartEntity shoppingCartEntity) {
                // The cache is replaced only on success; a failed request leaves the previous rows
                // in place.
                shoppingCartList = shoppingCartEntity.getRows();
                if (listener != null) {
                    listener.onGetSucceed(shoppingCartEntity.getRows());
                }
            }

            @Override
            public void onRequestResultFail(ShoppingCartEntity shoppingCartEntity) {
                if (listener != null) {
                    listener.onGetFail();
                }
            }

        });

    }

    /**
     * 获取购物车列表及其课程列表
     */
    public void getNetworkShoppingCartAndCourseList(final OnGetShoppingCartListAndCourseResultListener listener) {

        // An empty cart is reported as an empty course list and empties the cached one. A failed
        // request gets onGetFail with the cart held before.
        HttpUtils.getShoppingCartList(UserDataManager.getInstance().getUserId(), new IrregularDefaultObserver<ShoppingCartEntity>() {
            @Override
            public void onRequestResultSuccess(ShoppingCartEntity shoppingCartEntity) {
                shoppingCartList = shoppingCartEntity.getRows();
                if (shoppingCartList.size() != 0) {
                    getCourseList(getAllObservable(shoppingCartList), listener);
                } else {
                    // Setting a new empty list here keeps getCourseList from still returning the
                    // courses of an earlier, non-empty cart.
                    courseList = new ArrayList<>();
                    if (listener != null) {
                        listener.onGetSucceed(shoppingCartList, new ArrayList<CourseContentEntity>());
                    }
                }
            }

            @Override
            public void onRequestResultFail(ShoppingCartEntity shoppingCartEntity) {
                if (listener != null) {
                    listener.onGetFail(getShoppingCartList());
                }
            }

        });

    }

    /**
     * 获取课程列表具体完成
     */
    private void getCourseList(Observable<CourseContentEntity>[] observables, final OnGetShoppingCartListAndCourseResultListener listener) {

        // mergeArrayDelayError runs all course requests and holds back any error until every one
        // has finished, so one failure still lets the other courses arrive; results come in
        // arrival order, which need not match cart order.
        Observable.mergeArrayDelayError(observables)
                .subscribeOn(Schedulers.io())               //请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())  //请求完成后在主线程更显UI
                .subscribe(new Observer<CourseContentEntity>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The list is cleared in place when it exists, so a list handed out
                        // earlier by getCourseList empties and then refills as results arrive.
                        if (courseList != null) {
                            courseList.clear();
                        } else {
                            courseList = new ArrayList<>();
                        }
                    }

                    @Override
                    public void onNext(CourseContentEntity entity) {
                        courseList.add(entity);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the listener gets the cart rows, while courseList keeps
                        // whichever courses arrived before the failure.
                        if (listener != null) {
                            listener.onGetFail(shoppingCartList);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (listener != null) {
                            listener.onGetSucceed(shoppingCartList, courseList);
                        }
                    }
                });
    }

    /**
     * 将获取课程列表的网络请求组装成数组用于获取获取所有课程列表
     */
    private Observable<CourseContentEntity>[] getAllObservable(List<ShoppingCartEntity.RowsBean> shoppingCartList) {
        // One request per cart row at the same index, keyed by that row's class id; three rows
        // give an array of three requests.
        Observable<CourseContentEntity>[] observables = new Observable[shoppingCartList.size()];
        for (int i = 0; i < shoppingCartList.size(); i++) {
            observables[i] = HttpUtils.getCourseContentData(shoppingCartList.get(i).getClassId());
        }
        return observables;
    }

    /**
     * 数据为空时返回空列表以确保不会出现空指针
     */
    public List<CourseContentEntity> getCourseList() {
        if (courseList == null) {
            return new ArrayList<>();
        }
        return courseList;
    }

    /**
     * 数据为空时返回空列表以确保不会出现空指针
     */
    public List<ShoppingCartEntity.RowsBean> getShoppingCartList() {
        if (shoppingCartList == null) {
            return new ArrayList<>();
        }
        return shoppingCartList;
    }

    /**
     * 添加购物车，执行网络请求
     */
    public void addShoppingCart(String classId) {
        addShoppingCart(classId, null);
    }

    /**
     * 添加购物车，执行网络请求
     */
    public void addShoppingCart(final String classId, final OnAddShoppingCartResultListener listener) {
        // The duplicate check runs against the cached cart only, so it catches a repeat only when
        // the cache already holds that course; otherwise the request goes to the server.
        for (ShoppingCartEntity.RowsBean bean : getShoppingCartList()) {
            if (classId.equals(bean.getClassId())) {
                if (listener != null) {
                    listener.onAddRepeat();
                }
                return;
            }
        }
        HttpUtils.addShoppingCart(UserDataManager.getInstance().getUserId(), classId, new IrregularDefaultObserver<Response>() {
            @Override
            public void onRequestResultSuccess(Response response) {
                // The listener hears of success before the refresh starts, and the refresh is
                // asynchronous, so reading the cache right away still shows the old rows.
                if (listener != null) {
                    listener.onAddSucceed();
                }
                updataShoppingCartList();

            }

            @Override
            public void onRequestResultFail(Response response) {
                // A failed add leaves the cache untouched and starts no refresh.
                if (listener != null) {
                    listener.onAddFaild();
                }

            }
        });
    }

    /**
     * 删除购物车，执行网络请求
     */
    public void delectShoppingCart(String id) {
        delectShoppingCart(id, null);
    }

    /**
     * 删除购物车，执行网络请求
     */
    public void delectShoppingCart(String id, final OnDeleteShoppingCartResultListener listener) {
        // Unlike adding, deleting has no local check: the id goes straight to the server, and the
        // cache is refreshed only after a successful reply.
        HttpUtils.deleteShoppingCart(UserDataManager.getInstance().getUserId(), id, new IrregularDefaultObserver<Response>() {
            @Override
            public void onRequestResultSuccess(Response response) {
                if (listener != null) {
                    listener.onDelectSucceed();
                }
                updataShoppingCartList();

            }

            @Override
            public void onRequestResultFail(Response response) {
                if (listener != null) {
                    listener.onDelectFail();
                }

            }
        });
    }

    /**
     * 根据课程id获取购物车id
     */
    public String getShoppingCartID(String classId) {
        // Returns the id of the first cached row whose class id equals classId, or an empty string
        // when none does, including before any cart has been fetched.
        for (ShoppingCartEntity.RowsBean bean : getShoppingCartList()) {
            if (bean.getClassId().equals(classId)) {
                return bean.getId();
            }
        }
        return "";
    }
}
