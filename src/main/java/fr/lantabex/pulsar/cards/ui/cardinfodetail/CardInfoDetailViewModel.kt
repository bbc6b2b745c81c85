/*
 * Backs the card info detail screen with two operations: a check on whether the link to the
 * companion card may be shown, and a click handler that emits the card list state and then asks
 * the screen to finish through an effect. Its state is the Empty placeholder.
 */
package fr.lantabex.pulsar.cards.ui.cardinfodetail

import fr.lantabex.pulsar.cards.configuration.CardFeatures
import fr.lantabex.pulsar.cards.domain.usecase.CardDataProvider
import fr.lantabex.pulsar.cards.domain.usecase.card.CardManageUseCase
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.Empty

internal class CardInfoDetailViewModel(
	dispatcherProvider: DispatcherProvider,
	private val cardManageUseCase: CardManageUseCase,
	private val pulsarConfiguration: PulsarConfiguration,
	private val cardDataProvider: CardDataProvider,
) : BaseViewModel(dispatcherProvider, Empty) {

	/**
	 * Both conditions must hold, and because && short-circuits, the linked-card check runs only
	 * when the feature flag is on.
	 */
	fun shouldDisplayCompanionLink(): Boolean =
		pulsarConfiguration.isFeatureEnabled(CardFeatures.CARD_FEATURE_DISPLAY_LINK_TO_COMPANION_CARD) && cardDataProvider.isCurrentCardLinked()

	fun onLinkedCardClicked() {
		cardManageUseCase.emitCardListState()
		action {
			sendEffect(CardInfoDetailEffect.OnFinish)
		}
	}
}
