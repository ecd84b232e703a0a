/*
 * Shows one paged list in a RecyclerView, chosen by two ints: type picks funded projects (0) or
 * the volunteer module (1), and status picks the list within it. onCreateView restores those ints
 * and sets up the radio group that flips status between 0 and 1, then init wires pull-to-refresh
 * and calls getData to attach the matching adapter and request page 1. Each loader fetches one
 * page, appends it to its adapter and to a parallel detail list that clicks index by position, and
 * decides from the page size whether load-more goes on. All lists share mCurrentPage, hasMore and
 * isRefresh, so only one list is active at a time.
 */
package com.fendelix.ddsx.view.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.common.Config;
import com.fendelix.ddsx.common.NetWorkObserver;
import com.fendelix.ddsx.common.adapter.NewsAdapter;
import com.fendelix.ddsx.common.adapter.ProjectAdapter;
import com.fendelix.ddsx.common.adapter.StudentFundProjectAdapter;
import com.fendelix.ddsx.common.adapter.StudentLoanAdapter;
import com.fendelix.ddsx.common.adapter.VolunteerProjectAdapter;
import com.fendelix.ddsx.model.NewsItemModel;
import com.fendelix.ddsx.model.NewsModel;
import com.fendelix.ddsx.model.ProjectItemModel;
import com.fendelix.ddsx.model.ProjectModel;
import com.fendelix.ddsx.model.StudentFundDeatilModel;
import com.fendelix.ddsx.model.StudentFundProjectModel;
import com.fendelix.ddsx.model.StudentLoanDetailModel;
import com.fendelix.ddsx.model.StudentLoanModel;
import com.fendelix.ddsx.model.VolunteerProjectDetailModel;
import com.fendelix.ddsx.model.VolunteerProjectModel;
import com.fendelix.ddsx.protocal.ApiService;
import com.fendelix.ddsx.view.activity.NewsDetailActivity;
import com.fendelix.ddsx.view.activity.ProjectDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * This fragment has non-default constructors. When the system recreates it, it uses the no-arg
 * constructor, and status, type and isGoneTitle come back from the saved state.
 */
@SuppressLint("ValidFragment")
public class ProjectStatusFragment extends Fragment implements RadioGroup.OnCheckedChangeListener {


    /**
     * Bound by ButterKnife in onCreateView and nulled by unbind in onDestroyView, which is why the
     * success and error callbacks check it for null before stopping the spinner.
     */
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Empty-state container. Loaders show it only when page 1 comes back with no rows, or on a
     * network error.
     */
    @BindView(R.id.empty)
    LinearLayout mEmpty;
    /**
     * Adapter for status 1 of type 0. It pairs with projectMoneyDetailDatas, and initProjectData
     * picks it when its type argument is not Config.PROJECT_TYPE_SINGLE.
     */
    ProjectAdapter mProjectMoneyAdapter;

    /**
     * Each list holds the same rows, in the same order, as the adapter of its tab. The click
     * listener reads ids by adapter position from these lists, so every clear or append on an
     * adapter is matched on its list.
     */
    List<VolunteerProjectDetailModel> volunteerProjectDatas = new ArrayList<>();
    List<ProjectItemModel> projectOneDetailDatas = new ArrayList<>();
    List<ProjectItemModel> projectMoneyDetailDatas = new ArrayList<>();
    List<StudentFundDeatilModel> studentFundDetailDatas = new ArrayList<>();
    List<StudentLoanDetailModel> studentLoanDetailDatas = new ArrayList<>();
    List<NewsItemModel> volunteerNewsDatas = new ArrayList<>();
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    /**
     * Next page to request. It is shared by every tab, set back to 1 by getData and by
     * pull-to-refresh, and raised by one after each successful reply. For example, after page 1
     * succeeds it is 2, so the next load-more asks for page 2.
     */
    private int mCurrentPage = 1;
    /**
     * Set by the last successful reply. The delayed load-more runnable sends no request while it
     * is false.
     */
    private boolean hasMore;
    /**
     * Set by pull-to-refresh and by a tab switch, and cleared by the first successful reply that
     * reads it. That reply then replaces the adapter contents with setNewData instead of appending
     * with addData.
     */
    private boolean isRefresh;

