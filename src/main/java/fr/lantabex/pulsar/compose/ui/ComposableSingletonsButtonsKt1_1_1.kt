package fr.lantabex.pulsar.compose.ui

@Suppress("ObjectPropertyName", "ObjectPropertyNaming")
internal object ComposableSingletonsButtonsKt1_1_1 {
    val `lambda-1`: () -> Unit = {}
}
