/*
 * Registers the transfer feature's definitions into a given Koin module: grouped extension calls
 * first, then individual singles and factories. Singles give one shared instance per Koin
 * container, while factories build a new instance for each lookup.
 */
package fr.lantabex.pulsar.transfer.configuration

import fr.lantabex.pulsar.sdk.configuration.okhttpClientDefault
import fr.lantabex.pulsar.sdk.authentication.datasource.WeroServiceCaller
import fr.lantabex.pulsar.sdk.ui.controller.SearchViewCustomizationController
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.domain.model.cryptography.WeroCryptoManager
import fr.lantabex.pulsar.transfer.domain.usecase.PaylibEnrollmentInitManager
import fr.lantabex.pulsar.transfer.ui.utils.EditTextUtils
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module

internal object TransferInjectionModuleConfig {

  fun configure(module: Module) {

    module.repositoriesInjection()

    module.presentersInjection()

    module.useCasesInjection()

    module.mappersInjection()

    module.helpersInjection()

    module.viewModelsInjection()

    module.factory { SearchViewCustomizationController() }

    module.single { PaylibEnrollmentInitManager(get()) }

    // The resource string is read once, when this single is first resolved, through the Android
    // context Koin was started with.
    module.single { EditTextUtils(androidContext().resources.getString(R.string.edit_text_utils_value)) }

    module.single { WeroCryptoManager(get(), androidContext(), get()) }

    // The second argument comes from the definition registered under the okhttpClientDefault
    // qualifier.
    module.factory { WeroServiceCaller(get(), get(qualifier = okhttpClientDefault)) }
  }
}
