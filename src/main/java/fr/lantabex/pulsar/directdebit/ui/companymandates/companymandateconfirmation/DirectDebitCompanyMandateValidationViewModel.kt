/*
 * Drives the screen where the user confirms validating one company mandate. start shows Loading,
 * fetches the mandate so its creditor label can fill the first text row, and then publishes a
 * title and five text rows as ShowContent. onConfirm sends a VALIDATE consent update and ends in a
 * Loading state carrying either a success or an error message.
 */
package fr.lantabex.pulsar.directdebit.ui.companymandates.companymandateconfirmation

import fr.lantabex.pulsar.directdebit.R
import fr.lantabex.pulsar.directdebit.domain.model.ConsentmentMandateType
import fr.lantabex.pulsar.directdebit.domain.model.toCompanyMandateIdentifier
import fr.lantabex.pulsar.directdebit.domain.usecase.DirectDebitUseCase
import fr.lantabex.pulsar.directdebit.ui.companymandates.companymandateconfirmation.adapters.CompanyMandateConfirmationRows
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import kotlinx.coroutines.rx3.await
import timber.log.Timber

/**
 * View model for the confirmation of a company mandate validation.
 */
internal class DirectDebitCompanyMandateValidationViewModel(
    dispatcherProvider: DispatcherProvider,
    private val directDebitUseCase: DirectDebitUseCase,
    private val tagManager: TagManager,
    private val companyMandateId: String
) : DirectDebitCompanyMandateConfirmationViewModel(dispatcherProvider) {

    override fun start() {
        action {
            // Loading is set first because the mandate must be fetched before any row can be
            // built.
            setState(CompanyMandateConfirmationState.Loading())

            val mandate = directDebitUseCase.getCompanyMandate(companyMandateId).await()

            val newContent = listOf(
                CompanyMandateConfirmationRows.Title(fromResources(R.string.direct_debit_company_mandate_validation_title)),
                CompanyMandateConfirmationRows.Text(fromResources(R.string.direct_debit_company_mandate_validation_text_1, mandate.creditorLabel)),
                CompanyMandateConfirmationRows.Text(fromResources(R.string.direct_debit_company_mandate_validation_text_2)),
                CompanyMandateConfirmationRows.Text(fromResources(R.string.direct_debit_company_mandate_validation_text_3)),
                CompanyMandateConfirmationRows.Text(fromResources(R.string.direct_debit_company_mandate_validation_text_4)),
                CompanyMandateConfirmationRows.Text(fromResources(R.string.direct_debit_company_mandate_validation_text_5))
            )

            setState(CompanyMandateConfirmationState.ShowContent(newContent))
            // The page-load tag is sent only after content is shown, so it is not emitted if the
            // fetch throws.
            tagManager.tag("moyensdepaiement_application_Pageload_moyensdepaiement_prelevements_validationmandatsinterentreprises")
        }
    }

    override fun onConfirm() {
        launchAction({
            setState(CompanyMandateConfirmationState.Loading())
            // Unlike the revocation flow, the click tag comes after the Loading state, and no tag
            // is sent on success or failure.
            tagManager.tag("moyensdepaiement_application_Clickevent_moyensdepaiement_prelevements_validationmandatsinterentreprises")
            val request = companyMandateId.toCompanyMandateIdentifier()
            directDebitUseCase.updateConsentment(request, ConsentmentMandateType.VALIDATE).await()
            // Reaching this line means the awaited update completed; success is shown through
            // Loading with isLoading false.
            setState(CompanyMandateConfirmationState.Loading(message = R.string.direct_debit_company_mandate_validation_success, isLoading = false))
        }, {
            // Any error from the update is logged and shown as the validation error message with
            // isError set.
            Timber.e(it)
            setState(
                CompanyMandateConfirmationState.Loading(
                    message = R.string.direct_debit_company_mandate_validation_error, isError = true
                )
            )
        })
    }
}
