/*
 * Runs a keyword search screen. Typed or tapped keywords go through doSearch, which records the
 * keyword in a history list capped at five and requests matching news and projects; the response
 * fills the result list that SearchDetailAdapter renders. onCreate seeds the history once: from
 * the server when MyApplication.token is non-empty, then topped up by getLocalHistory from a
 * comma-joined string in preferences. While signed out, each searched keyword is also prepended to
 * that preference string; signed in, only the in-memory list changes. A successful search hides
 * the history panel, and any failure or null response shows it again.
 */
package com.fendelix.ddsx.view.search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.utils.ToastUtils;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.base.BaseActivity;
import com.fendelix.ddsx.base.MyApplication;
import com.fendelix.ddsx.common.NetWorkObserver;
import com.fendelix.ddsx.model.ProjectNewsModel;
import com.fendelix.ddsx.model.SearchKeyWordModel;
import com.fendelix.ddsx.protocal.ApiService;
import com.fendelix.ddsx.utils.PrefUtils;
import com.fendelix.ddsx.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnClickListener{
    private SearchDetailAdapter mSearchDetailAdapter;
    /**
     * Result rows for the current search. SearchDetailAdapter holds this same list object, so it
     * is cleared and refilled in place and never reassigned.
     */
    private ArrayList<ProjectNewsModel.DataBean> mData = new ArrayList<>();
    private RecyclerView mRecyclerView, mHistoryRecyclerView;
    private View mHistoryLayout;
    private EditText mSearchEditText;
    private SearchHistoryAdapter mSearchHistoryAdapter;
    /**
     * Recent keywords, newest first, cut to at most five by getLocalHistory and doSearch. Every
     * change is followed by notifyDataSetChanged on the history adapter.
     */
    private ArrayList<String> mHistoryData = new ArrayList<>();
    /**
     * Preference key for the signed-out history, stored as keywords joined by commas with the
     * newest first, for example "a,b,c".
     */
    private final static String HISTORY_KEY = "search_history";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // init must run before initData, because the data callbacks call notifyDataSetChanged on
        // mSearchHistoryAdapter, which init creates.
        init();
        initData();

    }

    private void init() {
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.tv_search).setOnClickListener(this);
        findViewById(R.id.iv_trash_can).setOnClickListener(this);
        mHistoryLayout = findViewById(R.id.rl_history);
        mSearchEditText = findViewById(R.id.et_search);
        mRecyclerView = findViewById(R.id.recyclerView);
        mHistoryRecyclerView = findViewById(R.id.history_recyclerView);

        // The search runs for every editor action without checking actionId. Returning false
        // leaves the default handling of that action in place.
        mSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                doSearch(mSearchEditText.getText().toString());
                return false;
            }
        });
        mSearchDetailAdapter = new SearchDetailAdapter(this, mData);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setAdapter(mSearchDetailAdapter);

        mSearchHistoryAdapter = new SearchHistoryAdapter(this, mHistoryData);
        FlowLayoutManager layoutManager = new FlowLayoutManager(this, true);
        mHistoryRecyclerView.setLayoutManager(layoutManager);
        mHistoryRecyclerView.setAdapter(mSearchHistoryAdapter);
        mSearchHistoryAdapter.setOnItemClickListener(new SearchHistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object o) {
                doSearch(o.toString());
                // Tapping a history chip bypasses the text field, so the keyboard is hidden here
                // by hand.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mSearchEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
    }

    private void initData() {
        // With a token, server keywords replace the in-memory list first. Each of the three
        // callbacks ends in getLocalHistory, so the list is merged, trimmed and redrawn whatever
        // the outcome.
        if(!StringUtils.isEmpty(MyApplication.token)) {
            RxHttpUtils
                    .createApi(ApiService.class)
                    .getSearchKeyword(StringUtils.formatString(MyApplication.token))
                    .compose(Transformer.<SearchKeyWordModel>switchSchedulers())
                    .subscribe(new NetWorkObserver<SearchKeyWordModel>() {
                        @Override
                        protected void onError(String errorMsg) {
                            ToastUtils.showToast(errorMsg);
                            getLocalHistory();
                        }

                        @Override
                        protected void onSuccess(SearchKeyWordModel searchKeyWordModel) {
                            if(searchKeyWordModel != null && searchKeyWordModel.getData() != null) {
                                String keyword = searchKeyWordModel.getData().getKeyword();
                                if(keyword != null) {
                                    // Keywords arrive as one comma-joined string. split drops
                                    // trailing empty pieces, so "a,b," gives two entries.
                                    String[] strings = keyword.split(",");
                                    mHistoryData.clear();
                                    mHistoryData.addAll(Arrays.asList(strings));
                                }
                            }
                            getLocalHistory();
                        }

                        @Override
                        protected void networkError(String errorMsg) {
                            ToastUtils.showToast(errorMsg);
                            getLocalHistory();
                        }
                    });
        } else {
            getLocalHistory();
        }
    }

    private void getLocalHistory() {
        // Local entries are appended only when fewer than five keywords are present, and
        // duplicates between the two sources are kept. Example: the server gives "a,b" and
        // preferences hold "c,d,e,f"; the list becomes a,b,c,d,e,f, and the loop below cuts it
        // back to a,b,c,d,e.
        if(mHistoryData.size() < 5) {
            String historyStr = PrefUtils.getString(HISTORY_KEY, "");
            if(!StringUtils.isEmpty(historyStr)) {
                String[] savedKeys = historyStr.split(",");
                mHistoryData.addAll(Arrays.asList(savedKeys));
            }
        }
        if(mHistoryData.size() > 5) {
            // Removing from the end keeps the indices of the remaining entries stable while the
            // list shrinks to its first five.
            for(int i = mHistoryData.size() - 1; i >= 5; i--) {
                mHistoryData.remove(i);
            }
        }
        mSearchHistoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_search:
                doSearch(mSearchEditText.getText().toString());
                break;
            // Clearing is local first: the list, the view and the preference string are emptied at
            // once. The server delete runs only when signed in, and its failure only shows a toast
            // without restoring the history.
            case R.id.iv_trash_can:
                mHistoryData.clear();
                mSearchHistoryAdapter.notifyDataSetChanged();
                PrefUtils.putString(HISTORY_KEY, "");
                if(!StringUtils.isEmpty(MyApplication.token)) {
                    RxHttpUtils
                            .createApi(ApiService.class)
                            .delKeyword(StringUtils.formatString(MyApplication.token))
                            .compose(Transformer.<String>switchSchedulers())
                            .subscribe(new NetWorkObserver<String>() {
                                @Override
                                protected void onError(String errorMsg) {
                                    ToastUtils.showToast(errorMsg);
                                }

                                @Override
                                protected void onSuccess(String s) {

                                }

                                @Override
                                protected void networkError(String errorMsg) {
                                    ToastUtils.showToast(errorMsg);
                                }
                            });
                }
                break;
        }
    }

    private void doSearch(String key) {
        // Blank input is ignored, with no history entry and no request.
        if(!StringUtils.isEmpty(key)) {
            // A keyword already in the history is added again rather than moved to the front.
            mHistoryData.add(0, key);
            if(StringUtils.isEmpty(MyApplication.token)) {
                // Only signed-out searches are saved locally. Example: stored "b,c" and key "a"
                // give "a,b,c"; with nothing stored the result is "a,", which splits back to just
                // "a". The stored string itself is never shortened; only the list read from it is
                // capped.
                PrefUtils.putString(HISTORY_KEY, key + "," + PrefUtils.getString(HISTORY_KEY, ""));
            }
            // Each call adds one entry, so removing the single oldest one keeps the list at five.
            if (mHistoryData.size() > 5) {
                mHistoryData.remove(mHistoryData.size()-1);
            }
            mSearchHistoryAdapter.notifyDataSetChanged();
            RxHttpUtils
                    .createApi(ApiService.class)
                    .getHomeSearch(key, StringUtils.formatString(MyApplication.token))
                    .compose(Transformer.<ProjectNewsModel>switchSchedulers())
                    .subscribe(new NetWorkObserver<ProjectNewsModel>() {
                        @Override
                        protected void onError(String errorMsg) {
                            ToastUtils.showToast(errorMsg);
                            if(mHistoryLayout != null) {
                                mHistoryLayout.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        protected void onSuccess(ProjectNewsModel projectNewsModel) {
                            // The history panel stays visible until a response arrives and is
                            // hidden only on a non-null result; errors and a null model bring it
                            // back.
                            if(projectNewsModel != null) {
                                if(mHistoryLayout != null) {
                                    mHistoryLayout.setVisibility(View.GONE);
                                }
                                List<ProjectNewsModel.DataBean> data = projectNewsModel.getData();
                                mData.clear();
                                // The sort order comes from DataBean's own comparison. A null list
                                // shows no results, as an empty one does.
                                if(data != null) {
                                    Collections.sort(data);
                                    mData.addAll(data);
                                }
                                mSearchDetailAdapter.notifyDataSetChanged();
                            } else {
                                if(mHistoryLayout != null) {
                                    mHistoryLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        @Override
                        protected void networkError(String errorMsg) {
                            ToastUtils.showToast(errorMsg);
                            if(mHistoryLayout != null) {
                                mHistoryLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    });
        }
    }
}
