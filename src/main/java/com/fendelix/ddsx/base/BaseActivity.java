package com.fendelix.ddsx.base;

import android.graphics.Color;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;

/**
 * Common base of the app's screens. It sets no content and looks up no views of its own.
 */
public class BaseActivity extends AppCompatActivity {

    public View findView(int id) {
        return findViewById(id);
    }

    /**
     * Plain white status bar with dark icons, for pages under a white title bar.
     */
    protected void initSystemBarTint() {
        Window window = getWindow();
        window.setStatusBarColor(Color.WHITE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