    /**
     * Adapter for status 0 of type 0, paired with projectOneDetailDatas. The student adapters are
     * created lazily by getData, and the volunteer and news adapters are created anew on each
     * getData call.
     */
    ProjectAdapter mProjectOneAdapter;
    StudentLoanAdapter mStudentLoanAdapter;
    StudentFundProjectAdapter mStudentFundProjectAdapter;
    VolunteerProjectAdapter mVolunteerProjectAdapter;
    NewsAdapter mNewsAdapter;
    /**
     * Read from the fragment arguments in init. Only the volunteer project and news requests send
     * it. If no arguments were set, it keeps its default of 0.
     */
    private int mId;

    int status; //0-一次性支付，1-报单，2-助学贷款，3-助学金项目
    int type;   //0-资助项目模块，1-志愿者模块
    /**
     * Looked up with findViewById rather than bound by ButterKnife. The class itself is its
     * checked-change listener.
     */
    private RadioGroup mRadioGroup;

    /**
     * Leaves status, type and isGoneTitle at 0, 0 and false until onCreateView reads them back
     * from the saved state.
     */
    public ProjectStatusFragment() {
    }

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Leaves isGoneTitle false, so the radio group is shown whenever status is 0 or 1.
     */
    @SuppressLint("ValidFragment")
    public ProjectStatusFragment(int status, int type) {
        this.status = status;
        this.type = type;
    }

    private boolean isGoneTitle;

