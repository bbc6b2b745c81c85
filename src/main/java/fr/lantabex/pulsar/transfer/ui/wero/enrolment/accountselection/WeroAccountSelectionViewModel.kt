/*
 * Drives the account selection screen shared by the first Wero enrolment and the add-account flow,
 * with addAccountMode choosing texts, tags and click handling. start loads the enrolment status,
 * drops accounts already in enrollmentUseCase.selectedItems, caches the rest and publishes either
 * a list state or a no-eligible-account message. An account click either stores that account on
 * the use case for addAccount to confirm and enrol, or sets the enrolment reference and fetches
 * enrolment state to choose a proxy known or unknown effect. The use case carries state between
 * these calls, so addAccount depends on an earlier onAccountClicked having set eligibleAccount.
 */
package fr.lantabex.pulsar.transfer.ui.wero.enrolment.accountselection

import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.ui.amount.ColoredAmount
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.GenericError
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.domain.model.cryptography.WeroCryptoManager
import fr.lantabex.pulsar.transfer.domain.model.wero.WeroEligibleAccountItem
import fr.lantabex.pulsar.transfer.domain.usecase.EnrollmentType
import fr.lantabex.pulsar.transfer.domain.usecase.WeroEnrollmentUseCase
import fr.lantabex.pulsar.transfer.ui.wero.enrolment.accountselection.adapter.WeroAccountSelectionRow
import fr.lantabex.pulsar.ui.widget.InfoBox
import kotlinx.coroutines.rx3.await

/**
 * ViewModel used for the Wero enrolment process.
 *
 * @property enrollmentUseCase used on enrollment validation.
 * @property tagManager used for the wero enrolment process tagging.
 *
 */
