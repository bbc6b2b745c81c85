/*
 * A view model with no state of its own, given Empty, for the professional situation activity. It
 * forwards closing to the interstitial manager and empties the professional entries held by the
 * personal information use case.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.review.v2.professionalsituation

import fr.lantabex.pulsar.profile.domain.usecase.PersonalInformationUseCase
import fr.lantabex.pulsar.sdk.domain.interstitial.InterstitialManager
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.Empty

internal class ProfessionalSituationViewModel(
    dispatcherProvider: DispatcherProvider,
    private val interstitialManager: InterstitialManager,
    private val useCase: PersonalInformationUseCase
) : BaseViewModel(dispatcherProvider, Empty) {

    fun closeInterstitial() {
        interstitialManager.dismiss()
    }

    fun clearProfessionalSituation() {
        useCase.professionalEntries.clear()
    }
}
