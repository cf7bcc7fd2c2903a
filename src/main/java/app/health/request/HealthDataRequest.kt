/*
 * Holds a caller's package, client version, optional name and write flag, and builds its protocol
 * message lazily, once, for a() to return, while CREATOR rebuilds instances from a Parcel.
 */
package app.health.request

import A6.u_2
import android.os.Parcelable
import androidx.health.platform.client.proto.B0_2

class HealthDataRequest(
    @JvmField val callingPackage: String,
    @JvmField val clientVersion: Int,
    @JvmField val clientName: String?,
    @JvmField val allowWrite: Boolean,
) : A2.a_2() {
    @JvmField
    val protoLazy: Lazy<Any?> = lazy(A.a_2(this, 9))

    override fun a(): androidx.health.platform.client.proto.a_2 {
        // The cached value is cast on every call, so an initializer result that is not a B0_2
        // throws ClassCastException here.
        return protoLazy.value as B0_2
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HealthDataRequest> = u_2(18)
    }

}
