/*
 * Runs one of two actions, chosen by the constructor that built it: mode 0 starts a wheel spin in
 * a coroutine, and any other mode refreshes a saveable holder. Both modes share the untyped
 * fields, and each mode casts them back to the types it stored. A field's name therefore does not
 * tell its content: flow holds the spinning flag in mode 0 and the Saver in mode 1.
 */
package app.premium

import animation.Animatable
import databinding.MyWorkoutBinding
import functions.Action
import runtime.Callback
import saveable.SaveRegistry
import saveable.SaveableHolder
import saveable.Saver
import suspension.CoroutineScope
import suspension.DelayUtil

class DelayedAction : Action {
    val mode: Int
    val scope: Any?
    val flow: Any?
    val other: Any?
    val extra: Any?
    val action: Any?
    val args: Any?

    constructor(
        scope: SaveableHolder,
        flow: Saver,
        other: SaveRegistry,
        extra: String,
        action: Any?,
        args: Array<Any?>
    ) {
        mode = 1
        this.scope = scope
        this.flow = flow
        this.other = other
        this.extra = extra
        this.action = action
        this.args = args
    }

    constructor(
        scope: CoroutineScope,
        flow: Callback,
        other: Callback,
        action: Animatable,
        args: Action,
        extra: Callback
    ) {
        mode = 0
        this.scope = scope
        this.flow = flow
        this.other = other
        this.action = action
        this.args = args
        this.extra = extra
    }

    override fun invoke(): Any {
        when (mode) {
            0 -> {
                // A spin starts only when spinning and showResult are both false. Because spinning
                // is set before the launch, taps during a spin or while a result shows do nothing.
                val spinning = flow as Callback
                if (!(spinning.value as Boolean)) {
                    val showResult = other as Callback
                    if (!(showResult.value as Boolean)) {
                        spinning.value = true
                        val onFinished = args as Action
                        val showButton = extra as Callback
                        val rotation = action as Animatable
                        DelayUtil.launch(scope as CoroutineScope) {
                            spinWheel(rotation, onFinished, spinning, showResult, showButton)
                        }
                    }
                }
                return Unit
            }

            else -> {
                val holder = scope as SaveableHolder
                val currentRegistry = holder.registry
                val registry = other as SaveRegistry
                // changed ends at 1 when the key differs; otherwise it takes whether the registry
                // differs. A new key with the same registry gives 1, a new registry with the same
                // key gives 1, and both unchanged gives 0.
                var changed = 1
                val registryChanged: Int
                if (currentRegistry !== registry) {
                    holder.registry = registry
                    registryChanged = 1
                } else {
                    registryChanged = 0
                }
                val currentKey = holder.key
                val key = extra as String
                if (currentKey != key) {
                    holder.key = key
                } else {
                    changed = registryChanged
                }
                holder.saver = flow as Saver
                holder.value = action
                holder.inputs = args as Array<Any?>
                val entry = holder.entry
                // Saver, value and inputs are always replaced. The existing entry is unregistered
                // and registered again only on a key or registry change.
                if (entry != null && changed != 0) {
                    (entry as MyWorkoutBinding).unregister()
                    holder.entry = null
                    holder.register()
                }
                return Unit
            }
        }
    }
}
