/*
 * Shows the question-and-answer home screen: a rounded, auto-playing image banner, a horizontal
 * strip of industries and a paged vertical list of questions. Every onStart fires three
 * independent requests whose callbacks fill the banner, the industry adapter and the question
 * adapter, and the question list restarts from page 1 each time. Paging state lives in the page
 * field, which the load-more listener raises before fetching and the failure path lowers again.
 * Tapping an industry opens its question list, tapping a question opens its content only after a
 * login check, and tapping a banner slide opens a web page.
 */
package com.school.finlabedu.fragment.home;

import android.content.Intent;
import android.graphics.Outline;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewOutlineProvider;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.school.finlabedu.R;
import com.school.finlabedu.activity.QuestionAndAnswerListActivity;
import com.school.finlabedu.activity.QuestionsContentActivity;
import com.school.finlabedu.activity.WebActivity;
import com.school.finlabedu.adapter.GlideImageLoader;
import com.school.finlabedu.adapter.HomeIndustry1Adapter;
import com.school.finlabedu.adapter.QuestionAndAnswerHomeAdapter;
import com.school.finlabedu.base.BaseFragment;
import com.school.finlabedu.entity.BannerEntity;
import com.school.finlabedu.entity.IndustryEntity;
import com.school.finlabedu.entity.QuestionAndAnswerEntity;
import com.school.finlabedu.request.DefaultObserver;
import com.school.finlabedu.request.HttpUtils;
import com.school.finlabedu.request.IrregularDefaultObserver;
import com.school.finlabedu.request.Response;
import com.school.finlabedu.utils.MyAppUtils;
import com.school.finlabedu.utils.StatusBarUtils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class QuestionAndAnswerFragment extends BaseFragment {

    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rvIndustry)
    RecyclerView rvIndustry;


    private HomeIndustry1Adapter industryAdapter;
    /**
     * Holds the question rows; page 1 replaces its data and later pages append to it.
     */
    private QuestionAndAnswerHomeAdapter homeAdapter;
    private String industryID;
    /**
     * The 1-based number of the question page last requested; getData reads it both to build the
     * request and to decide between replacing and appending.
     */
    private int page;


    @Override
    public int getLayoutID() {
        return R.layout.fragment_question_and_answer;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarTextColorDark(getActivity());

        initAdapter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, not only the first, so coming back to this screen reloads the
        // banner and industries and resets the question list to page 1.
        getBannerData();
        getIndustryData();

        page = 1;
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume follows onStart, so autoplay resumes even though the banner itself is
        // configured later, when its request returns; onPause stops it so slides don't turn while
        // the screen is hidden.
        banner.startAutoPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        banner.stopAutoPlay();
    }

    private void initAdapter() {
        // Industries scroll sideways in one row, while questions use a default vertical layout.
        LinearLayoutManager layoutManager0 = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvIndustry.setLayoutManager(layoutManager0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvList.setLayoutManager(layoutManager);

        // Both adapters start without data; the request callbacks fill them later.
        industryAdapter = new HomeIndustry1Adapter(getContext(), R.layout.item_home_industry_1, null);
        homeAdapter = new QuestionAndAnswerHomeAdapter(R.layout.item_question_and_answer_home, null);
        rvIndustry.setAdapter(industryAdapter);
        rvList.setAdapter(homeAdapter);

        industryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), QuestionAndAnswerListActivity.class);
                intent.putExtra("industry_ID", industryAdapter.getItem(position).getId());
                startActivity(intent);
            }
        });
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The question content screen opens only when the login check returns true;
                // otherwise the tap does nothing here.
                if (MyAppUtils.isLogined(getContext(), getFragmentManager())) {
                    Intent intent = new Intent(getContext(), QuestionsContentActivity.class);
                    intent.putExtra("QuestionsID", homeAdapter.getItem(position).getId());
                    startActivity(intent);
                }
            }
        });
        homeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request, so a failed request must step it back,
                // which onRequestResultFail does.
                page++;
                getData();
            }
        }, rvList);
    }

    private void getBannerData() {
        HttpUtils.getBannerData(this, new DefaultObserver<Response<List<BannerEntity>>>() {
            @Override
            public void onRequestResultSuccess(Response<List<BannerEntity>> entity) {
                // Only the first banner group whose name equals the fixed label is used; if none
                // matches, setBanner is never called and the banner stays unconfigured.
                for (BannerEntity bannerEntity : entity.getBody()) {
                    if ("问答中心首页banner".equals(bannerEntity.getName())) {
                        setBanner(bannerEntity.getAdvertisingcontentEntities());
                        break;
                    }
                }
            }

            @Override
            public void onRequestResultFail(Response<List<BannerEntity>> entity, String code, String errorCode, String message) {

            }
        });
    }

    /**
     * The URL list keeps the order of entityList, so a slide's click position indexes straight
     * back into entityList to find its link.
     */
    private void setBanner(final List<BannerEntity.AdvertisingcontentEntitiesBean> entityList) {
        List<String> imgUrlList = new ArrayList<>();
        for (BannerEntity.AdvertisingcontentEntitiesBean entity : entityList) {
            imgUrlList.add(entity.getImg());
        }

        // The binding's unbind sets banner to null, so a response that arrives after the view is
        // gone stops here.
        if (banner == null) {
            return;
        }

        // Clipping to a rounded outline needs API 21 (Lollipop) or later; older devices show
        // square corners. The radius of 20 is in pixels, not dp.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            banner.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 20f);
                }
            });
            banner.setClipToOutline(true);
        }

        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(imgUrlList);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(5000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(7);
        //设置点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent intent = new Intent(getContext(), WebActivity.class);
                // The item's url is appended to a fixed site prefix and handed to the web screen
                // under the "WebUrl" key.
                intent.putExtra("WebUrl", "https://www.edu-portal.example/" + entityList.get(position).getUrl());
                startActivity(intent);
            }
        });
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    private void getIndustryData() {
        HttpUtils.getIndustryData("1207829087528292352", "", "", this, new DefaultObserver<Response<List<IndustryEntity>>>(getContext()) {
            @Override
            public void onRequestResultSuccess(Response<List<IndustryEntity>> entityList) {
                // The select flag is set before filtering, so it lands on whatever item the server
                // sent first, even if that item is then removed.
                entityList.getBody().get(0).setSelect(true);

                // Filtering a separate copy leaves the response body unchanged.
                List<IndustryEntity> result = new ArrayList<>();
                result.addAll(entityList.getBody());
                // Removing through the iterator avoids a ConcurrentModificationException; every
                // item named "CFA" is dropped, not only the first.
                for (Iterator<IndustryEntity> iterator = result.iterator(); iterator.hasNext(); ) {
                    IndustryEntity entity = iterator.next();
                    if ("CFA".equals(entity.getName())) {
                        iterator.remove();
                    }
                }
                industryAdapter.setNewData(result);
            }

            @Override
            public void onRequestResultFail(Response<List<IndustryEntity>> entity, String code, String errorCode, String message) {

            }
        });
    }

    private void getData() {
        // The page size sent as "10" matches the threshold below that ends paging.
        HttpUtils.getQuestionAndAnswerData("", "", "1", page + "", "10", "", this, new IrregularDefaultObserver<QuestionAndAnswerEntity>() {
            @Override
            public void onRequestResultSuccess(QuestionAndAnswerEntity entity) {
                // A null response, null rows or zero rows end paging; on page 1 the list is also
                // cleared, so an empty first page shows no stale rows.
                if (entity != null && entity.getRows() != null && entity.getRows().size() > 0) {
                    if (page == 1) {
                        homeAdapter.setNewData(entity.getRows());
                    } else {
                        homeAdapter.addData(entity.getRows());
                    }
                    // A short page is the last one: for example 10 rows leave load-more on, while
                    // 7 rows end it.
                    if (entity.getRows().size() < 10) {
                        homeAdapter.loadMoreEnd();
                    } else {
                        homeAdapter.loadMoreComplete();
                    }
                } else {
                    homeAdapter.loadMoreEnd();
                    if (page == 1) {
                        homeAdapter.setNewData(null);
                    }
                }
            }

            @Override
            public void onRequestResultFail(QuestionAndAnswerEntity entity) {
                // Steps the page back and marks the load as failed, so the adapter's retry asks
                // for the same page again.
                page--;
                homeAdapter.loadMoreFail();
            }

            @Override
            public void onException(ExceptionReason reason) {
                super.onException(reason);
                // An exception is handled like a failed response: the page steps back and the
                // adapter shows a retryable failure.
                onRequestResultFail(null);
            }
        });
    }
}
