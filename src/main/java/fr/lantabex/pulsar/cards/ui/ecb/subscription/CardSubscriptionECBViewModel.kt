/*
 * Loads the user's card eligibilities and turns them into the state of the card subscription info
 * screen. loadEligibilities awaits the use case's Rx result inside launchAction and passes the
 * list to buildEligibilityState. buildEligibilityState uses voidNullAmount to find the cheapest
 * price, then picks the header text, the message options and the boolean flag from it. On failure,
 * handleBapiException shows an ineligibility row when the first error code's leading segment is
 * "eligibilite", and a GenericError in other cases.
 */
package fr.lantabex.pulsar.cards.ui.ecb.subscription

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.domain.model.card.ECardEligibilityItemEntity
import fr.lantabex.pulsar.cards.domain.usecase.card.CardManageUseCase
import fr.lantabex.pulsar.cards.ui.ecb.subscription.adapter.CardSubscriptionInfoECBRow
import fr.lantabex.pulsar.comm.bapi.error.BAPIException
import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.GenericError
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import kotlinx.coroutines.rx3.await

/**
 * The view model starts in CardSubscriptionECBState.Loading and keeps that state until
 * loadEligibilities sets a result or an error.
 */
internal class CardSubscriptionECBViewModel(
    dispatcherProvider: DispatcherProvider,
    private val useCase: CardManageUseCase,
    private val tagManager: TagManager
) : BaseViewModel(dispatcherProvider, CardSubscriptionECBState.Loading) {

    companion object

    private suspend fun buildEligibilityState(eCardEligibilities: List<ECardEligibilityItemEntity>) {
        // Only entries whose cardEligibilityIndicator is true count toward prices and messages.
        val cardEligibilities = eCardEligibilities.filter { it.cardEligibilityIndicator }
        // valueAvailable is true when an entry has no price or a nonzero amount, so it is false
        // only when every remaining price is exactly 0.0, or when the list is empty.
        val valueAvailable = cardEligibilities.any {
            it.eCardContractPrice == null || it.eCardContractPrice.amount !=
                    0.0
        }

        val minimumAmount = voidNullAmount(cardEligibilities)?.eCardContractPrice

        val rows = listOf(
            CardSubscriptionInfoECBRow.InfoECB(
                when {
                    // This branch can only be reached when every price is present and all amounts
                    // are 0.0, because a non-null minimum means no price is null.
                    minimumAmount != null && !valueAvailable -> fromResources(R.string.M0)
                    // Example: amounts 0.0 and 4.0 give a minimum of 0.0 with valueAvailable true,
                    // so O0 is used. Amounts 5.0 and 3.0 instead fall through to L0 with the
                    // formatted 3.0 price.
                    minimumAmount == null || minimumAmount.amount == 0.0 ->
                        fromResources(R.string.O0)
                    else -> fromResources(R.string.L0, minimumAmount.formatted())
                }
            ),
            CardSubscriptionInfoECBRow.Section(
                id = 0,
                title = fromResources(R.string.i1),
                icon = R.drawable.z,
                text = fromResources(R.string.h1),
                listInfos = listOf(
                    fromResources(R.string.p1) to R.drawable.w,
                    fromResources(R.string.m1) to R.drawable.B,
                    fromResources(R.string.n1) to R.drawable.x,
                    fromResources(R.string.q1) to R.drawable.G,
                    fromResources(R.string.o1) to R.drawable.F
                ),
                isExpanded = false
            ),
            CardSubscriptionInfoECBRow.Section(
                id = 1,
                title = fromResources(R.string.k1),
                icon = R.drawable.y,
                text = fromResources(R.string.j1),
                listInfos = null,
                isExpanded = false
            )
        )
        // Message options exist only when no minimum price could be found, and the flag passed
        // next is their opposite.
        val messageOptions = if (minimumAmount == null) {
            MessageOptions(
                fromResources(R.string.e6),
                fromResources(R.string.x6),
                fromResources(R.string.N0),
                R.drawable.p
            )
        } else null

        setState(
            CardSubscriptionECBState.InfoECB(
                rows,
                minimumAmount != null,
                messageOptions
            )
        )
    }

    /**
     * Returns null if any entry lacks a price, or if the list is empty. Otherwise it returns the
     * first entry, in list order, whose amount equals the smallest amount, so ties go to the
     * earlier entry.
     */
    private fun voidNullAmount(eCardEligibilities: List<ECardEligibilityItemEntity>): ECardEligibilityItemEntity? {
        if (!eCardEligibilities.all { it.eCardContractPrice != null }) return null
        var minEligibility: ECardEligibilityItemEntity? = null

        for (item in eCardEligibilities) {
            val amount = item.eCardContractPrice?.amount
            val minimumAmount =
                eCardEligibilities.minOf { it.eCardContractPrice?.amount.orZero() }

            if (amount == minimumAmount) {
                minEligibility = item
                break
            }
        }
        return minEligibility
    }

    private suspend fun handleBapiException(bapiException: BAPIException) {
        // Only the first error in the exception is inspected, for both its code and its message.
        val errorCode = bapiException.errors?.firstOrNull()?.code
        if (isEligibilityError(errorCode)) {
            // When that first error has no message, the elvis branch sets a GenericError built
            // from a plain Throwable.
            bapiException.errors?.firstOrNull()?.message?.let { fromText(it) }?.let { message ->
                setState(
                    CardSubscriptionECBState.InfoECB(
                        listOf(CardSubscriptionInfoECBRow.InfoIneligibility(message)),
                        false,
                        null
                    )
                )
            } ?: setState(
                GenericError(
                    Throwable()
                )
            )
        } else {
            // Any error whose code is not an eligibility code is reported with the original
            // exception.
            setState(GenericError(bapiException))
        }
    }

    /**
     * Example: "eligibilite.card" splits into ["eligibilite", "card"] and matches. A null code
     * gives an empty list, so the check is false.
     */
    private fun isEligibilityError(code: String?) =
        splitErrorCode(code).getOrNull(0) == "eligibilite"

    private fun splitErrorCode(code: String?) =
        code?.split(".") ?: emptyList()


    fun loadEligibilities() {
        launchAction({
            useCase.loadUserCards().await().apply {
                buildEligibilityState(this)
            }

        }, { exception ->
            tagManager.tag("moyensdepaiement_application_Pageload_moyensdepaiement_cartesbancaires_ecarte_serviceindisponible")
            // The service-unavailable tag is sent for every failure before this branch chooses the
            // error state.
            when (exception) {
                is BAPIException -> handleBapiException(exception)
                else -> setState(GenericError(exception))
            }
        }
        )
    }
}
