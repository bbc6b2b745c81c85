package fr.lantabex.pulsar.compose.ui

@Suppress("ObjectPropertyName", "ObjectPropertyNaming")
internal object ComposableSingletonsButtonsKt1_1_8 {
    /**
     * Empty handler; invoking it has no effect and returns Unit.
     */
    val `lambda-8`: () -> Unit = {}
}
