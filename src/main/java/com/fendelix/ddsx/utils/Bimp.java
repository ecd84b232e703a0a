package com.fendelix.ddsx.utils;

import android.content.Context;
import android.net.Uri;

import com.fendelix.ddsx.base.MyApplication;

import java.io.File;
import java.util.ArrayList;

/**
 * Shared state of the image pickers. MyApplication.mContext must be set before first use.
 */
public class Bimp {
    public static int max = 0;

    public static ArrayList<String> tempSelectBitmap = new ArrayList<String>();

    /**
     * Where a crop is written; the same file is reused for every crop.
     */
    public static final String IMAGE_FILE_LOCATION =
            new File(MyApplication.mContext.getCacheDir(), "crop.jpg").getAbsolutePath();

    public static Uri getUri(Context context, String path) {
        return Uri.fromFile(new File(path));
    }
}
