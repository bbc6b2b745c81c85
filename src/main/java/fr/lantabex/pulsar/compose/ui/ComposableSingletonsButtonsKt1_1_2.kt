package fr.lantabex.pulsar.compose.ui

@Suppress("ObjectPropertyName", "ObjectPropertyNaming")
internal object ComposableSingletonsButtonsKt1_1_2 {
    /**
     * Empty handler; invoking it has no effect and returns Unit.
     */
    val `lambda-2`: () -> Unit = {}
}
