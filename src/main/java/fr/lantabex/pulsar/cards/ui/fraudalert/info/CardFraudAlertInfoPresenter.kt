/*
 * Chooses the screen's texts and contact route from the fraud-centre information returned by the
 * use case, and maps the alert flag to the matching view method. The presenter keeps no state, so
 * each call re-reads the use case.
 */
package fr.lantabex.pulsar.cards.ui.fraudalert.info

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.domain.usecase.card.CardManageUseCase
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

internal class CardFraudAlertInfoPresenter(scheduler: SchedulerProvider, private val useCase: CardManageUseCase) : AbstractPresenter<CardFraudAlertInfoContract.View>(scheduler), CardFraudAlertInfoContract.Presenter {

    override fun onContactRequested() {
        // Null information, a null phone or an empty phone all collapse to "", which sends the
        // user to the contact screen. For example, the phone "0123" opens the call dialog with
        // that number instead.
        val fraudAlertContactPhone = useCase.getFraudCenterInformation()?.phone.orEmpty()
        if (fraudAlertContactPhone.isEmpty()) {
            view.openContactNavigation()
        } else {
            view.openContactPhone(fraudAlertContactPhone)
        }
    }

    override fun showFraudInfo() {
        // Uses the same emptiness test as onContactRequested, so the label always matches the
        // action the button performs.
        val buttonLabel = if (useCase.getFraudCenterInformation()?.phone.isNullOrEmpty()) {
            R.string.f1
        } else {
            R.string.m5
        }
        // A non-null message is shown as raw text even when it is empty. Only a null message falls
        // back to the default resource.
        val message: StringFactory = useCase.getFraudCenterInformation()?.message?.run { fromText(this) } ?: fromResources(R.string.W1)
        view.showButtonAndMessage(buttonLabel, message)
    }

    override fun setAlertState(isInAlert: Boolean) {
        if (isInAlert) {
            view.showAlertInfo()
        } else {
            view.showNoAlertInfo()
        }
    }

}
