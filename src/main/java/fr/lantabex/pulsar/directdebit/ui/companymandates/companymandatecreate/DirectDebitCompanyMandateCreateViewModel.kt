/*
 * Runs a form that submits a direct debit mandate through DirectDebitUseCase and reports the
 * outcome as screen states or one-off effects. Each validate method returns an error string
 * factory, or null when the input passes, and areAllTrue combines boolean checks.
 * onAccountSelected and the date picker fill iban and selectedDate, which are readable from
 * outside. start should run first, since it replaces the initial Loading state with the account
 * list.
 */
package fr.lantabex.pulsar.directdebit.ui.companymandates.companymandatecreate

import fr.lantabex.pulsar.comm.meniga.model.account.AccountRelationContext
import fr.lantabex.pulsar.directdebit.R
import fr.lantabex.pulsar.directdebit.domain.model.CompanyMandateCreate
import fr.lantabex.pulsar.directdebit.domain.usecase.DirectDebitUseCase
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.general.GeneralFeatures
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.date.DateManager
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.removeWhitespaces
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import kotlinx.coroutines.rx3.await
import java.time.LocalDate
import java.util.regex.Pattern

internal class DirectDebitCompanyMandateCreateViewModel(
    dispatchers: DispatcherProvider,
    private val directDebitUseCase: DirectDebitUseCase,
    private val tagManager: TagManager,
    private val dateManager: DateManager,
    private val configuration: PulsarConfiguration
) : BaseViewModel(dispatchers, DirectDebitCompanyMandateCreateState.Loading) {

    companion object {
        // Characters allowed in a mandate reference (RUM)
        private val rumPattern: Pattern = Pattern.compile("[a-zA-Z\\d.(),|/?:`'+* -]")

        // Characters allowed in a creditor name
        private val namePattern: Pattern = Pattern.compile("[a-zA-Z\\d*_.() |/?:,'+-]")

        // Characters allowed in a creditor identifier (ICS)
        private val icsPattern: Pattern = Pattern.compile("[a-zA-Z\\d]")
    }

    /**
     * Starts at today's date and changes only through setSelectedDateValue.
     */
    var selectedDate: LocalDate = dateManager.today()
        private set
    /**
     * Stays empty until an account is selected; outside the pro configuration it is filled by an
     * asynchronous call, so it can still be empty just after onAccountSelected returns.
     */
    var iban: String = ""
        private set

    /**
     * Length is checked before the characters, and each character is matched alone against a
     * one-character class: "AB" fails on length (2 < 3), and "ABC#" fails on '#'.
     */
    fun validateRum(rum: String): StringFactory? = when {
        rum.length !in 3..35 -> R.string.direct_debit_company_mandate_create_input_rum_error.fromResources()
        rum.any { !rumPattern.matcher(it.toString()).matches() } -> R.string.direct_debit_company_mandate_create_input_rum_error.fromResources()
        else -> null
    }

    /**
     * Same shape as validateRum, but it allows 1 to 50 characters and accepts '_', which the
     * reference pattern does not.
     */
    fun validateName(name: String): StringFactory? = when {
        name.length !in 1..50 -> R.string.direct_debit_company_mandate_create_last_name_error.fromResources()
        name.any { !namePattern.matcher(it.toString()).matches() } -> R.string.direct_debit_company_mandate_create_last_name_error.fromResources()
        else -> null
    }

    /**
     * Accepts only ASCII letters and digits, so "FR12ZZZ" passes and "FR 12" fails on the space.
     */
    fun validateIcs(ics: String): StringFactory? = when {
        ics.length !in 1..35 -> R.string.direct_debit_company_mandate_create_input_ics_error.fromResources()
        ics.any { !icsPattern.matcher(it.toString()).matches() } -> R.string.direct_debit_company_mandate_create_input_ics_error.fromResources()
        else -> null
    }

    /**
     * Only emptiness is checked here; the IBAN format is not checked.
     */
    fun validateIban(iban: String): StringFactory? = when {
        iban.isEmpty() -> R.string.direct_debit_company_mandate_create_account_error.fromResources()
        else -> null
    }

    /**
     * The date arrives as text, and only emptiness is checked.
     */
    fun validateDate(date: String): StringFactory? = when {
        date.isEmpty() -> R.string.direct_debit_company_mandate_create_date_error.fromResources()
        else -> null
    }

    /**
     * fromSensitiveOperation decides how a failure is shown: true sends the GoToError effect,
     * false shows a toaster with the error message, or an empty string when the message is null.
     */
    fun createMandate(companyMandateCreate: CompanyMandateCreate, fromSensitiveOperation: Boolean = false) {
        tagManager.tag("moyensdepaiement_application_Clickevent_moyensdepaiement_prelevements_declarermandatinterentreprise")
        launchAction({
            setState(DirectDebitCompanyMandateCreateState.ToasterLoading)
            directDebitUseCase.createMandate(companyMandateCreate).await()
            // Sent only after the awaited request completes without throwing.
            sendEffect(DirectDebitCompanyMandateCreateEffect.GoToSuccess)
        }, { error ->
            if (fromSensitiveOperation) {
                sendEffect(DirectDebitCompanyMandateCreateEffect.GoToError)
            } else {
                setState(DirectDebitCompanyMandateCreateState.ToasterError(error.message.orEmpty()))
            }
        })
    }

    /**
     * Returns true for an empty list.
     */
    fun areAllTrue(checkFields: List<Boolean>) = checkFields.all { it }

    /**
     * In the pro configuration the given iban is stored as is and coreId is ignored; otherwise the
     * IBAN is fetched by coreId and its whitespace removed, so "FR76 3000" becomes "FR763000".
     */
    fun onAccountSelected(iban: String, coreId: String) {
        if (configuration.isFeatureEnabled(GeneralFeatures.IS_PRO_APP)) {
            this.iban = iban
        } else {
            action {
                // The qualified this points at the view model's property rather than the iban
                // parameter.
                this@DirectDebitCompanyMandateCreateViewModel.iban =
                    directDebitUseCase.getAccountRibIban(coreId).await().iban.removeWhitespaces()
            }
        }
    }

    fun setSelectedDateValue(date: LocalDate) {
        selectedDate = date
    }

    fun onDatePickerClicked() {
        action{
            // Passes today's date first and the current selection second.
            sendEffect(DirectDebitCompanyMandateCreateEffect.OpenDateCalendar(dateManager.today(), selectedDate))
        }
    }

    fun start() {
        tagManager.tag("moyensdepaiement_application_Pageload_moyensdepaiement_prelevements_declarermandatinterentreprise")
        action {
            // Only accounts whose relation context is PRO are offered.
            setState(
                DirectDebitCompanyMandateCreateState.ShowContent(directDebitUseCase.getDirectDebitAccounts().filter { it.relationContext == AccountRelationContext.PRO })
            )
        }
    }
}
