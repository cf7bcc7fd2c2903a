package app.onboarding

import android.widget.ImageView
import androidx.compose.runtime.MutableState
import com.bumptech.glide.Glide

/** Writes a callback value into [state]; the default kind loads the stored image bytes into an ImageView. */
internal class ValueBinder(val state: MutableState<Any?>, val kind: Int) : (Any?) -> Unit {
    /**
     * Each kind needs its matching argument type; any other value makes the cast throw.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> state.value = p1 as Int
            1 -> state.value = p1 as f1.j_2
            2 -> state.value = p1 as f1.j_2
            else -> {
                val v = p1 as ImageView
                val bytes = state.value as ByteArray?
                if (bytes != null && v.tag !== bytes) {
                    // The tag holds the last array loaded, compared by reference, so rebinding the
                    // same array skips reloading.
                    v.tag = bytes
                    Glide.with(v).k().load(bytes).into(v)
                }
            }
        }
    }
}
