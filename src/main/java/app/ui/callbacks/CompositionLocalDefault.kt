/*
 * Supplies default values for composition locals, chosen by index. Most indices return a fixed
 * value or build a fresh object on each call, e.g. a new OkHttpClient for 3. Index 2 and the
 * fallback throw, because those locals have no default.
 */
package app.ui.callbacks

import Z.e0_2
import okhttp3.OkHttpClient
import v2.o_2
import app.weight.WeightTheme

class CompositionLocalDefaultRunner(@JvmField val index: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (this.index) {
            0 -> Unit
            1 -> Z.b_2.s(false)
            2 -> throw IllegalStateException("CompositionLocal LocalLifecycleOwner not present")
            3 -> OkHttpClient()
            4 -> null
            // Builds a write permission name by appending the record type's entry from the
            // t2.a_2.a map to the prefix; a type with no entry throws IllegalArgumentException
            // first.
            5 -> {
                val recordType = o_2::class
                val recordNames = t2.a_2.a as Map<Any?, Any?>
                if (recordNames[recordType] == null) {
                    throw IllegalArgumentException("Given recordType is not valid : $recordType.simpleName")
                }
                ac.b_2.y(
                    "android.permission.health.WRITE_" + (recordNames.getOrDefault(recordType, "") as String)
                )
            }

            6 -> Z.b_2.s(false)
            7 -> Unit
            8 -> Unit
            9 -> Z.b_2.s(null)
            10 -> Z.s_2.d("Unexpected call to default provider")
            11 -> e0_2(0)
            12 -> Z.b_2.s(false)
            13 -> WeightTheme
            14 -> i0.f_2(LinkedHashMap<Any?, Any?>())
            15 -> null
            16 -> null
            17 -> null
            else -> throw IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present")
        }
    }
}
