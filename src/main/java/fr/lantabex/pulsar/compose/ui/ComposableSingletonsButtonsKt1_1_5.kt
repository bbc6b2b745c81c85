package fr.lantabex.pulsar.compose.ui

@Suppress("ObjectPropertyName", "ObjectPropertyNaming")
internal object ComposableSingletonsButtonsKt1_1_5 {
    /**
     * Empty handler; invoking it has no effect and returns Unit.
     */
    val `lambda-5`: () -> Unit = {}
}
