/*
 * Drives an account-aggregation bank login form. After a bank is picked, it requests that bank's
 * authentication fields and turns them into display rows. It tracks the values the user types and
 * submits them encrypted. The returned status is then routed to success, an error, an OTP form, an
 * external web redirection or decoupled polling. The state shared by these steps (bankRow, rows,
 * fieldValues, requiredFieldNames, warningMessage, allRequiredFilled) is rebuilt step by step, and
 * the screen rows are assembled by displayedRows. Subclasses supply the network calls and the
 * action taken after success. onBankSelected or onCustomBankEntered has to run first, because
 * bankRow is lateinit and is read whenever rows are displayed.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.bank.authentication

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.configuration.AccountsParams
import fr.lantabex.pulsar.accounts.domain.model.AggregationAuthenticationResponse
import fr.lantabex.pulsar.accounts.domain.model.AggregationAuthenticationStatus
import fr.lantabex.pulsar.accounts.domain.model.AggregationField
import fr.lantabex.pulsar.accounts.domain.model.AggregationFieldType
import fr.lantabex.pulsar.accounts.domain.usecase.aggregation.AggregationUseCase
import fr.lantabex.pulsar.accounts.ui.aggregation.bank.model.AggregationFieldRow
import fr.lantabex.pulsar.accountssdk.domain.model.AggregationErrorCode
import fr.lantabex.pulsar.accountssdk.utils.JwkCipher
import fr.lantabex.pulsar.comm.extension.kotlin.requireNonNullField
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.findTechnicalParam
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit

abstract class AggregationBankAuthenticationPresenter(
    scheduler: SchedulerProvider,
    protected val configuration: PulsarConfiguration,
    protected val aggregationUseCase: AggregationUseCase,
    private val tagManager: TagManager,
    private val callbackHostUrl: String
) : AbstractPresenter<AggregationBankAuthenticationContract.View>(scheduler),
    AggregationBankAuthenticationContract.Presenter {

    companion object {
        /**
         * Fixed credential map sent on each decoupled poll instead of the user's encrypted values.
         */
        internal val RESUME_PARAMS = mapOf("resume" to "true")
    }

    /**
     * Header row whose formDescription is swapped at each stage through copy; it is only assigned
     * in onBankSelected and onCustomBankEntered, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bankRow: AggregationFieldRow.Bank
    /**
     * Set only by the error paths; refreshFieldsView resets it to null so that a freshly shown
     * form carries no old warning.
     */
    private var warningMessage: AggregationFieldRow.WarningMessage? = null

    /**
     * Stays 0 until onBankSelected runs; onCustomBankEntered leaves it unchanged, so later
     * submissions use the last selected id.
     */
    private var bankId: Int = 0
    /**
     * Cached result of areRequiredFieldsFilled, handed to the Validate row; updateFieldValue
     * redraws only when this value flips.
     */
    private var allRequiredFilled: Boolean = false
    private var webAuthInProgress: Boolean = false

    private val fieldNameRequiredMessage = "Field name is required"
    private val dropDownEmptyMessage = "DropDown has no items"

    private var rows: List<AggregationFieldRow> = emptyList()
    /**
     * Field name to current value; toRows seeds every name with "", so untouched fields are
     * present, are checked and are encrypted on submit.
     */
    private val fieldValues: MutableMap<String, String> = mutableMapOf()
    private val requiredFieldNames = mutableListOf<String>()

    /**
     * A null realmUserId reaches the account choice as 0 through orZero.
     */
    private fun handleAuthenticationSuccess(realmUserId: Int?) {
        tagManager.tag("comptes_application_Pageload_agregation-demarrageconnexion-reussie")
        when (actionAfterAuthentication) {
            ActionAfterAuthentication.SELECT_ACCOUNT -> view.goToAggregationAccountChoice(realmUserId.orZero())
            else -> view.close(true)
        }
    }

    private fun showGenericError() {
        // The header description and the warning row get the same resource text, then the error is
        // shown with the full row list.
        bankRow = bankRow.copy(formDescription = R.string.W.fromResources())
        warningMessage = AggregationFieldRow.WarningMessage(R.string.W.fromResources())
        view.displayAuthenticationError(R.string.e7.fromResources(), displayedRows())
    }

    /**
     * Example: two field rows, a warning and withValidation true give Bank, field1, field2,
     * WarningMessage, Validate; a null warning is dropped by listOfNotNull, and withValidation
     * false leaves out Validate, which is how the web-redirect screen is drawn.
     */
    private fun displayedRows(withValidation: Boolean = true) =
        listOf(bankRow) + rows + listOfNotNull(warningMessage, if (withValidation) AggregationFieldRow.Validate(allRequiredFilled) else null)

    private fun encryptCredentials(jwkCipher: JwkCipher): Map<String, String> {
        return fieldValues.mapValues { jwkCipher.encrypt(it.value) }
    }

    /**
     * Example: required {login, pass} with values {login:"a", pass:"", code:""} keeps login and
     * pass and returns false; when nothing is required the filtered map is empty and all returns
     * true, so Validate starts enabled.
     */
    private fun areRequiredFieldsFilled(): Boolean {
        return fieldValues
            .filter { requiredFieldNames.contains(it.key) }
            .all { it.value.isNotEmpty() }
    }

    private fun handleStatus(status: AggregationAuthenticationStatus) {
        when (status) {
            is AggregationAuthenticationStatus.Success -> handleAuthenticationSuccess(status.realmUserId)
            is AggregationAuthenticationStatus.Error -> showAuthenticationError(status.errorCode)
            is AggregationAuthenticationStatus.AdditionalInformationNeeded -> showOtpFields(status.fields)
            // Both decoupled and SCA statuses go to the same polling loop.
            AggregationAuthenticationStatus.Decoupled,
            AggregationAuthenticationStatus.ScaRequired -> pollDecoupledAuthentication()
            is AggregationAuthenticationStatus.WebAuthRequired -> handleWebAuthFields(
                status.fields,
                false
            )
        }
    }

    /**
     * Looks for a field named WebAuthUrl that carries an authenticationUrl; without one the fields
     * are shown as an ordinary form, otherwise the form is emptied, Validate is hidden and the
     * view redirects, with hideLoader passed through.
     */
    private fun handleWebAuthFields(fields: List<AggregationField>?, hideLoader: Boolean) {
        val redirectUrl = fields?.find { it.name == "WebAuthUrl" }?.authenticationUrl
        if (redirectUrl == null) {
            showFields(fields)
        } else {
            bankRow = bankRow.copy(formDescription = R.string.l0.fromResources())
            showFields(emptyList(), withValidation = false)
            view.redirectToExternalBank(buildRedirectUrl(redirectUrl), hideLoader)
        }
    }

    /**
     * Re-enables sources, then asks the subclass to resume with a callback on callbackHostUrl; a
     * reply that still needs web auth and has a WebAuthUrl field redirects again with hideLoader
     * true, and any other reply is shown as a form under another description.
     */
    private fun resumeWebAuth(bankId: Int) {
        aggregationUseCase.setSourcesEnabled(true)
        webAuthInProgress = true
        resumeAuthentication(
            "https://$callbackHostUrl/resumeAgregation",
            bankId
        ).handleSubscription({
            // The comparison to true makes a null fields list count as no URL field.
            if (it.errorMessageCode == AggregationErrorCode.WEB_AUTH_REQUIRED &&
                it.fields?.any { field -> field.name == "WebAuthUrl" } == true) {
                bankRow = bankRow.copy(formDescription = R.string.l0.fromResources())
                showFields(emptyList(), withValidation = false)
                handleWebAuthFields(it.fields, true)
            } else {
                bankRow = bankRow.copy(formDescription = R.string.o0.fromResources())
                showFields(it.fields)
            }
        })
    }

    /**
     * Every occurrence of the configured AGGREGATION_BASE_URL is replaced by the fixed host, so
     * the path and query of the redirect stay as received.
     */
    private fun buildRedirectUrl(redirectionUrl: String) =
        redirectionUrl.replace(
            configuration.findTechnicalParam(AccountsParams.AGGREGATION_BASE_URL),
            "live.api.bank.example"
        )

    /**
     * Works in two passes: the first records values and required names, the second maps each field
     * type to a row kind. A null list or an empty dropdown throws IllegalStateException, which the
     * callers catch. showOtpFields clears fieldValues first and showFields does not, so entries
     * from an earlier form stay in the map.
     */
    private fun toRows(fields: List<AggregationField>?): List<AggregationFieldRow> {
        checkNotNull(fields) { "Authentication fields are required" }
        fields.forEach { field ->
            val fieldName = field.name.requireNonNullField(fieldNameRequiredMessage)
            // A name that is already present is reset to "".
            fieldValues[fieldName] = ""
            if (field.isRequired) {
                requiredFieldNames.add(fieldName)
            }
        }
        return fields.map { field ->
            when (field.type) {
                // The label falls back to the technical name when displayName is null; the other
                // row kinds below do the same.
                AggregationFieldType.PASSWORD -> AggregationFieldRow.Password(
                    field.name.requireNonNullField(
                        fieldNameRequiredMessage
                    ), field.displayName ?: field.name.requireNonNullField(
                        fieldNameRequiredMessage
                    )
                )
                AggregationFieldType.OTHER -> AggregationFieldRow.Input(
                    field.name.requireNonNullField(
                        fieldNameRequiredMessage
                    ), field.displayName ?: field.name.requireNonNullField(
                        fieldNameRequiredMessage
                    )
                )
                AggregationFieldType.DROPDOWN -> AggregationFieldRow.DropDown(
                    field.name.requireNonNullField(fieldNameRequiredMessage),
                    field.displayName ?: field.name.requireNonNullField(fieldNameRequiredMessage),
                    field.dropDownValues.also {
                        // A dropdown with no choices aborts the whole conversion, not just that
                        // row.
                        check(it.isNotEmpty()) {
                            dropDownEmptyMessage
                        }
                    }
                )
                AggregationFieldType.DATE -> AggregationFieldRow.Date(
                    field.name.requireNonNullField(fieldNameRequiredMessage),
                    field.displayName ?: field.name.requireNonNullField(fieldNameRequiredMessage)
                )
            }
        }
    }

    /**
     * Any failure while converting replaces the screen with a close-action error instead of
     * showing a partial form.
     */
    private fun showFields(fields: List<AggregationField>?, withValidation: Boolean = true) {
        try {
            rows = toRows(fields)
            refreshFieldsView(withValidation)
        } catch (exception: Exception) {
            view.displayErrorWithCloseAction()
        }
    }

    private fun refreshFieldsView(withValidation: Boolean) {
        // Recomputed before the rows are built, so the Validate row reflects the new field set.
        allRequiredFilled = areRequiredFieldsFilled()
        warningMessage = null
        tagManager.tag("comptes_application_Pageload_agregation-miredauthentification")
        view.displayAuthenticationScreen(displayedRows(withValidation))
    }

    /**
     * Decides on success whether to open the account choice or close with true;
     * onAuthenticationCompleted also uses it to decide whether to select the realm user.
     */
    abstract val actionAfterAuthentication: ActionAfterAuthentication

    abstract fun requestBankAuthentication(bankId: Int): Single<AggregationAuthenticationResponse>

    abstract fun submitCredentials(
        credentials: Map<String, String>,
        bankId: Int
    ): Single<AggregationAuthenticationStatus>

    abstract fun resumeAuthentication(
        callbackUrl: String,
        bankId: Int
    ): Single<AggregationAuthenticationResponse>

    /**
     * The cipher is fetched first and each value is encrypted with it, while map keys stay plain;
     * a failure at any stage shows the generic error.
     */
    private fun authenticateUser() {
        aggregationUseCase.getJwkCipher()
            .flatMap { jwkCipher ->
                submitCredentials(
                    encryptCredentials(jwkCipher),
                    bankId
                )
            }
            .handleSubscription(::handleStatus, { showGenericError() })
    }

    private fun showOtpFields(newFields: List<AggregationField>?) {
        tagManager.tag("comptes_application_Pageload_agregation-otpsms")
        try {
            // Old values are dropped, so only the OTP fields are submitted next; a conversion
            // failure here shows the generic error rather than the close action.
            fieldValues.clear()
            rows = toRows(newFields)
            allRequiredFilled = areRequiredFieldsFilled()
            bankRow = bankRow.copy(formDescription = R.string.o.fromResources())
            view.displayAuthenticationScreen(displayedRows(), true)
        } catch (e: Exception) {
            showGenericError()
        }
    }

    // Polls the authentication status every 10 seconds, 20 times at most, until it succeeds
    private fun pollDecoupledAuthentication() {
        // Cleared because polls send only RESUME_PARAMS, and a later form starts from empty
        // values.
        fieldValues.clear()
        view.showDecoupledView()
        // Emits indexes 1 to 20, the first after 10 s, so the last attempt goes out at about 200
        // s; onErrorReturn makes a failed poll count as still pending, and takeUntil passes the
        // first Success downstream and then stops.
        Observable.intervalRange(1, 20, 10, 10, TimeUnit.SECONDS)
            .flatMap { aSecond: Long ->
                submitCredentials(
                    RESUME_PARAMS,
                    bankId
                )
                    .onErrorReturn { AggregationAuthenticationStatus.Decoupled }
                    .map { aSecond to it }
                    .toObservable()
            }
            .takeUntil { (_, status) ->
                status is AggregationAuthenticationStatus.Success
            }
            .handleSubscription(
                { (seconds, status) ->
                    when (status) {
                        is AggregationAuthenticationStatus.Success ->
                            view.showDecoupledSuccess(status.realmUserId.orZero())
                        else -> if (seconds == 20L) {
                            // The pair's first value is the poll index, not elapsed seconds, so
                            // the error appears only when the twentieth poll's reply is not a
                            // success.
                            view.showDecoupledError()
                        }
                    }
                })
    }

    private fun showAuthenticationError(errorCode: AggregationErrorCode?) {
        tagManager.tag("comptes_application_Pageload_agregation-demarrageconnexion-erreur")
        // The texts of the error code are used when present; a null code falls back to both
        // default resources.
        val warningText = errorCode?.error ?: R.string.e7.fromResources()
        val message = errorCode?.longError ?: R.string.W.fromResources()
        warningMessage = AggregationFieldRow.WarningMessage(message)
        view.displayAuthenticationError(warningText, displayedRows())
    }

    override fun onBankSelected(bankId: Int, name: String, bankLogo: Int?) {
        // Sources stay disabled while the form is in use; resumeWebAuth turns them back on.
        aggregationUseCase.setSourcesEnabled(false)
        this.bankId = bankId
        view.showLoading()
        bankRow = AggregationFieldRow.Bank(
            name,
            bankLogo,
            R.string.S.fromResources()
        )
        // Routes on the response's error code: web auth resumes, decoupled and SCA start polling,
        // extra information and every other code show the returned fields; a failed request offers
        // a retry.
        requestBankAuthentication(bankId)
            .handleSubscription(
                { authenticationResponse ->
                    when (authenticationResponse.errorMessageCode) {
                        AggregationErrorCode.WEB_AUTH_REQUIRED,
                        -> {
                            resumeWebAuth(bankId)
                        }
                        AggregationErrorCode.DECOUPLED,
                        AggregationErrorCode.SCA_REQUIRED ->
                            pollDecoupledAuthentication()
                        AggregationErrorCode.ADDITIONAL_INFORMATION_NEEDED -> {
                            bankRow = bankRow.copy(formDescription = R.string.o.fromResources())
                            showFields(authenticationResponse.fields)
                        }
                        else -> showFields(authenticationResponse.fields)
                    }
                }, {
                    view.displayErrorWithRetryAction()
                }
            )
    }

    override fun updateFieldValue(fieldName: String, fieldValue: String) {
        // Example: a last required field going from "" to "x" flips the flag from false to true
        // and causes exactly one redraw; other typing does not re-render.
        fieldValues[fieldName] = fieldValue
        val allRequiredFilled = areRequiredFieldsFilled()
        if (this.allRequiredFilled != allRequiredFilled) {
            this.allRequiredFilled = allRequiredFilled
            view.displayAuthenticationScreen(displayedRows())
        }
    }

    override fun onCustomBankEntered(name: String, bankLogo: Int?) {
        bankRow = AggregationFieldRow.Bank(
            name,
            bankLogo,
            R.string.S.fromResources()
        )
        view.showLoading()
        aggregationUseCase.setSourcesEnabled(false)
        // Loads the connection through the use case and shows its fields whatever error code they
        // carry, without storing a bankId.
        aggregationUseCase.loadBankConnection()
            .handleSubscription(
                { authenticationResponse ->
                    showFields(authenticationResponse.fields)
                }, {
                    view.displayErrorWithRetryAction()
                }
            )
    }

    override fun onValidateClicked() {
        tagManager.tag("comptes_application_Pageload_agregation-demarrageconnexion")
        view.showAuthenticationLoader()
        // Tags and shows the loader before the asynchronous submit, whose result goes to
        // handleStatus.
        authenticateUser()
    }

    override fun onAuthenticationCompleted(connectionId: String, sessionToken: String) {
        view.showAuthenticationLoader()
        aggregationUseCase.authenticateUser(
            mapOf("connectionId" to connectionId),
            sessionToken.replace(' ', '+')
        )
            .doOnSuccess {
                // Runs before handleStatus, so for CLOSE_SCREEN the realm user for the stored
                // bankId is selected before the screen closes.
                if (actionAfterAuthentication == ActionAfterAuthentication.CLOSE_SCREEN && it !is AggregationAuthenticationStatus.Error) {
                    aggregationUseCase.selectRealmUser(bankId)
                }
            }
            .handleSubscription(::handleStatus, { showGenericError() })
    }

    override fun updateDateValue(fieldName: String, fieldValue: LocalDate?) {
        // ISO_LOCAL_DATE gives the yyyy-MM-dd form, which is then stored like any typed value; a
        // cleared date is stored empty.
        fieldValue?.format(DateTimeFormatter.ISO_LOCAL_DATE).orEmpty().let { updateFieldValue(fieldName, it) }
    }
}
