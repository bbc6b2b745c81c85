/*
 * Declares the contract for adding extra tutorial steps to a list.
 */
package fr.lantabex.pulsar.sdk.ui.deeplink

import fr.lantabex.pulsar.sdk.ui.tutorial.Tutorial

interface DeepLinkTutorialStepManager {
    fun addSteps(extraSteps: List<Tutorial<*>>)
}
