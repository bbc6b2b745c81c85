/*
 * Models each screen or outcome of the login flow as a closed set of states, so an exhaustive when
 * over LoginState must handle every case. Steps without data are singleton objects, and steps that
 * carry input limits or results are data classes holding that payload. Some states refer to
 * another state: Connecting and Error carry an optional step, and BiometryReset wraps the
 * InputPassword state it was built from.
 */
package fr.lantabex.pulsar.login.domain.login

import fr.lantabex.pulsar.sdk.authentication.datasource.model.EmvDacsType

sealed class LoginState {

    data object Init : LoginState()

    /**
     * connectionType is itself a LoginState and may be null when no step is given.
     */
    data class Connecting(
        val connectionType: LoginState?
    ) : LoginState()

    /**
     * failedStep is a LoginState and may be null.
     */
    data class Error(
        val error: Throwable,
        val recoverable: Boolean,
        val failedStep: LoginState?
    ) : LoginState()

    data class Warning(
        val message: Int
    ) : LoginState()

    data object PrivateRedirection  : LoginState()

    data object ProfessionalRedirection: LoginState()

    data object ProtectedPersonRedirection: LoginState()

    data object RegionalMaintenanceMessages : LoginState()

    data object NationalMaintenanceMessages : LoginState()

    data object SecurPassReinstall : LoginState()

    data class TppSuccess(
        val redirect: String
    ): LoginState()

    data object BankSelection : LoginState()

    data class ClientTypeSelection(val isUserSaved: Boolean, val profiles: List<ClientType>) : LoginState()

    data class InputUser(val userId: String? = null) : LoginState()

    data object ChooseUser : LoginState()

    data class NewPassword(val keys: List<String>?) : LoginState()

    data class InputUserPISP(val userId: String, val secondaryIdentifier: String?) : LoginState()

    data object SecondaryIdentifierInput : LoginState()

    /**
     * keys may be null. fallback has no default, so every caller must supply it, while the three
     * other flags default to false.
     */
    data class InputPassword(
        val keys: List<String>?,
        val shouldUseBiometry: Boolean = false,
        val fallback: Boolean,
        val shouldMemorizeLogin: Boolean = false,
        val isTemporary: Boolean = false
    ) : LoginState()

    data class BiometryReset(val passwordState : InputPassword) : LoginState()

    data class InputSecurPass(val transactionId: String, val fallbackAvailable: Boolean) : LoginState()

    data class WaitSecurPass(val friendlyName: String, val fallbackAvailable: Boolean) : LoginState()

    data class InputOtpSms(
        val safePhoneNumber: String,
        val minSize: Int,
        val maxSize: Int,
        val fallback: Boolean
    ) : LoginState()

    data class InputOtpEmail(
        val emailAddress: String?,
        val minSize: Int,
        val maxSize: Int,
        val fallback: Boolean
    ) : LoginState()

    data class InputEmv(val fallback: Boolean, val mode: EmvDacsType, val challenge: String?) : LoginState()

    data class Connected(
        val isTemporary: Boolean
    ): LoginState()

    data class SecurPassSet(
        val isInband: Boolean,
    ) : LoginState()

    data object OtpSmsSet : LoginState()

    data object OtpEmailSet : LoginState()

    data object EmvPasswordSet : LoginState()

    data object UserSet : LoginState()

    data object PasswordSet : LoginState()

    /**
     * Overrides the data class toString with the runtime class's simple name, so payload fields
     * never appear in the text. For example, InputOtpSms("x", 6, 8, false) and Init print as
     * "InputOtpSms" and "Init".
     */
    override fun toString(): String {
        return javaClass.simpleName
    }
}
