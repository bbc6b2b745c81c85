/*
 * Supplies MessageHashUserSharedPref, whose only dependency is the Android context registered with
 * Koin.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.domain.dao.MessageHashUserSharedPref
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Définition de MessageHashUserSharedPref
 */
internal object MessageHashUserSharedPrefDefinition : (Scope, ParametersHolder) -> MessageHashUserSharedPref {
    /**
     * Resolution fails here if Koin was started without an Android context, since no other source
     * of a Context is used.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): MessageHashUserSharedPref =
        MessageHashUserSharedPref(scope.androidContext())
}
