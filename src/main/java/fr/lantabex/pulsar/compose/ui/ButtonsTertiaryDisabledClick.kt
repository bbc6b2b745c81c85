/*
 * Holds a no-op onClick lambda; invoking it changes no state.
 */
package fr.lantabex.pulsar.compose.ui

@Suppress("ObjectPropertyName", "ObjectPropertyNaming")
internal object ButtonsTertiaryDisabledClick {
    val onClick: () -> Unit = {}
}
