package fr.lantabex.pulsar.compose.ui

@Suppress("ObjectPropertyName", "ObjectPropertyNaming")
internal object ComposableSingletonsButtonsKt1_1_9 {
    /**
     * Single shared no-op instance, created once per object load.
     */
    val `lambda-9`: () -> Unit = {}
}
