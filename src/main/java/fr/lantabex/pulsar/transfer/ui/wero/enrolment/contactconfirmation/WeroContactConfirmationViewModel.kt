/*
 * Loads the user's phone number through the enrolment use case and turns it into a screen state. A
 * non-empty number is stored on the use case as the contact value and shown masked. An empty
 * number produces a message with actions. Each outcome sends its own analytics tag.
 */
package fr.lantabex.pulsar.transfer.ui.wero.enrolment.contactconfirmation

import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.domain.usecase.WeroEnrollmentUseCase
import fr.lantabex.pulsar.transfer.ui.utils.PhoneNumberFormatterWrapper
import kotlinx.coroutines.rx3.await

class WeroContactConfirmationViewModel(
    dispatcherProvider: DispatcherProvider,
    private val weroEnrollmentUseCase: WeroEnrollmentUseCase,
    private val tagManager: TagManager,
    private val phoneNumberFormatterWrapper: PhoneNumberFormatterWrapper,
) : BaseViewModel(dispatcherProvider, WeroContactConfirmationState.Loading) {

    /**
     * The state is Loading only from construction; later calls do not reset it, so a reload keeps
     * the current state until the new one is set.
     */
    fun initPhoneNumber() {
        action {
           // await suspends until the Rx source emits and rethrows its error as an exception if it
           // fails.
           val phoneNumber = weroEnrollmentUseCase.getUserPhone().await()

            if(phoneNumber.isNotEmpty()) {
                tagManager.tag("virements_application_Pageload_virements_wero_enrolementconfirmationnumeroajour")

                // The full number is kept on the use case, and only the masked form reaches the
                // screen.
                weroEnrollmentUseCase.contactValue = phoneNumber

                val maskedPhoneNumber = phoneNumberFormatterWrapper.maskPhoneNumber(phoneNumber)

                setState(WeroContactConfirmationState.UserPhoneNumber(maskedPhoneNumber))
            } else {
                tagManager.tag("virements_application_Pageload_virements_wero_enrolementtelephonedesecuritenonrenseigne")

                setState(WeroContactConfirmationState.NoPhoneNumber(
                    MessageOptions(
                        title = fromResources(R.string.F5),
                        message = fromResources(R.string.E5),
                        illustration = R.drawable.v
                    )
                ))
            }
        }
    }
}
