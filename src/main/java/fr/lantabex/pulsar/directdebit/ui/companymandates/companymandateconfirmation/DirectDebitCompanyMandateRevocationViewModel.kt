/*
 * Drives the screen where the user confirms revoking the company mandate whose id is given at
 * construction. start builds a fixed title and description, with a feature flag choosing the hour
 * wording, and publishes them as ShowContent. onConfirm sends a REVOCATE consent update and ends
 * in either a success or an error message. Analytics tags mark the page load, the click, and the
 * confirmation or failure.
 */
package fr.lantabex.pulsar.directdebit.ui.companymandates.companymandateconfirmation

import fr.lantabex.pulsar.directdebit.R
import fr.lantabex.pulsar.directdebit.configuration.DirectDebitFeatures
import fr.lantabex.pulsar.directdebit.domain.model.ConsentmentMandateType
import fr.lantabex.pulsar.directdebit.domain.model.toCompanyMandateIdentifier
import fr.lantabex.pulsar.directdebit.domain.usecase.DirectDebitUseCase
import fr.lantabex.pulsar.directdebit.ui.companymandates.companymandateconfirmation.adapters.CompanyMandateConfirmationRows
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import kotlinx.coroutines.rx3.await
import timber.log.Timber

/**
 * View model for the confirmation of a company mandate revocation.
 */
internal class DirectDebitCompanyMandateRevocationViewModel(
    dispatcherProvider: DispatcherProvider,
    private val directDebitUseCase: DirectDebitUseCase,
    private val tagManager: TagManager,
    private val configuration: PulsarConfiguration,
    private val companyMandateId: String
) : DirectDebitCompanyMandateConfirmationViewModel(dispatcherProvider) {

    override fun start() {
        tagManager.tag("moyensdepaiement_application_Pageload_moyensdepaiement_prelevements_revoquermandat")

        action {

            // The flag only changes which hour resource id is passed to the description as a
            // format argument; the rows themselves stay the same.
            val hour = if (configuration.isFeatureEnabled(DirectDebitFeatures.DIRECT_DEBIT_COMPANY_MANDATES_LATER_HOUR))
                R.string.direct_debit_company_mandate_revocation_later_hour
            else
                R.string.direct_debit_company_mandate_revocation_hour

            val newContent = listOf(
                CompanyMandateConfirmationRows.Title(fromResources(R.string.direct_debit_company_mandate_revocation_title)),
                CompanyMandateConfirmationRows.Text(fromResources(R.string.direct_debit_company_mandate_revocation_description, hour))
            )

            // No data is fetched here, so content is published at once, with no Loading state
            // before it.
            setState(CompanyMandateConfirmationState.ShowContent(newContent))
        }
    }

    override fun onConfirm() {
        tagManager.tag("moyensdepaiement_application_Clickevent_moyensdepaiement_prelevements_revoquermandat")
        launchAction({
            setState(CompanyMandateConfirmationState.Loading())
            val request = companyMandateId.toCompanyMandateIdentifier()
            // Awaiting suspends until the update completes; an error thrown here skips the
            // confirmation tag and success state and lands in the second lambda.
            directDebitUseCase.updateConsentment(request, ConsentmentMandateType.REVOCATE).await()

            tagManager.tag("moyensdepaiement_application_Pageload_moyensdepaiement_prelevements_revoquermandat_confirmation")
            // Success is shown through a Loading state with isLoading false and a success message,
            // not a separate state type.
            setState(CompanyMandateConfirmationState.Loading(message = R.string.direct_debit_company_mandate_revocation_success, isLoading = false))
        }, {
            // On failure the error is logged, the failure page is tagged and the error message is
            // shown with isError set.
            Timber.e(it)
            tagManager.tag("moyensdepaiement_application_Pageload_moyensdepaiement_prelevements_revoquermandat_echec")
            setState(
                CompanyMandateConfirmationState.Loading(
                    message = R.string.direct_debit_company_mandate_revocation_error, isError = true
                )
            )
        })
    }
}
