/*
 * Exposes a no-op onClick handler; invoking it does nothing at all.
 */
package fr.lantabex.pulsar.compose.ui

@Suppress("ObjectPropertyName", "ObjectPropertyNaming")
internal object ButtonsSecondaryOutlinedDisabledClick {
    val onClick: () -> Unit = {}
}
