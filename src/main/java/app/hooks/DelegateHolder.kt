/*
 * Stores one object in delegate, and its methods cast delegate to the type they each need.
 * onDataChange copies integer children of a Firebase snapshot into a YogaActivity's preferences,
 * isSessionsEnabled reads a Bundle of manifest metadata, and hideKeyboard uses a View. A method
 * must only be called on a holder built with the matching delegate type, or the cast throws. The
 * companion also turns a Bundle into event JSON.
 */
package app.hooks

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.AssetManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.google.firebase.database.DatabaseException as DbException
import com.google.firebase.database.DatabaseError as Identity
import com.google.firebase.database.DataSnapshot as Snapshot
import com.google.firebase.database.ValueEventListener as ValueListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import mint.woman.female.workout.activity.ui.main.YogaActivity
import org.json.JSONException
import org.json.JSONObject

/**
 * Shared holder whose [kind] selects which of its callback roles is active;
 * [delegate] carries the object that role works on.
 */
class DelegateHolder private constructor(@JvmField val kind: Int, @JvmField var delegate: Any?) :
    ValueListener {
    /**
     * delegate starts as null here, so only hideKeyboard, which accepts a null View, works until
     * delegate is assigned.
     */
    constructor(kind: Int, flag: Boolean) : this(kind = kind, delegate = null)

    /**
     * Missing metadata becomes Bundle.EMPTY, so isSessionsEnabled returns null instead of failing
     * on a null cast.
     */
    constructor(context: Context) : this(
        kind = 18,
        delegate =
            context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA,
            ).metaData ?: Bundle.EMPTY,
    )

    /**
     * The arguments are swapped relative to the primary constructor: the value comes first and the
     * kind second.
     */
    constructor(value: Any?, mode: Int) : this(mode, value)

    constructor(names: Array<out CharSequence>?) : this(kind = 11, delegate = checkSeven(names))

    override fun onDataChange(snapshot: Snapshot) {
        for (entry in snapshot.children) {
            // Each key must parse as a decimal Int. For example, child "3" holding 12 calls
            // saveProgress(3, 12), while a non-numeric key throws NumberFormatException.
            val remoteConfigValue = snapshot.ref.child(entry.key!!)
            val intValue =
                entry.getValue(
                    Int::class.java,
                ) as Int?
            val ugcTypeIndex = remoteConfigValue.key!!.toInt()
            // Children whose value is null are skipped.
            intValue?.let {
                (delegate as YogaActivity).getMyPreference().saveProgress(ugcTypeIndex, it)
            }
        }
    }

    override fun onCancelled(databaseError: Identity) {
        // The exception is only attached to the log entry and is never thrown.
        Log.w("HAHA", "loadUserProgress:onCancelled", DbException("Firebase Database error: ${databaseError.message}"))
    }

    override fun toString(): String =
        when (kind) {
            // Only kind 8 expects a JSONObject delegate.
            8 -> (delegate as JSONObject).toString()
            else -> super.toString()
        }

    fun isSessionsEnabled(): Boolean? {
        val bundle = delegate as Bundle
        // containsKey separates an absent key from false, because getBoolean returns false for
        // missing keys.
        if (bundle.containsKey("firebase_sessions_enabled")) {
            return bundle.getBoolean("firebase_sessions_enabled")
        }
        return null
    }

    fun hideKeyboard() {
        (delegate as View?)?.let { indexView ->
            val manager = (indexView.context.getSystemService("input_method") as InputMethodManager)
            manager.hideSoftInputFromWindow(indexView.windowToken, 0)
        }
    }

    fun release() {}

    companion object {
        /**
         * Volatile makes a write to instance visible to other threads.
         */
        @Volatile
        @JvmField
        var instance: DelegateHolder? = null

        private fun checkSeven(sentences: Array<out CharSequence>?): Array<out CharSequence> {
            requireNotNull(sentences) { "Cannot be null" }
            require(sentences.size == 7) { "Array must contain exactly 7 elements" }
            return sentences
        }

        @JvmStatic
        fun toEventJson(params: Bundle, event: String): String {
            val jsonObject = JSONObject()
            val jsonParams = JSONObject()
            for (key in params.keySet()) {
                jsonParams.put(key, params.get(key))
            }
            // For example, event "done" with a Bundle holding level=3 gives
            // {"name":"done","parameters":{"level":3}}.
            jsonObject.put("name", event)
            jsonObject.put("parameters", jsonParams)
            return jsonObject.toString()
        }
    }
}
