/*
 * Builds the single PulsarConfiguration the app runs with, entirely inside the constructor, from
 * the Context's string and integer resources plus fixed paths and values. The pulsarConfig block
 * sets user parameters, server endpoints, external service settings, authentication and
 * keep-alive, then registers modules. Only after that block returns are feature flags applied and
 * the waiting room feature switched off, in that order. The private helpers read resources and
 * build the authorization string whose absence skips the Cyber block.
 */
package fr.lantabex.pulsar.app.configuration

import android.content.Context
import fr.banquepopulaire.cyberplus.R
import fr.lantabex.pulsar.comm.bapi.routes.getAllRoutes
import fr.lantabex.pulsar.comm.meniga.routePaths as menigaRoutes
import fr.lantabex.pulsar.comm.promo.routePaths as promoRoutes
import fr.lantabex.pulsar.comm.ria.routes.allRouteUrls
import fr.lantabex.pulsar.comm.utils.base64.AndroidBase64Encoder
import fr.lantabex.pulsar.comm.waitingroom.getRoutePaths as waitingRoomRoutes
import fr.lantabex.pulsar.sdk.configuration.AppDynamicsConfig
import fr.lantabex.pulsar.sdk.configuration.KameleoonConfig
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.TealiumConfig
import fr.lantabex.pulsar.sdk.configuration.WaitingRoomConfig
import fr.lantabex.pulsar.sdk.configuration.dsl.pulsarConfig
import fr.lantabex.pulsar.sdk.configuration.general.GeneralFeatures
import fr.lantabex.pulsar.sdk.configuration.general.findGeneralConfiguration
import fr.lantabex.pulsar.sdk.domain.model.UserParameters
import fr.lantabex.pulsar.sdk.utils.analytics.tealium.ApplicationMarketCode

class EnvConfiguration(val context: Context) {

    /**
     * Assigned once in init, so the configuration is complete as soon as the constructor returns.
     */
    val pulsarConfiguration: PulsarConfiguration

    val isActive: Boolean = true

