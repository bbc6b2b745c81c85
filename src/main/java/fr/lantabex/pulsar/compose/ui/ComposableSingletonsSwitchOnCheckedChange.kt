/*
 * Holds one shared callback that ignores any Boolean it gets.
 */
package fr.lantabex.pulsar.compose.ui

object ComposableSingletonsSwitchOnCheckedChange {
    val instance: (Boolean) -> Unit = { }
}
