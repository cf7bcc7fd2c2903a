/*
 * Holds a key plus a centre point with separate horizontal and vertical radii.
 */
package app.onboarding

internal data class FocusBodyHotspot(
    val key: String,
    val centerX: Float,
    val centerY: Float,
    val radiusX: Float,
    val radiusY: Float,
)
