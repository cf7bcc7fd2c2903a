package app.explore

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.avatar.ThemeColors
import app.exercise.ExerciseItem
import com.bumptech.glide.programRow

/** The "see all" screen of an explore section: a back arrow with the section's title, then its program rows. */
object CancelHelper {
    @JvmStatic
    @Composable
    fun render(title: String, items: List<*>, isPremium: Boolean, onFinish: () -> Unit, openProgram: (ExerciseItem) -> Unit) {
        Column(Modifier.fillMaxSize().background(ThemeColors.colors().screenBackground).statusBarsPadding()) {
            Row(Modifier.padding(horizontal = 16.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                Text("←", Modifier.clickable(onClick = onFinish).padding(end = 12.dp), color = ThemeColors.colors().textPrimary, fontSize = 24.sp)
                Text(
                    title, color = ThemeColors.colors().textPrimary, fontSize = 22.sp, fontWeight = FontWeight.Bold,
                    maxLines = 1, overflow = TextOverflow.Ellipsis
                )
            }
            LazyColumn(
                contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 24.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                items(items.map { it as ExerciseItem }, key = { it.getExerciseId() }) { program ->
                    programRow(program, isPremium) { openProgram(program) }
                }
            }
        }
    }
}
