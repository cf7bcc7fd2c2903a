/*
 * Wraps a Bundle as a safe-parcelable object and builds a NotificationPayload from it on demand.
 * Only the bundle is written to the parcel, so an unparceled copy rebuilds its payload lazily on
 * its first getPayload call.
 */
package messaging;

import bundles.ActivityResultHolder;
import creators.ParcelCreator;
import parcel.SafeParcelableBase;
import safeparcel.ResultUtil;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class BundleWrapper extends SafeParcelableBase
{
    public static final Parcelable.Creator<BundleWrapper> CREATOR;
    
    /**
     * Cache for getPayload; it stays null while the bundle has no payload, so each call checks the
     * bundle again.
     */
    public NotificationPayload payload;
    
    public final Bundle extras;
    
    static {
        CREATOR = (Parcelable.Creator)new ParcelCreator(15);
    }
    
    public BundleWrapper(final Bundle extras) {
        this.extras = extras;
    }
    
    // Built lazily, only when the bundle carries a payload
    public final NotificationPayload getPayload() {
        if (this.payload == null && ActivityResultHolder.hasPayload(this.extras)) {
            this.payload = new NotificationPayload(new ActivityResultHolder(this.extras));
        }
        return this.payload;
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        // The value from beginHeader goes back to finishHeader once the bundle field is written,
        // so any further field belongs between these two calls.
        final int header = ResultUtil.beginHeader(20293, parcel);
        ResultUtil.writeBundle(parcel, 2, this.extras, false);
        ResultUtil.finishHeader(header, parcel);
    }
}
