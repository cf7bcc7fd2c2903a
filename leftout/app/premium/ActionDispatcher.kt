// Left out of the build from src/main/java/app/premium/ActionDispatcher.kt: library back callbacks merged into the class (the navigation library's NavController, an addCallback{} lambda, the FragmentManager's own callback) on invented types that exist nowhere; nothing in the app builds those kinds.
// the invented base type and the lambda type of kind 7 (the build extends OnBackPressedCallback) (first-commit lines 3-4)
import app.ui2.BackCallback
import callbacks.BackAction
// the default's import (first-commit lines 6-6)
import fragment.FragmentManagerRef
// kind 3's import (first-commit lines 13-13)
import navigation.NavigationController
// the constructor only the library kinds use (first-commit lines 23-28)
    // The flag is not read: callbacks built through this constructor always start disabled.
    constructor(kind: Int, target: Any, enabled: Boolean) : super(false) {
        this.kind = kind
        this.target = target
    }

// kind 3: the NavController's back callback (first-commit lines 100-110)
            3 -> {
                val controller = target as NavigationController
                // An empty back queue pops nothing; a non-empty one is taken to have a current
                // entry.
                if (controller.backQueue.isNotEmpty()) {
                    val entry = controller.currentEntry()!!
                    if (controller.popBackStack(entry.destinationId, true, false)) {
                        controller.dispatchChanged()
                    }
                }
            }
// kind 7 (an addCallback{} lambda) and the default (the FragmentManager's callback) (first-commit lines 124-135)
            7 -> (target as BackAction).invoke(this)

            else -> {
                val fragments = target as FragmentManagerRef
                // Pending transactions run first so the enabled check sees their result.
                fragments.executePending(true)
                if (fragments.backCallback.enabled) {
                    fragments.popBackStackImmediate()
                } else {
                    fragments.backDispatcher.onBackPressed()
                }
            }
