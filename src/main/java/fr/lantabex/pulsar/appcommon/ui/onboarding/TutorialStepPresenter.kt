/*
 * Steps through one tutorial page's substeps in array order, publishing the current one through a
 * BehaviorSubject, and hands off to the shared Tutorial after the last.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding

import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.onboarding.DisplayableStep
import fr.lantabex.pulsar.sdk.ui.tutorial.Tutorial
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import io.reactivex.rxjava3.subjects.BehaviorSubject

class TutorialStepPresenter<T : DisplayableStep, Substeps : Enum<Substeps>>(
    private val tutorial: Tutorial<*>,
    private val values: Array<Substeps>,
    scheduler: SchedulerProvider
) : AbstractPresenter<TutorialStepContract.View<Substeps>>(scheduler), TutorialStepContract.Presenter<Substeps> {

    /**
     * Seeded with the first value, so every subscriber gets it at once; an empty values array
     * throws here.
     */
    private val stepSubject: BehaviorSubject<Substeps> = BehaviorSubject.create<Substeps>().apply {
        onNext(values[0])
    }

    override fun restartTutorial() {
        tutorial.restart()
    }

    override fun showNextStep() {
        // The next index is the current ordinal plus one. With three substeps, index 2 leads to 3,
        // which is not below the size, so the tutorial advances and the subject keeps its last
        // value.
        val currentStep = stepSubject.value?.ordinal.orZero()
        val nextStep = currentStep + 1

        if (nextStep < values.size) {
            values[nextStep].let(getCurrentStep()::onNext)
        } else {
            tutorial.emitNextStep()
        }
    }

    override fun finish(nextRoute: NavigationKey?) {
        tutorial.finish(nextRoute)
    }

    override fun getCurrentStep(): BehaviorSubject<Substeps> = stepSubject

    companion object
}
