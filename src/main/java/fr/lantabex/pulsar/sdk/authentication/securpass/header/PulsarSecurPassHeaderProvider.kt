/*
 * Fulfils SecurPassHeaderProvider by handing back the repository's status Single as the headers,
 * with nothing added in between.
 */
package fr.lantabex.pulsar.sdk.authentication.securpass.header

import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassRepository

import io.reactivex.rxjava3.core.Single

class PulsarSecurPassHeaderProvider(
    private val securPassRepository: SecurPassRepository
) : SecurPassHeaderProvider {

     /**
      * Returns getStatus() as is, so its element type and errors reach the caller unchanged.
      */
     override fun fetchHeaders(): Single<*> =
        securPassRepository.getStatus()

}
