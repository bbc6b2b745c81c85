/*
 * Holds a no-op onClick lambda; invoking it has no effect.
 */
package fr.lantabex.pulsar.compose.ui

@Suppress("ObjectPropertyName", "ObjectPropertyNaming")
internal object ButtonsPrimaryDisabledClick {
    val onClick: () -> Unit = {}
}
