/*
 * Fills the preview screen's lazy list in a fixed order: a header first, then an optional warm-up
 * row and an optional difficulty row, then either a download placeholder or one row per element of
 * items. Every choice reads the PreviewState and the items list given to the constructor, not
 * PreviewState.items.
 */
package app.preview.screen

import M.K0_2
import app.avatar.LabelContentLambda
import app.explore.ListIndexLambda
import app.home.ui.ListItemLambda
import app.exercise.ExerciseItem
import app.history.PreviewSectionLambda
import mint.woman.female.workout.activity.ui.preview.PreviewActivity

/**
 * Lazy list content for the preview screen.
 */
internal class PreviewLazyContent(
    val state: PreviewState,
    val items: List<*>?,
    val onItemClick: ExerciseItem,
    val activity: PreviewActivity,
    val listHolder: LazyListHolder,
) : (G.i_2) -> Unit {
    override fun invoke(lazyScope: G.i_2) {
        val cb = onItemClick
        val act = activity
        val st = state

        val header = PreviewSectionLambda(st, cb, act, 2)
        G.i_2.A(lazyScope, "header", h0.d_2(-858201792, header, true), 2)

        val isDownloading = st.downloading.value as Boolean
        val hasItems = items
        // The warm-up row appears only while downloading is true, the state is not ready yet and a
        // list was given.
        if (isDownloading && !st.isReady && hasItems != null) {
            val warmUp = PreviewSettingItem(st, act, 0)
            G.i_2.A(lazyScope, "warmup", h0.d_2(794654981, warmUp, true), 2)
        }

        // The difficulty row is skipped whenever f() gives 100, the level PreviewState starts
        // with.
        if (st.difficultyLevel.f() != 100 && !st.isReady && hasItems != null) {
            val difficulty = PreviewSettingItem(st, act, 1)
            G.i_2.A(lazyScope, "difficulty", h0.d_2(1848011822, difficulty, true), 2)
        }

        if (hasItems == null) {
            // With no list, the placeholder content keyed "download" takes the place of the rows.
            G.i_2.A(lazyScope, "download", PreviewComposables.placeholderContent, 2)
        } else {
            val itemKey = LabelContentLambda(7)
            val count = hasItems.size
            val key = K0_2(4, itemKey, hasItems)
            val contentType = ListIndexLambda(6, hasItems)
            val itemContent = ListItemLambda(hasItems, listHolder, st, act, 2)
            // The row count is the list's size, and the key, content type and row content all read
            // that same list.
            lazyScope.B(count, key, contentType, h0.d_2(-1091073711, itemContent, true))
        }
    }
}
