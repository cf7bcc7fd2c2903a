/*
 * Bundles a stored body-info record with its unit flag and its newest-entry flag.
 */
package app.weight

import app.exercise.UserBodyInfo

data class SaveResult(
    val user: UserBodyInfo,
    val isKg: Boolean,
    val isNewest: Boolean
)
