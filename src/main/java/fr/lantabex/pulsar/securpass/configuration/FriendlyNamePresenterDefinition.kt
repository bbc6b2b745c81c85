/*
 * Builds the friendly-name presenter for Koin and picks the implementation from the process type
 * passed as the first parameter: enrolment gets a presenter backed by the enrolment use case, and
 * any other type gets one backed by the update use case, with both sharing the scope's scheduler
 * and tag manager.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.securpass.domain.usecase.enrolment.SecurPassEnrolmentUseCase
import fr.lantabex.pulsar.securpass.domain.usecase.friendlyname.FriendlyNameProcessType
import fr.lantabex.pulsar.securpass.domain.usecase.friendlyname.UpdateFriendlyNameUseCase
import fr.lantabex.pulsar.securpass.ui.settings.friendlyName.FriendlyNameEnrolmentPresenter
import fr.lantabex.pulsar.securpass.ui.settings.friendlyName.SecurPassFriendlyNameContract
import fr.lantabex.pulsar.securpass.ui.settings.friendlyName.UpdateFriendlyNamePresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Presenter injector for [SecurPassFriendlyNameContract.Presenter].
 */
internal class FriendlyNamePresenterDefinition private constructor() : (Scope, ParametersHolder) -> SecurPassFriendlyNameContract.Presenter {

    /**
     * Lazily created single instance; the private constructor rules out any others.
     */
    companion object {
        /**
         * Defines singleton behavior for this class.
         */
        val instance: FriendlyNamePresenterDefinition by lazy { FriendlyNamePresenterDefinition() }
    }

    /**
     * Index 0 of the holder must be a FriendlyNameProcessType, and Koin fails if the holder is
     * empty. Because the when has an else, a new process type still compiles and falls through to
     * the update presenter.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): SecurPassFriendlyNameContract.Presenter =
            when (holder.elementAt<FriendlyNameProcessType>(0, FriendlyNameProcessType::class)) {
                FriendlyNameProcessType.ENROLMENT -> FriendlyNameEnrolmentPresenter(
                        scheduler = scope.get(),
                        enrolmentUseCase = scope.get<SecurPassEnrolmentUseCase>(),
                        tagManager = scope.get<TagManager>())

                else -> UpdateFriendlyNamePresenter(
                        scheduler = scope.get(),
                        updateFriendlyNameUseCase = scope.get<UpdateFriendlyNameUseCase>(),
                        tagManager = scope.get<TagManager>())
            }
}
