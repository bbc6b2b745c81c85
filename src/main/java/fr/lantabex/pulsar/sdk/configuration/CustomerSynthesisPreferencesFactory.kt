/*
 * Koin definition function that builds a CustomerSynthesisPreferencesWrapper from the scope's
 * dependencies and a secure SharedPreferences file on the Android context.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.domain.repository.customer.CustomerSynthesisPreferencesWrapper
import fr.lantabex.pulsar.sdk.utils.extension.android.getSecurePreferences
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CustomerSynthesisPreferencesFactory : (Scope, ParametersHolder) -> CustomerSynthesisPreferencesWrapper {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CustomerSynthesisPreferencesWrapper {
        // scope.androidContext() throws if Koin was started without an Android context.
        val sdkContext = scope.androidContext()
        // The object mapper, clock and user mapper are resolved by their parameter types, so each
        // must be registered in the scope first.
        return CustomerSynthesisPreferencesWrapper(
            objectMapper = scope.get(),
            clock = scope.get(),
            sharedPreferences = sdkContext.getSecurePreferences("CUSTOMER_SYNTHESIS_SHARED_PREFERENCES"),
            userMapper = scope.get()
        )
    }

}
