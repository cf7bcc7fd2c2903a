package app.premium

import androidx.compose.ui.graphics.Color

// The Compose paywall's colours.
val paywallBackground = Color(0xFFFFF7FA)
val paywallSurface = Color.White
val paywallBorder = Color(0xFFF1C6D6)
val paywallTextPrimary = Color(0xFF2B1B23)
val paywallTextSecondary = Color(0xFF6D5A63)
val paywallTextMuted = Color(0xFF9C8A92)
val paywallError = Color(0xFFD32F2F)
val paywallAccent = Color(0xFFC2185B)
