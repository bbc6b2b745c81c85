/*
 * Koin factory that builds a SynthesisHelper from the given scope. Six constructor arguments are
 * resolved from the container, and one boolean flag is read from the app's Android resources.
 */
package fr.lantabex.pulsar.accounts.configuration

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.domain.repository.SynthesisBapiRepository
import fr.lantabex.pulsar.accounts.domain.usecase.UserFunctionalPreferencesUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.SynthesisHelper
import fr.lantabex.pulsar.accountssdk.domain.repository.UserSettingBapiRepository
import fr.lantabex.pulsar.promo.domain.usecase.PromoUseCase
import fr.lantabex.pulsar.sdk.authentication.datasource.LoginUserManager
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The SynthesisHelper dependency definition for use in Koin module
 */
internal object SynthesisHelperDefinition : (Scope, ParametersHolder) -> SynthesisHelper {

    /**
     * Each call resolves its arguments anew from the scope and ignores params. Koin throws if any
     * of the six types has no definition, or if the scope has no Android context for reading the
     * flag. Arguments are passed by position, so their order must follow the SynthesisHelper
     * constructor.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): SynthesisHelper = SynthesisHelper(
        scope.get<PulsarConfiguration>(),
        scope.get<SynthesisBapiRepository>(),
        scope.get<UserSettingBapiRepository>(),
        scope.get<UserFunctionalPreferencesUseCase>(),
        scope.get<PromoUseCase>(),
        scope.androidContext().resources.getBoolean(R.bool.synthesis_helper_flag),
        scope.get<LoginUserManager>()
    )
}
