/*
 * Loads one insurance contract and turns it into the rows of the detail screen. The view model
 * starts in a Loading state and stays there until loadInsurance is called. That call fetches the
 * contract by insuranceId and sends a page-load analytics tag. It then publishes a ShowContent
 * state, or an error Loading state if the fetch fails. onContactClicked does not change the state;
 * it emits a one-shot effect that carries the contact URL from the configuration.
 */
package fr.lantabex.pulsar.insurancessdk.ui.detail

import androidx.annotation.StringRes
import fr.lantabex.pulsar.insurancessdk.R
import fr.lantabex.pulsar.insurancessdk.configuration.InsurancesSdkFeatures
import fr.lantabex.pulsar.insurancessdk.configuration.InsurancesSdkParams
import fr.lantabex.pulsar.insurancessdk.configuration.insurancesSdkConfiguration
import fr.lantabex.pulsar.insurancessdk.domain.usecase.InsurancesUseCase
import fr.lantabex.pulsar.insurancessdk.ui.detail.adapters.InsuranceDetailListRow
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.date.formatCompact
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromNullableText
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import kotlinx.coroutines.rx3.await
import timber.log.Timber

/**
 * insuranceId chooses the contract to fetch; insurancePicto is the drawable for the first row of
 * the list.
 */
internal class InsurancesDetailViewModel(
    dispatcherProvider: DispatcherProvider,
    private val configuration: PulsarConfiguration,
    private val insurancesUseCase: InsurancesUseCase,
    private val tagManager: TagManager,
    private val insuranceId: String,
    private val insurancePicto: Int,
) : BaseViewModel(
    dispatcherProvider, InsuranceDetailState.Loading(),
) {

    /**
     * Returns null when description is null or empty, so listOfNotNull in loadInsurance drops that
     * row; for example, an empty contractId gives no row.
     */
    private fun buildTextDetail(
        @StringRes title: Int,
        description: String?,
    ): InsuranceDetailListRow.TextDetail? {
        return InsuranceDetailListRow.TextDetail(
            title = fromResources(title),
            subtitle = description.fromNullableText(),
        ).takeIf { !description.isNullOrEmpty() }
    }

    /**
     * Each call fetches the contract again and replaces the whole state, so calling it again after
     * an error acts as a retry.
     */
    fun loadInsurance() {
        launchAction({
            // Suspends until the use case's Rx result arrives, so the steps below run only with a
            // fetched contract.
            val contract = insurancesUseCase.getInsurance(insuranceId = insuranceId).await()
            // The tag is sent before setState and only on success; a failed fetch sends no
            // page-load tag.
            tagManager.tag(
                tagKey = "gestiondecontrat_application_Pageload_ecrandetailassurance",
                "productFamilyPFM" to contract.family.name,
                "subProductFamilyPFM" to contract.subFamily.name,
                "libelleProducteur" to contract.productLabel,
            )
            // Rows keep this order: the image always comes first, and the title only appears when
            // contractLabel is not empty. The five text rows follow, and each is left out when its
            // value is missing. A null subscription or effective date gives a null description, so
            // its row is skipped rather than shown blank.
            setState(
                InsuranceDetailState.ShowContent(
                    details = listOfNotNull(
                        InsuranceDetailListRow.Image(picto = insurancePicto),
                        InsuranceDetailListRow.Title(
                            title = contract.contractLabel.fromNullableText(),
                        ).takeIf { !contract.contractLabel.isNullOrEmpty() },
                        buildTextDetail(
                            R.string.d,
                            contract.contractOriginLabel,
                        ),
                        buildTextDetail(
                            R.string.b,
                            contract.contractId,
                        ),
                        buildTextDetail(
                            R.string.e,
                            contract.bankingClientLabel,
                        ),
                        buildTextDetail(
                            R.string.f,
                            contract.subscriptionDate?.formatCompact(),
                        ),
                        buildTextDetail(
                            R.string.c,
                            contract.effectiveDate?.formatCompact(),
                        ),
                    ),
                    displayContactInsurer = configuration.isFeatureEnabled(
                        InsurancesSdkFeatures.DISPLAY_CONTACT_INSURER
                    ),
                ),
            )
        }, {
            // The failure is logged, and the screen stays on a Loading state flagged as an error
            // instead of showing partial content.
            Timber.e(it)
            setState(
                InsuranceDetailState.Loading(
                    message = R.string.a,
                    isError = true,
                ),
            )
        })
    }

    fun onContactClicked() {
        // The URL is read from the configuration at click time, not when the contract is loaded.
        action {
            sendEffect(
                InsuranceDetailEffect.GoToContactInsurance(
                    contactUrl = configuration.insurancesSdkConfiguration
                        .formatTechnicalParam(InsurancesSdkParams.SDK_INSURANCE_CONTACT_URL_KEY),
                ),
            )
        }
    }
}
