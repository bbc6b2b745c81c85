/*
 * Sends analytics tags for the login flow. handleTags receives each screen the login UI shows.
 * When that screen differs from the last tracked one, it picks a tag name and key/value parameters
 * by screen type and passes them to TagManager. Success and TPP screens share one success tag, and
 * error screens are routed by exception type and the stored login method. The only state is
 * lastScreen, which handleTags updates after tagging and never sets to a warning or error screen.
 */
package fr.lantabex.pulsar.login.ui.login

import fr.lantabex.pulsar.login.domain.login.AuthenticationType
import fr.lantabex.pulsar.login.ui.login.model.LoginScreen
import fr.lantabex.pulsar.sdk.authentication.datasource.LoginUserManager
import fr.lantabex.pulsar.sdk.authentication.datasource.errors.EIPartBlockedException
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.general.GeneralFeatures
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.domain.model.LoginMethod
import fr.lantabex.pulsar.sdk.domain.model.UserParameters
import fr.lantabex.pulsar.sdk.ui.error.getErrorAnalyticsParams
import fr.lantabex.pulsar.sdk.ui.error.getErrorKey
import fr.lantabex.pulsar.sdk.ui.utils.permissions.PermissionChecker
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.analytics.tealium.getSavedUserLabel
import fr.lantabex.pulsar.sdk.utils.analytics.tealium.getServiceTypeLabel

