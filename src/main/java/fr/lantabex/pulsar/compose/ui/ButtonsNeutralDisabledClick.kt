/*
 * Exposes a no-op onClick; invoking it changes no state.
 */
package fr.lantabex.pulsar.compose.ui

@Suppress("ObjectPropertyName", "ObjectPropertyNaming")
internal object ButtonsNeutralDisabledClick {
    val onClick: () -> Unit = {}
}