    init {
        pulsarConfiguration = pulsarConfig {
            // User parameters
            setUserParameters(
                UserParameters()
            )

            // Environment
            configureEnvironment {
                // BPCE configuration
                configureBpce {
                    setBasePath("/bapi")
                    // Inside the nested builder lambdas the receiver is the builder, so
                    // this@EnvConfiguration makes these calls reach the class's own helper rather
                    // than a builder member.
                    setAuthServer(this@EnvConfiguration.getResourceString(R.string.app_as_url))
                    setResourceServer(this@EnvConfiguration.getResourceString(R.string.app_rs_url))
                    setFileResourcesServer(this@EnvConfiguration.getResourceString(R.string.app_file_resources))
                    setWebServer(this@EnvConfiguration.getResourceString(R.string.app_web_server))
                    setAnonymousAuthServer(this@EnvConfiguration.getResourceString(R.string.app_anonymous_authent_server))
                    setAnonymousResourceServer(this@EnvConfiguration.getResourceString(R.string.app_anonymous_resource_server))
                    setEdeServer(this@EnvConfiguration.getResourceString(R.string.app_ede_server))
                    setCmsServer(this@EnvConfiguration.getResourceString(R.string.app_cms_server))
                }

                // Banque configuration
                configureBanque {
                    setWsBadUrl(this@EnvConfiguration.getResourceString(R.string.app_ws_bad_url))
                    setWsBadWcfUrl(this@EnvConfiguration.getResourceString(R.string.app_ws_bad_wcf_url))
                    setEstablishment(this@EnvConfiguration.getResourceString(R.string.app_ws_bad_establishment))
                    setSmsWithdrawalCertificate("sms_withdrawal_prod_cert.pem")
                }

                // The Cyber block runs only when getEncodedClientIds returns non-null; it then
                // receives that string as its authorizations, and the result of also is discarded.
                this@EnvConfiguration.getEncodedClientIds()?.also {
                    // CYBER configuration
                    configureCyber {
                        setAsTokenUrl("/as-bp/as/2.0/tokens")
                        setWapiBaseUrl("/wapi/2.0")
                        setWapiEnvPrefix("/api-bp")
                        setSmartWithdrawalCertificate("smartretrait_prod_cert.pem")
                        setAuthorizations(it)
                        // Each regular expression is paired with a short label; the second matches
                        // both "retrait-sans-carte" and "retraits-sans-carte" because the s is
                        // optional, and its label RSC is the same label the authorization string
                        // uses for its second entry.
                        setUrlMatchers(
                            mapOf(
                                ".*dossiers-vente-multicanal.*" to "SEM",
                                ".*retraits?-sans-carte.*" to "RSC"
                            )
                        )
                    }
                }

                // External configuration
                configureExternal {
                    // These analytics values come from string resources; only the market code is
                    // fixed in code.
                    setTealium(
                        TealiumConfig(
                            account = this@EnvConfiguration.getResourceString(R.string.tealium_account),
                            profile = this@EnvConfiguration.getResourceString(R.string.tealium_profile),
                            datasourceId = this@EnvConfiguration.getResourceString(R.string.tealium_datasource_id),
                            environment = this@EnvConfiguration.getResourceString(R.string.tealium_environment),
                            appName = this@EnvConfiguration.getResourceString(R.string.tealium_application_name),
                            defaultBankCode = this@EnvConfiguration.getResourceString(R.string.tealium_default_bankcode),
                            marketCode = ApplicationMarketCode.PRIVATE_APPLICATION
                        )
                    )
                    setAppDynamics(
                        AppDynamicsConfig(
                            appName = this@EnvConfiguration.getResourceString(R.string.app_dynamics_app_name),
                            key = this@EnvConfiguration.getResourceString(R.string.app_dynamics_key),
                            eumServer = this@EnvConfiguration.getResourceString(R.string.app_dynamics_eum_server)
                        )
                    )

                    // Built with its default arguments, so no resource value is read for it.
                    setKameleoon(KameleoonConfig())

                    // The server URL is configured even though init later sets the waiting room
                    // feature status to false.
                    setWaitingRoom(
                        WaitingRoomConfig(serverUrl = this@EnvConfiguration.getResourceString(R.string.waiting_room_server))
                    )

                }

                // The route collections from the communication modules are combined with + in this
                // order into one set of custom properties.
                setCustomProperties(getAllRoutes() + allRouteUrls + wapiRoutes
                    + menigaRoutes + promoRoutes + waitingRoomRoutes())
            }

            // Authentication
            configureAuthentication {
                setSsoPrefix(this@EnvConfiguration.getResourceString(R.string.websso_prefix))
                setAuthorizePath(this@EnvConfiguration.getResourceString(R.string.authorize_url))
                setRevokePath(this@EnvConfiguration.getResourceString(R.string.revoke_url))
                setRedirectUrl(this@EnvConfiguration.getResourceString(R.string.auth_redirect_url))
                setKeepAlivePath(this@EnvConfiguration.getResourceString(R.string.keep_alive_url))
                // The client identifiers and secret here are literal strings, unlike the URLs and
                // certificates around them, which are read from resources.
                setClientId("CLIENT_ID_PLACEHOLDER")
                setAnonymousClientId("ANONYMOUS_CLIENT_ID_PLACEHOLDER")
                setAnonymousClientSecret("ANONYMOUS_CLIENT_SECRET_PLACEHOLDER")
                setOfflineClientId("OFFLINE_CLIENT_ID_PLACEHOLDER")
                setIcgCertificate(this@EnvConfiguration.getResourceString(R.string.icg_certificate))
                setBapiCertificate(this@EnvConfiguration.getResourceString(R.string.bapi_certificate))
                setEstablishment(this@EnvConfiguration.getResourceString(R.string.establishment))
            }

            // KeepAlive
            configureKeepAlive {
                // This keep-alive path is fixed in code and is separate from the resource-based
                // keep-alive path given to the authentication block above.
                setKeepAlivePath("/dacswebssoissuer/keepalive.js")
                // The interval comes from an integer resource widened to Long, while the timeout
                // is a fixed 300 seconds, that is 5 minutes.
                setIntervalSeconds(context.resources.getInteger(R.integer.keep_alive_period).toLong())
                setTimeoutSeconds(300L)
            }

            // Set Legacy context
            setLegacyContext(legacyContext)

            // Add modules
            (getModules() + brandModuleConfigurations).forEach { module ->
                addModule(module)
            }
        }

        // Runs after the builder, when every module has already been added.
        pulsarConfiguration.applyFeatureFlags()

        // Waiting room feature is turned off
        pulsarConfiguration.findGeneralConfiguration().setFeatureStatus(
            feature = GeneralFeatures.WAITING_ROOM,
            status = false
        )
    }

    /**
     * Context.getString throws Resources.NotFoundException for an unknown id, which would abort
     * construction.
     */
    private fun getResourceString(id: Int): String {
        return context.getString(id)
    }

    /**
     * Returns two comma-separated entries of the form label:base64, default first and RSC second,
     * each encoding an identifier and secret joined by a colon; it returns null when the presence
     * check fails, which skips the Cyber block.
     */
    private fun getEncodedClientIds(): String? {
        return if (areAllClientIdsPresent()) {
            "default:${AndroidBase64Encoder.encodeString("DEFAULT_CYBER_CLIENT_ID_PLACEHOLDER:DEFAULT_CYBER_CLIENT_SECRET_PLACEHOLDER")}," +
                    "RSC:${AndroidBase64Encoder.encodeString("RSC_CYBER_CLIENT_ID_PLACEHOLDER:RSC_CYBER_CLIENT_SECRET_PLACEHOLDER")}"
        } else {
            null
        }
    }

    private fun areAllClientIdsPresent(): Boolean {
        return listOf(
            "DEFAULT_CYBER_CLIENT_ID_PLACEHOLDER",
            "DEFAULT_CYBER_CLIENT_SECRET_PLACEHOLDER",
            "RSC_CYBER_CLIENT_ID_PLACEHOLDER",
            "RSC_CYBER_CLIENT_SECRET_PLACEHOLDER"
        ).all { it != null }
    }
}
