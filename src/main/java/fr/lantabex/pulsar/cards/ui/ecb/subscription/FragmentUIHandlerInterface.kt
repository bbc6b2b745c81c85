package fr.lantabex.pulsar.cards.ui.ecb.subscription

import fr.lantabex.pulsar.sdk.ui.MessageOptions

/**
 * Screen callbacks for showing or dismissing a message and showing loading.
 */
interface FragmentUIHandlerInterface {
    fun showMessage(messageOptions: MessageOptions)
    fun dismissMessage()
    fun showLoading2()
}
