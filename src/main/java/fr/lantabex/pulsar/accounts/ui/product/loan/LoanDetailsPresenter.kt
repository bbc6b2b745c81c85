/*
 * Drives the loan details screen. On start it sends a page-load analytics tag and loads the
 * account to build a header, which is shown right away. It then loads the loan synthesis, adds the
 * borrowed amount, shows the header again and renders the detail rows. The two repository calls
 * are chained, so the loan lookup runs only after the account lookup succeeds, and an error from
 * the chain goes to the view's generic error. The input's core id keys both lookups, and its
 * sub-family picks the analytics account type.
 */
package fr.lantabex.pulsar.accounts.ui.product.loan

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.domain.repository.SynthesisBapiRepository
import fr.lantabex.pulsar.accounts.ui.model.amountToHeaderBalance
import fr.lantabex.pulsar.accounts.ui.model.defaultHeaderBalance
import fr.lantabex.pulsar.accountssdk.domain.model.AccountSubFamilyType
import fr.lantabex.pulsar.accountssdk.domain.model.PersonalLoan
import fr.lantabex.pulsar.accountssdk.domain.repository.ContractSynthesisBapiRepository
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.date.DateFormatter
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.capitalizeFirst
import fr.lantabex.pulsar.sdk.utils.formatter.RateFormatter
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromNullableText
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import java.time.LocalDate

internal class LoanDetailsPresenter(
    scheduler: SchedulerProvider,
    private val synthesisRepository: SynthesisBapiRepository,
    private val contractSynthesisRepository: ContractSynthesisBapiRepository,
    private val loanInput: LoanInput,
    private val tagManager: TagManager
) : AbstractPresenter<LoanDetailsContract.View>(scheduler),
    LoanDetailsContract.Presenter {

    override fun start() {
        super.start()

        trackPageLoad()

        // The header is built from the account alone: a missing contract label becomes an empty
        // string, and a balance that amountToHeaderBalance returns as null falls back to
        // defaultHeaderBalance. borrowedAmount stays null here, so the view first renders without
        // it and is updated once the loan arrives. The flatMap pairs the copied information with
        // the loan, so onSuccess has both.
        synthesisRepository.getAccount(id = loanInput.coreId)
            .map { account ->
                LoanInformation(
                    contractLabel = account.contractLabel ?: "",
                    bankAndAccount = decorateWithReference(
                        bank = account.bankName,
                        reference = account.reference
                    ),
                    dueAmount = account.balance.amountToHeaderBalance(
                        colorAttr = R.attr.e
                    ) ?: defaultHeaderBalance(),
                    borrowedAmount = null,
                    subscriptionDate = account.subscriptionDate
                )
            }
            .doOnSuccess { account ->
                view.showInformation(information = account)
            }
            .flatMap { information ->
                contractSynthesisRepository.getLoanSynthesis(coreId = loanInput.coreId)
                    .map { loan ->
                        information.copy(
                            borrowedAmount = loan.amountBorrowed?.formatted()
                        ) to loan
                    }
            }.handleSubscription(
                onSuccess = { (information, loan) ->
                    view.showInformation(information = information)
                    renderDetails(loan = loan, date = information.subscriptionDate)
                },
                onError = { error ->
                    view.showGenericError(error)
                }
            )
    }

    // Appends the account reference to the bank label when a reference is present
    private fun decorateWithReference(bank: StringFactory, reference: String): StringFactory {
        // With a reference, the reference text and the bank are passed to R.string.r0 as its two
        // format arguments, in that order.
        return if (reference.isNotEmpty()) {
            R.string.r0.fromResources(reference.fromText(), bank)
        } else {
            bank
        }
    }

    /**
     * Builds two groups, each a Section title followed by its Detail rows, and hands the whole
     * list to showDetails in this order. Date rows use the slashDate pattern, and the duration is
     * passed as a format argument to R.string.b.
     */
    private fun renderDetails(loan: PersonalLoan, date: LocalDate?) {
        // listOfNotNull drops only the subscription-date row when the date is null, because every
        // other entry is non-null.
        listOfNotNull(
            Data.Section(title = R.string.d),
            date?.let {
                Data.Detail(
                    title = R.string.l,
                    detail = it.format(DateFormatter.slashDate).fromNullableText()
                )
            },
            Data.Detail(
                title = R.string.h,
                detail = loan.lastDueDate.format(DateFormatter.slashDate).fromText()
            ),
            Data.Detail(title = R.string.f, detail = loan.directDebitAccount.fromText()),
            Data.Section(title = R.string.c),
            Data.Detail(
                title = R.string.g,
                detail = R.string.b.fromResources(loan.duration.toString())
            ),
            Data.Detail(
                title = R.string.j,
                detail = RateFormatter.formatRate(rate = loan.nominalRate).fromText()
            ),
            Data.Detail(
                title = R.string.k,
                detail = loan.periodicityType.capitalizeFirst().fromText()
            ),
            Data.Detail(
                title = R.string.i,
                detail = loan.nextDueDate.format(DateFormatter.slashDate).fromText()
            ),
            Data.Detail(
                title = R.string.e,
                detail = loan.nextDueAmount.formatted().fromText()
            )
        ).let(view::showDetails)
    }

    /**
     * The account type label is "credit immobilier" only for CREDIT_IMMOBILIER, and "credit
     * consommation" for every other sub-family.
     */
    private fun trackPageLoad() {
        // The single key/value pair is wrapped in an array and spread into the tag call's variable
        // argument list.
        tagManager.tag(
            "comptes_application_Pageload_credit_detail",
            *arrayOf(
                "typeDeCompte" to if (loanInput.subFamilyType == AccountSubFamilyType.CREDIT_IMMOBILIER) "credit immobilier" else "credit consommation"
            )
        )
    }
}
