/*
 * Koin definition assembling a DigitalParameterRepository from scope-resolved dependencies plus
 * two values read from Android string resources.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.R
import fr.lantabex.pulsar.sdk.domain.repository.digitalparameter.DigitalParameterRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Requires Koin started with an Android context, since androidContext() is called for resource
 * strings; platform is the value registered under the platformName qualifier.
 */
val DigitalParameterRepositoryDefinition: Scope.(ParametersHolder) -> DigitalParameterRepository = {
    DigitalParameterRepository(
        api = get(),
        cache = get(),
        cacheManager = get(),
        configuration = get(),
        informationProvider = get(),
        digitalParameterApplicationName = androidContext().getString(R.string.digital_parameter_api),
        userParameterDao = get(),
        platform = get(platformName),
        terminalIdProvider = get(),
        brandType = androidContext().getString(R.string.digital_parameter_app)
    )
}
