package fr.lantabex.pulsar.sdk.domain.repository.trusteddevice

import android.content.Context
import fr.lantabex.pulsar.sdk.authentication.datasource.callbacks.AuthenticationCallback
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.general.GeneralFeatures
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.platform.DeviceIntegrityChecker
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import io.reactivex.rxjava3.core.Completable

/**
 * Logique à mettre en place pendant l'événement onLogin suite à l'authentification de l'utilisateur
 */
internal class TrustedDeviceCallback(
    private val repository: TrustedDeviceRepository,
    private val safetyNet: DeviceIntegrityChecker,
    private val schedulerProvider: SchedulerProvider,
    private val conf: PulsarConfiguration,
    private val context: Context,
    private val manualChecker: IntegrityChecker
) : AuthenticationCallback {

    /**
     * Si la feature est active, on récupère le token via le repository, puis on lance le flow de SafetyNet pour créer l'integrityToken
     * Une fois obtenu, l'integrityToken est envoyé au repository
     * Si SafetyNet échoue et que la fonctionnalité de vérification manuelle est active, on transmet le résultat de cette vérification manuelle
     * Toute erreur restante est ignorée
     */
    override fun onAuthenticationStart(): Completable =
        if (conf.isFeatureEnabled(GeneralFeatures.TRUSTED_DEVICE)) {
            // Failures from fetchToken, requestIntegrityToken or registerDevice all reach the
            // fallback below. The fetched token is passed as the nonce, and the integrity request
            // gets the io scheduler.
            repository.fetchToken()
                .flatMapCompletable { token ->
                    safetyNet.requestIntegrityToken(
                        token,
                        schedulerProvider.ioScheduler
                    )
                        .flatMapCompletable { integrityToken ->
                            repository.registerDevice(integrityToken)
                        }
                }.onErrorResumeNext { throwable ->
                    if (conf.isFeatureEnabled(GeneralFeatures.TRUSTED_DEVICE_MANUAL_CHECK)) {
                        // SafetyNet a échoué : on transmet le résultat de la vérification manuelle
                        repository.sendRootStatus(manualChecker.isDeviceTrusted(context))
                    } else {
                        // The rethrown error is swallowed by onErrorComplete, as is any
                        // sendRootStatus failure, so this check never fails onLogin.
                        Completable.error(throwable)
                    }
                }.onErrorComplete()
        } else Completable.complete()
}
