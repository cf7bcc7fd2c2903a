// Stand-in for Health Connect's client (androidx.health.connect:connect-client, not served at the version the
// code needs): there is no Health Connect provider on this machine, so the SDK reports itself unavailable and
// the app takes its "sync failed" path. Only the members the code calls.
package androidx.health.connect.client;

import android.content.Context;

public interface HealthConnectClient {
    int SDK_UNAVAILABLE = 1;
    int SDK_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED = 2;
    int SDK_AVAILABLE = 3;

    static int getSdkStatus(Context context, String providerPackageName) {
        return SDK_UNAVAILABLE;
    }

    static HealthConnectClient getOrCreate(Context context) {
        throw new IllegalStateException("Service not available");
    }
}
