/*
 * Downloads a list of voice files in parallel. doWork checks its input and the network, then reads
 * a JSON array of file names from FILE_LIST_PATH. It submits one DownloadTask per name to a pool
 * of ten threads and waits on each result in list order, publishing the count finished so far as
 * progress. A failure on a single file is only logged, and the work still succeeds; a missing
 * list, no connection, or an unreadable or malformed list fails it.
 */
package mint.woman.female.workout.utils;

import androidx.work.Data;


import app.sync2.DownloadTask;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONArray;

public class DownloadVoiceWorker extends Worker {

    public DownloadVoiceWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public final Result doWork() {
        String fileListPath = getInputData().getString("FILE_LIST_PATH");
        String baseUrl = getInputData().getString("BASE_URL");
        String basePath = getInputData().getString("BASE_PATH");

        if (fileListPath == null || fileListPath.isEmpty()) {
            Log.e("DownloadVoiceWorker", "FILE_LIST_PATH is missing.");
            return Result.failure();
        }

        ConnectivityManager connectivityManager =
                (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

        // The network is checked once, before any download, and not again here.
        if (activeNetwork == null || !activeNetwork.isConnected()) {
            Log.e("DownloadVoiceWorker", "No network available.");
            return Result.failure();
        }

        // Khởi tạo ThreadPool
        ExecutorService executorService = Executors.newFixedThreadPool(10);
        List<Future<Boolean>> futures = new ArrayList<>(); // Lưu trạng thái của các Future
        String[] fileList = {}; // Khởi tạo fileList để sử dụng trong catch

        try {
            // Đọc danh sách tên file từ JSON
            File jsonFile = new File(fileListPath);
            if (!jsonFile.exists()) {
                Log.e("DownloadVoiceWorker", "File list JSON does not exist: " + fileListPath);
                return Result.failure();
            }

            StringBuilder jsonBuilder = new StringBuilder();
            BufferedReader reader = new BufferedReader(new FileReader(jsonFile));
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined with no separator; newlines between JSON tokens are only
                // whitespace, so the array still parses.
                jsonBuilder.append(line);
            }
            reader.close();

            // A malformed or non-array text throws JSONException, which the outer catch turns into
            // failure; an empty array submits nothing and the work succeeds with no progress.
            JSONArray jsonArray = new JSONArray(jsonBuilder.toString());
            fileList = new String[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                fileList[i] = jsonArray.getString(i);
            }

            // Tải từng file bằng DownloadTask
            for (String fileName : fileList) {
                // All tasks are submitted before any is awaited, so up to ten run at once while
                // the loop below blocks.
                Future<Boolean> future = executorService.submit(new DownloadTask(this, baseUrl, fileName, basePath, 2));
                futures.add(future);
            }

            // Kiểm tra kết quả của từng file
            for (int i = 0; i < futures.size(); i++) {
                try {
                    Future<Boolean> future = futures.get(i);
                    Boolean success = future.get(); // Chờ trạng thái trả về
                    Map<String, Object> keyValues = new LinkedHashMap<>();
                    // PROGRESS is a count, not a percent: with three files it goes 1, 2, 3, each
                    // sent once that file and all earlier ones are done.
                    keyValues.put("PROGRESS", i + 1);
                    Data taskData = new Data(keyValues);
                    Data.toByteArrayInternal(taskData);
                    setProgressAsync(taskData);
                    if (!success) {
                        Log.e("DownloadVoiceWorker", "Download failed for file: " + fileList[i]);
                    }
                } catch (Exception e) {
                    Log.e("DownloadVoiceWorker", "Error downloading file: " + fileList[i], e);
                }
            }

            return Result.success();

        } catch (Exception e) {
            Log.e("DownloadVoiceWorker", "Download error", e);
            return Result.failure();
        } finally {
            // shutdown lets the pool's threads end; on the normal path every task has already been
            // awaited.
            executorService.shutdown();
        }
    }


}
