/*
 * Runs the forgot-login and forgot-password flows as a state machine. Each user event runs inside
 * `action`, reads the current view state, and then either sets the next state or sends a one-shot
 * effect. The flow moves from an info screen to a form (bank, phone, birth date), then to a
 * numeric keypad for a password or card number, optionally to a SIREN entry, and then calls the
 * repository; showSuccess sets the final screen. The bank list and the dial-code map are shared by
 * the form builders, the validator and the submission step. Submission matches banks by display
 * name and countries by list index. At construction the SecurPass check and help-path tag tracking
 * are started.
 */
package fr.lantabex.pulsar.login.ui.forgotcredentials

import androidx.compose.ui.text.input.TextFieldValue
import fr.lantabex.pulsar.compose.ui.InputFieldNeoState
import fr.lantabex.pulsar.login.configuration.LoginFeatures
import fr.lantabex.pulsar.login.domain.repository.ForgotCredentialsRepository
import fr.lantabex.pulsar.sdk.PulsarSDK
import kotlinx.coroutines.rx3.await
import fr.lantabex.pulsar.sdk.authentication.datasource.PasswordEncryptor
import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassInbandStatus
import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassRepository
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.general.GeneralFeatures
import fr.lantabex.pulsar.sdk.configuration.general.isRequireSirenForgotPassword
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.domain.model.ServiceType
import fr.lantabex.pulsar.sdk.domain.repository.digitalparameter.Bank
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.State
import fr.lantabex.pulsar.sdk.ui.utils.text.maskId
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.ui.widget.country.CountryEnum
import java.time.LocalDate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull

/**
 * The starting state comes from ForgotCredentialType.viewStateFor(credentialType.index), so the
 * first screen depends on the credential type. Later transitions are driven by the event handler
 * methods below.
 */
