package fr.lantabex.pulsar.cards.ui.ecb.subscription

import fr.lantabex.pulsar.sdk.ui.MessageOptions

/**
 * Screen callbacks for the action button: a message, a contact action or the eligible card action.
 */
interface FragmentUIHandlerInterface {
    fun showMessage(messageOptions: MessageOptions)
    fun showContactAction()
    fun showEligibleAction()
}
