/*
 * Full-screen dialog that shows a program's unlock screen in Compose, built from the arguments
 * that newInstance packs. onAttach requires the host context to be a PreviewView and keeps it as
 * unlockListener until onDetach. onStart makes the window full size, transparent and edge to edge.
 * It also installs DialogCancelListener with type 0, so cancelling finishes the host. adVisible is
 * Compose state, so a write to it recomposes any content that reads it.
 */
package dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import app.avatar.ScreenComponents
import app.exercise.ExerciseItem
import androidx.core.view.WindowCompat

class UnlockTrainingDialogFragment : DialogFragment() {

    @JvmField val adVisible = mutableStateOf(false)

    @JvmField var unlockListener: PreviewView? = null

    companion object {

        @JvmStatic
        fun newInstance(
            program: ExerciseItem,
            showAd: Boolean = false
        ): UnlockTrainingDialogFragment {
            // These keys go into the bundle that onCreateView hands to PreviewScreenContent.
            return UnlockTrainingDialogFragment().apply {
                val args = Bundle()
                args.putString("NAME", program.exerciseName)
                args.putString("BACKGROUND", ScreenComponents.imageUrl(program))
                args.putString("FALLBACK", ScreenComponents.backgroundImageUrl(program))
                args.putString("MODEL", ScreenComponents.thumbnailUrl(program))
                args.putBoolean("SHOW_AD", showAd)
                this.arguments = args
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Failing here stops a host that cannot take the unlock callback at attach time instead of
        // at cancel time.
        if (context is PreviewView) {
            unlockListener = context
        } else throw RuntimeException("$context must implement OnUnlockTrainingListener")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val bundle = requireArguments()

        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                (PreviewScreenContent(bundle, this@UnlockTrainingDialogFragment, 0) as (Any?, Any?) -> Any?).invoke(currentComposer, 0)
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // After this, DialogCancelListener finds no listener and finishes nothing.
        unlockListener = null
    }

    override fun onStart() {
        super.onStart()
        (dialog ?: return).run {
            window?.let { window ->
                window.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // Lets the content draw behind the system bars.
                WindowCompat.setDecorFitsSystemWindows(window, false)
            }
            setOnCancelListener(DialogCancelListener(this@UnlockTrainingDialogFragment, 0))
        }
    }
}
