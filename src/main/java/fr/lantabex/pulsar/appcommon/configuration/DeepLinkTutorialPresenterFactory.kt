/*
 * Supplies the deep-link tutorial presenter. It wires the presenter to the SchedulerProvider and
 * the PulsarDeepLinkTutorialStepManager, both taken from the Koin scope.
 */
package fr.lantabex.pulsar.appcommon.configuration

import fr.lantabex.pulsar.appcommon.ui.deeplink.DeepLinkTutorialContract
import fr.lantabex.pulsar.appcommon.ui.deeplink.DeepLinkTutorialPresenter
import fr.lantabex.pulsar.appcommon.ui.deeplink.PulsarDeepLinkTutorialStepManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DeepLinkTutorialPresenterFactory : (Scope, ParametersHolder) -> DeepLinkTutorialContract.Presenter {

    override fun invoke(scope: Scope, parameters: ParametersHolder): DeepLinkTutorialContract.Presenter {
        // The arguments follow the presenter constructor order: the scheduler provider first, then
        // the step manager.
        return DeepLinkTutorialPresenter(
            scope.get<SchedulerProvider>(),
            scope.get<PulsarDeepLinkTutorialStepManager>()
        )
    }

    companion object {
        /**
         * One shared object, since the factory holds no state.
         */
        val instance = DeepLinkTutorialPresenterFactory()
    }
}
