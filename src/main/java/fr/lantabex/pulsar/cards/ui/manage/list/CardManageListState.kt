package fr.lantabex.pulsar.cards.ui.manage.list

import fr.lantabex.pulsar.sdk.domain.model.securpass.SecurPassEnrolmentStatus
import fr.lantabex.pulsar.cards.ui.manage.list.adapter.CardManageListModel
import fr.lantabex.pulsar.sdk.ui.mvi.State

/**
 * Contract for payment state
 */
internal sealed interface CardManageListState: State {

    /**
     * [State] for the loading of both cards and transfers
     */
    data object Loading : CardManageListState

    /**
     * [State] for the loading of both cards and transfers when the load is called
     * on focus or on the main list
     */
    data object RefreshOrLoad : CardManageListState

    /**
     * [State] for the success loading of both payment cards and interbank transfers
     *
     * @property models
     * @property shouldDisplayDock
     * @property ecbFocusPosition
     */
    data class WithCards(
        val models: List<CardManageListModel>,
        val shouldDisplayDock: Boolean,
        val ecbFocusPosition: Int
    ) : CardManageListState

    /**
     * [State] for the success loading of both payment cards and interbank transfers
     * on search
     *
     * @property models
     * @property shouldDisplayDock
     * @property ecbFocusPosition
     */
    data class WithCardsOnSearch(
        val models: List<CardManageListModel>,
        val shouldDisplayDock: Boolean,
        val ecbFocusPosition: Int
    ) : CardManageListState

    /**
     * [State] for the success loading of both payment cards and interbank transfers if cards is empty
     * during research
     */
    data object SearchWithoutCard : CardManageListState

    /**
     * [State] of authentication error
     */
    data object AuthenticationError : CardManageListState

    /**
     * [State] for the loading of enroled securpass status
     */
    @JvmInline
    value class SecurPassCheckError(val securPassEnrolmentStatus: SecurPassEnrolmentStatus):
        CardManageListState
}
