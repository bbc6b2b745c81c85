/*
 * Provides one shared empty click handler; calling it does nothing.
 */
package fr.lantabex.pulsar.compose.ui

@Suppress("ObjectPropertyName", "ObjectPropertyNaming")
internal object ButtonsPrimaryClick {
    val onClick: () -> Unit = {}
}
