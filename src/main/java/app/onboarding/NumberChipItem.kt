/*
 * Renders one entry of a number list as a full-width, fixed-height clickable box with centred
 * text. The text is larger, bold and in SelectedNumberColor when its number equals the selected
 * number, and smaller, normal weight and in a fixed colour otherwise. The click action is a
 * NumberChipClick built from the number, its index, the coroutine scope, the item size in pixels,
 * the list state and the selection state. It is remembered so recomposition reuses it.
 */
package app.onboarding

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope

/**
 * One clickable row of the number list; the selected number is drawn larger and bold.
 */
@Composable
fun LazyItemScope.NumberChipItem(
    numbers: List<Int>,
    selectedNumber: Int,
    itemHeight: Dp,
    onNumberClick: (Int) -> Unit,
    scope: CoroutineScope,
    itemSizePx: Float,
    listState: LazyListState,
    selectionState: MutableState<*>,
    index: Int,
) {
    // index must be within numbers; an out-of-range index throws.
    val number = numbers[index]
    // Matching is by value, so if the list holds duplicate numbers, every copy of the selected one
    // is drawn as selected.
    val chipSelected = number == selectedNumber
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(itemHeight)
            .padding(horizontal = 24.dp)
            .clickable(
                onClick = remember(onNumberClick, number, scope, itemSizePx, listState, index) {
                    // The handler is rebuilt only when one of the six listed keys changes.
                    NumberChipClick(onNumberClick, number, scope, itemSizePx, listState, index, selectionState)
                }
            ),
        contentAlignment = Alignment.Center,
    ) {
        // Selected text is 44 sp and bold; any other is 38 sp and normal weight.
        Text(
            text = "$number",
            fontSize = if (chipSelected) 44.sp else 38.sp,
            fontWeight = if (chipSelected) FontWeight.Bold else FontWeight.Normal,
            color = if (chipSelected) SelectedNumberColor
            else Color(0xFFAAAAAA),
        )
    }
}
