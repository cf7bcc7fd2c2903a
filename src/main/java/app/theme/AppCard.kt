package app.theme

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.avatar.ScreenComponents

/** The app's card (ScreenComponents.card) under the name the history screen uses. */
@Composable
fun appCard(modifier: Modifier, onClick: (() -> Unit)? = null, padding: Dp = 18.dp, content: @Composable ColumnScope.() -> Unit) {
    ScreenComponents.card(modifier, onClick, padding, content)
}
