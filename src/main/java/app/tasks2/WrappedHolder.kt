/*
 * Receives Firebase Realtime Database value snapshots and forwards each boolean child to a
 * YogaActivity's controller as a flag keyed by the child's numeric key. The delegate holds either
 * that activity or a ByteBuffer, but onDataChange casts it to YogaActivity, so only an
 * activity-backed holder works as a listener.
 */
package app.tasks2

import android.content.Context
import android.content.SharedPreferences
import android.content.res.AssetManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.util.JsonWriter
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import java.io.IOException
import java.io.Serializable
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.locks.ReentrantLock
import mint.woman.female.workout.activity.ui.main.YogaActivity
import org.json.JSONException
import com.google.firebase.database.DatabaseError as DataError
import com.google.firebase.database.DataSnapshot as DataNode
import com.google.firebase.database.ValueEventListener as ValueListener

class WrappedHolder() : ValueListener {

    var delegate: Any? = null

    constructor(value: Any?) : this() {
        delegate = value
    }

    constructor(buffer: ByteBuffer) : this() {
        delegate = buffer
        // Sets big-endian order on the caller's buffer itself, so later reads through delegate use
        // it.
        buffer.order(ByteOrder.BIG_ENDIAN)
    }

    companion object {
        /**
         * Exposed as a plain static field to Java callers, without accessors.
         */
        @JvmField
        var instance: WrappedHolder? = null

    }

    override fun onDataChange(snapshot: DataNode) {
        for (entry in snapshot.children) {
            val reference = snapshot.ref.child(entry.key!!)
            val labelValue = entry.getValue(Boolean::class.java) as Boolean?
            if (labelValue != null) {
                val labelNumber = reference.getKey()
                // The key must parse as an integer, so child "3" sets flag 3; a non-numeric key
                // throws NumberFormatException.
                val labelId = labelNumber!!.toInt()
                (delegate as YogaActivity).getController().setFlag(labelId, labelValue)
            }
        }
    }

    /**
     * Cancellation is ignored, leaving flags at their last values.
     */
    override fun onCancelled(error: DataError) {
    }
}
