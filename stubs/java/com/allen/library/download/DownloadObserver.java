// Stand-in for RxHttpUtils' DownloadObserver: saves the body from RxHttpUtils.downloadFile into
// download/<fileName> of the app's external files dir (files dir if none) and reports on the main
// thread: bytes so far, total, percent 0..100, whether done, and the file path.
package com.allen.library.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.allen.library.RxHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;

public abstract class DownloadObserver implements Observer<ResponseBody> {
    private final String fileName;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DownloadObserver(String fileName) {
        this.fileName = fileName;
    }

    protected abstract String setTag();

    protected abstract void onError(String errorMsg);

    protected abstract void onSuccess(long downloadLength, long contentLength, float progress, boolean done, String filePath);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ResponseBody body) {
        Context context = RxHttpUtils.getContext();
        File dir = context.getExternalFilesDir("download");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        dir.mkdirs();
        String path = new File(dir, fileName).getAbsolutePath();
        long total = body.contentLength();
        long read = 0;
        int percent = -1;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(path)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                read += n;
                int now = total > 0 ? (int) (read * 100 / total) : 0;
                if (now != percent && now < 100) {
                    percent = now;
                    report(read, total, now, false, path);
                }
            }
        } catch (IOException e) {
            onError(e);
            return;
        }
        report(read, total, 100, true, path);
    }

    private void report(final long read, final long total, final float percent, final boolean done, final String path) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onSuccess(read, total, percent, done, path);
            }
        });
    }

    @Override
    public void onError(Throwable e) {
        final String msg = e.getMessage() != null ? e.getMessage() : e.toString();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onError(msg);
            }
        });
    }

    @Override
    public void onComplete() {
    }
}
