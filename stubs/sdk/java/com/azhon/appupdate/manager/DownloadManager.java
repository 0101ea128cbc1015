// Stand-in for appupdate's DownloadManager: downloads apkUrl with HttpURLConnection into
// downloadPath/apkName on a thread and reports start/downloading/done/error on the main thread
// (no notification and no install prompt here; smallIcon was the notification's icon).
package com.azhon.appupdate.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadManager {
    private static DownloadManager instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String apkName, apkUrl, downloadPath;
    private int smallIcon;
    private UpdateConfiguration configuration = new UpdateConfiguration();

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public DownloadManager setApkName(String apkName) { this.apkName = apkName; return this; }
    public DownloadManager setApkUrl(String apkUrl) { this.apkUrl = apkUrl; return this; }
    public DownloadManager setDownloadPath(String downloadPath) { this.downloadPath = downloadPath; return this; }
    public DownloadManager setSmallIcon(int smallIcon) { this.smallIcon = smallIcon; return this; }
    public DownloadManager setConfiguration(UpdateConfiguration configuration) { this.configuration = configuration; return this; }

    public void download() {
        final String url = apkUrl;
        final File apk = new File(downloadPath, apkName);
        final OnDownloadListener l = configuration.getOnDownloadListener();
        // appupdate checks its settings first and downloads inside its own service. Here a bare
        // thread starts at once. The listener's cancel is never called here, since nothing can
        // stop this thread.
        new Thread(() -> {
            post(l, () -> l.start());
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                if (c.getResponseCode() / 100 != 2) {
                    throw new java.io.IOException("HTTP " + c.getResponseCode() + " " + url);
                }
                final int max = c.getContentLength();
                apk.getParentFile().mkdirs();
                try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buf = new byte[16384];
                    int done = 0, lastPercent = -1;
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        done += n;
                        final int progress = done, percent = max > 0 ? (int) (100L * done / max) : -1;
                        if (percent != lastPercent || max <= 0) {
                            lastPercent = percent;
                            post(l, () -> l.downloading(max, progress));
                        }
                    }
                } finally {
                    c.disconnect();
                }
                post(l, () -> l.done(apk));
            } catch (final Exception e) {
                post(l, () -> l.error(e));
            }
        }, "apk-download").start();
    }

    private void post(OnDownloadListener l, Runnable r) {
        if (l != null) {
            main.post(r);
        }
    }
}
