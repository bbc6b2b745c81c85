/*
 * Builds the state of a single-transaction detail screen and turns the user's actions on that
 * screen into effects. loadTransaction fetches the transaction details and publishes either an
 * Error state (when the amount is missing) or a Data state with the header, category, color,
 * content rows and map permission. After that it applies any pending recategorization.
 * buildContentRows either emits one global-operation row or hands the work to
 * ManageRegularTransactionContent, which receives this view model; the internal add* helpers each
 * append one section or row to a TransactionDetailBuilder. The action handlers run inside action
 * or launchAction and report results through sendEffect, and month shifts and recategorizations
 * end by calling loadTransaction again.
 */
package fr.lantabex.pulsar.accounts.ui.transaction.details

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.configuration.AccountsFeatures
import fr.lantabex.pulsar.accounts.configuration.AccountsParams
import fr.lantabex.pulsar.accounts.configuration.findAccountsModuleConfiguration
import fr.lantabex.pulsar.accounts.configuration.isGlobalCardPaymentTransactionEnabled
import fr.lantabex.pulsar.accounts.configuration.isOperationTickingEnabled
import fr.lantabex.pulsar.accounts.configuration.isRecategorizationEnabled
import fr.lantabex.pulsar.accounts.configuration.isUserPreferencesEnabled
import fr.lantabex.pulsar.accounts.domain.usecase.CategorizationUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.MapDetails
import fr.lantabex.pulsar.accounts.domain.usecase.TransactionDetailUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.TransactionDetails
import fr.lantabex.pulsar.accounts.domain.usecase.UserFunctionalPreferencesUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.VatStep
import fr.lantabex.pulsar.accounts.domain.usecase.VatUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.formatAmount
import fr.lantabex.pulsar.accounts.domain.usecase.formatVatRate
import fr.lantabex.pulsar.accounts.ui.product.globaloperation.GlobalCardPaymentInput
import fr.lantabex.pulsar.accountssdk.domain.model.Card
import fr.lantabex.pulsar.accountssdk.domain.model.Category
import fr.lantabex.pulsar.accountssdk.domain.model.GlobalOperationSource
import fr.lantabex.pulsar.accountssdk.domain.model.PaymentLocationType
import fr.lantabex.pulsar.accountssdk.domain.model.Transaction
import fr.lantabex.pulsar.accountssdk.domain.model.TransactionType
import fr.lantabex.pulsar.accountssdk.domain.model.VatData
import fr.lantabex.pulsar.accountssdk.utils.Optional
import fr.lantabex.pulsar.accountssdk.utils.extension.getRevIconRes
import fr.lantabex.pulsar.accountssdk.utils.extension.getRevIconResOnly
import fr.lantabex.pulsar.comm.meniga.services.GranularityCode
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.platform.maps.MapLocation
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType
import fr.lantabex.pulsar.sdk.utils.AndroidResourceWrapper
import fr.lantabex.pulsar.sdk.utils.FileDownloader
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.date.DateFormatter
import fr.lantabex.pulsar.sdk.utils.date.formatShort
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.capitalizeFirst
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero
import fr.lantabex.pulsar.sdk.utils.resourcefactory.color.ColorFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.sdk.utils.webview.ymodule.WebViewUrlMaker
import fr.lantabex.pulsar.sdk.utils.webview.ymodule.WebViewUrlType
import kotlinx.coroutines.rx3.await
import java.text.NumberFormat
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.Locale
import kotlin.math.abs

/**
 * The screen starts in the Loading state through BaseViewModel. Several dependencies and helpers
 * are internal rather than private because objects built with this view model (OperationSection,
 * the VAT section and ManageRegularTransactionContent) receive the instance itself.
 */
