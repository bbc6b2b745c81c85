/*
 * Holds a shared checked-change callback that ignores the new value.
 */
package fr.lantabex.pulsar.compose.ui

object EnabledCheckBoxCheckedChange {
    val onCheckedChange: (Boolean) -> Unit = {}
}
