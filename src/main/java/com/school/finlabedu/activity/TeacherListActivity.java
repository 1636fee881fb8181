/*
 * Shows a paged list of teachers for one industry, with a horizontal industry tab strip and an
 * image banner above it. initData reads the starting industry id from the launching intent, then
 * requests the first page of teachers and the default banner. Clicking a tab, or the industry
 * request succeeding, resets page to 1 and reloads both the list and the banner for the chosen
 * industry. The fields page, industryId and sign are state shared between the click handlers and
 * the asynchronous callbacks. page decides whether a result replaces or extends the list, and sign
 * decides which banner group is shown when the banner response arrives.
 */
package com.school.finlabedu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.school.finlabedu.R;
import com.school.finlabedu.adapter.GlideImageLoader;
import com.school.finlabedu.adapter.TeacherListAdapter;
import com.school.finlabedu.adapter.TeacherListIndustryAdapter;
import com.school.finlabedu.base.BaseActivity;
import com.school.finlabedu.entity.BannerEntity;
import com.school.finlabedu.entity.IndustryEntity;
import com.school.finlabedu.entity.TeacherEntity;
import com.school.finlabedu.request.DefaultObserver;
import com.school.finlabedu.request.HttpUtils;
import com.school.finlabedu.request.Response;
import com.school.finlabedu.utils.StatusBarUtils;
import com.school.finlabedu.view.CommonToolbar;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 卓聚名师列表
 */

