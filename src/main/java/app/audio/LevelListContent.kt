/*
 * Supplies the rows of the level LazyColumn, in a fixed order: the header, the first workout's
 * description if it has one, one card per workout, and a trailing spacer.
 * LevelComponents.LevelList creates this object and remembers it, then hands it to the LazyColumn
 * as the content lambda.
 */
package app.audio

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.avatar.ThemeColors.colors as appColors
import app.exercise.ExerciseCategory
import app.exercise.ExerciseItem

class LevelListContent(
    private val level: ExerciseItem?,
    private val items: List<ExerciseItem>,
    private val group: ExerciseCategory?,
    private val onHeaderClick: () -> Unit,
    private val enabled: Boolean,
    private val onItemClick: (ExerciseItem) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val content = this
        scope.item {
            LevelHeader(
                group = content.group,
                level = content.level,
                onHeaderClick = content.onHeaderClick
            )
        }
        // The description row is added only when the text has at least one non-blank character. A
        // null or blank description adds no row.
        val desc = content.level?.description?.takeIf { it.isNotBlank() }
        if (desc != null) {
            scope.item {
                LevelDescription(desc)
            }
        }
        // Each card is keyed by its workout id, so ids must be unique within the list, because
        // Compose rejects duplicate keys. The index decides the level title and icon shown on the
        // card.
        scope.itemsIndexed(
            items = items,
            key = { _, item -> item.id },
        ) { index, item ->
            LevelComponents.LevelPreviewCard(index, item, enabled) { onItemClick(item) }
        }
        // The trailing spacer still gets the list's 12 dp spacing before it, which adds that gap
        // after the last card.
        scope.item {
            Spacer()
        }
    }
}

/** The level screen's header: the group's name over its first program's images, with the back button. */
@Composable
private fun LevelHeader(group: ExerciseCategory?, level: ExerciseItem?, onHeaderClick: () -> Unit) {
    LevelComponents.LevelRow(group?.name ?: "", level, onHeaderClick)
}

/** The first program's description under the header. */
@Composable
private fun LevelDescription(text: String) {
    Text(text, Modifier.padding(horizontal = 20.dp), color = appColors().textSecondary, fontSize = 15.sp)
}

/** The empty row that ends the list. */
@Composable
private fun Spacer() {
    // The call has an argument, so it resolves to the foundation Spacer rather than to this
    // no-argument function. The result is an empty, zero-size element.
    Spacer(Modifier)
}
