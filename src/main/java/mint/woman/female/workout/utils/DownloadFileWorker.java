/*
 * Downloads the file at the input URL to the input file path as one byte array. It opens an
 * instrumented connection to read the content length, then fetches the body through a separate
 * stream. The body is read whole into memory and then written out, and I/O errors fail the work.
 */
package mint.woman.female.workout.utils;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

import okio.Okio;

public class DownloadFileWorker extends Worker {
    public DownloadFileWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public final Result doWork() {
        String url = getInputData().getString("URL");
        String path = getInputData().getString("FILE_PATH");

        try {
            URL link = new URL(url);
            URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(link.openConnection());

            // setDoOutput throws IllegalStateException once a connection is open, and reading the
            // length opens it for HTTP; only that handler downloads and writes the file.
            int len = connection.getContentLength();

            try {
                connection.setDoOutput(connection.getDoOutput());
            }
            catch (IllegalStateException e) {
                // openStream sends its own request for the body; the length used to size the
                // buffer comes from the first connection.
                DataInputStream inputStream = new DataInputStream(FirebasePerfUrlConnection.openStream(link));
                // The buffer is sized to the reported Content-Length. readFully throws
                // EOFException, an IOException, if the stream ends early, and that becomes
                // failure. With no length (-1, as a chunked response gives) the stream is read to
                // its end.
                byte[] fileData;
                try {
                    if (len < 0) {
                        fileData = Okio.buffer(Okio.source(inputStream)).readByteArray();
                    } else {
                        fileData = new byte[len];
                        inputStream.readFully(fileData);
                    }
                }
                finally {
                    inputStream.close();
                }

                // FileOutputStream replaces any file already at the path; a missing parent
                // directory gives FileNotFoundException and so failure.
                DataOutputStream outputStream = new DataOutputStream(new FileOutputStream(new File(path)));
                try {
                    outputStream.write(fileData);
                    outputStream.flush();
                }
                finally {
                    outputStream.close();
                }

                return Result.success();
            }
        }
        catch (FileNotFoundException e) {
            return Result.failure();
        }
        catch (IOException e) {
            return Result.failure();
        }

        return Result.success();

    }
}
