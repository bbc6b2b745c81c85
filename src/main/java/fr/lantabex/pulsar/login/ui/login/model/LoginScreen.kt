package fr.lantabex.pulsar.login.ui.login.model

import fr.lantabex.pulsar.login.domain.login.ClientType
import fr.lantabex.pulsar.sdk.authentication.datasource.model.EmvDacsType
import fr.lantabex.pulsar.sdk.domain.model.LoginMethod

/**
 * Différents écrans pour la connexion à l'application.
 *
 * Enoncé par ordre alphabétique, pas une preuve d'ordinal...
 */
sealed class LoginScreen {

    /**
     * L'utilisateur doit sélectionner la banque avec laquelle il veut se connecter (en cas de multi-banques).
     */
    data object BankSelection : LoginScreen()

    /**
     * Erreur de connexion.
     */
    open class BaseError(
        open val throwable: Throwable
    ) : LoginScreen()

    /**
     * L'utilisateur se connecte (ou se reconnecte) avec sa biométrie.
     */
    data object Biometry : LoginScreen()

    /**
     * L'utilisateur doit réinitialiser sa biométrie.
     */
    data object BiometryReset : LoginScreen()

    /**
     * L'utilisateur doit choisir le type d'utilisateur (Particulier ou Professionnel) pour finaliser sa connexion.
     */
    data class ClientTypeSelection(val showLoader: Boolean, val primary: ClientType, val secondary: ClientType) :
        LoginScreen()

    /**
     * L'utilisateur doit saisir le OTP qui lui a été envoyé sur son adresse e-mail [emailAddress].
     * Le OTP attendu a entre [otpSizeMin] et [otpSizeMax] chiffres.
     */
    data class Email(val emailAddress: String?, val otpSizeMin: Int, val otpSizeMax: Int, val fallback: Boolean) :
        LoginScreen()

    /**
     * L'utilisateur doit s'authentifier par EMV selon le mode [mode], avec un [challenge] éventuel.
     */
    data class Emv(val fallback: Boolean, val mode: EmvDacsType, val challenge: String?) : LoginScreen()

    /**
     * Erreur de connexion.
     */
    data class Error(
        override val throwable: Throwable, val loginType: LoginType?
    ) : BaseError(throwable)

    /**
     * Erreur fatale de connexion.
     */
    data class FatalError(
        override val throwable: Throwable
    ) :
        BaseError(throwable)

    /**
     * L'application charge et communique avec le server.
     */
    data object Loading : LoginScreen()

    /**
     * L'utilisateur saisit son identifiant (dernier écran).
     */
    data class Login(val userId: String?) : LoginScreen()

    /**
     * L'utilisateur saisit son identifiant (dernier écran) dans le cadre d'un PISP.
     */
    data class LoginPISP(val userId: String, val secondaryIdentifier: String?) : LoginScreen()

    /**
     * L'utilisateur doit entrer son mot de passe ou le choisir (cas du changement de mot de passe).
     * Le mot de passe doit correspondre aux touches du clavier dans [keys].
     * [isTemporary] is set to true when the password is temporary.
     */
    data class Password(
        val keys: List<String>?,
        val isChange: Boolean,
        val isBiometry: Boolean = false,
        val isFallback: Boolean,
        val shouldMemorizeLogin: Boolean = false,
        val isTemporary: Boolean = false,
    ) : LoginScreen()

    /**
     * L'utilisateur est redirigé vers le parcours particulier (après avoir choisi une agence particulier).
     */
    data object RedirectionPrivate : LoginScreen()

    /**
     * L'utilisateur est redirigé vers le parcours professionnel (après avoir choisi une agence professionnel).
     */
    data object RedirectionPro : LoginScreen()

    /**
     * L'utilisateur doit acquitter la connexion pour le secur pass in-band (valider sur son mobile la connexion).
     *  [transactionId] est l'identifiant de la transaction secur pass in-band.
     */
    data class SecurPassInBand(val transactionId: String, val fallback: Boolean) : LoginScreen()

    /**
     * L'utilisateur doit aquitter la connexion pour le secur pass out-band.
     *  [friendlyName] est le nom du téléphone sur lequel l'application cherche une connexion via le secur pass out-band.
     */
    data class SecurPassOutBand(val friendlyName: String, val fallback: Boolean) : LoginScreen()

    /**
     * L'utilisateur doit réinitialiser son pass.
     */
    data object SecurPassReinstall : LoginScreen()

    /**
     * L'utilisateur doit consulter les services messages.
     */
    data object ServiceMessages : LoginScreen()

    /**
     * L'utilisateur doit saisir le OTP qui lui a été envoyé sur son numero de téléphone [phoneNumber].
     * Le OTP attendu a entre [otpSizeMin] et [otpSizeMax] chiffres.
     */
    data class Sms(val phoneNumber: String, val otpSizeMin: Int, val otpSizeMax: Int, val fallback: Boolean) :
        LoginScreen()

    /**
     * L'utilisateur est connecté.
     * [isChangedPassword] est à true si le mot de passe a été modifié.
     * [isOnboarding] est à true pour un parcours d'onboarding.
     */
    data class Success(
        val isOnboarding: Boolean,
        val loginMethod: LoginMethod,
        val isChangedPassword: Boolean,
        val isTemporaryPassword: Boolean = false
    ) :
        LoginScreen()

    /**
     * Redirection TPP vers [redirect] avec la méthode de connexion [loginMethod].
     */
    data class Tpp(val redirect: String, val loginMethod: LoginMethod) : LoginScreen()

    /**
     * L'utilisateur doit entrer son numéro client pour commencer la connexion (premier écran).
     */
    data object UserNumberInput : LoginScreen()

    /**
     * L'utilisateur doit sélectionner son identifiant dans une liste (premier écran).
     */
    data object UserSelection : LoginScreen()

    /**
     * L'application affiche un avertissement de connexion.
     */
    data class Warning(val message: Int) : LoginScreen()

    /**
     * Returns only the runtime class's simple name, so a plain BaseError prints as "BaseError"
     * without its throwable. This override is not final, so every data class and data object below
     * still generates its own toString. Data objects print just their name, which gives the same
     * text, for example "Loading". Data classes print their properties, for example
     * Sms(phoneNumber=..., otpSizeMin=..., otpSizeMax=..., fallback=...). That output includes
     * values such as phoneNumber, emailAddress, userId and keys wherever a screen is logged.
     * Marking this override final would stop those generated versions and make every screen print
     * its name alone.
     */
    override fun toString(): String = this::class.java.simpleName
}
