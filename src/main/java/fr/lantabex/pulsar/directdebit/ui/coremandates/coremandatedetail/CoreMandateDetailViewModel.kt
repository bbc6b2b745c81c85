/*
 * Drives the detail screen of one core direct-debit mandate: start loads the holder's accounts and
 * the mandate, builds an ordered list of display entries and publishes them as a DisplayDetail
 * state. The private field state holds the loaded UI model; the entry builders, the status label
 * and the detail-click handler all read it, so they only reflect real data after start has
 * assigned it. Clicks on entries either open a block or reactivate dialog or navigate away.
 * Confirming a dialog sends the opposition update through the use case and maps success or failure
 * to navigation effects with matching labels and messages.
 */
package fr.lantabex.pulsar.directdebit.ui.coremandates.coremandatedetail

import fr.lantabex.pulsar.comm.bapi.error.BAPIException
import fr.lantabex.pulsar.directdebit.R
import fr.lantabex.pulsar.directdebit.configuration.DirectDebitFeatures
import fr.lantabex.pulsar.directdebit.domain.model.CoreMandateManageStatus
import fr.lantabex.pulsar.directdebit.domain.model.CoreMandateStatusType
import fr.lantabex.pulsar.directdebit.domain.model.LimitedStatusPeriodicity
import fr.lantabex.pulsar.directdebit.domain.model.OppositionMandateType
import fr.lantabex.pulsar.directdebit.domain.model.toCompanyMandateIdentifier
import fr.lantabex.pulsar.directdebit.domain.usecase.DirectDebitUseCase
import fr.lantabex.pulsar.directdebit.ui.coremandates.coremandatedetail.CoreMandateDetailEntry.CoreMandateDetailBox
import fr.lantabex.pulsar.directdebit.ui.coremandates.coremandatedetail.CoreMandateDetailEntry.CoreMandateDetailContent
import fr.lantabex.pulsar.directdebit.ui.coremandates.coremandatedetail.CoreMandateDetailEntry.CoreMandateDetailError
import fr.lantabex.pulsar.directdebit.ui.coremandates.coremandatedetail.CoreMandateDetailEntry.CoreMandateDetailHeader
import fr.lantabex.pulsar.directdebit.ui.coremandates.coremandatedetail.CoreMandateDetailEntry.CoreMandateDetailSection
import fr.lantabex.pulsar.directdebit.ui.coremandates.coremandatedetail.CoreMandateDetailEntry.CoreMandateOperationsContent
import fr.lantabex.pulsar.directdebit.ui.coremandates.coremandatedetail.CoreMandateDetailState.DisplayBlockedDialog
import fr.lantabex.pulsar.directdebit.ui.coremandates.coremandatedetail.CoreMandateDetailState.DisplayReactivatedDialog
import fr.lantabex.pulsar.directdebit.ui.main.model.toDisplayLabel
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.general.GeneralFeatures
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.Empty
import fr.lantabex.pulsar.sdk.ui.mvi.GenericError
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.empty
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.joinParts
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.orEmpty
import kotlinx.coroutines.rx3.await

/**
 * companyMandateId selects the mandate to load and update, and accountId picks the matching
 * account from the use case's account list.
 */
