/*
 * Supplies Koin with a way to create the delete-landline success presenter, which needs only a
 * scheduler provider and a tag manager taken from the scope.
 */
package fr.lantabex.pulsar.profile.configuration

import fr.lantabex.pulsar.profile.ui.media.landline.delete.DeleteLandLineSuccessContract
import fr.lantabex.pulsar.profile.ui.media.landline.delete.DeleteLandLineSuccessPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory to build a [DeleteLandLineSuccessContract.Presenter]
 *
 */
internal object DeleteLandLineSuccessFactory : (Scope, ParametersHolder) -> DeleteLandLineSuccessContract.Presenter {

    /**
     * Arguments are passed by position, so their order must match the presenter constructor. The
     * parametersHolder argument goes unused.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DeleteLandLineSuccessContract.Presenter =
        DeleteLandLineSuccessPresenter(
            scope.get<SchedulerProvider>(),
            scope.get<TagManager>()
        )

}
