/*
 * Loads company mandates and direct-debit accounts, turns them into a flat list of rows and
 * publishes them as the screen state, with any load failure replaced by a single error row.
 * start() registers the pending account and then loads; retry() reloads without registering it
 * again. loadCompanyMandates fetches, displayCompanyMandateRows builds the rows, and the two add
 * helpers append sections to one shared mutable list in a fixed order. Clicks become one-shot
 * effects, and loadTag fetches the mandates again to send an analytics page-load tag.
 */
package fr.lantabex.pulsar.directdebit.ui.companymandates

import fr.lantabex.pulsar.directdebit.R
import fr.lantabex.pulsar.directdebit.configuration.DirectDebitFeatures
import fr.lantabex.pulsar.directdebit.domain.model.CompanyMandate
import fr.lantabex.pulsar.directdebit.domain.model.CompanyMandateStatusEnum
import fr.lantabex.pulsar.directdebit.domain.usecase.DirectDebitUseCase
import fr.lantabex.pulsar.directdebit.ui.main.model.DirectDebitAccountUIModel
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.habilitations.DirectDebitHabilitationKey
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.configuration.isHabilitationEnabled
import fr.lantabex.pulsar.sdk.ui.error.isBadRequest
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toLowerFrench
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.ui.widget.InfoBox
import kotlinx.coroutines.rx3.await