    /**
     * isGoneTitle true hides the radio group even for status 0 or 1, which leaves the one list
     * fixed to the status passed in.
     */
    public ProjectStatusFragment(int status, int type, boolean isGoneTitle) {
        this.status = status;
        this.type = type;
        this.isGoneTitle = isGoneTitle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, since the fragment manager adds the returned view to
        // the container itself.
        View view = inflater.inflate(R.layout.fragment_project_status, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The bundle is non-null only when the fragment is recreated. Its values then replace the
        // defaults left by the no-arg constructor, using the keys written in onSaveInstanceState.
        if (savedInstanceState != null) {
            status = savedInstanceState.getInt("status");
            type = savedInstanceState.getInt("type");
            isGoneTitle = savedInstanceState.getBoolean("isGoneTitle");
        }
        mRadioGroup = view.findViewById(R.id.ll_study_check_title);
        // The initial selection follows status (tv_one for 0, tv_money otherwise) and is set before
        // the listener is attached, so it does not fire onCheckedChanged and start a second load.
        mRadioGroup.check(status == 0 ? R.id.tv_one : R.id.tv_money);
        mRadioGroup.setOnCheckedChangeListener(this);
        // The radio group only switches between statuses 0 and 1, so it is hidden for any other
        // status regardless of isGoneTitle.
        if (status == 0 || status == 1) {
            if (isGoneTitle) {
                mRadioGroup.setVisibility(View.GONE);
            } else {
                mRadioGroup.setVisibility(View.VISIBLE);
            }
        } else {
            mRadioGroup.setVisibility(View.GONE);
        }
        init();
        return view;
    }

    private void init() {
        // Both project adapters are made here for type 0 with status 0 or 1, so a radio switch to
        // the other tab finds its adapter already in place. Their load-more and click listeners
        // are attached further down in init.
        if (type == 0 && (status == 0 || status == 1)) {
            mProjectMoneyAdapter = new ProjectAdapter(R.layout.item_search_detail, null);
            mProjectOneAdapter = new ProjectAdapter(R.layout.item_search_detail, null);
        }
        // mRefresh was just bound, so this check is a guard. The listener dispatches on the type
        // and status current at pull time, so after a radio switch it refreshes the tab now shown.
        if (mRefresh != null) {
            mRefresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                    android.R.color.holo_orange_light);
            mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A pull-to-refresh restarts paging from page 1. The detail list is cleared with
                    // its adapter, so no row is left without its id before the reply or after a
                    // failed one; the reply's setNewData then fills both.
                    isRefresh = true;
                    mCurrentPage = 1;
                    switch (type) {
                        case 0:
                            switch (status) {
                                case 0:
                                    projectOneDetailDatas.clear();
                                    mProjectOneAdapter.setNewData(null);
                                    initProjectData(1, Config.PROJECT_TYPE_SINGLE, mCurrentPage);
                                    break;
                                case 1:
                                    projectMoneyDetailDatas.clear();
                                    mProjectMoneyAdapter.setNewData(null);
                                    initProjectData(1, Config.PROJECT_TYPE_MORE, mCurrentPage);
                                    break;
                                case 2:
                                    studentLoanDetailDatas.clear();
                                    mStudentLoanAdapter.setNewData(null);
                                    initStudentLoanDatas(mCurrentPage);
                                    break;
                                case 3:
                                    studentFundDetailDatas.clear();
                                    mStudentFundProjectAdapter.setNewData(null);
                                    initStudentFundDatas(mCurrentPage);
                                    break;
                            }
                            break;
                        case 1:
                            if (status == 0) {
                                volunteerProjectDatas.clear();
                                mVolunteerProjectAdapter.setNewData(null);
                                initVolunteerProjectData(mCurrentPage);
                            } else {
                                volunteerNewsDatas.clear();
                                mNewsAdapter.setNewData(null);
                                initVolunteerNewsData(mCurrentPage);
                            }
                            break;

                    }
                }
            });
        }
        // getArguments returns null when the fragment was created without arguments. The
        // NullPointerException from getInt is caught, and mId stays 0.
        try {
            mId = getArguments().getInt("id");
        } catch (Exception e) {
        }

        // Runs before the layout manager is set. It attaches the adapter and starts the page-1
        // request, whose reply arrives later on the main thread through switchSchedulers.
        getData();

        // A vertical list with a 4dp divider drawable between rows. The manager and decoration are
        // added once here and kept across the adapter swaps done by getData.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        DividerItemDecoration decoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.item_divider_4dp));
        mRecyclerView.addItemDecoration(decoration);
        // Adapters are wired only if they exist at this point; the volunteer and news adapters
        // that getData creates later are wired there.
        loadMore(mProjectOneAdapter);
        loadMore(mProjectMoneyAdapter);
        loadMore(mStudentLoanAdapter);
        loadMore(mStudentFundProjectAdapter);
        loadMore(mVolunteerProjectAdapter);
        loadMore(mNewsAdapter);

        // Each non-null adapter gets a click listener. Which activity opens and with what extras
        // is decided at click time from the current type and status, not from the adapter that was
        // clicked.
        setOnItemClickListener(mProjectOneAdapter);
        setOnItemClickListener(mProjectMoneyAdapter);
        setOnItemClickListener(mStudentLoanAdapter);
        setOnItemClickListener(mStudentFundProjectAdapter);
        setOnItemClickListener(mVolunteerProjectAdapter);
        setOnItemClickListener(mNewsAdapter);
    }

    /**
     * Builds an Intent for ProjectDetailActivity with the row's id and a pageType that tells the
     * detail screen which kind of project it shows. For type 0, pageType equals status, so 0 to 3.
     * For volunteer projects it is 1 when the row's own type is Config.PROJECT_TYPE_MORE and 0
     * otherwise. For news, the target is switched to NewsDetailActivity, and the whole row goes in
     * the "data" extra instead of an id.
     */
    private void setOnItemClickListener(BaseQuickAdapter baseQuickAdapter) {
        if (baseQuickAdapter != null) {
            baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(getActivity(), ProjectDetailActivity.class);
                    switch (type) {
                        case 0:
                            switch (status) {
                                case 0:
                                    // position indexes the detail list, so this lookup holds only
                                    // while the list matches the adapter row for row. If the list
                                    // were shorter than the adapter, get would throw
                                    // IndexOutOfBoundsException.
                                    intent.putExtra("id", projectOneDetailDatas.get(position).getId());
                                    intent.putExtra("pageType", 0);
                                    break;
                                case 1:
                                    intent.putExtra("id", projectMoneyDetailDatas.get(position).getId());
                                    intent.putExtra("pageType", 1);
                                    break;
                                case 2:
                                    intent.putExtra("id", studentLoanDetailDatas.get(position).getId());
                                    intent.putExtra("pageType", 2);
                                    break;
                                case 3:
                                    intent.putExtra("id", studentFundDetailDatas.get(position).getId());
                                    intent.putExtra("pageType", 3);
                                    break;
                            }
                            break;
                        case 1:
                            if (status == 0) {
                                intent.putExtra("id", volunteerProjectDatas.get(position).getId());
                                if (volunteerProjectDatas.get(position).getType() == Config.PROJECT_TYPE_MORE) {
                                    intent.putExtra("pageType", 1);
                                } else {
                                    intent.putExtra("pageType", 0);
                                }
                            } else {
                                // setClass replaces the component set by the constructor, so the
                                // extras below go to the news screen.
                                intent.setClass(getActivity(), NewsDetailActivity.class);
                                intent.putExtra("data", volunteerNewsDatas.get(position));
                            }
                            break;

                    }
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Points the RecyclerView at the adapter for the current type and status, empties it with its
     * detail list and requests page 1. It runs on the first load and whenever the radio group
     * changes status. Project and student adapters are reused so their listeners survive, while
     * volunteer and news adapters are created anew, and wired, on every call.
     */
    private void getData() {
        // Each branch sets mCurrentPage back to 1 before its request, so page 1 is asked for
        // whatever page the previous tab had reached.
        switch (type) {
            case 0://资助项目
                switch (status) {
                    case 0://一次性支付
                        mCurrentPage = 1;
                        if (mProjectOneAdapter == null) {
                            mProjectOneAdapter = new ProjectAdapter(R.layout.item_search_detail, null);
                        }
                        projectOneDetailDatas.clear();
                        mProjectOneAdapter.setNewData(null);
                        // Setting the adapter is what swaps the visible list on a tab switch. The
                        // emptied adapter is shown right away, and the reply fills it.
                        mRecyclerView.setAdapter(mProjectOneAdapter);
                        // The first argument is always 1 in this file. Project kind is passed as
                        // Config.PROJECT_TYPE_SINGLE here and Config.PROJECT_TYPE_MORE for status
                        // 1.
                        initProjectData(1, Config.PROJECT_TYPE_SINGLE, mCurrentPage);
                        break;
                    case 1://报单
                        mCurrentPage = 1;
                        if (mProjectMoneyAdapter == null) {
                            mProjectMoneyAdapter = new ProjectAdapter(R.layout.item_search_detail, null);
                        }
                        projectMoneyDetailDatas.clear();
                        mProjectMoneyAdapter.setNewData(null);
                        mRecyclerView.setAdapter(mProjectMoneyAdapter);
                        initProjectData(1, Config.PROJECT_TYPE_MORE, mCurrentPage);
                        break;
                    case 2://助学贷款
                        mCurrentPage = 1;
                        if (mStudentLoanAdapter == null) {
                            mStudentLoanAdapter = new StudentLoanAdapter(R.layout.item_project, null);
                        }
                        studentLoanDetailDatas.clear();
                        mStudentLoanAdapter.setNewData(null);
                        mRecyclerView.setAdapter(mStudentLoanAdapter);
                        initStudentLoanDatas(mCurrentPage);
                        break;
                    case 3://助学金
                        mCurrentPage = 1;
                        if (mStudentFundProjectAdapter == null) {
                            mStudentFundProjectAdapter = new StudentFundProjectAdapter(R.layout.item_project, null);
                        }
                        studentFundDetailDatas.clear();
                        mStudentFundProjectAdapter.setNewData(null);
                        mRecyclerView.setAdapter(mStudentFundProjectAdapter);
                        initStudentFundDatas(mCurrentPage);
                        break;
                }
                break;
            case 1:
                // Any status other than 0 under type 1 loads news here.
                if (status == 0) {//志愿者
                    volunteerProjectDatas.clear();
                    mCurrentPage = 1;
                    // A fresh adapter replaces any earlier one. It needs its own load-more and
                    // click listeners, hence the two calls before it is attached.
                    mVolunteerProjectAdapter = new VolunteerProjectAdapter(R.layout.item_volunteer_project, null);
                    loadMore(mVolunteerProjectAdapter);
                    setOnItemClickListener(mVolunteerProjectAdapter);
                    mRecyclerView.setAdapter(mVolunteerProjectAdapter);
                    initVolunteerProjectData(mCurrentPage);
                } else {
                    volunteerNewsDatas.clear();
                    mCurrentPage = 1;
                    mNewsAdapter = new NewsAdapter(R.layout.item_news, null);
                    loadMore(mNewsAdapter);
                    setOnItemClickListener(mNewsAdapter);
                    mRecyclerView.setAdapter(mNewsAdapter);
                    initVolunteerNewsData(mCurrentPage);
                }
                break;

        }
    }

    /**
     * 助学贷款项目
     */
    private void initStudentLoanDatas(int page) {
        // Requests one page of loans with a fixed first argument of 1. switchSchedulers moves the
        // reply onto the main thread so the callbacks below may touch views.
        RxHttpUtils
                .createApi(ApiService.class)
                .getStudentLoan(1, page)
                .compose(Transformer.<StudentLoanModel>switchSchedulers())
                .subscribe(new NetWorkObserver<StudentLoanModel>() {
                    @Override
                    protected void onError(String errorMsg) {
                        if (mRefresh != null) {
                            mRefresh.setRefreshing(false);
                        }
                    }

                    @Override
                    protected void onSuccess(StudentLoanModel studentLoanModel) {
                        if (mRefresh != null) {
                            mRefresh.setRefreshing(false);
                        }
                        try {
                            // Shows the empty view only for an empty first page. An empty later
                            // page just ends load-more further down. The try swallows any
                            // exception from the visibility check.
                            if (mCurrentPage == 1 && studentLoanModel.getData().getData().size() < 1) {
                                mEmpty.setVisibility(View.VISIBLE);
                            } else {
                                mEmpty.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                        }
                        // Raised before the rows are used, so the next load-more asks for the page
                        // after this one.
                        mCurrentPage++;
                        // The rows are appended to the detail list on every success, including a
                        // refresh. A refresh keeps the two in step only because the list was
                        // cleared before the request.
                        studentLoanDetailDatas.addAll(studentLoanModel.getData().getData());
                        if (isRefresh) {
                            isRefresh = false;
                            mStudentLoanAdapter.setNewData(studentLoanModel.getData().getData());
                        } else {
                            mStudentLoanAdapter.addData(studentLoanModel.getData().getData());
                        }
                        // A full page means more may follow. For example, with per_page 10, a
                        // reply of 10 rows keeps load-more on, while 7 rows, or 0, ends it with
                        // loadMoreEnd.
                        if (studentLoanModel.getData().getData().size() != 0 && studentLoanModel.getData().getData().size() >= studentLoanModel.getData().getPer_page()) {
                            hasMore = true;
                            mStudentLoanAdapter.loadMoreComplete();
                        } else {
                            hasMore = false;
                            mStudentLoanAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    protected void networkError(String errorMsg) {
                        // A reply can arrive after onDestroyView. With no view, the bound fields
                        // are null, so nothing is touched.
                        if (getView() == null) {
                            return;
                        }
                        // Stops the spinner, shows the empty view in its network-error form and
                        // drops the cached detail rows with the adapter's.
                        mRefresh.setRefreshing(false);
                        mEmpty.setVisibility(View.VISIBLE);
                        mIvEmpty.setImageResource(R.drawable.network_error);
                        mTvEmpty.setText("网络出问题了，请检查网络！");
                        studentLoanDetailDatas.clear();
                        mStudentLoanAdapter.setNewData(null);
                    }
                });
    }


    /**
     * Works like initStudentLoanDatas for grant projects: same fixed first argument, same
     * empty-state rule, same append-or-replace on isRefresh, and the same full-page test for
     * load-more.
     */
    private void initStudentFundDatas(int page) {
        RxHttpUtils
                .createApi(ApiService.class)
                .getStudentFund(1, page)
                .compose(Transformer.<StudentFundProjectModel>switchSchedulers())
                .subscribe(new NetWorkObserver<StudentFundProjectModel>() {
                    @Override
                    protected void onError(String errorMsg) {
                        if (mRefresh != null) {
                            mRefresh.setRefreshing(false);
                        }
                    }

                    @Override
                    protected void onSuccess(StudentFundProjectModel studentFundProjectModel) {
                        if (mRefresh != null) {
                            mRefresh.setRefreshing(false);
                        }
                        try {
                            // Only an empty page 1 shows the empty view. The try keeps an
                            // exception here from leaving the method.
                            if (mCurrentPage == 1 && studentFundProjectModel.getData().getData().size() < 1) {
                                mEmpty.setVisibility(View.VISIBLE);
                            } else {
                                mEmpty.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                        }
                        mCurrentPage++;
                        studentFundDetailDatas.addAll(studentFundProjectModel.getData().getData());
                        if (isRefresh) {
                            isRefresh = false;
                            mStudentFundProjectAdapter.setNewData(studentFundProjectModel.getData().getData());
                        } else {
                            mStudentFundProjectAdapter.addData(studentFundProjectModel.getData().getData());
                        }
                        // The same page-size test: for example, with per_page 20, 20 rows keeps
                        // load-more on, and 19 or 0 rows ends it.
                        if (studentFundProjectModel.getData().getData().size() != 0 && studentFundProjectModel.getData().getData().size() >= studentFundProjectModel.getData().getPer_page()) {
                            hasMore = true;
                            mStudentFundProjectAdapter.loadMoreComplete();
                        } else {
                            hasMore = false;
                            mStudentFundProjectAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    protected void networkError(String errorMsg) {
                        // The same guard against a reply landing after the view is gone. Then the
                        // spinner stops, the network-error image and text are set, and the grant
                        // list and adapter are emptied together.
                        if (getView() == null) {
                            return;
                        }
                        mRefresh.setRefreshing(false);
                        mEmpty.setVisibility(View.VISIBLE);
                        mIvEmpty.setImageResource(R.drawable.network_error);
                        mTvEmpty.setText("网络出问题了，请检查网络！");
                        studentFundDetailDatas.clear();
                        mStudentFundProjectAdapter.setNewData(null);
                    }
                });
    }

    /**
     * The type parameter shadows the fragment field of the same name. Inside the observer, type
     * means the project kind passed by the caller, which decides whether the single or the "more"
     * adapter and list receive the rows.
     */
    private void initProjectData(int classId, final int type, int page) {
        RxHttpUtils
                .createApi(ApiService.class)
                .getProject(classId, type, page)
                .compose(Transformer.<ProjectModel>switchSchedulers())
                .subscribe(new NetWorkObserver<ProjectModel>() {
                    @Override
                    protected void onError(String errorMsg) {
                        if (mRefresh != null) {
                            mRefresh.setRefreshing(false);
                        }
                    }

                    @Override
                    protected void onSuccess(ProjectModel projectModel) {
                        if (mRefresh != null) {
                            mRefresh.setRefreshing(false);
                        }
                        try {
                            // Here the rows come straight from getData() and per_page from the
                            // model itself, not from a nested data object as in the student
                            // loaders.
                            if (mCurrentPage == 1 && projectModel.getData().size() < 1) {
                                mEmpty.setVisibility(View.VISIBLE);
                            } else {
                                mEmpty.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                        }
                        mCurrentPage++;
                        // Either way, the adapter is updated first and the matching detail list
                        // gets the same rows next. Both end in the same order.
                        if (type == Config.PROJECT_TYPE_SINGLE) {
                            if (isRefresh) {
                                isRefresh = false;
                                mProjectOneAdapter.setNewData(projectModel.getData());
                            } else {
                                mProjectOneAdapter.addData(projectModel.getData());
                            }
                            projectOneDetailDatas.addAll(projectModel.getData());
                        } else {
                            if (isRefresh) {
                                isRefresh = false;
                                mProjectMoneyAdapter.setNewData(projectModel.getData());
                            } else {
                                mProjectMoneyAdapter.addData(projectModel.getData());
                            }
                            projectMoneyDetailDatas.addAll(projectModel.getData());
                        }

                        // The same page-size test, routed to the adapter chosen by the project
                        // kind. For example, with per_page 10 and 10 rows, loadMoreComplete goes
                        // to the single or the "more" adapter, matching the one that got the rows.
                        if (projectModel.getData().size() != 0 && projectModel.getData().size() >= projectModel.getPer_page()) {
                            hasMore = true;
                            if (type == Config.PROJECT_TYPE_SINGLE) {
                                mProjectOneAdapter.loadMoreComplete();
                            } else {
                                mProjectMoneyAdapter.loadMoreComplete();
                            }
                        } else {
                            hasMore = false;
                            if (type == Config.PROJECT_TYPE_SINGLE) {
                                mProjectOneAdapter.loadMoreEnd();
                            } else {
                                mProjectMoneyAdapter.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    protected void networkError(String errorMsg) {
                        if (getView() == null) {
                            return;
                        }
                        mRefresh.setRefreshing(false);
                        mEmpty.setVisibility(View.VISIBLE);
                        mIvEmpty.setImageResource(R.drawable.network_error);
                        mTvEmpty.setText("网络出问题了，请检查网络！");
                        // Both project lists are cleared with their adapters, whichever kind failed.
                        projectOneDetailDatas.clear();
                        projectMoneyDetailDatas.clear();
                        mProjectOneAdapter.setNewData(null);
                        mProjectMoneyAdapter.setNewData(null);
                    }
                });
    }

    /**
     * Volunteer news is requested by the id argument and page. This observer is a CommonObserver,
     * so all failures reach onError, which has no separate network-error branch.
     */
    private void initVolunteerNewsData(int page) {
        RxHttpUtils
                .createApi(ApiService.class)
                .getVolunteerNews(mId, page)
                .compose(Transformer.<NewsModel>switchSchedulers())
                .subscribe(new CommonObserver<NewsModel>() {
                    @Override
                    protected void onError(String errorMsg) {
                        if (mRefresh != null) {
                            mRefresh.setRefreshing(false);
                        }
                        // A failed load-more ends, so the page is asked for again.
                        mNewsAdapter.loadMoreFail();
                    }

                    @Override
                    protected void onSuccess(NewsModel newsModel) {
                        if (mRefresh != null) {
                            mRefresh.setRefreshing(false);
                        }
                        try {
                            // As in the other loaders, only an empty first page shows the empty
                            // view.
                            if (mCurrentPage == 1 && newsModel.getData().size() < 1) {
                                mEmpty.setVisibility(View.VISIBLE);
                            } else {
                                mEmpty.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                        }
                        mCurrentPage++;
                        // Each news row is appended here as well, since the click listener passes
                        // volunteerNewsDatas.get(position) whole to the news screen.
                        volunteerNewsDatas.addAll(newsModel.getData());
                        if (isRefresh) {
                            isRefresh = false;
                            mNewsAdapter.setNewData(newsModel.getData());
                        } else {
                            mNewsAdapter.addData(newsModel.getData());
                        }
                        // For example, with per_page 10, a reply of 10 news rows leaves load-more
                        // on, and a shorter or empty reply ends it.
                        if (newsModel.getData().size() != 0 && newsModel.getData().size() >= newsModel.getPer_page()) {
                            hasMore = true;
                            mNewsAdapter.loadMoreComplete();
                        } else {
                            hasMore = false;
                            mNewsAdapter.loadMoreEnd();
                        }
                    }

                });
    }

    /**
     * Volunteer projects are requested by the id argument and page, with the same page,
     * empty-state and refresh rules as the news loader.
     */
    private void initVolunteerProjectData(int page) {
        RxHttpUtils
                .createApi(ApiService.class)
                .getVolunteerProjects(mId, page)
                .compose(Transformer.<VolunteerProjectModel>switchSchedulers())
                .subscribe(new CommonObserver<VolunteerProjectModel>() {
                    @Override
                    protected void onError(String errorMsg) {
                        if (mRefresh != null) {
                            mRefresh.setRefreshing(false);
                        }
                        // A failed load-more ends, so the page is asked for again.
                        mVolunteerProjectAdapter.loadMoreFail();
                    }

                    @Override
                    protected void onSuccess(VolunteerProjectModel volunteerProjectModel) {
                        if (mRefresh != null) {
                            mRefresh.setRefreshing(false);
                        }
                        try {
                            if (mCurrentPage == 1 && volunteerProjectModel.getData().size() < 1) {
                                mEmpty.setVisibility(View.VISIBLE);
                            } else {
                                mEmpty.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                        }
                        mCurrentPage++;
                        // The click listener reads both the id and the row's own type from this
                        // list to choose pageType, so it must match the adapter.
                        volunteerProjectDatas.addAll(volunteerProjectModel.getData());
                        if (isRefresh) {
                            isRefresh = false;
                            mVolunteerProjectAdapter.setNewData(volunteerProjectModel.getData());
                        } else {
                            mVolunteerProjectAdapter.addData(volunteerProjectModel.getData());
                        }
                        // A page with at least per_page rows keeps load-more on. Anything shorter
                        // ends it.
                        if (volunteerProjectModel.getData().size() != 0 && volunteerProjectModel.getData().size() >= volunteerProjectModel.getPer_page()) {
                            hasMore = true;
                            mVolunteerProjectAdapter.loadMoreComplete();
                        } else {
                            hasMore = false;
                            mVolunteerProjectAdapter.loadMoreEnd();
                        }
                    }

                });
    }

    /**
     * These three keys are the ones onCreateView reads back. mId is not saved, since init reads it
     * again from the arguments that the framework keeps with the fragment.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("status", status);
        outState.putInt("type", type);
        outState.putBoolean("isGoneTitle", isGoneTitle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife-bound views; callbacks that arrive afterwards see null views,
        // which is why mRefresh is null-checked and the network-error handlers return at once.
        unbinder.unbind();
    }

    /**
     * Attaches a load-more listener scoped to mRecyclerView. The request is posted with zero
     * delay, so it runs from the message queue after the adapter's callback returns, not inside
     * it. It fetches mCurrentPage for whichever type and status is current when it runs, not those
     * at the time the adapter was wired.
     */
    void loadMore(BaseQuickAdapter baseQuickAdapter) {
        if (baseQuickAdapter != null) {
            baseQuickAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    mRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // hasMore comes from the last reply of whatever tab loaded last. When
                            // it is false, no request is sent.
                            if (!hasMore) {
                                return;
                            }
                            hasMore = true;
                            switch (type) {
                                case 0:
                                    switch (status) {
                                        case 0:
                                            initProjectData(1, Config.PROJECT_TYPE_SINGLE, mCurrentPage);
                                            break;
                                        case 1:
                                            initProjectData(1, Config.PROJECT_TYPE_MORE, mCurrentPage);
                                            break;
                                        case 2:
                                            initStudentLoanDatas(mCurrentPage);
                                            break;
                                        case 3:
                                            initStudentFundDatas(mCurrentPage);
                                            break;
                                    }
                                    break;
                                case 1:
                                    // Unlike getData, which treats every nonzero volunteer status
                                    // as news, this branch requests news only for status 1.
                                    switch (status) {
                                        case 0:
                                            initVolunteerProjectData(mCurrentPage);
                                            break;
                                        case 1:
                                            initVolunteerNewsData(mCurrentPage);
                                            break;
                                    }
                                    break;
                            }
                        }
                    }, 0);
                }
            }, mRecyclerView);
            // The library's check that turns load-more off while the rows do not fill the
            // RecyclerView. It runs at wiring time, when the adapter may still be empty.
            baseQuickAdapter.disableLoadMoreIfNotFullPage();
        }
    }

    /**
     * Switching tabs sets status (tv_money gives 1, tv_one gives 0) and reloads through getData.
     * isRefresh makes the first response replace the adapter contents; getData empties the tab's
     * detail list with its adapter.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only the two radio ids change status. Any other id leaves status as it was but still
        // reloads through getData.
        switch (checkedId) {
            case R.id.tv_money:
                status = 1;
                isRefresh = true;
                break;
            case R.id.tv_one:
                status = 0;
                isRefresh = true;
                break;
        }
        getData();
    }
}
