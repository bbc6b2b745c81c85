/*
 * Drives a screen that shows the account eligible for receiving transfers, the user's masked phone
 * number and whether consent was given, and lets the user confirm an enrollment change. Each
 * public method runs its work inside action and awaits Rx calls on the enrollment use case. Each
 * then publishes either a state (Loading, Content or GenericError) or a one-shot effect. start
 * fills Content, and the other two methods finish with an effect when they succeed.
 */
package fr.lantabex.pulsar.transfer.ui.wero.settings.recepetiondetail

import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.ui.amount.ColoredAmount
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.GenericError
import fr.lantabex.pulsar.transfer.domain.usecase.ContactMeanType
import fr.lantabex.pulsar.transfer.domain.usecase.EnrollmentType
import fr.lantabex.pulsar.transfer.domain.usecase.WeroEnrollmentUseCase
import fr.lantabex.pulsar.transfer.ui.utils.PhoneNumberFormatterWrapper
import fr.lantabex.pulsar.transfer.ui.wero.enrolment.accountselection.adapter.WeroAccountSelectionRow
import kotlinx.coroutines.rx3.await

internal class WeroReceptionDetailViewModel(
    dispatcherProvider: DispatcherProvider,
    private val enrollmentUseCase: WeroEnrollmentUseCase,
    private val phoneNumberFormatter: PhoneNumberFormatterWrapper
) : BaseViewModel(
    dispatcherProvider, WeroReceptionDetailState.Loading
) {

    fun start() {
        action {
            // Builds the display row from the use case's eligible account, leaving weroTag null
            // and wrapping the balance for colored display.
            val account = enrollmentUseCase.eligibleAccount?.let {
                WeroAccountSelectionRow.Account(
                    accountName = it.accountLabel,
                    accountNumber = it.accountId,
                    accountOwnerLabel = it.bankingClientLabel,
                    weroTag = null,
                    balance = ColoredAmount(Amount(it.balance))
                )
            }

            // With no eligible account the screen shows a generic error, and the phone number is
            // never fetched.
            if (account == null) {
                setState(GenericError(IllegalArgumentException("missing account")))
                return@action
            }
            val phoneNumber = phoneNumberFormatter.maskPhoneNumber(enrollmentUseCase.getUserPhone().await())
            val isConsentGiven = enrollmentUseCase.consentGiven
            setState(WeroReceptionDetailState.Content(account, phoneNumber, isConsentGiven))
        }
    }

    fun confirmModification(isNameHidden: Boolean) {
        action {
            setState(WeroReceptionDetailState.Loading)
            // Enrolls the eligible account first, because its accountId is needed for
            // createEnrollment below.
            val eligibleAccount = enrollmentUseCase.enrollEligibleAccount().await()

            // Only the first entry of the enrollment state is used, and its contact mean code is
            // mapped to a ContactMeanType. If that list is empty, no enrollment is created and the
            // result is null.
            val enrollContactMean = enrollmentUseCase.fetchEnrollmentState().await().firstOrNull()?.let {
                enrollmentUseCase.createEnrollment(
                    eligibleAccount.accountId, EnrollmentType.SENDER_AND_RECEIVER,
                    ContactMeanType.findByCode(it.contactMeanType),
                    isNameHidden
                ).await()
            }

            // Both a null result and an inactive enrollment type lead to the error state.
            if (enrollContactMean?.enrollmentType?.isActive == true) {
                sendEffect(WeroReceptionDetailEffect.OnReceptionActivated)
            } else {
                setState(GenericError(IllegalArgumentException("Modifications Failed")))
            }
        }
    }

    fun refreshPhoneNumber() {
        action {
            setState(WeroReceptionDetailState.Loading)
            val phone = enrollmentUseCase.getUserPhone().await()
            // The masked number is sent as an effect rather than placed in Content.
            sendEffect(WeroReceptionDetailEffect.OnPhoneNumberChanged(phoneNumberFormatter.maskPhoneNumber(phone)))
        }
    }
}
