/*
 * Provides a shared empty click handler; calling onClick has no effect.
 */
package fr.lantabex.pulsar.compose.ui

@Suppress("ObjectPropertyName", "ObjectPropertyNaming")
internal object ButtonsTertiaryClick {
    val onClick: () -> Unit = {}
}
