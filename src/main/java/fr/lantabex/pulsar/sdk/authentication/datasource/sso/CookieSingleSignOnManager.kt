/*
 * Builds the STA_SSO cookie string from the user id, bank code, service type, brand and current
 * screen id, or returns null when it lacks user or bank data. Each call rereads the
 * configuration's user parameters and asks the ecr id provider again, so nothing is cached between
 * calls. The JSON content is passed through urlEncodeSpaced before being prefixed with the cookie
 * name.
 */
package fr.lantabex.pulsar.sdk.authentication.datasource.sso

import fr.lantabex.pulsar.comm.extension.kotlin.urlEncodeSpaced
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.general.GeneralFeatures
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.datasource.trusteddevice.EcrIdProvider

class CookieSingleSignOnManager(
    private val configuration: PulsarConfiguration,
    private val brand: String,
    private val ecrIdProvider: EcrIdProvider,
) {
    companion object {
        private const val COOKIE_STA_SSO = "STA_SSO"
    }

    /**
     * Build the cookie used during the SSO
     *
     * @return "STA_SSO={"login_hint":"ouid","enseigne":"brand","cdetab":"codeEtab","typ_srv":"serviceType","csid":"idEcranCourant"}",
     * or null when the user id or the bank code is empty
     */
    fun buildSsoCookie(): String? {
        // The REQUIRE_USER_CE flag is read on each call and passed as a boolean to choose how the
        // id is obtained.
        val ouid = configuration.userParameters.getUserIdForAuthRequest(
            configuration.isFeatureEnabled(GeneralFeatures.REQUIRE_USER_CE)
        )
        val codeEtab = configuration.userParameters.bankCode
        val typeSrv = configuration.userParameters.serviceType.serverCode
        val idEcranCourant = ecrIdProvider.getEcrId()
        // Only ouid and codeEtab are checked; brand, typeSrv and the screen id are written even
        // when empty.
        return if (ouid.isNotEmpty() && codeEtab.isNotEmpty()) {
            val content =
                """{"login_hint":"$ouid","enseigne":"$brand","cdetab":"$codeEtab","typ_srv":"$typeSrv","csid":"$idEcranCourant"}"""
            "${COOKIE_STA_SSO}=${content.urlEncodeSpaced()}"
        } else {
            null
        }
    }
}
