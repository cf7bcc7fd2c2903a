package app.widgets

import android.content.Context
import android.view.View
import android.widget.ImageView

/** Makes the classic view an AndroidView hosts (kind 24: an ImageView for a badge icon). */
class ViewFactory(val kind: Int) : (Context) -> View {
    override fun invoke(context: Context): View = ImageView(context)
}
