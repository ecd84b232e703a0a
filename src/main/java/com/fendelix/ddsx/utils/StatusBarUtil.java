package com.fendelix.ddsx.utils;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.Window;

/**
 * Status bar colouring for pages whose header runs up to the top of the screen.
 */
public class StatusBarUtil {

    /**
     * Gives the status bar the header's colour, with light icons, so the bar blends into the
     * header below it.
     */
    public static void transparencyBar(Activity activity, int colorRes) {
        Window window = activity.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        window.getDecorView().setSystemUiVisibility(0);
    }
}