internal class TransactionDetailsViewModel(
    dispatcherProvider: DispatcherProvider,
    internal val configuration: PulsarConfiguration,
    private val tagManager: TagManager,
    private val transactionDetailUseCase: TransactionDetailUseCase,
    internal val userFunctionalPreferencesUseCase: UserFunctionalPreferencesUseCase,
    private val categorizationUseCase: CategorizationUseCase,
    private val vatUseCase: VatUseCase,
    private val resourceWrapper: AndroidResourceWrapper,
    private val webViewUrlMaker: WebViewUrlMaker,
    internal val fileDownloader: FileDownloader
) : BaseViewModel(
    dispatcherProvider,
    TransactionDetailsViewModelState.Loading
) {

    companion object {
        /**
         * These month offsets relative to the original date feed the month-shift picker, giving
         * three options: the previous month, the same month and the next month.
         */
        private val monthShiftRange = -1L..1L

        /**
         * addVatSectionIfPro shows the VAT section only for transaction types in this list, and
         * only when its other conditions also hold.
         */
        private val vatTransactionTypes = listOf(
            TransactionType.PaiementCBCashOut,
            TransactionType.Cheque,
            TransactionType.FraisEtExtournes,
            TransactionType.PrelevementSDD,
            TransactionType.VirementEmisExterne,
            TransactionType.VirementEmisExterneWithSubtype,
            TransactionType.EffetDomicilies
        )
    }

    /**
     * buildCardLabel compares these against transaction.type.code; only transactions with these
     * codes get a card row.
     */
    private val cardTransactionCodes = listOf(4, 9)

    /**
     * isViewCreation suppresses page-load tracking for the first load. Reloads triggered by a
     * month shift or a categorization pass false and are therefore tracked.
     */
    fun loadTransaction(transactionId: Int, isViewCreation: Boolean) {
        action {
            // Each call, including a reload, first returns the screen to Loading before fresh data
            // arrives.
            setState(TransactionDetailsViewModelState.Loading)
            val mappedDetails = transactionDetailUseCase
                .getTransactionDetails(transactionId)
                .await()

            val amount = mappedDetails.transaction.amount
            // The header cannot be built without an amount, so the screen shows an Error state.
            // trackPageLoad below still runs for this case when isViewCreation is false.
            if (amount == null) {
                setState(TransactionDetailsViewModelState.Error(IllegalStateException("Missing amount")))
            } else {
                val category = mappedDetails.transaction.category
                val categoryColor = buildCategoryColor(category)

                val header = TransactionDetailHeader(mappedDetails.transaction, amount)
                val categoryInfo = toTransactionCategory(category)

                // Recategorization is offered only when the config switch is on and the
                // transaction has a category with a non-empty name.
                val isRecategorizationFeatureEnabled =
                    configuration.isRecategorizationEnabled
                            && category != null
                            && category.name.isNotEmpty()

                // The ordering preference only affects how the dates section is built inside
                // buildContentRows.
                val isSortedByConventionDate = userFunctionalPreferencesUseCase
                    .getTransactionsOrderingPreference()
                    .await()
                // The coordinates are resolved once and reused for both the map row in the content
                // and the locationPermitted flag.
                val coordinates = mappedDetails.mapDetails?.let { resolveCoordinates(it) }
                val contentRows =
                    buildContentRows(mappedDetails, isSortedByConventionDate, coordinates)

                // The map is permitted only when coordinates were resolved and the user's show-map
                // preference is on. A failed geocode therefore hides it.
                val locationPermitted = coordinates != null && userFunctionalPreferencesUseCase
                    .isShowMapEnabled()
                setState(
                    TransactionDetailsViewModelState.Data(
                        categoryColor,
                        header,
                        categoryInfo,
                        contentRows,
                        isRecategorizationFeatureEnabled,
                        locationPermitted
                    )
                )

                // This check runs only after the Data state is published, so the effect or the
                // categorization acts on a screen that is already shown. Any error in this call or
                // the earlier awaits is handled by action, not here.
                val recategorizationInfo = categorizationUseCase.getRecategorizationInfoAndReset()
                    .await()
                // Stored recategorization info is acted on only when it belongs to the transaction
                // being shown. performCategorization ends by calling loadTransaction, which
                // reaches this check again.
                if (transactionId == recategorizationInfo.transactionId) {
                    if (configuration.isFeatureEnabled(AccountsFeatures.MULTIPLE_RECATEGORIZATION)) {
                        sendEffect(
                            TransactionDetailsViewModelEffect.MultipleRecategorization(
                                recategorizationInfo.newCategoryId
                            )
                        )
                    } else {
                        performCategorization(
                            recategorizationInfo.transactionId, recategorizationInfo.newCategoryId,
                            isMultiple = false
                        )
                    }
                }
            }
            // This runs for both the Error and the Data outcome.
            if (!isViewCreation) {
                trackPageLoad(mappedDetails.transaction)
            }
        }
    }

    /**
     * This fetches the detailed transaction, then chains it through TransactionPdfDownload, which
     * is given this view model and the id. On success it tags the export and sends the downloaded
     * result. On any failure it tags the error event and sends the same effect with null, so the
     * screen can tell the two outcomes apart.
     */
    fun onDownloadClicked(transactionId: Int) {
        launchAction(
            {
                transactionDetailUseCase
                    .getBapiTransactionDetails(transactionId)
                    .flatMap(TransactionPdfDownload(this@TransactionDetailsViewModel, transactionId))
                    .await()
                    .let {
                        tagManager.tag(
                            "comptes_application_Clickevent_comptes:detail:detailoperation_exportOperation"
                        )
                        sendEffect(TransactionDetailsViewModelEffect.TransactionDownloaded(it))
                    }
            },
            {
                tagManager.tag(
                    "comptes_application_Clickevent_comptes:detail:detailoperation_exportOperationErreur"
                )
                sendEffect(TransactionDetailsViewModelEffect.TransactionDownloaded(null))
            }
        )
    }

    /**
     * Only flagging is tagged; unflagging is sent to the use case silently. The screen is not
     * reloaded afterwards.
     */
    fun onFlagged(transactionId: Int, isFlagged: Boolean) {
        action {
            transactionDetailUseCase.setTransactionFlagged(transactionId, isFlagged)
                .await()
            if (isFlagged) {
                tagManager.tag("comptes_application_Pageload_operationpointee")
            }
        }
    }

    /**
     * The first workflow step decides which VAT screen opens. Any other step produces no effect.
     */
    fun onHandleVatSelected(transactionId: Int) {
        action {
            when (vatUseCase.startWorkflow(transactionId)) {
                is VatStep.ManualEntry -> sendEffect(TransactionDetailsViewModelEffect.OpenVatManualEntryScreen)
                is VatStep.Summary -> sendEffect(TransactionDetailsViewModelEffect.OpenVatSummaryScreen)
                else -> {}
            }
        }
    }

    /**
     * On success the screen gets a MonthShifted effect without a message and the transaction is
     * reloaded, with tracking, to show the new date. On failure the effect carries an error string
     * resource and there is no reload.
     */
    fun onMonthShiftSelected(transactionId: Int, shift: Int) {
        launchAction(
            {
                transactionDetailUseCase.updateTransactionDate(transactionId, shift).await()
                sendEffect(TransactionDetailsViewModelEffect.MonthShifted())
                loadTransaction(transactionId, false)
            },
            { sendEffect(TransactionDetailsViewModelEffect.MonthShifted(R.string.Z6)) }
        )
    }

    /**
     * The transaction is fetched again only to read isPro, which selects the professional or the
     * standard URL key from the module configuration.
     */
    fun onOptimizedPayment(transactionId: Int) {
        action {
            tagManager.tag("comptes_application_Clickevent_operation-detail_papernest")

            val transactionDetails = transactionDetailUseCase
                .getTransactionDetails(transactionId)
                .await()

            val optimizationUrl = configuration.findAccountsModuleConfiguration().formatTechnicalParam(
                if (transactionDetails.isPro) {
                    AccountsParams.OPTIMIZATION_PAYMENT_PRO_URL_KEY
                } else {
                    AccountsParams.OPTIMIZATION_PAYMENT_URL_KEY
                }
            )
            sendEffect(
                TransactionDetailsViewModelEffect.OpenWebDetailsView(
                    optimizationUrl,
                    WebViewType.STATELESS_WEB_VIEW_HEADER,
                    fromResources(R.string.m6)
                )
            )
        }
    }

    /**
     * This builds the revolving-credit post-payment URL from the transaction amount and card
     * granularity, opens it in a stateless web view, and then tags the click.
     */
    fun onDeferredPayment(transactionId: Int) {
        action {
            val transactionDetails = transactionDetailUseCase
                .getTransactionDetails(transactionId)
                .await()

            val revolvingCreditId = transactionDetailUseCase.getRevolvingCreditProducerContractId().await()

            // The sign is dropped and a missing amount becomes zero. With Locale.US, at most two
            // decimals and no grouping, -1234.5 becomes "1234.5" and -12.349 becomes "12.35".
            val amount = transactionDetails.transaction.amount?.let { abs(it.amount) }.orZero()
            val formattedAmount = NumberFormat.getInstance(Locale.US).apply {
                maximumFractionDigits = 2
                isGroupingUsed = false
            }.format(amount)

            // Granularity XT maps to "dd" and ST maps to "di". Any other value leaves cardType
            // null, so the parameter is left out of the URL.
            val cardType = when (transactionDetails.transaction.granularity) {
                GranularityCode.XT.code -> "dd"
                GranularityCode.ST.code -> "di"
                else -> null
            }

            // The base parameters are merged with amount and, when present, cardType, which
            // overwrites any key with the same name. The URL is built with the producer contract
            // id, and the result is then run through String.format with the amount, filling a
            // format placeholder if the built URL contains one.
            val url = WebViewUrlType.REVOLVING_CREDIT_POSTPAYMENT.params
                .plus(
                    listOfNotNull(
                        "amount" to formattedAmount,
                        cardType?.let { "cardType" to it }
                    ).toMap()
                )
                .run { webViewUrlMaker.buildUrl(this, revolvingCreditId) }
                .format(formattedAmount)
            sendEffect(
                TransactionDetailsViewModelEffect.OpenWebDetailsView(
                    url,
                    WebViewType.STATELESS_WEB_VIEW
                )
            )

            // The same formatted amount sent in the URL is also reported in the tag.
            tagManager.tag(
                "comptes_application_Clickevent_operation-detail_payerdepenseplustard",
                "montantTransactionReportee" to formattedAmount,
                "producteur" to "bpce financement",
                "libelle" to "etalement des paiements "
            )
        }
    }

    /**
     * Global-operation sources produce one row built from the card's active flag. Every other
     * source goes through the regular builder, which also uses the date preference and the
     * coordinates.
     */
    private fun buildContentRows(
        mappedDetails: TransactionDetails,
        isSortedByConventionDate: Boolean,
        coordinates: MapLocation?
    ) = when (val source = mappedDetails.transaction.source) {
        is GlobalOperationSource -> buildGlobalOperationRows(
            mappedDetails.transaction,
            source.isCardActive
        )
        else -> buildRegularContent(mappedDetails, isSortedByConventionDate, coordinates)
    }

    /**
     * This returns the label text and card-type icon only when the type code is 4 or 9 and both
     * the owner name and the PAN are non-empty. The label uses the last four PAN characters; a PAN
     * ending in 5678 gives "5678", and a PAN shorter than four characters is used whole.
     */
    private fun buildCardLabel(
        transaction: Transaction,
        card: Card?
    ): Pair<StringFactory, Int>? {
        val cardDigits = card?.pan
        return if (card != null &&
            transaction.type.code in cardTransactionCodes
            && !card.ownerName.isNullOrEmpty()
            && !cardDigits.isNullOrEmpty()
        ) {
            fromResources(
                R.string.t0,
                card.ownerName,
                cardDigits.takeLast(4)
            ) to card.cardVisual.cardType.icon
        } else {
            null
        }
    }

    /**
     * The category may be null here; getRevIconResOnly is called on the nullable value and its
     * result is turned into a color factory.
     */
    private fun buildCategoryColor(category: Category?): ColorFactory {
        val colorRes = category.getRevIconResOnly(resourceWrapper)
        return resourceWrapper.getColorFactory(colorRes)
    }

    /**
     * Missing ids become 0 or empty strings. The GlobalCardPaymentInput is null unless global card
     * payment is enabled in the configuration, while the row itself is always emitted.
     */
    private fun buildGlobalOperationRows(
        transactionAlias: Transaction,
        isCardActive: Boolean
    ) = listOf(
        TransactionDetailRow.GlobalOperation(
            transactionAlias.id.orZero(),
            GlobalCardPaymentInput(
                transactionAlias.accountId.orEmpty(),
                transactionAlias.cardId.orEmpty(),
                transactionAlias.instructionId.orEmpty(),
                transactionAlias.id.orZero(),
                isCardActive
            ).takeIf { configuration.isGlobalCardPaymentTransactionEnabled }
        )
    )

    internal fun isDistancePayment(transaction: Transaction): Boolean =
        transaction.finalPaymentLocationType == PaymentLocationType.DISTANCE

    /**
     * Both dates are moved to the 1st of their month before counting, so only calendar months
     * matter. The 31st of one month to the 1st of the next counts as 1, where the raw dates would
     * give 0. The result is negative when dateTo is earlier.
     */
    private fun monthsBetween(dateFrom: LocalDate, dateTo: LocalDate) = ChronoUnit.MONTHS
        .between(dateFrom.withDayOfMonth(1), dateTo.withDayOfMonth(1))
        .toInt()

    /**
     * Assignment needs the feature flag, a category whose displayId is "2", and both dates at most
     * one calendar month apart in either direction.
     */
    private fun isAssignmentAllowed(
        originalDate: LocalDate?,
        dueDate: LocalDate?,
        transaction: Transaction
    ): Boolean {
        val isMonthShiftable =
            originalDate != null && dueDate != null && abs(monthsBetween(originalDate, dueDate)) <= 1
        return configuration.isFeatureEnabled(
            AccountsFeatures.TRANSACTION_DETAIL_ASSIGNMENT
        )
                && transaction.category?.displayId == "2"
                && isMonthShiftable
    }

    /**
     * Stored coordinates are preferred. Otherwise the merchant name and address are geocoded, and
     * any geocoding error is mapped to an empty Optional, so a failure yields null instead of
     * failing the whole loadTransaction.
     */
    private suspend fun resolveCoordinates(mapDetails: MapDetails): MapLocation? =
        if (mapDetails.coordinates != null) {
            MapLocation(
                mapDetails.coordinates.latitude,
                mapDetails.coordinates.longitude
            )
        } else {
            transactionDetailUseCase.geocodeMerchantLocation(
                mapDetails.merchantName,
                mapDetails.merchantAddress
            ).onErrorReturnItem(Optional(null)).await().value
        }

    /**
     * The reference is hidden when it is empty, or for a cheque whose reference equals its cheque
     * number, which addOptionalDetails already shows as its own row.
     */
    private fun isDescriptionVisible(transaction: Transaction): Boolean =
        (transaction.type != TransactionType.Cheque
                || transaction.chequeNumber != transaction.reference)
                && transaction.reference.isNotEmpty()

    /**
     * This returns null for a missing category or an empty name. The icon is resolved before the
     * name check, even when it ends up unused.
     */
    private fun toTransactionCategory(category: Category?): TransactionCategory? {
        if (category == null) return null
        val categoryIconRes = category.getRevIconRes(resourceWrapper)
        return if (category.name.isNotEmpty()) {
            TransactionCategory(fromText(category.name), categoryIconRes)
        } else {
            null
        }
    }

    /**
     * TransactionDetails is destructured by component order into the transaction, the card, the
     * map details and isPro, and passed with this view model to ManageRegularTransactionContent.
     */
    private fun buildRegularContent(
        mappedDetails: TransactionDetails,
        isSortedByConventionDate: Boolean,
        coordinates: MapLocation?
    ) = mappedDetails.let { (transactionAlias, card, detailsMap, isPro) ->
        buildTransactionDetails(
            ManageRegularTransactionContent(
                transactionAlias,
                this,
                detailsMap,
                coordinates,
                isSortedByConventionDate,
                isPro,
                card
            )
        )
    }

    /**
     * Eligibility is always sent. The two product parameters are sent only for optimizable
     * transactions. The event names are joined with commas and the key is dropped when none apply;
     * an optimizable, promoted, non-deferrable transaction sends "event236,event289" with
     * "Non-eligible".
     */
    private fun trackPageLoad(mappedTransaction: Transaction) {
        val eligibility = if (mappedTransaction.canBeDeferred) "Eligibile" else "Non-eligible"
        val events = listOfNotNull(
            "event236".takeIf { mappedTransaction.canBeOptimized },
            "event181".takeIf { mappedTransaction.canBeDeferred },
            "event289".takeIf { mappedTransaction.canBePromoted }
        )
        tagManager.tag(
            "comptes_application_Pageload_operation-detail",
            *listOfNotNull(
                "custom.etalerPaiement" to eligibility,
                ("products_nom" to "papernest").takeIf { mappedTransaction.canBeOptimized },
                ("products_gamme" to "partenaire").takeIf { mappedTransaction.canBeOptimized },
                events.takeIf { it.isNotEmpty() }?.let { "event.event_name" to it.joinToString(",") }
            ).toTypedArray()
        )
    }

    /**
     * This updates the category, refetches the details without using the result, and reloads the
     * screen. A failure at any step sends CategorizationError instead. loadTransaction calls it
     * with isMultiple false when multiple recategorization is disabled.
     */
    fun performCategorization(transactionId: Int, categoryId: Int, isMultiple: Boolean) {
        launchAction(
            {
                categorizationUseCase.updateTransactionCategory(
                    transactionId,
                    categoryId,
                    isMultiple
                )
                    .andThen(transactionDetailUseCase.getTransactionDetails(transactionId))
                    .await()
                loadTransaction(transactionId, false)
            },
            { sendEffect(TransactionDetailsViewModelEffect.CategorizationError) }
        )
    }

    /**
     * Because && binds tighter than ||, checking accounts always qualify, while savings accounts
     * qualify only with the savings download flag.
     */
    private fun canDownloadTransaction(transaction: Transaction) =
        (transaction.isCheckingAccount()
                || transaction.isSavingsAccount() && configuration.isFeatureEnabled(AccountsFeatures.DOWNLOAD_TRANSACTION_SAVINGS)
                )

    /**
     * The issued and received creditor variants share the D1 title and differ only in the section
     * object built from the transaction.
     */
    internal fun addCreditorIssuedSection(
        detailBuilder: TransactionDetailBuilder,
        transaction: Transaction
    ) = detailBuilder.addSection(R.string.D1, CreditorSectionForIssuedDebit(transaction))

    internal fun addCreditorReceivedSection(
        detailBuilder: TransactionDetailBuilder,
        transaction: Transaction
    ) = detailBuilder.addSection(R.string.D1, CreditorSectionForReceivedDebit(transaction))

    /**
     * Each date is short-formatted with its first letter capitalized. A missing date stays null.
     */
    internal fun addDatesSection(
        detailBuilder: TransactionDetailBuilder,
        transaction: Transaction,
        isSortedByConventionDate: Boolean
    ) = detailBuilder.addSection(
        R.string.E1,
        DatesSection(
            transaction.accountingDate?.formatShort()?.capitalizeFirst(),
            isSortedByConventionDate,
            transaction.dueDate?.formatShort()?.capitalizeFirst(),
            transaction.originalDate?.formatShort()?.capitalizeFirst()
        )
    )

    /**
     * The issued and received debtor variants share the F1 title, mirroring the creditor pair
     * above.
     */
    internal fun addDebtorIssuedSection(
        detailBuilder: TransactionDetailBuilder,
        transaction: Transaction
    ) = detailBuilder.addSection(R.string.F1, DebtorSectionForIssuedDebit(transaction))

    internal fun addDebtorReceivedSection(
        detailBuilder: TransactionDetailBuilder,
        transaction: Transaction
    ) = detailBuilder.addSection(R.string.F1, DebtorSectionForReceivedDebit(transaction))

    /**
     * This adds the deferred-payment entry only for deferrable transactions. The next two helpers
     * follow the same pattern for optimization and promotion.
     */
    internal fun addEligibleMark(
        detailBuilder: TransactionDetailBuilder,
        transaction: Transaction
    ) {
        if (transaction.canBeDeferred) detailBuilder.addDeferredPayment()
    }

    internal fun addOptimizationMark(
        detailBuilder: TransactionDetailBuilder,
        transaction: Transaction
    ) {
        if (transaction.canBeOptimized) detailBuilder.addOptimizedPayment(transaction.id)
    }

    internal fun addEventBadge(
        detailBuilder: TransactionDetailBuilder,
        transaction: Transaction
    ) {
        if (transaction.canBePromoted) detailBuilder.addPromo(transaction.id)
    }

    internal fun addPayeeSection(detailBuilder: TransactionDetailBuilder, transaction: Transaction) =
        detailBuilder.addSection(R.string.I1, TransactionDetailsViewModelPayeeSection(transaction))

    /**
     * The row is added whenever map details exist and the show-map preference is on, even if the
     * coordinates are null. This is looser than the locationPermitted check in loadTransaction.
     */
    internal fun addMapSection(
        detailBuilder: TransactionDetailBuilder,
        detailsMap: MapDetails?,
        coordinates: MapLocation?
    ) {
        if (detailsMap != null && userFunctionalPreferencesUseCase.isShowMapEnabled()) {
            detailBuilder.addLocation(
                detailsMap.merchantName,
                detailsMap.merchantAddress,
                configuration.isUserPreferencesEnabled,
                coordinates
            )
        }
    }

    /**
     * Non-blank parts are joined with " - ", so "A", null and "C" give "A - C". Incoming
     * transfers, direct debits and cheque deposits show only originalText instead.
     */
    internal fun addReferenceSection(
        detailBuilder: TransactionDetailBuilder,
        transaction: Transaction
    ) {
        val referenceText = listOf(
            transaction.originalText,
            transaction.label2,
            transaction.label3
        )
            .filterNot { it.isNullOrBlank() }
            .joinToString(" - ")
        val display = when {
            transaction.isIncomingTransfer() || transaction.isDirectDebit() -> transaction.originalText
            transaction.type == TransactionType.RemiseCheque -> transaction.originalText
            else -> referenceText
        }
        detailBuilder.addContent(R.string.p1, display)
    }

    /**
     * The amount rows go through formattedIfNotZeroOrNull(true) and pass the same extra arguments
     * as the fee row in addOptionalDetails.
     */
    internal fun addAmountsSection(detailBuilder: TransactionDetailBuilder, transaction: Transaction) {
        detailBuilder.addContent(R.string.X0, transaction.merchantContractId)
        detailBuilder.addContent(R.string.j1, transaction.detailTransactionsItemNumber)
        detailBuilder.addContent(R.string.v1, transaction.netAmount?.formattedIfNotZeroOrNull(true), false, null, true)
        detailBuilder.addContent(R.string.W0, transaction.commissionAmount?.formattedIfNotZeroOrNull(true), false, null, true)
        detailBuilder.addContent(R.string.s1, transaction.amount?.formattedIfNotZeroOrNull(true), false, null, true)
    }

    internal fun addChequeSlipSection(detailBuilder: TransactionDetailBuilder, transaction: Transaction) =
        detailBuilder.addSection(R.string.B1, ChequeSlipSection(transaction))

    internal fun addContractorSection(detailBuilder: TransactionDetailBuilder, transaction: Transaction) =
        detailBuilder.addSection(R.string.C1, ContractorSection(transaction))

    internal fun addOperationSection(detailBuilder: TransactionDetailBuilder, transaction: Transaction) =
        detailBuilder.addSection(R.string.H1, OperationSection(transaction, this))

    /**
     * The section needs a pro account, a negative amount (a missing amount counts as not
     * negative), a type listed in vatTransactionTypes, and the VAT feature flag.
     */
    internal fun addVatSectionIfPro(
        detailBuilder: TransactionDetailBuilder,
        transaction: Transaction,
        isPro: Boolean
    ) {
        if (isPro
            && transaction.amount?.isNegative.orFalse()
            && transaction.type in vatTransactionTypes
            && configuration.isFeatureEnabled(AccountsFeatures.TRANSACTION_DETAIL_VAT)
        ) {
            detailBuilder.addSection(R.string.J1, TransactionDetailsViewModelVatSection(transaction, this))
        }
    }

    /**
     * An empty list adds nothing. A single entry uses the p0 key with its own excluding-tax
     * amount, and several entries use the e3 key with the sum; two entries of 100 and 50 give 150.
     * Then one row per entry shows the rate and base as the key and the VAT amount as the value.
     */
    internal fun addVatSection(detailBuilder: TransactionDetailBuilder, vatData: List<VatData>) {
        if (vatData.isNotEmpty()) {
            detailBuilder.addAmountResource(
                key = if (vatData.size == 1) R.string.p0 else R.string.e3,
                value = (if (vatData.size == 1) {
                        vatData.first().excludingTaxAmount
                    } else {
                        vatData.sumOf { it.excludingTaxAmount }
                    }).formatAmount()
            )

            vatData.forEach { vat ->
                detailBuilder.addAmount(
                    key = fromResources(
                        R.string.C6,
                        vat.rate.formatVatRate(),
                        vat.excludingTaxAmount.formatAmount()
                    ),
                    value = vat.vatAmount.formatAmount()
                )
            }
        }
    }

    /**
     * The section lambda runs with the builder as receiver, so addContent and addCard append to
     * this section. The description label depends on whether the transfer is incoming.
     */
    internal fun addOptionalDetails(detailBuilder: TransactionDetailBuilder, transaction: Transaction, card: Card?) {
        detailBuilder.addSection(R.string.G1) {
            if (isDescriptionVisible(transaction)) {
                if (transaction.isIncomingTransfer()) {
                    addContent(R.string.z1, transaction.reference)
                } else {
                    addContent(R.string.x1, transaction.reference)
                }
            }
            if (transaction.isAnyTransfer()) {
                addContent(R.string.L1, transaction.transferType)
            }
            addContent(
                R.string.f3,
                transaction.fee?.formattedIfNotZeroOrNull(true),
                false,
                null,
                true
            )
            buildCardLabel(transaction, card)?.let {
                addCard(it.second, it.first)
            }
            // Cheque deposits show both the cheque number and the item count, while plain cheques
            // show only the number.
            if (transaction.type == TransactionType.RemiseCheque) {
                addContent(R.string.O0, transaction.chequeNumber)
                addContent(R.string.P0, transaction.detailTransactionsItemNumber)
            }
            if (transaction.type == TransactionType.Cheque) {
                addContent(R.string.O0, transaction.chequeNumber)
            }
            // Only the fees-and-reversals type shows its own excluding-tax amount, rate and VAT; a
            // rate of 20 is displayed as "20 %".
            if (transaction.type == TransactionType.FraisEtExtournes) {
                addContent(
                    R.string.m1,
                    transaction.excludingTaxAmount?.formatted(),
                    false,
                    null,
                    true
                )
                addContent(
                    R.string.O1,
                    transaction.vatRate?.let { "$it %" }
                )
                addContent(
                    R.string.N1,
                    transaction.vatAmount?.formatted(),
                    false,
                    null,
                    true
                )
            }
        }
    }

    internal fun addActionsSection(
        detailBuilder: TransactionDetailBuilder,
        transaction: Transaction
    ) {
        // The flag row depends on the ticking config, and the download row needs both the download
        // flag and an eligible account type.
        detailBuilder.addSection(R.string.A1) {
            if (configuration.isOperationTickingEnabled) {
                addFlag(transaction.isFlagged)
            }
            if (configuration.isFeatureEnabled(
                    AccountsFeatures.DOWNLOAD_TRANSACTION
                ) && canDownloadTransaction(transaction)
            ) {
                addDownloadTransaction()
            }
            if (configuration.isFeatureEnabled(AccountsFeatures.TRANSACTION_DETAIL_TAGS)) {
                // The first non-empty comment becomes the tag. Without one, a placeholder tag is
                // shown.
                val transactionComment = transaction.comments
                    .firstOrNull { it.isNotEmpty() }
                if (transactionComment == null) {
                    addTag(fromResources(R.string.M0), R.drawable.y)
                } else {
                    addTag(fromText(transactionComment), R.drawable.s)
                }
            }

            // The dates are copied to locals so the null checks hold for the month-shift block
            // below.
            val originalDate = transaction.originalDate
            val dueDate = transaction.dueDate
            if (originalDate != null
                && dueDate != null
                && isAssignmentAllowed(originalDate, dueDate, transaction)
            ) {
                // The three labels are the long month names for offsets -1, 0 and +1 from the
                // original date. The selected index is monthsBetween + 1, which maps -1..1 to
                // 0..2; a due date one month after the original selects index 2.
                // isAssignmentAllowed keeps the distance within one month, so the index stays in
                // range.
                addMonthShift(
                    monthShiftRange.map { shift ->
                        originalDate.plusMonths(shift).format(DateFormatter.longMonth)
                            .capitalizeFirst()
                    },
                    monthsBetween(originalDate, dueDate) + 1
                )
            }
        }
    }
}
