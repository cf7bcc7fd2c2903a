/*
 * Shared no-argument lambda whose every call returns null.
 */
package ui.compose

val NullLambda: () -> Any? = { null }
