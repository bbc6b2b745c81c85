/*
 * Keeps tutorials keyed by id and turns one of them into a stream of its onboarding steps.
 * addSteps replaces the whole set, so only the last list given is kept. For duplicate ids, the
 * later entry wins.
 */
package fr.lantabex.pulsar.appcommon.ui.deeplink

import fr.lantabex.pulsar.sdk.ui.deeplink.DeepLinkTutorialStepManager
import fr.lantabex.pulsar.sdk.ui.onboarding.Complete
import fr.lantabex.pulsar.sdk.ui.onboarding.OnBoardingStep
import fr.lantabex.pulsar.sdk.ui.tutorial.Tutorial
import io.reactivex.rxjava3.core.Observable

class PulsarDeepLinkTutorialStepManager : DeepLinkTutorialStepManager {

    private val tutorials = mutableMapOf<String, Tutorial<*>>()

    init {
        addSteps(emptyList())
    }

    override fun addSteps(extraSteps: List<Tutorial<*>>) {
        tutorials.clear()
        tutorials.putAll(extraSteps.map { it.id to it })
    }

    /**
     * show() runs before the state is observed. The stream ends at Complete, and Complete itself
     * is never emitted.
     */
    fun observeTutorial(id: String): Observable<OnBoardingStep> = tutorials[id]?.run {
        show()
        observeState()
            .ofType(OnBoardingStep::class.java)
            .takeUntil { it is Complete }
            .filter { it !is Complete }
    } ?: Observable.empty()
}
