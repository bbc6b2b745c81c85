package fr.lantabex.pulsar.sdk.domain.repository.trusteddevice

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * In TrustedDeviceCallback, sendRootStatus runs only after the integrity flow fails and manual
 * checking is enabled.
 */
internal interface TrustedDeviceRepository {
    /**
     * Récupère le token servant de nonce à la vérification d'intégrité du device.
     */
    fun fetchToken(): Single<String>

    /**
     * Transmet le résultat de la vérification manuelle du device.
     */
    fun sendRootStatus(rooted: Boolean): Completable

    /**
     * Le device a pu être vérifié par SafetyNet, on renvoie le détail dans un IntegrityToken
     */
    fun registerDevice(token: String): Completable
}
