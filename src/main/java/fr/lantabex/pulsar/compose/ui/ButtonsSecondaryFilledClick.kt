/*
 * Exposes a shared empty click handler; calling onClick does nothing.
 */
package fr.lantabex.pulsar.compose.ui

@Suppress("ObjectPropertyName", "ObjectPropertyNaming")
internal object ButtonsSecondaryFilledClick {
    val onClick: () -> Unit = {}
}
