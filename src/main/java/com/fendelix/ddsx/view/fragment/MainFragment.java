/*
 * Builds the home page: the banner, the love project cards, the volunteer cards and the scrolling
 * news titles. onCreateView finds the views and applies any section listener already set. init
 * then configures the widgets, and initData fires four independent requests whose replies each
 * fill one part of the page. Pulling down at the top of the scroll view calls initData again, and
 * each card part clears its old cards before adding new ones. Section header clicks go to a
 * listener the host supplies through setMainPageClickListener, either before or after the view
 * exists.
 */
package com.fendelix.ddsx.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.common.Config;
import com.fendelix.ddsx.common.GlideImageLoader;
import com.fendelix.ddsx.common.NetWorkObserver;
import com.fendelix.ddsx.model.HomeBannerDetailModel;
import com.fendelix.ddsx.model.HomeBannerModel;
import com.fendelix.ddsx.model.NewsModel;
import com.fendelix.ddsx.model.ProjectItemModel;
import com.fendelix.ddsx.model.ProjectModel;
import com.fendelix.ddsx.model.VolunteerDetailModel;
import com.fendelix.ddsx.model.VolunteersItemModel;
import com.fendelix.ddsx.protocal.ApiService;
import com.fendelix.ddsx.utils.StringUtils;
import com.fendelix.ddsx.view.activity.HtmlActivity;
import com.fendelix.ddsx.view.activity.NewsDetailActivity;
import com.fendelix.ddsx.view.activity.ProjectDetailActivity;
import com.fendelix.ddsx.view.activity.VolunteerDetailActivity;
import com.fendelix.ddsx.view.activity.WebViewActivity;
import com.fendelix.ddsx.view.search.SearchActivity;
import com.fendelix.ddsx.view.view.LoveProjectItemShadow;
import com.fendelix.ddsx.view.view.MainFragmentItemTitle;
import com.fendelix.ddsx.view.view.NewsFlashViewSecond;
import com.fendelix.ddsx.view.view.VerticalTextview;
import com.fendelix.ddsx.view.view.VolunteerItem;
import com.fendelix.ddsx.widget.ServiceDialog;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页fragment
 */
public class MainFragment extends Fragment implements View.OnClickListener {
    /**
     * 轮播图
     */
    private Banner mBanner;
    /**
     * 爱心项目
     */
    private MainFragmentItemTitle mProjectLayout;

    /**
     * 志愿者
     */
    private MainFragmentItemTitle mVolunteerLayout;
    /**
     * 公益资讯
     */
    private MainFragmentItemTitle mNewsLayout;
    /**
     * 轮播图数据
     */
    private List<HomeBannerDetailModel> mBannerDatas;
    /**
     * 更多
     */
    private TextView mNewsMore;

    /**
     * Rotates the titles of the news reply one line at a time. A tap opens the matching item held
     * by mNewsFlashView.
     */
    private VerticalTextview mNewsFlashTextView;
    /**
     * 公益项目布局
     */
    private LinearLayout mProjectLayoutDetail;
    /**
     * 志愿者布局
     */
    private LinearLayout mVolunteerLayoutDetail;

