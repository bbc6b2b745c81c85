/*
 * Runs pin-code creation for the information-password screen and maps its outcome onto the view.
 * submit and createPinCode share one path: show loading, call the use case through
 * handleSubscription, then route the result.
 */
package fr.lantabex.pulsar.smartwithdrawal.ui.subscription.information

import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.smartwithdrawal.domain.model.SetPinCodeCreationResponseCodes
import fr.lantabex.pulsar.smartwithdrawal.domain.usecase.SmartWithdrawalUseCase
import timber.log.Timber

internal class SmartWithdrawalInformationPasswordPresenter(
    scheduler: SchedulerProvider,
    private val useCase: SmartWithdrawalUseCase,
    private val tagManager: TagManager
) :
    AbstractPresenter<SmartWithdrawalInformationPasswordContract.View>(scheduler),
    SmartWithdrawalInformationPasswordContract.Presenter {

    override fun start() {
        // Analytics page-load event, sent each time start is called.
        tagManager.tag("smartretrait_application_Pageload_coderetraitvalide")
    }

    override fun submit() {
        createPinCode()
    }

    override fun createPinCode() {
        view.showLoading()
        // Two kinds of failure reach showError. One is a response carrying the ERROR code, which
        // is logged with its code and label. The other is a failed call, which is logged with its
        // throwable.
        useCase.createPinCode().handleSubscription(
            onSuccess = { pinCreation ->
                when (pinCreation.code) {
                    // OK opens the activated screen and TIME_LIMIT opens the time-limit screen.
                    // Any code other than OK, TIME_LIMIT or ERROR calls no view method.
                    SetPinCodeCreationResponseCodes.OK -> view.goToPasswordActivated()
                    SetPinCodeCreationResponseCodes.TIME_LIMIT -> view.goToTimeLimit()
                    SetPinCodeCreationResponseCodes.ERROR -> {
                        Timber.e("Fail to create PinCode with error ${pinCreation.code}-${pinCreation.label}")
                        view.showError()
                    }
                    else -> Unit
                }
            },
            onError = { error ->
                Timber.e(error, "Fail to create PinCode")
                view.showError()
            }
        )
    }
}
