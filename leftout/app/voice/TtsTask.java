// Left out of the build from src/main/java/app/voice/TtsTask.java: the default mode, a data-transport uploader copy (send a pending request when the device is online, else hand it to a retry) merged into the class; nothing in the app creates that mode (VoiceManager and TtsInitCallback build modes 1 and 0), and its classes (Downloader, Retrier, ResultHolder, TaskQueue, RetryException, RetryPolicy, RetryRunnable, PendingRequest) exist nowhere.
// The imports only the default mode used (first-commit lines 3, 9-16, 18-19, 24)
import app.premium.Callback;
import storage.Retrier;
import storage.ResultHolder;
import queue.RetryException;
import queue.TaskQueue;
import delivery.Downloader;
import delivery.RetryPolicy;
import delivery.RetryRunnable;
import requests.PendingRequest;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import java.util.Objects;
// The default mode (first-commit lines 121-155)
            default: {
                PendingRequest request = (PendingRequest)payload;
                Runnable callback = (Runnable)arg;
                Downloader downloader = (Downloader)target;
                TaskQueue taskQueue = downloader.taskQueue;
                try {
                    ResultHolder resultHolder = downloader.resultHolder;
                    Objects.requireNonNull(resultHolder);
                    Callback cleanup = new Callback(resultHolder, 14);
                    ((Retrier)taskQueue).runGuarded(cleanup);
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager)downloader.context.getSystemService("connectivity")).getActiveNetworkInfo();
                    // When connected, the request is sent now with the current attempt count.
                    if(activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        downloader.send(request, index);
                        return;
                    }

                    // no connection: hand the request over for a later attempt
                    RetryRunnable retry = new RetryRunnable(downloader, request, index);
                    ((Retrier)taskQueue).runGuarded(retry);
                }
                catch(RetryException e) {
                    // A RetryException from either guarded run reschedules the request with the
                    // count raised by one, e.g. attempt 2 becomes 3.
                    RetryPolicy retryPolicy = downloader.retryPolicy;
                    index++;
                    retryPolicy.schedule(request, index, false);
                }
                finally {
                    // The callback runs on every path: sent, handed over, rescheduled, or thrown.
                    callback.run();
                }

                return;
            }
