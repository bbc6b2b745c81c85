/*
 * Models each screen of a forgot-credentials flow as one sealed State hierarchy, so a consumer can
 * switch over every case exhaustively. Steps with nothing to hold are singletons. InputUserInfo
 * keeps mutable field states and is replaced through copy(). The password, card and SIREN steps
 * each carry an InputUserData plus a LoaderState.
 */
package fr.lantabex.pulsar.login.ui.forgotcredentials

import androidx.compose.ui.text.input.TextFieldValue
import fr.lantabex.pulsar.compose.ui.InputFieldNeoState
import fr.lantabex.pulsar.sdk.ui.mvi.State
import fr.lantabex.pulsar.sdk.utils.date.formatLong
import fr.lantabex.pulsar.sdk.utils.date.formatMonth
import fr.lantabex.pulsar.ui.widget.country.CountryEnum
import java.time.LocalDate

sealed class ForgotCredentialsViewState : State {

    data object ForgotPasswordTypeSelection : ForgotCredentialsViewState()

    data object ForgotLoginInfo : ForgotCredentialsViewState()

    data object ForgotPasswordInfo : ForgotCredentialsViewState()

    /**
     * A plain class rather than a data class, so equality is by identity and each copy() produces
     * a state that differs from the previous one.
     */
    class InputUserInfo(
        val bankList: List<String>,
        val countryCodeList: Map<String, String>,
        private val defaultCountryCodeIndex: Int = 0,
        private val userId: String = "",
        var showNext: Boolean = false
    ) : ForgotCredentialsViewState() {

        var bankCodeField: InputFieldNeoState = InputFieldNeoState()
        var birthDateField: InputFieldNeoState = InputFieldNeoState()
            private set
        var birthDate: String = ""
            private set
        var encryptedSecretField: InputFieldNeoState = InputFieldNeoState()
        var passwordField: InputFieldNeoState = InputFieldNeoState()
        /**
         * Must stay above phoneCountryCodeField, which reads it during initialisation; elementAt
         * throws if defaultCountryCodeIndex is outside the map, including for an empty map.
         */
        private val phoneCountryCode: String = countryCodeList.values.elementAt(defaultCountryCodeIndex)
        var phoneCountryCodeField: InputFieldNeoState =
            InputFieldNeoState(defaultIndex = defaultCountryCodeIndex, defaultValue = TextFieldValue(phoneCountryCode))
            private set

        var phoneNumberField: InputFieldNeoState = InputFieldNeoState()
            private set

        /**
         * Rebuilds from the constructor arguments, then reassigns every field state; the new
         * instance refers to the same InputFieldNeoState objects, so text changed through one
         * instance shows in both.
         */
        fun copy(): InputUserInfo {
            return InputUserInfo(
                bankList,
                countryCodeList,
                defaultCountryCodeIndex,
                userId,
                showNext
            ).also {
                it.bankCodeField = bankCodeField
                it.birthDate = birthDate
                it.birthDateField = birthDateField
                it.encryptedSecretField = encryptedSecretField
                it.passwordField = passwordField
                it.phoneCountryCodeField = phoneCountryCodeField
                it.phoneNumberField = phoneNumberField
            }
        }

        /**
         * Only the French code is length-checked: any other code returns true, while for France
         * "612345678" (9 chars) passes and 8 chars or empty fails.
         */
        fun isPhoneNumberValid(): Boolean {
            val phoneNumberLength = phoneNumberField.text.text.length
            val countryCode = phoneCountryCodeField.text.text
            return countryCode != CountryEnum.toPhoneCountryCode(CountryEnum.FRANCE.code) ||
                phoneNumberLength == 9 ||
                phoneNumberLength == 10
        }

        /**
         * Keeps the long form for submission and shows the month form in the field, mutating the
         * shared birthDateField in place.
         */
        fun updateBirthDate(newBirthDate: LocalDate) {
            birthDate = newBirthDate.formatLong()
            birthDateField.text = TextFieldValue(newBirthDate.formatMonth())
        }
    }

    data class InputPassword(
        val userData: InputUserData,
        val password: String = "",
        val showValidate: Boolean = false,
        val loaderState: LoaderState = LoaderState.IDLE
    ) : ForgotCredentialsViewState()

    data class InputPanCard(
        val userData: InputUserData,
        val input: String = "",
        val showValidate: Boolean = false,
        val loaderState: LoaderState = LoaderState.IDLE
    ) : ForgotCredentialsViewState()

    data class InputSiren(
        val userData: InputUserData,
        private var showValidate: Boolean = false,
        val loaderState: LoaderState = LoaderState.IDLE
    ) : ForgotCredentialsViewState() {
        /**
         * Declared in the body, so it is left out of equals, hashCode and the generated copy.
         */
        var inputFieldState: InputFieldNeoState = InputFieldNeoState()
            private set
    }

    data object ForgotCredentialsSuccess : ForgotCredentialsViewState()
}
