package app.binders

import android.view.View
import android.widget.ImageView
import app.achievements.BadgeProgress
import app.achievements.BadgeRenderer

/** Binds a badge into the ImageView an AndroidView made (kind 12: the Report tab's next-badge icon). */
class ViewBinder(val badge: BadgeProgress, val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        BadgeRenderer.bind(badge, view as ImageView, null)
    }
}
