/*
 * Holds one shared empty click lambda; calling it has no effect.
 */
package fr.lantabex.pulsar.compose.ui

@Suppress("ObjectPropertyName", "ObjectPropertyNaming")
internal object ButtonsSecondaryOutlinedClick {
    val onClick: () -> Unit = {}
}