public class TeacherListActivity extends BaseActivity {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rvTab)
    RecyclerView rvTab;
    @BindView(R.id.rvList)
    RecyclerView rvList;

    private TeacherListIndustryAdapter tabAdapter;
    private TeacherListAdapter listAdapter;
    /**
     * 1-based page number of the teacher list; when it is 1 the next result replaces the list, and
     * higher values append to it.
     */
    private int page;
    /**
     * Industry filter sent with every teacher request; it is the empty string when the intent
     * carried no id.
     */
    private String industryId;
    /**
     * Banner group name set by getBannerData and read later in its success callback; null selects
     * the default home group.
     */
    private String sign;

    @Override
    public int getLayoutID() {
        return R.layout.activity_teacher_list;
    }

    @Override
    public void initView() {
        initToolbar();
        StatusBarUtils.setStatusBarTextColorDark(this);
        initTabAdapter();
        initAdapter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Starting at page 1 makes the first response replace the adapter data instead of
        // appending to it.
        page = 1;
        industryId = getIntent().getStringExtra("industry_ID");
        // A missing or empty extra becomes "", so the teacher request always gets a non-null
        // industry filter.
        if (TextUtils.isEmpty(industryId)) {
            industryId = "";
        }
        getTeacherList();
        // An empty name matches none of the known industries, so the default home banner group is
        // shown.
        getBannerData("");//获取banner图
    }

    private void initToolbar() {
        new CommonToolbar(this)
                .setTitleText("卓聚名师")
                .setTitleBold()
                .setLeftPicture(R.drawable.icon_toolbar_return)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    private void initTabAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvTab.setLayoutManager(manager);
        // Both adapters start without data; the responses fill them later.
        tabAdapter = new TeacherListIndustryAdapter(this, R.layout.item_teacher_list_tab, null);
        rvTab.setAdapter(tabAdapter);

        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every tab's flag is cleared before the clicked one is marked, so only one tab is
                // highlighted after notifyDataSetChanged.
                for (IndustryEntity entity : tabAdapter.getData()) {
                    entity.setSelect(false);
                }
                tabAdapter.getItem(position).setSelect(true);
                tabAdapter.notifyDataSetChanged();
                industryId = tabAdapter.getItem(position).getId();
                // Resetting to page 1 makes the new industry's results replace the old list rather
                // than being appended to it.
                page = 1;
                getTeacherList();
                getBannerData(tabAdapter.getItem(position).getName());
            }
        });
    }

    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvList.setLayoutManager(manager);
        listAdapter = new TeacherListAdapter(this, R.layout.item_teacher_list_content, null);
        rvList.setAdapter(listAdapter);

        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(TeacherListActivity.this, TeacherContentActivity.class);
                // The teacher's id is the only thing passed on; TeacherContentActivity loads the
                // rest itself.
                intent.putExtra("id", listAdapter.getItem(position).getId());
                startActivity(intent);
            }
        });

        // Each load-more request asks for the next page of 10; a failed page steps page back for the retry.
        listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                getTeacherList();
            }
        }, rvList);
    }


    /**
     * 获取行业数据
     */
    private void getIndustryData() {
        HttpUtils.getIndustryData("1207829087528292352", "", "", this, new DefaultObserver<Response<List<IndustryEntity>>>(this) {
            @Override
            public void onRequestResultSuccess(Response<List<IndustryEntity>> response) {
                // The first industry returned becomes the selected tab, and teachers and banner
                // are loaded for it, just as a click on tab 0 would do.
                response.getBody().get(0).setSelect(true);
                tabAdapter.setNewData(response.getBody());
                page = 1;
                industryId = response.getBody().get(0).getId();
                getTeacherList();
                getBannerData(response.getBody().get(0).getName());
            }

            @Override
            public void onRequestResultFail(Response<List<IndustryEntity>> response, String code, String errorCode, String message) {

            }
        });
    }

    /**
     * 获取名师列表
     */
    private void getTeacherList() {
        // Asks for a page of 10 teachers for the current industryId, with page sent as text; for
        // example, page 2 is sent as "2".
        HttpUtils.getTeacherData("", industryId, page + "", "10", this, new DefaultObserver<Response<List<TeacherEntity>>>(this) {
            @Override
            public void onRequestResultSuccess(Response<List<TeacherEntity>> response) {
                // Page 1 replaces the list, either on a fresh load or after an industry switch;
                // later pages are appended.
                if (page == 1) {
                    listAdapter.setNewData(response.getBody());
                } else {
                    listAdapter.addData(response.getBody());
                }
                // A full page of 10 means more may exist, so the footer stays ready for the next
                // load; a shorter page, for example 7 items, ends loading more.
                if (response.getBody().size() >= 10) {
                    listAdapter.loadMoreComplete();
                } else {
                    listAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onRequestResultFail(Response<List<TeacherEntity>> response, String code, String errorCode, String message) {
                // Page steps back, so a retry from the footer asks for the page that failed.
                page--;
                listAdapter.loadMoreFail();
            }

            @Override
            public void onException(ExceptionReason reason) {
                // Exceptions such as network errors go through the same failure path, so the
                // footer also shows a retry for them.
                super.onException(reason);
                onRequestResultFail(null, null, null, null);
            }
        });
    }

    /**
     * 获取banner图
     *
     * @param name 行业名称
     */
    private void getBannerData(String name) {
        // Each of the four known industry names maps to its own banner group name; any other name,
        // including the empty string from initData, sets sign to null.
        if (name.equals("初级会计职称")) {
            sign = "初级职称首页banner";
        } else if (name.equals("中级会计职称")) {
            sign = "中级职称首页banner";
        } else if (name.equals("注册会计师")) {
            sign = "注会首页banner";
        } else if (name.equals("税务师")) {
            sign = "税务师首页banner";
        } else {
            sign = null;
        }

        HttpUtils.getBannerData(this, new DefaultObserver<Response<List<BannerEntity>>>(this) {
            @Override
            public void onRequestResultSuccess(Response<List<BannerEntity>> response) {
                // sign is read when the response arrives, so after a quick tab switch the latest
                // choice wins. The first group whose name matches is shown and the loop returns;
                // if no group matches, the banner is left as it was.
                if (TextUtils.isEmpty(sign)) {
                    for (BannerEntity entity : response.getBody()) {
                        if ("首页banner".equals(entity.getName())) {
                            setBanner(entity.getAdvertisingcontentEntities());
                            return;
                        }
                    }
                } else {
                    for (BannerEntity entity : response.getBody()) {
                        if (entity.getName().equals(sign)) {
                            setBanner(entity.getAdvertisingcontentEntities());
                            return;
                        }
                    }
                }
            }

            @Override
            public void onRequestResultFail(Response<List<BannerEntity>> response, String code, String errorCode, String message) {

            }
        });
    }

    /**
     * 设置Banner
     */
    private void setBanner(final List<BannerEntity.AdvertisingcontentEntitiesBean> entityList) {
        // Image addresses are collected in list order so that banner position i matches entry i of
        // entityList, which the click handler relies on.
        List<String> imgUrlList = new ArrayList<>();
        for (BannerEntity.AdvertisingcontentEntitiesBean bean : entityList) {
            imgUrlList.add(bean.getImg());
        }
        banner.setBannerStyle(1);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(imgUrlList);
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        // With auto-play on, the banner advances every 5000 ms.
        banner.setDelayTime(5000);
        banner.setIndicatorGravity(7);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent intent = new Intent(TeacherListActivity.this, WebActivity.class);
                // The item's url is appended to the site's base address and opened in WebActivity.
                intent.putExtra("WebUrl", "https://www.edu-portal.example/" + entityList.get(position).getUrl());
                startActivity(intent);
            }
        });
        banner.start();
    }
}
