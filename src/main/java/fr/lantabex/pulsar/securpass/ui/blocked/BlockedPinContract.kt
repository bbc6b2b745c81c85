/*
 * Defines both sides of the blocked-PIN screen. The view renders content, the loader, errors and
 * the hand-off to enrolment. The presenter receives the process context and performs
 * re-initialisation, replying through showLoader followed by showEnrolment or showError.
 */
package fr.lantabex.pulsar.securpass.ui.blocked

import fr.lantabex.pulsar.sdk.domain.model.securpass.EnrolmentOriginType
import fr.lantabex.pulsar.sdk.domain.model.securpass.ProcessContextType
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.securpass.ui.blocked.entity.BlockedPinEntity

interface BlockedPinContract {
    interface View : BaseView<Presenter> {
        fun showEntity(blockedPinEntity: BlockedPinEntity)
        fun showLoader()
        fun showError()
        fun showEnrolment(enrolmentOriginType: EnrolmentOriginType)
    }

    interface Presenter : BasePresenter<View> {
        fun setProcessContextType(processContextType: ProcessContextType)
        fun reinitialiseSecurPass(keyringId: String, contextProcessType: ProcessContextType)
    }
}
