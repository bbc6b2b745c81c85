package fr.lantabex.pulsar.compose.ui

@Suppress("ObjectPropertyName", "ObjectPropertyNaming")
internal object ComposableSingletonsButtonsKt1_1_4 {
    val `lambda-4`: () -> Unit = {}
}
