package fr.lantabex.pulsar.cards.provider

import fr.lantabex.pulsar.cards.ui.manage.CardManageFragment
import fr.lantabex.pulsar.sdk.dispatcher.Event
import fr.lantabex.pulsar.sdk.dispatcher.EventDispatcher
import fr.lantabex.pulsar.sdk.dispatcher.HandlerRegister
import fr.lantabex.pulsar.sdk.dispatcher.Provider
import fr.lantabex.pulsar.sdk.dispatcher.createRegister
import fr.lantabex.pulsar.sdk.dispatcher.events.CardManageEvent

/**
 * Register for Card Fragments handlers
 */
class CardProvider : Provider {

    /**
     * Builds a new register on every call; nothing is cached between accesses.
     */
    override fun getHandlerRegister(): HandlerRegister =
        createRegister {
            registerCardHandlers()
        }

    private fun HandlerRegister.registerCardHandlers() {
        registrations.add {
            registerHandler(::onCardManageEvent)
        }
    }

    private fun EventDispatcher.registerHandler(handler: (CardManageEvent) -> Unit) {
        // Only CardManageEvent is keyed here, so dispatch receives that type; any other event
        // reaching this handler throws.
        handlers[CardManageEvent::class.java] = { event -> event.dispatch(handler) }
    }

    private fun Event.dispatch(handler: (CardManageEvent) -> Unit) {
        return when (this) {
            is CardManageEvent -> handler(this)
            else -> throw IllegalStateException("Incorrect handler $handler for event $this")
        }
    }

    /**
     * The provider only builds the manage fragment, not from the card menu, and hands it to the
     * event's callback to display.
     */
    private fun onCardManageEvent(event: CardManageEvent) {
        event.callback.invoke(
            CardManageFragment.newInstance(
                cardId = event.cardId,
                isFromCardMenu = false
            )
        )
    }
}