class WeroAccountSelectionViewModel(
    dispatcherProvider: DispatcherProvider,
    private val enrollmentUseCase: WeroEnrollmentUseCase,
    private val addAccountMode: Boolean,
    private val cryptoManager: WeroCryptoManager,
    private val tagManager: TagManager
) : BaseViewModel(
    dispatcherProvider,
    WeroAccountSelectionState.Loading
) {

    /**
     * Cache of the filtered accounts, null until start finishes or when the status response has no
     * account list; onAccountClicked resolves clicked ids against it.
     */
    private var eligibleAccounts: List<WeroEligibleAccountItem>? = null

    fun getEligibleAccounts(): List<WeroEligibleAccountItem>? = eligibleAccounts

    fun setEligibleAccounts(eligibleAccounts: List<WeroEligibleAccountItem>?) {
        this.eligibleAccounts = eligibleAccounts
    }

    fun start() {
        action {
            val checkEnrollmentStatusEntity = enrollmentUseCase.checkEnrollmentStatus().await()

            // The selected ids are rebuilt for each account checked; with selected ids [A] and
            // eligible accounts [A, B], only B is kept.
            setEligibleAccounts(checkEnrollmentStatusEntity.eligibleAccountSynthesisItems
                ?.filter {
                    val selectedItemsIds = enrollmentUseCase.selectedItems
                        .map { selectedItem -> selectedItem.accountId }

                    !selectedItemsIds.contains(it.accountId)
                })

            //Generate accounts list rows from result
            val accountsList = getEligibleAccounts()?.map { eligibleAccount ->
                WeroAccountSelectionRow.Account(
                    eligibleAccount.accountLabel,
                    eligibleAccount.accountId,
                    eligibleAccount.bankingClientLabel,
                    balance = ColoredAmount(Amount(eligibleAccount.balance))
                )
            }

            // Computed once and reused by both the list state and the empty-state messages.
            val screenTitle: StringFactory = if (addAccountMode) {
                R.string.wero_add_account_title.fromResources()
            } else R.string.wero_enrolment_title.fromResources()

            // A null or empty list leads to the no-eligible message, so a response whose accounts
            // are all already selected shows that message too.
            setState(
                if (!accountsList.isNullOrEmpty()) {
                    // The page-load tag is sent while the state is being built, once per start
                    // call.
                    tagManager.tag(
                        if (!addAccountMode)
                            "virements_application_Pageload_virements_wero_enrolementselectionducomptebancaireaactiver"
                        else "reglages_application_Pageload_reglages_wero_selectioncompteaajouter"
                    )

                    // Two fixed header rows, a title with text and an info box, always come before
                    // the account rows.
                    WeroAccountSelectionState.AccountsEligibleWero(
                        listOf(
                            WeroAccountSelectionRow.TitleAndText(
                                title = R.string.wero_account_selection_title.fromResources(),
                                text = R.string.wero_account_selection_text.fromResources()
                            ),
                            WeroAccountSelectionRow.InfoBox(
                                title = R.string.wero_account_selection_info_title.fromResources(),
                                text = R.string.wero_account_selection_info_text.fromResources(),
                                style = InfoBox.InfoBoxStyle.SECONDARY
                            )
                        ) + accountsList,
                        screenTitle
                    )
                } else {
                    // Both empty-state branches share the illustration and differ only in their
                    // tag and strings.
                    if (addAccountMode) {
                        tagManager.tag("reglages_application_Pageload_reglages_wero_aucuncompteeligibleaajouter")
                        WeroAccountSelectionState.NoAccountEligibleWero(
                            MessageOptions(
                                screenTitle = screenTitle,
                                title = R.string.wero_add_account_no_eligible_account_title.fromResources(),
                                message = R.string.wero_add_account_no_eligible_account_text.fromResources(),
                                illustration = R.drawable.wero_no_eligible_account,
                            )
                        )
                    } else {
                        tagManager.tag("virements_application_Pageload_virements_wero_enrolementinscriptionimpossible")
                        WeroAccountSelectionState.NoAccountEligibleWero(
                            MessageOptions(
                                screenTitle = screenTitle,
                                title = R.string.wero_enrolment_no_eligible_account_title.fromResources(),
                                message = R.string.wero_enrolment_no_eligible_account_text.fromResources(),
                                illustration = R.drawable.wero_no_eligible_account,
                            )
                        )
                    }
                }
            )
        }
    }

    fun onValidationClicked() {
        // The enrolment type is set at once, before the effect is sent from inside action.
        enrollmentUseCase.enrollmentType = EnrollmentType.SENDER
        action {
            sendEffect(WeroAccountSelectionEffect.OnValidate)
        }
    }

    fun onAccountClicked(selectedAccountNumber: String) {
        action {
            if (addAccountMode) {
                //Store selected eligible account to process the enrollment
                enrollmentUseCase.eligibleAccount = (
                    getEligibleAccounts()
                        ?.find {
                            // When no cached account matches, or the cache is null,
                            // eligibleAccount becomes null and a later addAccount ends in the
                            // missing accountID error.
                            it.accountId == selectedAccountNumber
                        }
                )
                sendEffect(WeroAccountSelectionEffect.OnAddAnotherAccount)
            } else sendEnrolmentEffect(selectedAccountNumber)
        }
    }

    private suspend fun sendEnrolmentEffect(accountNumber: String) {
        // The clicked id becomes the enrolment reference before the fetch, whatever the fetch
        // returns.
        enrollmentUseCase.enrollmentReference = accountNumber

        // ClickLoading stays in place after the fetch, because none of the branches below sets
        // another state.
        setState(
            WeroAccountSelectionState.ClickLoading
        )

        val enrollmentStatus = enrollmentUseCase.fetchEnrollmentState().await()

        if (enrollmentStatus.isEmpty()) {
            sendEffect(WeroAccountSelectionEffect.OnProxyUnknown)
        } else if (enrollmentStatus.any { status -> status.obfuscatedValue == enrollmentUseCase.contactValue }) {
            sendEffect(WeroAccountSelectionEffect.OnProxyKnown)
            tagManager.tag("virements_application_Pageload_virements_wero_enrolementmodalinformationsurlesoperationsautorisees")
        } else {
            sendEffect(WeroAccountSelectionEffect.OnProxyUnknown)
        }
    }

    fun addAccount() {
        // Any exception in block goes to onError, which deletes the payment key for the current
        // enrolment reference and shows a generic error.
        launchAction(
            block = {
                setState(WeroAccountSelectionState.Loading)
                //Store selected eligible account to process the enrollment and add it to already enrolled accounts
                val selectedAccountId = enrollmentUseCase.eligibleAccount?.accountId

                if (selectedAccountId == null) {
                    // The key deleted here belongs to the reference left by earlier calls, because
                    // no account id is available to replace it.
                    cryptoManager.deletePaymentKey(enrollmentUseCase.enrollmentReference)
                    setState(GenericError("missing accountID"))
                } else {
                    //Enrollment confirmation

                    enrollmentUseCase.enrollmentReference = selectedAccountId

                    enrollmentUseCase.getSigningError()
                    // Confirmation is awaited before enrolment starts, and if either call fails,
                    // onError deletes the key under the reference that now equals
                    // selectedAccountId.
                    enrollmentUseCase.confirmEnrollment().await()

                    //Enrollment
                    val addedAccount = enrollmentUseCase.enrollEligibleAccount().await()
                    // The enrolled account is stored on the use case before OnAccountAdded is
                    // sent, so whatever handles that effect can read it there.
                    enrollmentUseCase.enrolledAccount = addedAccount
                    sendEffect(WeroAccountSelectionEffect.OnAccountAdded)
                }
            },
            onError = {
                cryptoManager.deletePaymentKey(enrollmentUseCase.enrollmentReference)
                setState(GenericError(it))
            }
        )
    }
}
