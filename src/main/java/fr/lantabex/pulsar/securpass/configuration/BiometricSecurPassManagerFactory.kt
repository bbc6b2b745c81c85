/*
 * Assembles a BiometricSecurPassManager from the Context held by the Koin scope, the keyguard and
 * biometric services obtained from that context, and the shared PulsarConfiguration.
 */
package fr.lantabex.pulsar.securpass.configuration

import android.app.KeyguardManager
import android.content.Context
import androidx.biometric.BiometricManager
import androidx.core.content.ContextCompat
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.securpass.domain.biometric.BiometricSecurPassManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BiometricSecurPassManagerFactory : (Scope, ParametersHolder) -> BiometricSecurPassManager {

    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): BiometricSecurPassManager {
        val context: Context = scope.get()
        // ContextCompat.getSystemService returns null when the service is unavailable, so the
        // manager is given a nullable KeyguardManager as is.
        val keyguardManager: KeyguardManager? = ContextCompat.getSystemService(
            context,
            KeyguardManager::class.java
        )
        // BiometricManager.from uses the same context, and since it is created here rather than
        // resolved from the scope, each invocation builds a new one.
        val biometricManager: BiometricManager = BiometricManager.from(context)

        return BiometricSecurPassManager(context, biometricManager, keyguardManager, scope.get<PulsarConfiguration>())
    }
}
