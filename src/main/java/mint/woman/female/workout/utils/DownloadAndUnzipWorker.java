/*
 * Downloads a zip archive from the URL in the work input, saves it as a cache file and extracts it
 * into a folder under the app's files directory. doWork does the GET and copies the body to the
 * cache while publishing percent progress. It then calls the static unzip, which checks each
 * entry's canonical path against the target before writing it. The cached archive is deleted once
 * extraction is tried, and the work fails on a bad status, any exception or a failed unzip.
 */
package mint.woman.female.workout.utils;

import androidx.work.Data;


import android.content.Context;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class DownloadAndUnzipWorker extends Worker {
    public DownloadAndUnzipWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Any failure here is logged and answers false, so a caller can tell a partial extract from a
     * full one.
     */
    public static boolean unzip(File zipFile, String targetDirectory) {
        try (ZipInputStream zis = new ZipInputStream(
                new BufferedInputStream(new FileInputStream(zipFile)))) {
            ZipEntry ze;
            int count;
            byte[] buffer = new byte[1024];
            while ((ze = zis.getNextEntry()) != null) {
                File file = new File(targetDirectory, ze.getName());
                String dir = new File(targetDirectory).getCanonicalPath();
                String destFilePath = file.getCanonicalPath();
                // entries must stay inside the target directory
                if (!destFilePath.equals(dir) && !destFilePath.startsWith(dir + File.separator)) {
                    // The exception falls to the catch below, so extraction stops at this entry
                    // and entries written before it stay on disk.
                    throw new Exception("Found Zip Path Traversal Vulnerability with " + targetDirectory);
                }
                if (!ze.isDirectory()) {
                    // A nested file's directories are made even when the archive holds no entry
                    // for them.
                    file.getParentFile().mkdirs();
                    try (FileOutputStream fout = new FileOutputStream(file)) {
                        // Each run of this loop copies one entry only, since the zip stream
                        // returns -1 at the end of the current entry; closeEntry then lets
                        // getNextEntry move on.
                        while ((count = zis.read(buffer)) != -1) {
                            fout.write(buffer, 0, count);
                        }
                    }
                } else {
                    // Directory entries only create the folder; nothing is read from the stream
                    // for them.
                    file.mkdirs();
                }
                zis.closeEntry();
            }
        } catch (Exception e) {
            Log.d("DownloadAndUnzipWorker", "unzip except:" + e.toString());
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public final Result doWork() {
        try {
            String audioUrl = getInputData().getString("audio_url");
            String destinationFolder = getInputData().getString("destination_folder");

            Log.d("DownloadAndUnzipWorker", "url =" + audioUrl);
            URL url = new URL(audioUrl);
            HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(15000);

            int responseCode = connection.getResponseCode();
            // Only 200 and 206 go on; any other status, such as 404, fails the work at once.
            if (responseCode == HttpURLConnection.HTTP_PARTIAL || responseCode == HttpURLConnection.HTTP_OK) {
                // The archive lands under one fixed name in the cache directory, and the output
                // stream below truncates any earlier content.
                File tempFile = new File(getApplicationContext().getCacheDir(), "temp.zip");
                if (!tempFile.exists()) {
                    tempFile.createNewFile();
                }
                // This is -1 when the server gives no length, which keeps progress at 0 below.
                int fileLength = connection.getContentLength();
                try (InputStream inputStream = connection.getInputStream();
                     FileOutputStream outputStream = new FileOutputStream(tempFile)) {
                    byte[] buffer = new byte[8192];
                    int len1 = 0;
                    int total = 0;
                    while ((len1 = inputStream.read(buffer)) > 0) {
                        outputStream.write(buffer, 0, len1);
                        total += len1;
                        // The multiply is done in long so a large total cannot overflow int; e.g.
                        // 4,096 of 8,192 bytes gives 409,600 / 8,192 = 50.
                        int progress = fileLength > 0 ? (int) (total * 100L / fileLength) : 0;
                        Map<String, Object> keyValues = new LinkedHashMap<>();
                        keyValues.put("PROGRESS", progress);
                        Data taskData = new Data(keyValues);
                        Data.toByteArrayInternal(taskData);
                        setProgressAsync(taskData);
                    }
                } finally {
                    connection.disconnect();
                }
                // to unzip file
                File root = new File(getApplicationContext().getFilesDir(), destinationFolder);
                if (!root.exists()) {
                    root.mkdirs();
                }
                boolean unzipped = unzip(tempFile, getApplicationContext().getFilesDir().getPath() + "/" + destinationFolder);
                // The archive is removed even if unzip failed, so a failed extract cannot be
                // retried from the cache; the work then fails.
                tempFile.delete();
                if (!unzipped) return Result.failure();
                Log.d("DownloadAndUnzipWorker", "download audio success ");
            } else {
                return Result.failure();
            }

        }catch (Exception e) {
            Log.d("DownloadAndUnzipWorker", "download audio fail ="+e);
            e.printStackTrace();
            return Result.failure();
        }

        return Result.success();
    }
}
