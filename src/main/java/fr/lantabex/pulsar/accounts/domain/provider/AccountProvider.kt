/*
 * Answers account tile events by finding the account behind a card and passing its display info
 * back. getHandlerRegister registers one handler for AccountTileEvent. That handler checks the
 * configuration, asks SynthesisHelper for the card's account, turns it into AccountInfo with
 * makeAccountInfo and hands the result to the event's callback.
 */
package fr.lantabex.pulsar.accounts.domain.provider

import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.SynthesisHelper
import fr.lantabex.pulsar.accounts.ui.controller.AccountNavigationHelper
import fr.lantabex.pulsar.accountssdk.domain.model.Account
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.dispatcher.HandlerRegister
import fr.lantabex.pulsar.sdk.dispatcher.Provider
import fr.lantabex.pulsar.sdk.dispatcher.createRegister
import fr.lantabex.pulsar.sdk.dispatcher.events.AccountTileEvent
import fr.lantabex.pulsar.sdk.domain.model.isAugmentedSynthesis
import io.reactivex.rxjava3.core.Single

data class AccountProvider(val synthesisHelper: SynthesisHelper,
                           val configuration: PulsarConfiguration) : Provider {

    /**
     * The icon comes from the account card whose cardId matches. It is null when no card matches
     * or the visual or card type is missing. The number falls back to an empty string when the
     * reference is null.
     */
    private fun makeAccountInfo(account: Account, cardId: String): AccountTileEvent.AccountInfo =
        AccountTileEvent.AccountInfo(
            ownerName = account.ownerName,
            label = account.contractLabel,
            number = account.reference.orEmpty(),
            cardTypeIcon = account.cards.firstOrNull { it.cardId == cardId }?.cardVisual?.cardType?.icon,
            openAccountActivity = { activity ->
                account.pfmId?.let {
                    // Details open only when pfmId is set; otherwise the lambda does nothing.
                    AccountNavigationHelper.openAccountDetails(activity, it, null, false, null)
                }
            }
        )

    override fun getHandlerRegister(): HandlerRegister = createRegister {
        // The callback receives the account info once the card's account is found. Configurations
        // without augmented synthesis get an error instead of a card lookup, and no callback.
        val handleTileEvent = { event: AccountTileEvent ->
            (
                if (configuration.isAugmentedSynthesis()) synthesisHelper.findAccountByCardId(event.cardId)
                    .map { account ->
                        makeAccountInfo(account, event.cardId)
                    }
                else Single.error(IllegalStateException("User is not eligible"))
            ).subscribe({ event.callback(it) }, { })
        }
        registrations.add {
                // The handler is keyed on AccountTileEvent's class, so an event of any other type
                // that reaches it throws rather than being handled.
                handlers[AccountTileEvent::class.java] =
                    { event ->
                        if (event is AccountTileEvent) handleTileEvent(event)
                        else throw IllegalStateException("Incorrect handler $handleTileEvent for event $event")
                    }
            }
    }
}
