package fr.lantabex.pulsar.sdk.ui.deeplink

/**
 * Contract for adding the steps carried by a deep link to a tutorial.
 */
internal interface DeepLinkTutorialStepManager {
    fun addSteps(extraSteps: List<Step>)
}
