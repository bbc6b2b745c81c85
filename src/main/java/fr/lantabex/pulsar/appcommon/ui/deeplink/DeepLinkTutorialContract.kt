/*
 * Pairs a tutorial view, which shows onboarding steps and can close itself, with a presenter that
 * starts the tutorial workflow for a feature id.
 */
package fr.lantabex.pulsar.appcommon.ui.deeplink

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.ui.onboarding.OnBoardingStep

interface DeepLinkTutorialContract {

    interface View : BaseView<DeepLinkTutorialContract.Presenter> {

        fun bindViewModel(onBoardingState: OnBoardingStep)

        fun close()
    }

    interface Presenter : BasePresenter<DeepLinkTutorialContract.View> {

        fun startWorkflow(featureId: String)
    }
}
