/*
 * Fetches all tokens from the use case, keeps only those whose status is not ACTIVE, and drives
 * the history view with the result. A failure is logged and shown as a generic error. A selected
 * token is stored on the shared use case before the view navigates back, so the previous screen
 * can read it there.
 */
package fr.lantabex.pulsar.smartwithdrawal.ui.home.historyToken

import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.smartwithdrawal.domain.usecase.SmartWithdrawalUseCase
import fr.lantabex.pulsar.smartwithdrawal.ui.details.SmartWithdrawalTokenStatusEnum
import fr.lantabex.pulsar.smartwithdrawal.ui.home.model.SmartWithdrawalTokenModel

import timber.log.Timber

internal class SmartWithdrawalHistoryTokenPresenter(
    scheduler: SchedulerProvider,
    private val useCase: SmartWithdrawalUseCase,
    private val tagManager: TagManager
) : AbstractPresenter<SmartWithdrawalHistoryTokenContract.View>(scheduler),
    SmartWithdrawalHistoryTokenContract.Presenter {

    private fun refresh() {
        useCase.getTokens().handleSubscription({ tokens ->
            val filteredTokens = mutableListOf<SmartWithdrawalTokenModel>()
            tokens.forEach { token ->
                SmartWithdrawalTokenStatusEnum.findByCode(token.statutJetonCode).let { status ->
                    when (status) {
                        // ACTIVE tokens are skipped. Any other result of findByCode is kept as
                        // history.
                        SmartWithdrawalTokenStatusEnum.ACTIVE -> {/* do nothing */
                        }
                        else -> filteredTokens.add(token)
                    }
                }
            }
            view.setEmptyState(filteredTokens.isNotEmpty())
            // With an empty list, showTokens is not called. The adapter keeps its previous rows,
            // which stay hidden by setEmptyState(false).
            if (filteredTokens.isNotEmpty()) {
                view.showTokens(filteredTokens)
            }
        }, { throwable ->
            Timber.e(throwable, "Fail to retrieve history tokens")
            view.showGenericError(throwable)
        })
    }

    override fun loadTokens() {
        refresh()
    }

    override fun onTokenSelected(token: SmartWithdrawalTokenModel) {
        useCase.token = token
        view.navigateBack()
    }

    override fun start() {
        tagManager.tag("smartretrait_application_Pageload_retraithistorique")
        refresh()
    }
}