internal class LoginTagManager(
    val pulsarConfiguration: PulsarConfiguration,
    val loginUserManager: LoginUserManager,
    private val permissionChecker: PermissionChecker,
    val tagManager: TagManager,
) {

    /**
     * The screen last seen by handleTags, used for comparison. It stays null until the first
     * trackable screen, so the very first call always tags.
     */
    private var lastScreen: LoginScreen? = null

    /**
     * Tagging runs before lastScreen is updated, so runIfScreenChanged compares against the
     * previous screen; swapping the order would suppress every tag. Error screens are not stored,
     * so with Password last, the same BaseError shown twice is tagged twice.
     */
    fun handleTags(loginScreen: LoginScreen, authenticationType: AuthenticationType) {
        runIfScreenChanged(loginScreen) {
            // Computed once per tagged screen from whether a current user is remembered, and
            // shared by every branch below.
            val savedUser = getSavedUserLabel(loginUserManager.findCurrentUser() != null)

            when (loginScreen) {
                LoginScreen.BankSelection -> {
                    tagManager.tag(
                        "connexion_connexion:identification:choixregion__affichageconnexion:identification:choixregion",
                        "idMemorise" to savedUser,
                    )
                }
                is LoginScreen.Login -> {
                    tagManager.tag(
                        "connexion_connexion:identification:saisieidentifiant__affichageconnexion:identification:saisieidentifiant",
                        "idMemorise" to savedUser,
                        "authentificationFinalite" to authenticationType.usage(),
                    )
                }
                is LoginScreen.Password -> {
                    // isChange separates setting a new password from typing the login password,
                    // and each case has its own tag.
                    if (loginScreen.isChange) {
                        tagManager.tag(
                            "connexion_aide:nouveaumotdepasse:entreznouveaumotdepasse__affichageaide:nouveaumotdepasse:entreznouveaumotdepasse",
                            "fonctionnalite" to "reglages",
                        )
                    } else {
                        // takeIf yields null unless shouldMemorizeLogin is set, and listOfNotNull
                        // drops it. That leaves three pairs, or four with event_name, spread into
                        // the vararg.
                        tagManager.tag(
                            "connexion_connexion:identification:saisiemotdepasse__affichageconnexion:identification:saisiemotdepasse",
                            *listOfNotNull(
                                "idMemorise" to savedUser,
                                "typeAuthentification" to "saisie code",
                                "statutCallInProgress" to callStatus(),
                                ("event_name" to "event158").takeIf { loginScreen.shouldMemorizeLogin },
                            ).toTypedArray(),
                        )
                    }
                }
                // Reuses the password-entry tag name and differs only in typeAuthentification.
                LoginScreen.Biometry -> {
                    tagManager.tag(
                        "connexion_connexion:identification:saisiemotdepasse__affichageconnexion:identification:saisiemotdepasse",
                        *listOfNotNull(
                            "idMemorise" to savedUser,
                            "typeAuthentification" to "biometrie android",
                            "statutCallInProgress" to callStatus(),
                        ).toTypedArray(),
                    )
                }
                is LoginScreen.Sms -> {
                    tagManager.tag(
                        "connexion_connexion:authentificationforte:saisieotpsms__affichageconnexion:authentificationforte:saisieotpsms",
                        "authentificationMethode" to "otp sms",
                    )
                }
                is LoginScreen.Email -> {
                    tagManager.tag(
                        "authentification_application_Pageload_otpmail_saisiecode",
                    )
                }
                is LoginScreen.Success -> {
                    // Success and Tpp both report the same success tag, using the login method
                    // carried by the screen.
                    trackLoginSuccess(savedUser, loginScreen.loginMethod, authenticationType)
                }
                is LoginScreen.Tpp -> {
                    trackLoginSuccess(savedUser, loginScreen.loginMethod, authenticationType)
                }
                is LoginScreen.BaseError -> {
                    // Error details come from the configured user parameters rather than the
                    // screen, so the login method is the stored one.
                    trackLoginError(loginScreen.throwable, savedUser, pulsarConfiguration.userParameters)
                }
                else -> Unit
            }
        }

        if (loginScreen.isTrackableScreen()) {
            lastScreen = loginScreen
        }
    }

    /**
     * nbIdMemorise is the size of the list from findUsersByBankCode. typeAuthentification follows
     * the biometry setting in configuration, not the screen that led here.
     */
    private fun trackLoginSuccess(savedUser: String, loginMethod: LoginMethod, authenticationType: AuthenticationType) {
        tagManager.tag(
            "connexion_succes:connexionreussie__affichagesucces:connexionreussie",
            "idMemorise" to savedUser,
            "nbIdMemorise" to loginUserManager.findUsersByBankCode().size.toString(),
            "authentificationMethode" to loginMethod.toLabel(),
            "typeAuthentification" to if (pulsarConfiguration.userParameters.shouldUseBiometryToLogin) "biometrie android" else "saisie code",
            "authentificationFinalite" to authenticationType.usage(),
        )
    }

    /**
     * Nothing is tagged when userId is empty. EIPartBlockedException is checked first, so it wins
     * over any login method. Login methods other than Sms, Password and Email send no tag.
     */
    private fun trackLoginError(error: Throwable, savedUser: String, user: UserParameters) {
        if (user.userId.isNotEmpty()) {
            val loginMethod = user.loginMethod

            when {
                error is EIPartBlockedException -> {
                    tagManager.tag(error.getErrorKey(), *error.getErrorAnalyticsParams())
                }
                loginMethod == LoginMethod.Sms -> {
                    tagManager.tag(
                        "connexion_connexion:authentificationforte:otpsmserrone__affichageconnexion:authentificationforte:otpsmserrone",
                        "typeErreur" to "saisie otp sms ko",
                    )
                }
                loginMethod == LoginMethod.Password -> {
                    tagManager.tag(
                        "connexion_authentification:saisiemotdepasseko__affichageauthentification:saisiemotdepasseko",
                        "idMemorise" to savedUser,
                        "typeAbonnement" to user.serviceType.getServiceTypeLabel(),
                        "typeErreur" to "erreur saisie mdp",
                    )
                }
                loginMethod == LoginMethod.Email -> {
                    tagManager.tag(
                        "authentification_application_Pageload_otpmail_saisiecodeko",
                        "typeErreur" to "code email errone",
                    )
                }
            }
        }
    }

    /**
     * Warning and BaseError are never stored. For example, Password then Warning then an equal
     * Password tags only the first Password: Warning has no tag branch, and the second Password
     * matches lastScreen.
     */
    private fun LoginScreen?.isTrackableScreen(): Boolean {
        return this != null
                && this !is LoginScreen.Warning
                && this !is LoginScreen.BaseError
    }

    // Runs the block only when the screen differs from the last tracked one
    private fun runIfScreenChanged(loginScreen: LoginScreen, block: () -> Unit) {
        // Copied to a local so the null check and the comparison see one value. Equality uses
        // equals, so two equal screen values count as unchanged.
        val last = lastScreen
        if (last != null) {
            if (last != loginScreen) {
                block()
            }
        } else {
            block()
        }
    }

    /**
     * When the feature is off, the result is "hors perimetre" whatever the permission is.
     * Otherwise it reflects whether READ_PHONE_STATE is granted.
     */
    private fun callStatus(): String {
        return when {
            !pulsarConfiguration.isFeatureEnabled(GeneralFeatures.CALL_IN_PROGRESS) -> "hors perimetre"
            permissionChecker.isGranted("android.permission.READ_PHONE_STATE") -> "accorder"
            else -> "refuser"
        }
    }

    /**
     * DEEP_LINK and UNIVERSAL_LINK share a label, and any type not listed falls back to
     * "connexion".
     */
    private fun AuthenticationType.usage(): String {
        return when (this) {
            AuthenticationType.DEEP_LINK,
            AuthenticationType.UNIVERSAL_LINK -> "usage : deeplink"
            AuthenticationType.STEP_UP -> "usage : step up"
            AuthenticationType.TPP_AISP -> "usage : api aisp"
            AuthenticationType.TPP_PISP -> "usage : api pisp"
            else -> "connexion"
        }
    }

    /**
     * Methods not listed here, Email among them, map to an empty string.
     */
    private fun LoginMethod.toLabel(): String {
        return when (this) {
            is LoginMethod.Sms -> "otp sms"
            is LoginMethod.SecurPass -> "securpass"
            is LoginMethod.Password -> "authent simple"
            is LoginMethod.Emv -> "lecteur cap"
            else -> ""
        }
    }
}