class ForgotCredentialsViewModel(
    dispatcherProvider: DispatcherProvider,
    private val configuration: PulsarConfiguration,
    private val repository: ForgotCredentialsRepository,
    private val encryptor: PasswordEncryptor,
    private val tagManager: TagManager,
    private val credentialType: ForgotCredentialType,
    private val securPassRepository: SecurPassRepository,
    private val defaultBankName: String
) : BaseViewModel(
    dispatcherProvider,
    ForgotCredentialType.viewStateFor(credentialType.index)
),
    ForgotCredentialsEventHandler {

    /**
     * Built on first use from the configured banks, in their original order. Any bank with an
     * empty name gets defaultBankName, so every entry has a label to show in the picker. The list
     * order is also the picker index used by the form builders.
     */
    private val banks: List<Bank> by lazy {
        configuration.banks.map {
            if (it.name.isEmpty()) {
                it.copy(name = defaultBankName)
            } else {
                it
            }
        }
    }
    /**
     * Keys are labels of the form "<dial code> <country name>" and values are the dial code, in
     * CountryEnum.countries() order. submitUserInfo indexes getCountries() with the picker index,
     * so this map and that list must stay in the same order.
     */
    private val countryCodes: Map<String, String> =
        getCountries().associate {
            val dialCode = CountryEnum.toPhoneCountryCode(it.code)
            "$dialCode ${it.countryName}" to dialCode
        }

    private fun getCountries(): List<CountryEnum> {
        return CountryEnum.countries()
    }

    /**
     * Form used on the password path. The configured user id is shown masked in the secret field,
     * and the secondary identifier goes into passwordField (an empty string when null). The bank
     * is preselected only when an entity code equals the configured bank code; otherwise the field
     * keeps its default state.
     */
    private fun buildUserInfoWithUserId(): ForgotCredentialsViewState.InputUserInfo {
        val info = ForgotCredentialsViewState.InputUserInfo(
            bankList = getBankNames(),
            countryCodeList = countryCodes,
            defaultCountryCodeIndex = findFranceIndex(),
            userId = configuration.userParameters.userId
        )

        // The preselected index is this bank's position in banks, which matches its position in
        // bankList because both come from the same list.
        banks.firstOrNull {
            it.entityCode == configuration.userParameters.bankCode
        }?.also {
            info.bankCodeField = InputFieldNeoState(
                defaultIndex = banks.indexOf(it),
                defaultValue = TextFieldValue(it.name)
            )
        }
        info.encryptedSecretField = InputFieldNeoState(
            defaultValue = TextFieldValue(text = maskId(configuration.userParameters.userId))
        )
        info.passwordField = InputFieldNeoState(
            defaultValue = TextFieldValue(text = configuration.userParameters.loginConfiguration.secondaryIdentifier.orEmpty())
        )

        return info
    }

    /**
     * Form used on the login path. It has no user id. With exactly one bank, that bank is
     * preselected at index 0. With zero or several banks, a bank is preselected only when the
     * configured bank code matches.
     */
    private fun buildUserInfoFromBanks(): ForgotCredentialsViewState.InputUserInfo {
        val info = ForgotCredentialsViewState.InputUserInfo(
            bankList = getBankNames(),
            countryCodeList = countryCodes,
            defaultCountryCodeIndex = findFranceIndex()
        )
        // With an empty bank list the size is 0, so this branch runs; firstOrNull returns null and
        // nothing is preselected. banks.first() below is therefore only reached when exactly one
        // bank exists.
        if (info.bankList.size != 1) {
            banks.firstOrNull { it.entityCode == configuration.userParameters.bankCode }
                ?.let {
                    info.bankCodeField = InputFieldNeoState(
                        defaultIndex = banks.indexOf(it),
                        defaultValue = TextFieldValue(it.name)
                    )
                }
        } else {
            info.bankCodeField = InputFieldNeoState(
                defaultIndex = 0,
                defaultValue = TextFieldValue(banks.first().name)
            )
        }

        return info
    }

    /**
     * Clears the SDK's shared session manager first, then asks the screen to switch to the
     * SecurPass login.
     */
    fun onSecurPassClicked() {
        action {
            PulsarSDK.sessionManager.reset()
            sendEffect(ForgotCredentialsEvent.LoginWithSecurPass)
        }
    }

    private fun encryptSecret(secret: String): String {
        return encryptor.encrypt(secret, "1234567890")
    }

    private fun getBankNames(): List<String> {
        return banks.map { it.name }
    }

    /**
     * Position of the French dial code among the map values, which becomes the default picker
     * index. Returns -1 if that code is absent.
     */
    private fun findFranceIndex(): Int {
        return countryCodes.values.indexOf(CountryEnum.toPhoneCountryCode(CountryEnum.FRANCE.code))
    }

    private fun getLoginHelpPath(): String {
        return if (credentialType == ForgotCredentialType.LOGIN) {
            "connexion_aide:reinitialiseridentifiant:2:saisieinformations" + "__affichageaide" +
                    ":reinitialiseridentifiant:2:saisieinformations"
        } else {
            "connexion_aide:reinitialisermotdepasse:2:saisieinformations" + "__affichageaide" +
                    ":reinitialisermotdepasse:2:saisieinformations"
        }
    }

    private fun getSuccessHelpPath(): String = if (credentialType == ForgotCredentialType.LOGIN) {
        "connexion_aide:reinitialiseridentifiant:4:confirmationdemande" +
                "__affichageaide:reinitialiseridentifiant:4:demandeprisencompte"
    } else {
        "connexion_aide:reinitialisermotdepasse:4:demandeprisencompte" +
                "__affichageaide:reinitialisermotdepasse:4:demandeprisencompte"
    }

    /**
     * Maps a state to its analytics tag path. SIREN and unlisted states give null, which
     * initTagTracking drops through mapNotNull, so no tag is sent for them.
     */
    private fun getHelpPath(state: State): String? {
        return when (state) {
            ForgotCredentialsViewState.ForgotCredentialsSuccess -> getSuccessHelpPath()
            ForgotCredentialsViewState.ForgotLoginInfo -> {
                "connexion_aide:reinitialiseridentifiant:1:retrouverid" + "__affichageaide" +
                        ":reinitialiseridentifiant:1:retrouverid"
            }
            ForgotCredentialsViewState.ForgotPasswordInfo -> {
                "connexion_aide:reinitialisermotdepasse:1:informationspourcontiner" + "__affichageaide" +
                        ":reinitialisermotdepasse:1:informationspourcontiner"
            }
            is ForgotCredentialsViewState.InputPanCard -> {
                "connexion_aide:reinitialisermotdepasse:3:verificationidentite" + "__affichageaide" +
                        ":reinitialisermotdepasse:3:verificationidentite"
            }
            is ForgotCredentialsViewState.InputPassword -> {
                "connexion_aide:reinitialiseridentifiant:3:verificationidentite" + "__affichageaide" +
                        ":reinitialiseridentifiant:3:verificationidentite"
            }
            is ForgotCredentialsViewState.InputUserInfo -> {
                // Both InputUserInfo forms share one path, chosen by credentialType.
                getLoginHelpPath()
            }
            is ForgotCredentialsViewState.InputSiren -> {
                null
            }
            else -> null
        }
    }

    /**
     * From the success state, the next tap on Next sends OnFinish.
     */
    override fun showSuccess() {
        action {
            setState(ForgotCredentialsViewState.ForgotCredentialsSuccess)
        }
    }

    /**
     * The next step depends only on the current state. Info screens build a form, the form is
     * submitted, and the keypads and SIREN entry hand off to their processors. Any other state
     * does nothing.
     */
    override fun onNextClicked() {
        action { currentState: State ->
            when (currentState) {
                ForgotCredentialsViewState.ForgotLoginInfo -> {
                    setState(
                        buildUserInfoFromBanks()
                    )
                }
                // The type-selection screen and the password info screen both lead to the same
                // pre-filled form.
                ForgotCredentialsViewState.ForgotPasswordTypeSelection -> {
                    setState(
                        buildUserInfoWithUserId()
                    )
                }
                ForgotCredentialsViewState.ForgotPasswordInfo -> {
                    setState(
                        buildUserInfoWithUserId()
                    )
                }
                ForgotCredentialsViewState.ForgotCredentialsSuccess -> {
                    sendEffect(
                        ForgotCredentialsEvent.OnFinish
                    )
                }
                is ForgotCredentialsViewState.InputUserInfo -> {
                    submitUserInfo(
                        currentState = currentState,
                        credentialType = credentialType
                    )
                }
                is ForgotCredentialsViewState.InputPassword -> {
                    processPasswordInput(
                        currentState = currentState
                    )
                }
                is ForgotCredentialsViewState.InputPanCard -> {
                    processPanCardInput(
                        currentState = currentState
                    )
                }
                is ForgotCredentialsViewState.InputSiren -> {
                    processSirenInput(
                        currentState = currentState
                    )
                }
            }
        }
    }

    /**
     * Called on each field edit. For the form, it trims the phone number to 10 characters when the
     * selected country code equals France's; for example, 12 typed digits keep the first 10. It
     * then recomputes showNext.
     */
    override fun onValueChanged(name: String?) {
        action { currentState: State ->
            if (currentState is ForgotCredentialsViewState.InputUserInfo) {
                var phoneNumber = currentState.phoneNumberField.text.text
                if (currentState.phoneCountryCodeField.text.text ==
                    CountryEnum.toPhoneCountryCode(CountryEnum.FRANCE.code) &&
                    phoneNumber.length > 10
                ) {
                    phoneNumber = phoneNumber.take(10)
                }
                // The trimmed number is written into the copy's field, and validity is evaluated
                // on that copy before it becomes the new state.
                currentState
                    .copy()
                    .also {
                        it.phoneNumberField.text = TextFieldValue(phoneNumber)
                        it.showNext = it.isFormValid()
                        setState(it)
                    }
            } else if (currentState is ForgotCredentialsViewState.InputSiren) {
                // A SIREN longer than 9 characters is cut back to its first 9; for example,
                // "1234567890" becomes "123456789".
                if (currentState.inputFieldState.text.text.length > 9) {
                    currentState.inputFieldState.text =
                        TextFieldValue(currentState.inputFieldState.text.text.take(9))
                }
            }
        }
    }

    override fun showDatePicker() {
        action {
            sendEffect(ForgotCredentialsEvent.ShowCalendar)
        }
    }

    /**
     * Removes the last digit and recomputes showValidate from the new length. Going from 8 digits
     * to 7 hides the validate button. On an empty password the length passed is -1, which gives
     * false.
     */
    override fun onDeletePasswordEntryClicked() {
        action { currentState: State ->
            if (currentState is ForgotCredentialsViewState.InputPassword) {
                setState(
                    currentState.copy(
                        password = currentState.password.dropLast(1),
                        showValidate = isValidPasswordLength(currentState.password.length - 1)
                    )
                )
            }
        }
    }

    /**
     * Same as onDeleteCardNumberEntryClicked's password counterpart, but for the card number
     * field.
     */
    override fun onDeleteCardNumberEntryClicked() {
        action { currentState: State ->
            if (currentState is ForgotCredentialsViewState.InputPanCard) {
                currentState.copy(
                    input = currentState.input.dropLast(1),
                    showValidate = isValidCardLength(currentState.input.length - 1)
                ).also { setState(it) }
            }
        }
    }

    /**
     * Assumes the current state is the form. It updates the birth date in place, then sets a copy
     * whose showNext reflects the new date.
     */
    fun onDatePicked(pickedDate: LocalDate) {
        action { currentState: State ->
            (currentState as ForgotCredentialsViewState.InputUserInfo)
                .updateBirthDate(pickedDate)
            currentState
                .copy()
                .also {
                    it.showNext = currentState.isFormValid()
                    setState(it)
                }
        }
    }

    /**
     * Appends the tapped digit and sends a haptic effect when that feature is on. showValidate
     * turns true once the card number reaches MIN_INPUT_LENGTH.
     */
    override fun onCardKeyClicked(value: Int) {
        action { currentState: State ->
            if (currentState is ForgotCredentialsViewState.InputPanCard) {
                if (configuration.isFeatureEnabled(GeneralFeatures.VIRTUAL_KEYBOARD_HAPTIC_FEEDBACK
                    )
                ) {
                    sendEffect(ForgotCredentialsEvent.Haptic)
                }
                setState(
                    currentState.copy(
                        input = currentState.input + value,
                        showValidate = isValidCardLength(currentState.input.length + 1)
                    )
                )
            }
        }
    }

    override fun onPasswordKeyClicked(value: Int) {
        action { currentState: State ->
            if (currentState is ForgotCredentialsViewState.InputPassword) {
                setState(
                    currentState.copy(
                        password = currentState.password + value,
                        showValidate = isValidPasswordLength(currentState.password.length + 1)
                    )
                )
            }
        }
    }

    /**
     * The typed password is encrypted into the user data before the action runs. The action stops
     * if the state is no longer InputPassword by the time it executes.
     */
    private fun processPasswordInput(
        currentState: ForgotCredentialsViewState.InputPassword
    ) {
        val data = currentState.userData.copy(
            encryptedSecret = encryptSecret(secret = currentState.password)
        )
        action { currentState1: State ->
            if (currentState1 !is ForgotCredentialsViewState.InputPassword) return@action

            // When the configuration requires a SIREN, nothing is sent yet. The encrypted data is
            // carried into the SIREN step, and processSirenInput sends it later.
            if (configuration.isRequireSirenForgotPassword) {
                setState(
                    ForgotCredentialsViewState.InputSiren(
                        currentState.userData.copy(
                            encryptedSecret = encryptSecret(secret = currentState.password)
                        )
                    )
                )
            } else {
                // Pro apps send the company request id; all others send the private one.
                val serviceType = if (configuration.isFeatureEnabled(GeneralFeatures.IS_PRO_APP)) {
                    ServiceType.COMPANY
                } else {
                    ServiceType.PRIVATE
                }
                // The loader is shown for the duration of the repository call and hidden
                // afterwards. The success screen is not set here; it is set through showSuccess.
                setState(
                    currentState1.copy(
                        loaderState = LoaderState.LOADING
                    )
                )

                // The SIREN argument is null on this path.
                repository.sendForgotCredentials(
                    data,
                    null,
                    serviceType.authRequestId
                )
                setState(currentState1.copy(loaderState = LoaderState.HIDE))
            }
        }
    }

    /**
     * Sends the user data carried by the SIREN state together with the typed SIREN. It always uses
     * the company request id, whatever the app type.
     */
    private fun processSirenInput(
        currentState: ForgotCredentialsViewState.InputSiren
    ) {
        action { currentState1: State ->
            if (currentState1 !is ForgotCredentialsViewState.InputSiren) return@action

            setState(
                currentState1.copy(
                    loaderState = LoaderState.LOADING
                )
            )
            val siren = currentState1.inputFieldState.text.text
            repository.sendForgotCredentials(
                currentState.userData,
                siren,
                ServiceType.COMPANY.authRequestId
            )
            setState(currentState1.copy(loaderState = LoaderState.HIDE))
        }
    }

    /**
     * Encrypts the card number and sends it for the configured user. The action stops if the state
     * has changed away from InputPanCard before it runs.
     */
    private fun processPanCardInput(currentState: ForgotCredentialsViewState.InputPanCard) {
        val data = currentState.userData.copy(encryptedSecret = encryptSecret(currentState.input))
        action { currentState1: State ->
            if (currentState1 !is ForgotCredentialsViewState.InputPanCard) return@action

            setState(
                currentState1.copy(
                    loaderState = LoaderState.LOADING
                )
            )
            // When a secondary identifier is set, the combined login userIdWithSecondaryId is
            // sent; otherwise the plain user id is sent.
            val userLogin =
                if (!configuration.userParameters.loginConfiguration.secondaryIdentifier.isNullOrEmpty()) {
                    configuration.userParameters.userIdWithSecondaryId
                } else {
                    configuration.userParameters.userId
                }
            // The request id comes from the configured user's service type, not from the pro-app
            // feature used in processPasswordInput.
            repository.sendForgotCredentialsForUser(
                data,
                userLogin,
                configuration.userParameters.serviceType.authRequestId
            )
            setState(currentState1.copy(loaderState = LoaderState.HIDE))
        }
    }

    /**
     * With MIN_INPUT_LENGTH = 8, a length of 7 gives false and 8 or more gives true. Card and
     * password entries share this minimum.
     */
    private fun isValidCardLength(cardNumberLength: Int): Boolean = cardNumberLength >= MIN_INPUT_LENGTH

    private fun isValidPasswordLength(passwordLength: Int): Boolean = passwordLength >= MIN_INPUT_LENGTH

    // Every displayed field must be filled in and the extra condition of the form met
    private fun ForgotCredentialsViewState.InputUserInfo.isFormValid(): Boolean {
        val fields = mutableListOf(bankCodeField, phoneCountryCodeField, phoneNumberField)
        // The user id and secondary id fields only count when this credential type asks for them
        // (the secondary id, read-only, only when the user has one: the screen shows it only then).
        // Bank, phone country code, phone number and birth date are always required.
        if (credentialType.shouldDisplayUserId) {
            fields.add(encryptedSecretField)
        }
        if (credentialType.shouldDisplayUserNumber && passwordField.text.text.isNotEmpty()) {
            fields.add(passwordField)
        }
        return fields.all { it.text.text.isNotEmpty() } && birthDate.isNotEmpty()
    }

    /**
     * Resolves the selected bank name back to its entity code, because the form stores only the
     * display name. The country code is read from getCountries() at the picker index. The next
     * state is the card keypad for PASSWORD and the password keypad otherwise.
     */
    private suspend fun submitUserInfo(
        currentState: ForgotCredentialsViewState.InputUserInfo,
        credentialType: ForgotCredentialType
    ) {
        val bankName = currentState.bankCodeField.text.text

        // The name lookup takes the first bank with that name.
        banks
            .firstOrNull {
                it.name == bankName
            }
            ?.entityCode
            ?.also {
                val data = InputUserData(
                    bankCode = it,
                    birthDate = currentState.birthDate,
                    phoneCountryCode = getCountries()[currentState.phoneCountryCodeField.index].code,
                    phoneNumber = currentState.phoneNumberField.text.text
                )
                setState(
                    if (credentialType == ForgotCredentialType.PASSWORD) {
                        ForgotCredentialsViewState.InputPanCard(
                            data
                        )
                    } else {
                        ForgotCredentialsViewState.InputPassword(
                            data
                        )
                    }
                )
            } ?: run {
            // If no bank matches the field text (for example, the field is empty), this throws
            // IllegalStateException and the state does not change.
            error("Bank code is mandatory")
        }
    }

    // Init methods
    private fun initTagTracking() {
        action {
            getStateFlow().mapNotNull {
                getHelpPath(state = it)
            }.distinctUntilChanged().collect {
                tagManager.tag(it)
            }
        }
    }

    /**
     * Applies only to the password flow. It falls back to ForgotPasswordInfo when the SecurPass
     * feature is off, or when the SecurPass status is OTHER. Otherwise the initial state from
     * viewStateFor stays in place.
     */
    private fun checkSecurPassAvailability() {
        if (credentialType == ForgotCredentialType.PASSWORD) {
            action {
                val canUseSecurPass =
                    configuration.isFeatureEnabled(LoginFeatures.LOST_PASSWORD_SECURPASS)
                // Because of the short-circuit, the SecurPass status is only requested when the
                // feature is enabled.
                if (!canUseSecurPass ||
                    securPassRepository.getStatus().await() == SecurPassInbandStatus.OTHER
                ) {
                    setState(ForgotCredentialsViewState.ForgotPasswordInfo)
                }
            }
        }
    }

    private companion object {
        const val MIN_INPUT_LENGTH = 8
    }

    /**
     * Runs after the property initializers above, so countryCodes is already built when these
     * actions start. banks is built on first use.
     */
    init {
        checkSecurPassAvailability()
        initTagTracking()
    }
}
