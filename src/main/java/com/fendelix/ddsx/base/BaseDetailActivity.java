/*
 * Gives detail screens a shared shell: a custom toolbar with a title, a back area and an optional
 * right-hand action, above a content area that subclasses fill. onCreate installs the shell
 * layout, binds its views, makes the toolbar the action bar and only then calls onActivityCreate,
 * so subclass setup always finds every shell view bound. The setContentView and findViewById
 * overrides are redirected to rootContent, so a subclass layout replaces only the content area and
 * lookups search only inside it. The activity is the listener for its own back area and finishes
 * by default.
 */
package com.fendelix.ddsx.base;

import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendelix.ddsx.R;

public abstract class BaseDetailActivity extends BaseActivity implements View.OnClickListener {

    protected ActionBar actionBar;

    FrameLayout title_back;

    ImageView backIcon;

    public TextView rightActionTitle;

    public View rightActionContainer;

    public ImageView rightActionIcon;

    TextView title_name;

    Toolbar toolbar;

    protected ViewGroup rootContent;

    private boolean title_back_first = true;

    private boolean is_title_back = true;

    private boolean hasEmpty = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This reference is taken before the custom toolbar is installed below and is never
        // refreshed, so it may be null. The setTitle overrides write to title_name instead.
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        // Goes through the delegate because this class's own setContentView would empty
        // rootContent, which is not bound yet at this point.
        getDelegate().setContentView(R.layout.activity_base);

        Window window = this.getWindow();
        // Shell views are looked up on the window, since this class's findViewById searches only
        // rootContent, which is being assigned here.
        rootContent = (ViewGroup) window.findViewById(R.id.content);
        toolbar = (Toolbar) window.findViewById(R.id.toolbar);
        title_name = (TextView) window.findViewById(R.id.title_name);
        title_back = (FrameLayout) window.findViewById(R.id.title_back);
        backIcon = (ImageView) window.findViewById(R.id.iv_back);
        rightActionTitle = (TextView) window.findViewById(R.id.tv_right_action_title);
        rightActionContainer =  window.findViewById(R.id.ll_right_action_container);
        rightActionIcon = (ImageView) window.findViewById(R.id.iv_right_action_icon);
        setSupportActionBar(toolbar);
        // Hides the toolbar's built-in title so only title_name shows text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        onActivityCreate(savedInstanceState);
    }

    protected abstract void onActivityCreate(Bundle savedInstanceState);

    /**
     * Also wires the back-area click, so back works even when setTitleBack is never called.
     */
    protected void setTitleName(String name) {
        title_name.setText(name);
        title_back.setOnClickListener(this);
    }

    /**
     * The container becomes visible on every call; a color or imageResource of 0 leaves the
     * current text color or icon as it is.
     */
    protected void setRightActionTitle(String title, @ColorInt int color, @DrawableRes int imageResource){
        rightActionContainer.setVisibility(View.VISIBLE);
        rightActionTitle.setText(title);
        if(imageResource != 0){
            rightActionIcon.setBackgroundResource(imageResource);
        }
        if(color != 0){
            rightActionTitle.setTextColor(color);
        }

    }


    /**
     * With flag true the layout's default back icon stays; with false imageResource replaces it.
     * The listener is attached only on the first call, but the back area is made visible on every
     * call.
     */
    protected void setTitleBack(boolean flag, int imageResource) {
        is_title_back = flag;
        if (title_back_first || title_back == null) {
            title_back.setOnClickListener(this);
            title_back_first = false;
        }
        title_back.setVisibility(View.VISIBLE);
        if(!flag) {
            backIcon.setImageResource(imageResource);
        }
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public void setTitle(CharSequence title) {
        if (title_name != null) {
            title_name.setText(title);
        }
    }

    @Override
    public void setTitle(int titleId) {
        if (title_name != null) {
            title_name.setText(titleId);
        }
    }

    /**
     * Every lookup, including those of subclasses, searches only the content area, so toolbar
     * views are not reachable this way; it must not run before onCreate binds rootContent.
     */
    @Override
    public <T extends View> T findViewById(int id) {
        return (T) rootContent.findViewById(id);
    }

    private void clearContentView() {
        rootContent.removeAllViews();
    }

    /**
     * Each setContentView variant empties rootContent first, so a second call replaces earlier
     * content instead of stacking on it.
     */
    @Override
    public void setContentView(int layoutResID) {
        clearContentView();
        getLayoutInflater().inflate(layoutResID, rootContent, true);
    }

    @Override
    public void setContentView(View view) {
        clearContentView();
        rootContent.addView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        clearContentView();
        rootContent.addView(view, params);
    }

}
