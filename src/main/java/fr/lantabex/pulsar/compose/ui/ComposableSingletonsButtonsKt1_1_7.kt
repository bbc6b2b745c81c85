package fr.lantabex.pulsar.compose.ui

@Suppress("ObjectPropertyName", "ObjectPropertyNaming")
internal object ComposableSingletonsButtonsKt1_1_7 {
    val `lambda-7`: () -> Unit = {}
}