class DirectDebitCompanyMandatesViewModel(
    dispatcherProvider: DispatcherProvider,
    private val directDebitUseCase: DirectDebitUseCase,
    private val configuration: PulsarConfiguration,
    private val tagManager: TagManager,
    private val accountId: String
) : BaseViewModel(
    dispatcherProvider,
    initialState = DirectDebitCompanyMandatesState.Loading
) {
    private suspend fun displayCompanyMandateRows(
        companyMandates: Pair<Boolean, List<CompanyMandate>>,
        accounts: List<DirectDebitAccountUIModel>
    ) {
        // Sorting is case-insensitive through toLowerFrench, and mandates with a null creditor
        // label sort before all labelled ones because sortedBy treats null as the smallest key.
        val companyMandatesUi = companyMandates.second.sortedBy { it.creditorLabel?.toLowerFrench() }
            .map {
                // The linked account is the first account whose number appears inside the
                // mandate's debtor account number, or null when none matches.
                CompanyMandateEntry.CompanyMandate(
                    CompanyMandateUIModel.create(
                        dto = it,
                        // A missing debtor account number is matched as an empty string
                        account = accounts.find { account ->
                            it.debtorAccountNumber.orEmpty().contains(account.accountNumber)
                        }
                    )
                )
            }
        // With the feature off, this list is empty, and mandates to validate are still removed
        // from the other list below, so they are not shown at all.
        val companyMandatesUiToValidate = if (configuration.isFeatureEnabled(DirectDebitFeatures.DIRECT_DEBIT_COMPANY_MANDATES_VALIDATION)) {
            companyMandatesUi
                .filter { companyMandateUi ->
                    companyMandateUi.item.status.status == CompanyMandateStatusEnum.TO_VALIDATE
                }
        } else {
            emptyList()
        }
        val otherCompanyMandatesUi = companyMandatesUi.filterNot { companyMandateUi ->
            companyMandateUi.item.status.status == CompanyMandateStatusEnum.TO_VALIDATE
        }

        // Rows are appended in this order: search/filter header, info box, validation section,
        // other mandates, then the optional count label.
        val companyMandatesUiRows = mutableListOf<CompanyMandateEntry>()

        companyMandatesUiRows.add(
            CompanyMandateEntry.SearchAndFilter(directDebitUseCase.isMandateFilterActive())
        )

        addValidationRows(companyMandatesUiToValidate, companyMandatesUiRows, otherCompanyMandatesUi.isNotEmpty())
        addOtherMandateRows(otherCompanyMandatesUi, companyMandatesUiRows)

        // The count is the size of the full fetched list, so it includes mandates left out of the
        // rows when validation is disabled; for example, 3 fetched mandates pass "3" to the
        // string.
        if (companyMandates.first) {
            companyMandatesUiRows.add(
                companyMandates.second.size.toString().let { CompanyMandateEntry.Label(fromResources(R.string.u1, it)) }
            )
        }

        // Each reload replaces the whole state, so rows from an earlier load are discarded.
        setState(DirectDebitCompanyMandatesState.ShowContent(companyMandatesUiRows, isCreateAllowed()))
    }

    private fun addValidationRows(
        companyMandatesUiToValidate: List<CompanyMandateEntry>,
        companyMandatesUiRows: MutableList<CompanyMandateEntry>,
        hasOtherCompanyMandatesUi: Boolean
    ) {
        // For example, 2 mandates to validate and none other give info box, title and 2 rows, with
        // no second title.
        if (companyMandatesUiToValidate.isNotEmpty()) {
            companyMandatesUiRows.add(
                CompanyMandateEntry.InfoBox(
                    fromResources(R.string.p1),
                    fromResources(R.string.o1),
                    null,
                    style = InfoBox.InfoBoxStyle.PRIMARY
                )
            )
            companyMandatesUiRows.add(CompanyMandateEntry.Title(fromResources(R.string.x1)))
            companyMandatesUiRows.addAll(companyMandatesUiToValidate)
            if (hasOtherCompanyMandatesUi) {
                companyMandatesUiRows.add(CompanyMandateEntry.Title(fromResources(R.string.k1)))
            }
        } else {
            // When nothing awaits validation, only this secondary info box is added, and it is the
            // only variant that gets a third text.
            companyMandatesUiRows.add(
                CompanyMandateEntry.InfoBox(
                    fromResources(R.string.t1),
                    fromResources(R.string.r1),
                    fromResources(R.string.q1),
                    style = InfoBox.InfoBoxStyle.SECONDARY
                )
            )
        }
    }

    private fun addOtherMandateRows(
        otherCompanyMandatesUi: List<CompanyMandateEntry>,
        companyMandatesUiRows: MutableList<CompanyMandateEntry>
    ) {
        if (otherCompanyMandatesUi.isNotEmpty()) {
            companyMandatesUiRows.addAll(otherCompanyMandatesUi)
        }
    }

    private fun loadCompanyMandates() {
        // Mandates and accounts load one after the other, and a failure in either step skips the
        // display and goes to onError.
        launchAction(block = {
            val companyMandates = directDebitUseCase.getFilteredCompanyMandates().await()
            val accounts = directDebitUseCase.getDirectDebitAccounts()
            displayCompanyMandateRows(companyMandates = companyMandates, accounts = accounts)
        }, onError = { exception ->
            val stateRow = if (exception.isBadRequest()) {
                // A bad-request error shows the exception message as text, and the description
                // stays null when there is no message.
                CompanyMandateEntry.Error(
                    description = exception.message?.fromText()
                )
            } else {
                CompanyMandateEntry.GenericError
            }
            setState(DirectDebitCompanyMandatesState.ShowContent(listOf(stateRow), false))
        })
    }

    fun loadTag() {
        action {
            val companyMandates = directDebitUseCase.getFilteredCompanyMandates().await()
            // Matching here uses the status code, and mandates with a null status are not counted.
            val opValidation = companyMandates.second.count { companyMandate ->
                companyMandate.status?.code == CompanyMandateStatusEnum.TO_VALIDATE.code
            }
            tagManager.tag(
                "moyensdepaiement_application_Pageload_moyensdepaiement_prelevements_mandatsinterentreprises",
                "opeValidation" to opValidation.toString()
            )
        }
    }

    fun onSearchClicked() {
        action { sendEffect(DirectDebitCompanyMandatesEffect.OnSearch) }
    }

    fun onFilterClicked() {
        action { sendEffect(DirectDebitCompanyMandatesEffect.OnFilter) }
    }

    fun onMandateClicked(companyMandateUIModel: CompanyMandateUIModel) {
        action { sendEffect(DirectDebitCompanyMandatesEffect.GoToDetail(companyMandateUIModel.id)) }
    }

    fun onMandateServiceExplanationClicked() {
        action { sendEffect(DirectDebitCompanyMandatesEffect.ShowServiceExplanation) }
    }

    fun start() {
        // The account is registered with the use case before loading starts.
        directDebitUseCase.addPendingAccount(accountId)
        loadCompanyMandates()
    }

    fun retry() {
        loadCompanyMandates()
    }

    private fun isCreateAllowed(): Boolean {
        // Creation needs both the habilitation, checked with true as its default, and the feature
        // flag.
        return configuration.userParameters.habilitations.isHabilitationEnabled(DirectDebitHabilitationKey.MANAGE_COMPANY_MANDATES, true) &&
            configuration.isFeatureEnabled(DirectDebitFeatures.DIRECT_DEBIT_COMPANY_MANDATES_CREATE)
    }
}