class CoreMandateDetailViewModel(
    dispatcherProvider: DispatcherProvider,
    private val directDebitUseCase: DirectDebitUseCase,
    private val tagManager: TagManager,
    private val configuration: PulsarConfiguration,
    private val companyMandateId: String,
    private val accountId: String
) : BaseViewModel(
    dispatcherProvider, Empty
) {
    /**
     * Holds the loaded mandate model, separate from the screen state passed to setState; it stays
     * a default model until start replaces it.
     */
    private var state: CoreMandateDetailUIModel = CoreMandateDetailUIModel()

    /**
     * await suspends until the Rx update finishes and rethrows its error, so nothing below runs
     * when the update fails and the second lambda builds the error effect instead.
     */
    fun onConfirmationClicked(oppositionMandateType: OppositionMandateType) {
        launchAction({
            directDebitUseCase
                .updateOpposition(
                    companyMandateId.toCompanyMandateIdentifier(),
                    oppositionMandateType
                )
                .await()
            // Reached only after a successful update, because a failed await has already thrown.
            directDebitUseCase.resetPagination()

            val actionLabel = getOppositionActionLabel(oppositionMandateType)
            // REACTIVATED gets its own tag and message; every other opposition type, BLOCKED
            // included, falls to the else branch.
            val message = if (oppositionMandateType == OppositionMandateType.REACTIVATED) {
                tagManager.tag("moyensdepaiement_application_Pageload_moyensdepaiement_prelevements_mandatreactive")
                R.string.F.fromResources()
            } else {
                tagManager.tag("moyensdepaiement_application_Pageload_moyensdepaiement_prelevements_confirmationmandatbloque")
                R.string.g.fromResources()
            }

            sendEffect(GoToSuccess(actionLabel, message))
        }, { error ->
            val (title, content) = when (error) {
                is BAPIException -> {
                    val statusCode = error.statusCode
                    val upholderErrorTitle =
                        getOppositionErrorTitle(oppositionMandateType, statusCode)
                    val upholderErrorMessage =
                        getOppositionErrorMessage(oppositionMandateType, statusCode, error.message)
                    upholderErrorTitle to upholderErrorMessage
                }
                else -> {
                    // With a null status code neither the 403 nor the 500 branch of
                    // getOppositionErrorTitle matches, so the title is always R.string.e here.
                    getOppositionErrorTitle(oppositionMandateType, null) to empty()
                }
            }
            // Success and error effects share the same action label, chosen by opposition type.
            sendEffect(GoToError(getOppositionActionLabel(oppositionMandateType), title, content))
        })
    }

    fun onDetailManageActionClicked() = action {
        sendEffect(GoToContact)
    }

    /**
     * REACTIVATED maps to R.string.E and every other type maps to R.string.f.
     */
    private fun getOppositionActionLabel(
        oppositionMandateType: OppositionMandateType
    ) = if (oppositionMandateType == OppositionMandateType.REACTIVATED)
        R.string.E.fromResources()
    else
        R.string.f.fromResources()

    /**
     * manageStatus comes from the clicked entry; creationDate is forwarded only to the reactivate
     * dialog.
     */
    fun onDetailClicked(
        manageStatus: CoreMandateManageStatus?,
        creationDate: String
    ) = action {
        when (manageStatus) {
            CoreMandateManageStatus.REACTIVATED -> {

                tagManager.tag("moyensdepaiement_application_Pageload_moyensdepaiement_prelevements_reprendreprelevements")
                setState(DisplayReactivatedDialog(creationDate))

            }
            CoreMandateManageStatus.BLOCKED,
            CoreMandateManageStatus.BLOCKED_CONTACT -> {

                tagManager.tag("moyensdepaiement_application_Pageload_moyensdepaiement_prelevements_bloquermandat")
                setState(DisplayBlockedDialog)

            }
            // A null status hands the current model to the use case before navigating; if start
            // has not finished, that is still the default model.
            null -> {
                directDebitUseCase.coreMandateDetail = state
                sendEffect(GoToDetailedInformation)
            }
            else -> Unit
        }
    }

    fun clear() = action {
        setState(Empty)
    }


    /**
     * When no account matches accountId, upholderAccount is null, giving an empty account label
     * and a null relationContext rather than a failure.
     */
    fun start() = launchAction({
        setState(CoreMandateDetailState.Loading)

        val upholderAccounts = directDebitUseCase.getDirectDebitAccounts()
        val upholderAccount =
            upholderAccounts.firstOrNull { upholderAccount -> upholderAccount.id == accountId }

        val coreMandate = directDebitUseCase.getMandate(companyMandateId)

        // Must be assigned before the builders below, which read state rather than take
        // parameters.
        state = CoreMandateDetailUIModel(
            dto = coreMandate,
            accountLabel = upholderAccount?.toDisplayLabel(configuration).orEmpty(),
            relationContext = upholderAccount?.relationContext,
            isNewWhiteListMention = configuration.isFeatureEnabled(DirectDebitFeatures.DIRECT_DEBIT_NEW_WHITE_LIST_MENTION
            )
        )

        // Stays empty when the operation feature is off, and buildOperationEntries then adds
        // nothing.
        val mandateOperations = mutableListOf<CoreMandateOperationUiModel>()
        if (configuration.isFeatureEnabled(DirectDebitFeatures.DIRECT_DEBIT_CORE_MANDATE_OPERATION)
        ) {
            mandateOperations += directDebitUseCase.getDebitingMandate(companyMandateId)

            // Fewer than 3 recent past operations: fetch additional ones
            if (mandateOperations.recentPastOperations().size < 3) {
                mandateOperations += directDebitUseCase.getDebitingMandateHistory(companyMandateId)
            }
        }

        val upholderDetailItems = buildDetailEntries()
        val operationEntries = buildOperationEntries(mandateOperations)
        val upholderManageItems = buildManageEntries()

        // Entries appear in this order: details, operations, then the manage section.
        val entries = upholderDetailItems + operationEntries + upholderManageItems

        setState(CoreMandateDetailState.DisplayDetail(entries, state.statusType))
    }, {
        // Any failure while loading, in the account, mandate or operation calls, ends in a
        // GenericError state after the tag.
        tagManager.tag("servicemomentanementindisponible_application_Pageload_moyensdepaiement_prelevements_erreur")
        setState(GenericError(it))
    })

    /**
     * Always returns exactly four entries: header, a clickable information row, the recurrence row
     * and the banking-client row.
     */
    private fun buildDetailEntries(): List<CoreMandateDetailEntry> {
        return listOf(
            CoreMandateDetailHeader(
                state.creditor,
                state.statusType,
                getStatusLabel()
            ),
            CoreMandateDetailContent(
                title = R.string.H.fromResources(),
                content = R.string.I.fromResources(),
                isClickable = true
            ),
            CoreMandateDetailContent(
                title = R.string.o2.fromResources(),
                content = state.recurrenceTitleRes.fromResources().orEmpty()
            ),
            if (state.bankingClient == empty())
                CoreMandateDetailError(
                    title = R.string.y1.fromResources()
                )
            else
                CoreMandateDetailContent(
                    title = R.string.y1.fromResources(),
                    content = state.bankingClient.orEmpty(),
                    displaySticker = !configuration.isFeatureEnabled(GeneralFeatures.IS_PRO_APP
                    ) && state.isAccountPro
                )
        )
    }

    /**
     * Each section header is added only when its list is non-empty; for example, no upcoming and 2
     * recent past operations give [section y, op, op], and an empty input gives an empty list.
     */
    private fun buildOperationEntries(mandateOperations: List<CoreMandateOperationUiModel>): List<CoreMandateDetailEntry> {
        val operationEntries = mutableListOf<CoreMandateDetailEntry>()
        if (mandateOperations.isNotEmpty()) {
            if (mandateOperations.upcomingOperations().isNotEmpty()) {
                operationEntries += CoreMandateDetailSection(
                    title = R.string.z.fromResources()
                )
                operationEntries += mandateOperations.upcomingOperations()
                    .map(::CoreMandateOperationsContent)
            }

            if (mandateOperations.recentPastOperations().isNotEmpty()) {
                operationEntries += CoreMandateDetailSection(
                    title = R.string.y.fromResources()
                )
                operationEntries += mandateOperations.recentPastOperations()
                    .map(::CoreMandateOperationsContent)
            }
        }
        return operationEntries
    }

    /**
     * Returns an empty list when the manage feature is off or nothing qualifies, so no orphan
     * section header is shown.
     */
    private fun buildManageEntries(): MutableList<CoreMandateDetailEntry> {
        val upholderManageItems = mutableListOf<CoreMandateDetailEntry>()
        if (configuration.isFeatureEnabled(DirectDebitFeatures.DIRECT_DEBIT_CORE_MANDATE_DETAIL_MANAGE
            )
        ) {
            // A row needs both a title and a manage status that isManageable accepts under the
            // current flags.
            if (state.manageStatus.title != null) {
                if (isManageable(state.manageStatus)) {
                    upholderManageItems += CoreMandateDetailContent(
                        title = state.manageStatus.title?.fromResources(),
                        content = state.manageStatus.description?.fromResources(),
                        isClickable = true,
                        manageStatus = state.manageStatus,
                        creationDate = state.oppositionCreationDate
                    )
                }
            }

            if (state.manageStatus.boxDescription != null) {
                upholderManageItems += CoreMandateDetailBox(
                    title = state.manageStatus.boxTitle?.fromResources(),
                    description = state.manageStatus.boxDescription?.fromResources(),
                    labelButton = state.manageStatus.boxButton?.fromResources()
                )
            }

            // The header goes in front only after the row and box checks; for example, a row plus
            // a box gives [section v, row, box].
            if (upholderManageItems.size > 0) {
                upholderManageItems.add(
                    0,
                    CoreMandateDetailSection(
                        title = R.string.v.fromResources()
                    )
                )
            }
        }
        return upholderManageItems
    }

    /**
     * Returns null for any status type other than BLOCKED, NOT_AUTHORIZED or LIMITED, and may also
     * return null for NOT_AUTHORIZED when the indicator has no title.
     */
    private fun getStatusLabel(): StringFactory? {
        // BLOCKED without an end date uses the plain label; with one, the date is formatted into
        // R.string.Z.
        return if (state.statusType == CoreMandateStatusType.BLOCKED &&
            state.oppositionEndingDate.isEmpty()
        ) {
            R.string.Y.fromResources()
        } else if (state.statusType == CoreMandateStatusType.BLOCKED &&
            state.oppositionEndingDate.isNotEmpty()
        ) {
            R.string.Z.fromResources(
                state.oppositionEndingDate
            )
        } else if (state.statusType == CoreMandateStatusType.NOT_AUTHORIZED) {
            state.indicatorListType.title?.fromResources()
        } else if (state.statusType == CoreMandateStatusType.LIMITED) {
            // Parts in order: the c0 prefix, a count phrase, the periodicity message and, when an
            // amount is present, the b0 amount phrase. The count uses d0 only when the amount is
            // null or empty and the periodicity is UNDETERMINED; otherwise it uses j0.
            joinParts(
                " ",
                R.string.c0.fromResources(),
                if (state.limitedMaximumAmount
                        .isNullOrEmpty() && state.limitedPeriodicity == LimitedStatusPeriodicity.UNDETERMINED
                ) R.string.d0.fromResources(state.limitedMaximumNumber.toString().fromText()) else R.string.j0.fromResources(
                    state.limitedMaximumNumber.toString().fromText()
                ),
                state.limitedPeriodicity.message?.fromResources(),
                state.limitedMaximumAmount?.fromText()?.let { R.string.b0.fromResources(it) }
            )
        } else {
            null
        }
    }

    /**
     * Only REACTIVATED has status-specific titles: 403 gives C and fires its failure tag, 500
     * gives D, and every BLOCKED failure or other code gives e.
     */
    private fun getOppositionErrorTitle(
        oppositionMandateType: OppositionMandateType,
        statusCode: Int?
    ): StringFactory =
        when {
            oppositionMandateType == OppositionMandateType.REACTIVATED && statusCode == 403 -> {
                tagManager.tag("moyensdepaiement_application_Pageload_moyensdepaiement_prelevements_mandatreactive_echec")
                R.string.C
            }
            oppositionMandateType == OppositionMandateType.REACTIVATED && statusCode == 500 -> R.string.D
            else -> R.string.e
        }.fromResources()

    /**
     * For REACTIVATED with 500, the exception message text is shown as the body; 403 maps to a
     * fixed resource for either type, and any other case is empty.
     */
    private fun getOppositionErrorMessage(
        oppositionMandateType: OppositionMandateType,
        statusCode: Int,
        body: String
    ): StringFactory =
        when {
            oppositionMandateType == OppositionMandateType.REACTIVATED && statusCode == 403 -> R.string.i
                .fromResources()
            oppositionMandateType == OppositionMandateType.BLOCKED && statusCode == 403 -> R.string.h
                .fromResources()
            oppositionMandateType == OppositionMandateType.REACTIVATED && statusCode == 500 -> body.fromText()
            else -> empty()
        }

    /**
     * A status qualifies when either the reactivate or the block check accepts it, and each check
     * also depends on its own feature flag.
     */
    private fun isManageable(manageStatus: CoreMandateManageStatus): Boolean =
        isReactivable(manageStatus) || isBlockable(manageStatus)


    /**
     * Accepts BLOCKED and BLOCKED_CONTACT, and only while the block-mandate flag is enabled.
     */
    private fun isBlockable(manageStatus: CoreMandateManageStatus): Boolean {
        return listOf(
            CoreMandateManageStatus.BLOCKED,
            CoreMandateManageStatus.BLOCKED_CONTACT
        ).contains(manageStatus) &&
                configuration.isFeatureEnabled(DirectDebitFeatures.DIRECT_DEBIT_CORE_MANDATE_DETAIL_MANAGE_BLOCK_MANDATE
                )
    }

    /**
     * Accepts REACTIVATED and REACTIVATED_DISABLED, and only while the reactivate-mandate flag is
     * enabled.
     */
    private fun isReactivable(manageStatus: CoreMandateManageStatus): Boolean {
        return listOf(
            CoreMandateManageStatus.REACTIVATED,
            CoreMandateManageStatus.REACTIVATED_DISABLED
        )
            .contains(manageStatus) && configuration.isFeatureEnabled(DirectDebitFeatures.DIRECT_DEBIT_CORE_MANDATE_DETAIL_MANAGE_REACTIVATE_MANDATE
        )
    }
}
