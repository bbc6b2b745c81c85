/*
 * Creates a ShakeDetector backed by the system SensorManager, fetched through ContextCompat from
 * the Application that Koin holds.
 */
package fr.lantabex.pulsar.sdk.configuration

import android.hardware.SensorManager
import androidx.core.content.ContextCompat
import fr.lantabex.pulsar.sdk.utils.discreetmode.ShakeDetector
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ShakeDetectorFactory : (Scope, ParametersHolder) -> ShakeDetector {
    /**
     * getSystemService returns null when the service is unavailable, and that null reaches
     * ShakeDetector unchanged.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ShakeDetector =
        ShakeDetector(ContextCompat.getSystemService(scope.androidApplication(), SensorManager::class.java))
}
