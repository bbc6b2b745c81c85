/*
 * Builds the biometric authentication manager for Koin. It mixes values resolved from the scope
 * with platform services taken directly from the Android context.
 */
package fr.lantabex.pulsar.login.configuration

import android.app.KeyguardManager
import androidx.biometric.BiometricManager
import androidx.core.content.ContextCompat
import fr.lantabex.pulsar.login.domain.biometric.BiometricAuthenticationManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Definition for the biometric manager. */
internal object BiometricAuthenticationManagerDefinition : Function2<Scope, ParametersHolder, BiometricAuthenticationManager> {
    /**
     * Each bare scope.get() takes its type from the constructor parameter at that position. The
     * keyguard service lookup is nullable, so the manager receives null when that service is
     * unavailable.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): BiometricAuthenticationManager =
        BiometricAuthenticationManager(
            scope.androidContext(),
            scope.get(),
            scope.get(),
            BiometricManager.from(scope.androidContext()),
            ContextCompat.getSystemService(scope.androidContext(), KeyguardManager::class.java),
            scope.get()
        )
}
