package ui

import androidx.compose.ui.graphics.Color
import app.avatar.ThemeColors

/** The app's accent colour, from the current palette. */
val Accent: Color
    get() = ThemeColors.palette.accent
