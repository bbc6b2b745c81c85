/*
 * Pairs a tutorial page's view with a presenter that emits the page's substeps as enum values,
 * advances them, restarts the tutorial or finishes it.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import io.reactivex.rxjava3.core.Observable

interface TutorialStepContract {

    interface Presenter<T : Enum<T>> : BasePresenter<View<T>> {
        fun restartTutorial()
        fun showNextStep()
        fun finish(nextRoute: NavigationKey? = null)

        fun getCurrentStep(): Observable<T>
    }

    interface View<T : Enum<T>> : BaseView<Presenter<T>>
}
