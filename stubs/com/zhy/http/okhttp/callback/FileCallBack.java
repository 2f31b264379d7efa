/*
 * Stand-in for okhttputils' FileCallBack (not served by any registry): writes the body to
 * destFileDir/destFileName, posting inProgress(0..1, total, id) to the main thread at each new
 * percent (unknown length: 0, then 1 at the end); onResponse gets the File.
 */
package com.zhy.http.okhttp.callback;

import android.os.Handler;
import android.os.Looper;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import okhttp3.Response;

public abstract class FileCallBack extends Callback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response, final int id) throws Exception {
        File dir = new File(destFileDir);
        if (!dir.exists() && !dir.mkdirs()) throw new java.io.IOException("cannot create " + dir);
        File file = new File(dir, destFileName);
        final long total = response.body().contentLength();
        byte[] buf = new byte[8192];
        long sum = 0;
        int lastPercent = -1;
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
                sum += n;
                final float progress = total > 0 ? sum * 1f / total : 0f;
                int percent = (int) (progress * 100);
                if (percent != lastPercent) {
                    lastPercent = percent;
                    new Handler(Looper.getMainLooper()).post(() -> inProgress(progress, total, id));
                }
            }
        }
        if (lastPercent != 100) new Handler(Looper.getMainLooper()).post(() -> inProgress(1f, total, id));
        return file;
    }
}
