/*
 * Decides where the smart-withdrawal home screen sends the user, based on their eligibility
 * status. checkEligibility runs on start and again whenever a result is returned. It puts the view
 * in Loading, then maps the status to a marker object: eligible leads to the next screen, not
 * eligible closes the flow, and any other status fetches tokens before showing tabs. On success
 * the view is hidden before the routing call. On failure the view shows Error. onLoadError only
 * sends an analytics tag and does not retry.
 */
package fr.lantabex.pulsar.smartwithdrawal.ui.home

import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.smartwithdrawal.SmartWithdrawalEligibilityStatus
import fr.lantabex.pulsar.smartwithdrawal.domain.usecase.SmartWithdrawalUseCase
import io.reactivex.rxjava3.core.Single

internal class SmartWithdrawalHomePresenter(
    scheduler: SchedulerProvider,
    private val smartWithdrawalUseCase: SmartWithdrawalUseCase,
    private val tagManager: TagManager
) : AbstractPresenter<SmartWithdrawalHomeContract.View>(scheduler),
    SmartWithdrawalHomeContract.Presenter {

    override fun start() {
        super.start()
        checkEligibility()
    }

    override fun onResultReturned() {
        checkEligibility()
    }

    private fun checkEligibility() {
        // Loading is rendered before the request starts, so every path ends by replacing it with
        // either Hide or Error.
        view.renderState(ViewState.Loading)

        val single = smartWithdrawalUseCase.getInformation()
            .flatMap {
                when (it.eligibilityStatus) {
                    SmartWithdrawalEligibilityStatus.ELIGIBLE.code -> {
                        Single.just(DisplaySubscription)
                    }

                    SmartWithdrawalEligibilityStatus.NOT_ELIGIBLE.code -> {
                        Single.just(DisplayContact)
                    }

                    else -> {
                        // The token list itself is discarded here. Only the success of the fetch
                        // matters, and a failed fetch reaches onError and shows Error instead of
                        // the tabs.
                        smartWithdrawalUseCase.getTokens()
                            .map {
                                DisplayTokens
                            }
                    }
                }
            }

        // The success branch switches on the marker object, so each status produces exactly one
        // view navigation call.
        single.handleSubscription(
            onSuccess = { work ->
                view.renderState(ViewState.Hide)

                when (work) {
                    is DisplaySubscription -> {
                        view.openNextScreen()
                    }

                    is DisplayContact -> {
                        view.closeFlow()
                    }

                    is DisplayTokens -> {
                        view.showTabs()
                    }
                }
            },
            onError = {
                view.renderState(ViewState.Error)
            }
        )
    }

    override fun onLoadError() {
        tagManager.tag("smartretrait_application_Pageload_momentanementindisponible")
    }

}