    /**
     * Holds the news models from the reply. The rotating titles index into them by position.
     */
    private NewsFlashViewSecond mNewsFlashView;
    /**
     * 下拉刷新
     */
    private SwipeRefreshLayout mRefreshView;
    /**
     * 滚动视图
     */
    private ScrollView mScrollContainer;
    /**
     * 主页点击事件，由外部注册监听
     */
    private View.OnClickListener mMainPageClickListener;
    /**
     * 爱心项目列表
     */
    private LoveProjectItemShadow[] mLoveProjectItems;
    /**
     * 志愿者列表
     */
    private VolunteerItem[] mVolunteerItems;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        mBanner = view.findViewById(R.id.banner);
        view.findViewById(R.id.iv_sxzz_call_service).setOnClickListener(this);
        view.findViewById(R.id.iv_sxzz_question).setOnClickListener(this);
        view.findViewById(R.id.ll_search).setOnClickListener(this);
        //爱心项目
        mProjectLayout = view.findViewById(R.id.project_layout);
        //志愿者
        mVolunteerLayout = view.findViewById(R.id.volunteer_layout);
        //公益资讯
        mNewsLayout = view.findViewById(R.id.news_layout);
        //更多
        mNewsMore = view.findViewById(R.id.tv_more);
        //公益资讯滚动文字
        mNewsFlashTextView = view.findViewById(R.id.tv_news_flash);
        //爱心项目详情，即展示项目的布局
        mProjectLayoutDetail = view.findViewById(R.id.project_layout_detail);
        //志愿者详情，展示志愿者的布局
        mVolunteerLayoutDetail = view.findViewById(R.id.volunteer_layout_detail);
        //公益资讯详情，展示公益资讯的布局
        mNewsFlashView = view.findViewById(R.id.news_layout_detail);
        //刷新布局
        mRefreshView = view.findViewById(R.id.ll_container);
        mScrollContainer = view.findViewById(R.id.scroll_container);
        // A listener set before the view existed was only stored, so it is applied here. One set
        // later is applied directly by setMainPageClickListener.
        if (mMainPageClickListener != null) {
            mProjectLayout.setOnClickListener(mMainPageClickListener);
            mVolunteerLayout.setOnClickListener(mMainPageClickListener);
            mNewsLayout.setOnClickListener(mMainPageClickListener);
            mNewsMore.setOnClickListener(mMainPageClickListener);
        }
        // init must come first, because it configures the widgets that initData's replies later
        // fill, such as the banner's image loader and the refresh listener.
        init();
        initData();
        return view;
    }

    private void init() {
        //banner初始化
        mBanner.setDelayTime(4500);
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.start();

        //爱心项目布局初始化
        mProjectLayout.setImageRes(R.drawable.ic_love_project);
        mProjectLayout.setTitleRes(R.string.love_project);
        //志愿者布局初始化
        mVolunteerLayout.setImageRes(R.drawable.ic_volunteer_title);
        mVolunteerLayout.setTitleRes(R.string.volunteer_title);
        //公益资讯布局初始化
        mNewsLayout.setImageRes(R.drawable.ic_news_flash_left);
        mNewsLayout.setTitleRes(R.string.news_flash);
        //公益资讯滚动控件初始化
        mNewsFlashTextView.setTextStillTime(3000);
        mNewsFlashTextView.setAnimTime(300);

        //初始化刷新控件
        if (mScrollContainer != null) {
            // The refresh gesture is allowed only while the scroll view is at its top. At scrollY
            // 40, for example, a downward drag scrolls the content instead of refreshing.
            mScrollContainer.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (mRefreshView != null) {
                        mRefreshView.setEnabled(mScrollContainer.getScrollY() == 0);
                    }
                }
            });
        }
        // Unlike the scroll container, the refresh layout is used without a null check, so the
        // layout must contain ll_container.
        mRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden at once rather than when the replies arrive. initData's
                // requests run in the background and fill the page as each one answers.
                mRefreshView.setRefreshing(false);
                initData();
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        //获取轮播图数据
        RxHttpUtils.createApi(ApiService.class)
                .getBanner(10, 8)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<HomeBannerModel>() {
                    @Override
                    protected void onSuccess(HomeBannerModel response) {
                        // Image addresses are collected in the same order as mBannerDatas, so a
                        // banner position is also an index into that list.
                        mBannerDatas = response.getData();
                        final List<String> images = new ArrayList<>();
                        for (int i = 0; i < mBannerDatas.size(); i++) {
                            images.add(mBannerDatas.get(i).getAddr());
                        }
                        // Errors while setting the images or the click listener are caught and
                        // ignored, which leaves the banner as it was.
                        try {
                            mBanner.setImages(images);
                            mBanner.start();
                            mBanner.setOnBannerListener(new OnBannerListener() {
                                @Override
                                public void OnBannerClick(int position) {
                                    // Only banners with a non-empty link react to a tap. The
                                    // banner name becomes the web page title, and the link becomes
                                    // its url.
                                    if (!StringUtils.isEmpty(mBannerDatas.get(position).getBanner_link())) {
                                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                        intent.putExtra("title", mBannerDatas.get(position).getBanner_name());
                                        intent.putExtra("url", mBannerDatas.get(position).getBanner_link());
                                        startActivity(intent);
                                    }
                                }
                            });
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                    }
                });
        //爱心项目信息
        RxHttpUtils.createApi(ApiService.class)
                .getProjectMain(1, 1, 6)
                .compose(Transformer.switchSchedulers())
                .subscribe(new NetWorkObserver<ProjectModel>() {
                    @Override
                    protected void onSuccess(ProjectModel response) {
                        // A reply after the fragment left its activity has no context for cards.
                        if (!isAdded()) {
                            return;
                        }
                        // A missing or empty list returns before removeAllViews, so the cards from
                        // the last good reply stay on screen.
                        if (response == null || response.getData() == null || response.getData().isEmpty()) {
                            return;
                        }
                        // Clearing first makes a refresh replace the cards instead of adding a
                        // second set.
                        mProjectLayoutDetail.removeAllViews();
                        for (int i = 0; i < response.getData().size(); i++) {
                            // At most six cards are shown. With nine items the loop stops at index
                            // 6; with four items it shows all four.
                            if (i >= 6) break;
                            // count is min(size, 6). The array is made again only when it is
                            // shorter, so after a load of six and then one of three it keeps
                            // length 6, and slots 3 to 5 still hold the earlier cards.
                            int count = response.getData().size() < 6 ? response.getData().size() : 6;
                            if (mLoveProjectItems == null || mLoveProjectItems.length < count) {
                                mLoveProjectItems = new LoveProjectItemShadow[count];
                            }
                            // Cards use the host activity as context, which the isAdded check
                            // above ensures is present.
                            LoveProjectItemShadow item = new LoveProjectItemShadow(getActivity());
                            item.setData(response.getData().get(i));
                            mLoveProjectItems[i] = item;
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            // The click handler captures this item's own model, so each card opens
                            // the project it shows.
                            setProjectClick(item, response.getData().get(i));
                            mProjectLayoutDetail.addView(item, params);
                        }
                    }

                    // Network and other errors both leave the current cards untouched.
                    @Override
                    protected void networkError(String errorMsg) {
                    }

                    @Override
                    protected void onError(String errorMsg) {
                    }
                });
        //志愿者信息
        RxHttpUtils.createApi(ApiService.class)
                .getVolunteers(6)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<VolunteersItemModel>() {
                    @Override
                    protected void onSuccess(VolunteersItemModel volunteersItemModel) {
                        // Replies that arrive after the fragment is detached are dropped, because
                        // getActivity and getResources need the host.
                        if (!isAdded()) {
                            return;
                        }
                        // The same rule as the projects applies: when there is no data, the old
                        // cards stay.
                        if (volunteersItemModel == null || volunteersItemModel.getData() == null || volunteersItemModel.getData().size() <= 0) {
                            return;
                        }
                        mVolunteerLayoutDetail.removeAllViews();
                        for (int i = 0; i < volunteersItemModel.getData().size(); i++) {
                            if (i >= 6) break;
                            // count is min(size, 6), the same cap used for the projects.
                            int count = volunteersItemModel.getData().size() > 6 ? 6 : volunteersItemModel.getData().size();
                            if (mVolunteerItems == null || mVolunteerItems.length < count) {
                                mVolunteerItems = new VolunteerItem[count];
                            }
                            VolunteerItem item = new VolunteerItem(getActivity());
                            item.setData(volunteersItemModel.getData().get(i));
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            // Every card gets a 15dp left margin. The last card shown also gets a
                            // right margin, so the row ends with the same gap: with three
                            // volunteers that is index 2, and with eight it is index 5.
                            params.leftMargin = getResources().getDimensionPixelSize(R.dimen._15dp);
                            if (i == 5 || i == volunteersItemModel.getData().size() - 1)
                                params.rightMargin = getResources().getDimensionPixelSize(R.dimen._15dp);
                            // The handler gets the whole reply and the index, and reads the model
                            // only when the card is clicked.
                            setVolunteerClick(volunteersItemModel, item, i);
                            mVolunteerLayoutDetail.addView(item, params);
                            mVolunteerItems[i] = item;
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                    }
                });
        //公益资讯滚动文本
        RxHttpUtils.createApi(ApiService.class)
                .getPublicNews(1, 1)
                .compose(Transformer.switchSchedulers())
                .subscribe(new NetWorkObserver<NewsModel>() {
                    @Override
                    protected void onSuccess(NewsModel newsModel) {
                        // A detached fragment has no activity to open the news detail from, so the
                        // reply is dropped.
                        if (!isAdded()) {
                            return;
                        }
                        // The flash view takes the list even when it is empty. The titles and the
                        // click handler are set only when the list has items.
                        if (newsModel != null && newsModel.getData() != null && mNewsFlashView != null) {
                            mNewsFlashView.setData(newsModel.getData());
                            if (newsModel.getData().size() > 0) {
                                ArrayList<String> titles = new ArrayList<>();
                                for (int i = 0; i < newsModel.getData().size(); i++) {
                                    titles.add(newsModel.getData().get(i).getTitle());
                                }
                                // Titles follow the reply's order, so a title's position also
                                // indexes the models just given to mNewsFlashView.
                                mNewsFlashTextView.setTextList(titles);
                                mNewsFlashTextView.startAutoScroll();
                                mNewsFlashTextView.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                        // The position is used as it is. The check only covers a
                                        // missing or empty model list.
                                        if (mNewsFlashView != null && mNewsFlashView.getModels() != null && mNewsFlashView.getModels().size() > 0) {
                                            Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                                            intent.putExtra("data", mNewsFlashView.getModels().get(position));
                                            getActivity().startActivity(intent);
                                        }
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    protected void networkError(String errorMsg) {
                    }

                    @Override
                    protected void onError(String errorMsg) {
                    }
                });
    }

    /**
     * 爱心项目详情点击事件
     *
     * @param item             item
     * @param projectItemModel 模型
     */
    private void setProjectClick(LoveProjectItemShadow item, final ProjectItemModel projectItemModel) {
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ProjectDetailActivity.class);
                intent.putExtra("id", projectItemModel.getId());
                // pageType is 1 when the type equals Config.PROJECT_TYPE_MORE or is 1, and 0
                // otherwise. For example, a type of 1 sends 1, and a type matching neither sends
                // 0.
                intent.putExtra("pageType", projectItemModel.getType() == Config.PROJECT_TYPE_MORE || projectItemModel.getType() == 1 ? 1 : 0);
                startActivity(intent);
            }
        });
    }

    /**
     * 志愿者详情点击事件
     *
     * @param volunteersItemModel 志愿者列表
     * @param item                卡片视图
     * @param position            选中位置
     */
    private void setVolunteerClick(final VolunteersItemModel volunteersItemModel, VolunteerItem item, final int position) {
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model is read from the reply at click time, by the index fixed when the card
                // was made.
                VolunteerDetailModel volunteerDetailModel = volunteersItemModel.getData().get(position);
                Intent intent = new Intent(getActivity(), VolunteerDetailActivity.class);
                intent.putExtra("desc", volunteerDetailModel.getDescribe());
                // The address is province, city, town and street joined by commas. For parts P, C,
                // T and S it reads "P,C,T,S".
                intent.putExtra("address", volunteerDetailModel.getProvice_name() + "," + volunteerDetailModel.getCity_name() + "," + volunteerDetailModel.getTown_name() + "," + volunteerDetailModel.getAddr());
                intent.putExtra("name", volunteerDetailModel.getName());
                intent.putExtra("id", volunteerDetailModel.getId());
                intent.putExtra("headImg", volunteerDetailModel.getVolunteer_img());
                getActivity().startActivity(intent);

            }
        });
    }


    /**
     * 绑定监听事件
     *
     * @param mainPageClickListener 主页点击事件
     */
    public void setMainPageClickListener(View.OnClickListener mainPageClickListener) {
        // The listener is stored so that onCreateView can apply it if the views do not exist yet.
        // Any views already found get it now.
        mMainPageClickListener = mainPageClickListener;
        if (mProjectLayout != null) mProjectLayout.setOnClickListener(mainPageClickListener);
        if (mVolunteerLayout != null) mVolunteerLayout.setOnClickListener(mainPageClickListener);
        if (mNewsLayout != null) mNewsLayout.setOnClickListener(mainPageClickListener);
        if (mNewsMore != null) mNewsMore.setOnClickListener(mainPageClickListener);
    }

    @Override
    public void onClick(View v) {
        // Handles the header views registered in onCreateView. Section headers go to
        // mMainPageClickListener instead.
        switch (v.getId()) {
            case R.id.iv_sxzz_call_service:
                // Opens the phone dialog with a fixed service number.
                ServiceDialog.alertPhoneDialog(getActivity(), "400-555-0100");
                break;
            case R.id.iv_sxzz_question:
                Intent intent = new Intent(getActivity(), HtmlActivity.class);
                intent.putExtra("title", "帮助中心");
                // The help page is a local HTML file loaded from the app's assets.
                intent.putExtra("path", "file:///android_asset/questions.html");
                startActivity(intent);
                break;
            case R.id.ll_search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.tv_news_flash:
                //跳转到新闻详情
                if (mNewsFlashView != null && mNewsFlashView.getModels() != null && mNewsFlashView.getModels().size() > 0) {
                    Intent newsIntent = new Intent(getActivity(), NewsDetailActivity.class);
                    newsIntent.putExtra("data", mNewsFlashView.getModels().get(0));
                    getActivity().startActivity(newsIntent);
                }
                break;
        }
    }
}
