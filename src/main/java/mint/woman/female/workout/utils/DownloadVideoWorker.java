/*
 * Downloads each URL from the worker's input data to the file path at the same index, as
 * WorkManager background work. The input holds two string arrays under URL_LIST and
 * FILE_PATH_LIST, paired by position. Each body is copied through a fixed buffer, capped at the
 * reported content length, and the index is published as progress after each item. Any I/O error
 * ends the whole job with a failure result, and files already written for earlier indexes are left
 * in place.
 */
package mint.woman.female.workout.utils;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker.Result;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;

public class DownloadVideoWorker extends Worker {

    public DownloadVideoWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Result doWork() {
        // A value is kept only if it is a string array; any other value leaves the local array
        // null.
        Object url_list = getInputData().getKeyValueMap().get("URL_LIST");
        String[] urlList = null;
        if (url_list instanceof String[]) {
            urlList = (String[]) url_list;
        }
        String[] filePathList = null;
        Object filepath_list = getInputData().getKeyValueMap().get("FILE_PATH_LIST");
        if (filepath_list instanceof String[]) {
            filePathList = (String[]) filepath_list;
        }
        try {
            // Both arrays are read with the same index, so FILE_PATH_LIST needs at least as many
            // entries as URL_LIST.
            for (int i = 0; i < urlList.length; i++) {
                URL url = new URL(urlList[i]);
                String filepath = filePathList[i];
                URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                // getContentLength returns -1 when no length is known; the copy then runs to end
                // of stream with no size check.
                int videoFileLength = connection.getContentLength();
                DataInputStream input;
                try {
                    // Throws once the connection is already established; the file is downloaded only in that case.
                    connection.setDoOutput(connection.getDoOutput());
                } catch (IllegalStateException e) {
                    input = new DataInputStream(FirebasePerfUrlConnection.openStream(url));
                    File outputFile = new File(filepath);
                    DataOutputStream output;
                    try {
                        output = new DataOutputStream(new FileOutputStream(outputFile));
                    } catch (FileNotFoundException ex) {
                        // The input stream is closed before rethrowing so it is not left open when
                        // the target file cannot be created.
                        input.close();
                        throw ex;
                    }
                    long written = 0;
                    try {
                        byte[] buffer = new byte[8192];
                        int read;
                        // Each read requests at most the bytes still missing, so it never goes
                        // past the reported length: with a length of 20000, after two 8192-byte
                        // reads only 3616 are requested.
                        while ((videoFileLength < 0 || written < videoFileLength)
                                && (read = input.read(buffer, 0, videoFileLength < 0
                                        ? buffer.length
                                        : (int) Math.min(buffer.length, videoFileLength - written))) != -1) {
                            output.write(buffer, 0, read);
                            written += read;
                        }
                        output.flush();
                    } finally {
                        input.close();
                        output.close();
                    }
                    // A stream that ends early leaves a partial file, which is deleted, and the
                    // EOFException becomes a failure result.
                    if (videoFileLength >= 0 && written < videoFileLength) {
                        outputFile.delete();
                        throw new EOFException();
                    }
                }

                HashMap<String, Object> map = new HashMap<>();
                // Progress is the zero-based index of the finished item, so a list of three
                // reports 0, 1 and 2.
                map.put("PROGRESS", i);
                Data data = new Data(map);
                // Validates the progress data size.
                Data.toByteArrayInternal(data);
                this.setProgressAsync(data);
            }
            return Result.success();
        } catch (FileNotFoundException e) {
            return Result.failure();
        } catch (IOException e) {
            return Result.failure();
        }
    }
}
