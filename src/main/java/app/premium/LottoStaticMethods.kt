package app.premium

import androidx.compose.ui.graphics.Color

/** The lucky wheel's colours: the GO button's gradient and the accent of the frame, lights and title. */
class LottoStaticMethods(val goGradient: List<Color>, val accent: Color)
