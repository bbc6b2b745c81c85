/*
 * Loads a debtor's transfer limits and turns the result into screen state plus one analytics tag
 * per outcome. loadThresholdsAndOngoings sets Loading, awaits the repository's Rx source, then
 * shows an error when the list is empty or any entry lacks required values, and WithLimits
 * otherwise.
 */
package fr.lantabex.pulsar.transfer.ui.accountlimitsconsulting

import fr.lantabex.pulsar.sdk.domain.model.ProgressAndOngoingEntity
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.Empty
import fr.lantabex.pulsar.sdk.ui.mvi.GenericError
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.transfer.domain.repository.TransferAccountLimitsRepository
import kotlinx.coroutines.rx3.await

internal class TransferLimitsConsultingViewModel(
    dispatcherProvider: DispatcherProvider,
    private val tagManager: TagManager,
    private val transferAccountLimitsRepository: TransferAccountLimitsRepository
) : BaseViewModel(dispatcherProvider, Empty) {

    companion object

    /**
     * Stops at the first incomplete entry. An empty list gives false, so the caller must check
     * emptiness first. Example: one type "01" entry with an amount plus one entry whose ongoing is
     * null gives true.
     */
    private fun hasIncompleteLimits(limits: List<ProgressAndOngoingEntity>): Boolean {
        limits.forEach { limit ->
            val isIncomplete = if (limit.type.code == "01") { // Type "01" only needs a threshold amount
                limit.threshold?.amount == null
            } else {
                limit.isIncomplete
            }
            if (isIncomplete) return true
        }
        return false
    }

    /**
     * Used for every type other than "01": available, ongoing and threshold must all be non-null.
     */
    private val ProgressAndOngoingEntity.isIncomplete: Boolean
        get() = (available == null || ongoing == null || threshold == null)

    fun loadThresholdsAndOngoings(debtorId: String) {
        launchAction(
            {
                // Loading is set before the suspending await so the screen shows progress
                // meanwhile.
                setState(TransferLimitsConsultingState.Loading)
                transferAccountLimitsRepository.getTransferAccountLimits(debtorId)
                    .await()
                    .let {
                        // An empty list and an incomplete list lead to the same error state and
                        // tag; only a non-empty, fully complete list reaches WithLimits.
                        if (it.isEmpty()) {
                            setState(GenericError("no data to display"))
                            tagManager.tag("virements_application_Pageload_virements_plafonds_erreur")
                        } else if(hasIncompleteLimits(it)) {
                            setState(GenericError("no data to display"))
                            tagManager.tag("virements_application_Pageload_virements_plafonds_erreur")
                        }else {
                            setState(TransferLimitsConsultingState.WithLimits(it))
                            tagManager.tag("virements_application_Pageload_virements_plafonds_detailplafonds")

                        }
                    }
            },
            onError = {
                setState(GenericError(it))
                tagManager.tag("virements_application_Pageload_virements_plafonds_erreur")
            }
        )
    }

}
