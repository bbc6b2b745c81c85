/*
 * Provides a no-op onClick; invoking it changes no state at all.
 */
package fr.lantabex.pulsar.compose.ui

@Suppress("ObjectPropertyName", "ObjectPropertyNaming")
internal object ButtonsSecondaryFilledDisabledClick {
    val onClick: () -> Unit = {}
}
