/*
 * Fetches one file over HTTP into a .part file beside the target, then renames it into place, so
 * the target name only appears once a copy has been fully written. Each pass of the loop is one
 * attempt; a non-200 reply, an exception or a failed rename uses it up. The loop also stops once
 * the worker reports it is stopped.
 */
package app.sync2;

import android.util.Log;

import androidx.work.Worker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

/** Downloads one file, baseUrl + fileName, to basePath/fileName, trying up to `attempts` times; true when it is on disk. */
public final class DownloadTask implements Callable<Boolean> {
    public final Worker worker;
    public final String baseUrl;
    public final String fileName;
    public final String basePath;
    public final int attempts;

    public DownloadTask(Worker worker, String baseUrl, String fileName, String basePath, int attempts) {
        this.worker = worker;
        this.baseUrl = baseUrl;
        this.fileName = fileName;
        this.basePath = basePath;
        this.attempts = attempts;
    }

    @Override
    public Boolean call() {
        // With attempts of 0 or less, no request is made and false is returned.
        for (int attempt = 0; attempt < attempts && !worker.isStopped(); attempt++) {
            File target = new File(basePath, fileName);
            File part = new File(basePath, fileName + ".part");
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + fileName).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(15000);
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    connection.disconnect();
                    continue;
                }
                try (InputStream in = connection.getInputStream(); FileOutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
                }
                connection.disconnect();
                // When the rename fails, the next attempt reopens the .part file, which
                // FileOutputStream truncates.
                if (part.renameTo(target)) return true;
            } catch (Exception e) {
                Log.w("DownloadTask", "download failed: " + fileName, e);
                // Drops a partly written .part file before the next attempt.
                part.delete();
            }
        }
        return false;
    }
}
