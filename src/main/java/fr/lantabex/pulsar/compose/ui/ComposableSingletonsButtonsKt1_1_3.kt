package fr.lantabex.pulsar.compose.ui

@Suppress("ObjectPropertyName", "ObjectPropertyNaming")
internal object ComposableSingletonsButtonsKt1_1_3 {
    /**
     * Single shared no-op instance, created once per object load.
     */
    val `lambda-3`: () -> Unit = {}
}
