/*
 * Builds the transaction detail screen and handles the actions taken on it. It loads the
 * transaction, the user's sort preference and any pending recategorization together, then pushes
 * the category, the header and a list of detail rows to the view. Rows are assembled through the
 * TransactionDetailBuilder DSL (content, section, row), and the order of the builder calls is the
 * order of rows on screen. Which sections appear depends on the transaction type, its flags and
 * the feature switches read from PulsarConfiguration. Data arrives as RxJava Singles subscribed
 * through AbstractPresenter helpers, so all view updates happen inside their success callbacks.
 */
package fr.lantabex.pulsar.accounts.ui.transaction.details

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.configuration.AccountsFeatures
import fr.lantabex.pulsar.accounts.configuration.AccountsParams
import fr.lantabex.pulsar.accounts.configuration.findAccountsModuleConfiguration
import fr.lantabex.pulsar.accounts.configuration.isCategoryColorEnabled
import fr.lantabex.pulsar.accounts.configuration.isGlobalCardPaymentTransactionEnabled
import fr.lantabex.pulsar.accounts.configuration.isMapActivationEnabled
import fr.lantabex.pulsar.accounts.configuration.isOperationTickingEnabled
import fr.lantabex.pulsar.accounts.domain.usecase.CategorizationUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.MapDetails
import fr.lantabex.pulsar.accounts.domain.usecase.TransactionDetailUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.TransactionDetails
import fr.lantabex.pulsar.accounts.domain.usecase.UserFunctionalPreferencesUseCase
import fr.lantabex.pulsar.accounts.ui.product.globalcardremittance.GlobalCardRemittanceInput
import fr.lantabex.pulsar.accounts.ui.product.globaloperation.GlobalCardPaymentInput
import fr.lantabex.pulsar.accountssdk.domain.model.Card
import fr.lantabex.pulsar.accountssdk.domain.model.Category
import fr.lantabex.pulsar.accountssdk.domain.model.GlobalOperationSource
import fr.lantabex.pulsar.accountssdk.domain.model.PaymentLocationType
import fr.lantabex.pulsar.accountssdk.domain.model.Transaction
import fr.lantabex.pulsar.accountssdk.domain.model.TransactionType
import fr.lantabex.pulsar.accountssdk.utils.extension.colorRes
import fr.lantabex.pulsar.accountssdk.utils.extension.iconRes
import fr.lantabex.pulsar.comm.extension.kotlin.mapOfNotNull
import fr.lantabex.pulsar.comm.meniga.services.GranularityCode
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.getParam
import fr.lantabex.pulsar.sdk.configuration.moduleFeature
import fr.lantabex.pulsar.sdk.platform.maps.MapLocation
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType
import fr.lantabex.pulsar.sdk.utils.AndroidResourceWrapper
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.date.toDisplayDate
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.capitalizeFirst
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.valueOrZero
import fr.lantabex.pulsar.sdk.utils.resourcefactory.color.ColorFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.rawText
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.stringRes
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.sdk.utils.webview.ymodule.WebViewUrlMaker
import fr.lantabex.pulsar.sdk.utils.webview.ymodule.WebViewUrlType
import io.reactivex.rxjava3.core.Single
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.abs

/**
 * Presenter bound to TransactionDetailsContract.View. The scheduler is handed to
 * AbstractPresenter, which runs the subscriptions used below. Every other dependency is kept as a
 * private field.
 */
class TransactionDetailsPresenter(
    scheduler: SchedulerProvider,
    private val configuration: PulsarConfiguration,
    private val tagManager: TagManager,
    private val transactionDetailUseCase: TransactionDetailUseCase,
    private val userFunctionalPreferencesUseCase: UserFunctionalPreferencesUseCase,
    private val categorizationUseCase: CategorizationUseCase,
    private val resourceWrapper: AndroidResourceWrapper,
    private val webViewUrlMaker: WebViewUrlMaker
) : AbstractPresenter<TransactionDetailsContract.View>(scheduler),
    TransactionDetailsContract.Presenter {

    /**
     * Holds the category of the most recently loaded transaction. It is reassigned on each
     * successful loadTransaction and is null when the transaction has no category.
     */
    private var category: Category? = null
    /**
     * Refreshed from the user's preferences inside map() only when the transaction has map
     * details. Otherwise it keeps its previous value, which starts as false.
     */
    private var isMapEnabled: Boolean = false

    // Transaction type ids for which the card used is displayed
    private val cardPaymentCategoryIds = listOf(4, 9)

    /**
     * Fetches the details and the deferred payment URL parameter in parallel. Single.zip emits
     * only once both have succeeded, so a failure of either one skips opening the web view and the
     * tracking call.
     */
    override fun onDeferredPayment(transactionId: Int) {
        val singleDetails = transactionDetailUseCase.getTransactionDetails(transactionId)
        val singleUrlParameter = transactionDetailUseCase.getDeferredPaymentParameter()
        val singleLoadedData = Single.zip(singleDetails, singleUrlParameter, ::Pair)
        subscribeSingle(singleLoadedData) { (details, urlParameter) ->
            val amount = details.transaction.amount
            // abs drops the sign, so a debit and a credit of the same size report the same amount.
            // A missing amount becomes zero through valueOrZero.
            val amountReported = amount?.let { abs(it.amount) }.valueOrZero()
            // Locale.US forces a dot as decimal separator, and grouping is disabled, so no
            // thousands separator appears. Example: -1234.567 becomes 1234.57 and 12.50 becomes
            // 12.5, since no minimum number of fraction digits is set.
            val instance = NumberFormat.getInstance(Locale.US)
            instance.maximumFractionDigits = 2
            instance.isGroupingUsed = false
            val reportedAmountToString = instance.format(amountReported)
            // Only two card debit type codes map to a cardType value. For any other code
            // granularity stays null, and mapOfNotNull then leaves the cardType entry out of the
            // parameters.
            val granularity = when (details.transaction.cardDebitType) {
                GranularityCode.XT.code -> "dd"
                GranularityCode.ST.code -> "di"
                else -> null
            }
            // Parameters are grouped under the key of the revolving credit postpayment URL type.
            // The nested map carries the formatted amount and, when present, the card type.
            val parameters = mapOf(
                WebViewUrlType.REVOLVING_CREDIT_POSTPAYMENT.key to mapOfNotNull(
                    "amount" to reportedAmountToString,
                    granularity?.let { "cardType" to it }
                )
            )
            val url = webViewUrlMaker.makeUrl(parameters, urlParameter)
            // The built URL is also passed through String.format with the amount string, which
            // fills any format placeholder the URL contains.
            val urlRevolvingCredit = url.format(reportedAmountToString)
            view.openWebView(
                urlRevolvingCredit,
                WebViewType.BAPI_WEB_VIEW
            )

            // Tracking runs only after the web view has been asked to open. It reuses the same
            // formatted amount string that went into the URL.
            tagManager.trackEvent(
                "comptes_application_Clickevent_operation-detail_payerdepenseplustard",
                Pair("montantTransactionReportee", reportedAmountToString),
                Pair("producteur", "example lending"),
                Pair("libelle", "etalement des paiements ")
            )
        }
    }

    /**
     * Loads everything the screen needs in one zipped Single. On success it stores the category,
     * draws the header and the rows, applies a pending recategorization for this transaction and,
     * if asked, sends the page-load tag.
     */
    override fun loadTransaction(transactionId: Int, shouldTag: Boolean) {
        val singleUserFunctionalPreferencesUseCase = userFunctionalPreferencesUseCase.getSortPreference()
        val singleTransactionDetails = transactionDetailUseCase.getTransactionDetails(transactionId)
        val singleRecategorizationInfo = categorizationUseCase.getRecategorizationInfo()
        val singleUserFunctionalPreferencesTransactionDetailRecategorizationInfo =
            Single.zip(singleUserFunctionalPreferencesUseCase, singleTransactionDetails,
                singleRecategorizationInfo, ::Triple)

        // The destructuring order follows the zip arguments: the sort preference, then the
        // transaction details, then the recategorization info. The first value tells whether lists
        // are sorted by accounting date.
        subscribeSingle(singleUserFunctionalPreferencesTransactionDetailRecategorizationInfo) { (isSortedByAccountingDate, transactionDetails, recategorizationInfo) ->

            category = transactionDetails.transaction.category
            // The category and header are pushed before the detail rows. If the amount is missing,
            // showCategoryAndHeader reports an error but the rows are still displayed.
            showCategoryAndHeader(transactionDetails.transaction)
            displayTransactionDetails(transactionDetails, isSortedByAccountingDate)

            // A stored recategorization is acted on only when it targets the transaction being
            // shown. With MULTIPLE_RECATEGORIZATION enabled the category is only highlighted.
            // Otherwise it is applied at once through performCategorization, which refetches the
            // details and redraws the header.
            if (transactionId == recategorizationInfo.transactionId) {
                if (configuration.moduleFeature(AccountsFeatures.MULTIPLE_RECATEGORIZATION)) {
                    view.highlightCategory(recategorizationInfo.categoryId)
                } else {
                    performCategorization(recategorizationInfo.transactionId, recategorizationInfo.categoryId, false)
                }
            }

            // Page-load tagging. listOfNotNull drops the null entries, so a transaction without a
            // partner offer sends a single pair. One with a partner offer sends four pairs.
            if (shouldTag) {
                val isEpargnePart = if (transactionDetails.transaction.isDeferredPaymentEligible) "Eligibile" else "Non-eligible"
                val tags = listOfNotNull(
                    Pair("custom.etalerPaiement", isEpargnePart),
                    if (transactionDetails.transaction.hasPartnerOffer) Pair("products_nom", "papernest")
                    else null,
                    if (transactionDetails.transaction.hasPartnerOffer) Pair("products_gamme", "partenaire")
                    else null,
                    if (transactionDetails.transaction.hasPartnerOffer) Pair("event.event_name", "event236")
                    else null
                )
                tagManager.trackEvent(
                    "comptes_application_Pageload_operation-detail",
                    *tags.toTypedArray(),
                    chapter = ""
                )
            }
        }
    }

    /**
     * Only hides the progress indicator; the transaction id is not used.
     */
    override fun onTransactionSelected(transactionId: Int) {
        view.hideProgress()
    }

    /**
     * Opens the partner action page. Its URL is read from the accounts module technical parameters
     * and shown in a web view with a header and a title.
     */
    override fun onTransactionAction(transactionId: Int) {
        tagManager.trackEvent("comptes_application_Clickevent_operation-detail_papernest")
        val url = configuration.findAccountsModuleConfiguration().getTechnicalParam(AccountsParams.OPTIMIZATION_PAYMENT_URL_KEY)
        view.openWebViewWithTitle(
            url,
            WebViewType.BAPI_WEB_VIEW_HEADER,
            stringRes(R.string.D5)
        )
    }

    /**
     * Chooses between the two row layouts and hands the resulting list to the view in a single
     * call.
     */
    private fun displayTransactionDetails(
        transactionDetails: TransactionDetails,
        isSortedByAccountingDate: Boolean
    ) {
        val transaction = transactionDetails.transaction
        val cardSource = transaction.source
        // The is-check smart-casts the source, which gives access to isCardActive. Such global
        // operations get a single summary row instead of the full detail sections.
        val transactionItems = if (cardSource is GlobalOperationSource) {
            manageGlobalOperationContent(transaction, cardSource.isCardActive)
        } else {
            manageRegularTransactionContent(
                transaction = transaction,
                card = transactionDetails.card,
                mapDetails = transactionDetails.mapDetails,
                isSortedByAccountingDate = isSortedByAccountingDate
            )
        }
        view.showDetailItems(transactionItems)
    }

    /**
     * The style is computed even when the category is null, because iconRes and colorRes are
     * called on the nullable category. The header still uses that color.
     */
    private fun showCategoryAndHeader(transaction: Transaction) {
        val (categoryIcon, categoryColor) = getCategoryStyle(transaction.category)
        val transactionCategory = transaction.category
        // A category is shown only if it exists and has a non-empty label; otherwise the progress
        // indicator is shown instead. The dominant color is applied only when category colors are
        // enabled.
        if (transactionCategory != null && transactionCategory.label.isNotEmpty()) {
            TransactionCategory(rawText(transactionCategory.label), categoryIcon, categoryColor).let {
                view.showCategory(it)
                if (configuration.isCategoryColorEnabled()) {
                    view.showDominantColor(it.color)
                }
            }
        } else {
            view.showProgress()
        }
        // run is inline, so the return leaves showCategoryAndHeader itself. A transaction without
        // an amount therefore shows an error and never gets a header.
        val amount = transaction.amount ?: run {
            view.showError(IllegalStateException("Missing amount"))
            return
        }
        view.showHeader(TransactionDetailHeader(transaction, amount, categoryColor))
    }

    /**
     * Updates the category, then reloads the details so the header reflects the new category. The
     * error callback hides the map.
     */
    override fun performCategorization(transactionId: Int, categoryId: Int, isMultiple: Boolean) {
        val singleCategorizedTransaction =
            categorizationUseCase.updateCategory(transactionId, categoryId, isMultiple)
        // andThen chains the details fetch behind the update, so the details are only subscribed
        // to after the update has completed.
        val singleAccountingTransactionsDetails =
            singleCategorizedTransaction.andThen(transactionDetailUseCase.getTransactionDetails(transactionId))
        subscribeSingle(singleAccountingTransactionsDetails, { accountingTransactionDetails ->
            showCategoryAndHeader(accountingTransactionDetails.transaction)
        }, {
            view.hideMap()
        })
    }

    /**
     * Persists the flag state. Once the call completes, an event is tracked only when a
     * transaction is flagged, not when it is unflagged.
     */
    override fun onFlagged(
        transactionId: Int,
        isFlagged: Boolean
    ) {
        val singleFlagTransactionResult =
            transactionDetailUseCase.flagTransaction(transactionId, isFlagged)
        subscribeCompletable(singleFlagTransactionResult) {
            if (isFlagged) tagManager.trackEvent("comptes_application_Pageload_operationpointee")
        }
    }

    /**
     * Produces a single row carrying the operation count, with null becoming 0. The click lambda
     * reads the global card payment switch at click time, not when the row is built.
     */
    private fun manageGlobalOperationContent(
        transaction: Transaction,
        isCardActive: Boolean
    ): List<TransactionDetailRow> {
        return listOf(
            TransactionDetailRow.GlobalOperation(
                transaction.operationCount.orZero()
            ) {
                if (configuration.isGlobalCardPaymentTransactionEnabled) {
                    // Missing identifiers and dates are passed as empty strings through orEmpty,
                    // so the input can always be built.
                    GlobalCardPaymentInput(
                        transaction.globalOperationId.orEmpty(),
                        transaction.accountExternalId.orEmpty(),
                        transaction.globalOperationDate.orEmpty(),
                        transaction.operationCount.orZero(),
                        isCardActive
                    ).let(view::openCardPayment)
                } else view.hideContent()
            }
        )
    }

    /**
     * Builds every row for a non-global transaction. The header color from getCategoryStyle is
     * reused for the map. The order of the calls below fixes the row order on screen.
     */
    private fun manageRegularTransactionContent(
        transaction: Transaction,
        card: Card?,
        mapDetails: MapDetails?,
        isSortedByAccountingDate: Boolean
    ): List<TransactionDetailRow> {
        val (_, categoryColor) = getCategoryStyle(transaction.category)

        return content {
            // The remittance row appears only for card collections when the CARD_COLLECTION_DETAIL
            // feature is on. A missing operation count is passed as 0.
            if (transaction.isCardCollection && configuration.moduleFeature(
                    AccountsFeatures.CARD_COLLECTION_DETAIL
                )
            ) {
                globalCardRemittance(
                    GlobalCardRemittanceInput(
                        transaction.operationCount ?: 0,
                        transaction.globalOperationId.orEmpty(),
                        transaction.globalOperationDate.orEmpty()
                    )
                )
            }

            addTitleSection(this, transaction)

            // A distance payment marker row with empty content is added only for card cash-in or
            // cash-out transactions whose payment location type is DISTANCE.
            if (transaction.type in listOf(
                    TransactionType.PaiementCBCashIn,
                    TransactionType.PaiementCBCashOut
                ) && isDistancePaymentType(transaction)
            ) {
                row(R.string.e1, "")
            }
            // map can update the view directly, through merchant and location, besides adding a
            // builder row. It adds a row only when the map is disabled but activation is allowed.
            map(
                builder = this,
                mapDetails = mapDetails,
                color = categoryColor
            )
            addFlagMarker(this, transaction)
            addSeparatorIfNeeded(this, transaction)
            datesSection(this, transaction, isSortedByAccountingDate)
            actionsSection(this, transaction)
            moreInfoSection(this, transaction, card)
            operationSection(this, transaction)

            // Branches are tested in order, so a transfer always takes the first branch whatever
            // its type. Types that match no branch get no extra sections.
            when {
                transaction.isTransfer -> {
                    contractorSection(this, transaction)
                    payeeSection(this, transaction)
                }

                transaction.type == TransactionType.RemiseCheque -> {
                    chequeSlipSection(this, transaction)
                }

                transaction.type == TransactionType.RemiseSDD -> {
                    debtorSectionForIssuedDebit(this, transaction)
                    creditorSectionForIssuedDebit(this, transaction)
                }

                transaction.type == TransactionType.PrelevementSDD -> {
                    creditorSectionForReceivedDebit(this, transaction)
                    debtorSectionForReceivedDebit(this, transaction)
                }
            }
        }
    }

    /**
     * Does nothing when there are no map details. Otherwise it rereads the user's map preference,
     * storing it in isMapEnabled, and either shows the merchant or hides the map.
     */
    private fun map(
        builder: TransactionDetailBuilder,
        mapDetails: MapDetails?,
        color: ColorFactory
    ) {
        mapDetails?.let {
            isMapEnabled = userFunctionalPreferencesUseCase.isMapEnabled()
            if (isMapEnabled) {
                view.showMerchant(
                    it.merchantName,
                    it.merchantAddress,
                    color,
                    configuration.isMapActivationEnabled(),
                    it.merchantCategory
                )

                // When the details carry no location, it is looked up asynchronously from the
                // merchant name and address, and the view is updated later only if a value comes
                // back.
                if (it.location == null) {
                    subscribeSingle(
                        transactionDetailUseCase.getLocation(it.merchantName, it.merchantAddress)
                    ) { optional ->
                        (optional.value as MapLocation?)?.let { location -> view.showLocation(location) }
                    }
                }
            } else {
                view.hideMap()
                if (configuration.isMapActivationEnabled()) {
                    // With the map hidden, a clickable row still lets the user reach the empty
                    // state, but only when map activation is enabled in configuration.
                    builder.clickableRow(
                        stringRes(R.string.P3),
                        R.drawable.s
                    ) { view.showEmptyState() }
                }
            }
        }
    }

    /**
     * Gathers secondary information: label, transfer reason, initial amount, card, cheque and fee
     * details. Each block depends on the transaction's type or direction.
     */
    private fun moreInfoSection(
        builder: TransactionDetailBuilder,
        transaction: Transaction,
        card: Card?
    ) = builder.section(R.string.y1) {
        // The label row uses a different title for received and sent transactions, and it appears
        // only when hasDistinctLabel holds.
        if (hasDistinctLabel(transaction)) {
            if (transaction.isReceived) {
                row(R.string.r1, transaction.label)
            } else {
                row(R.string.p1, transaction.label)
            }
        }

        if (transaction.isTransfer) {
            row(R.string.B1, transaction.transferReason)
        }

        row(
            R.string.R2,
            transaction.initialAmount?.formattedIfNotZeroOrNull(true),
            contentEcart = true
        )

        // The card row requires a card, a payment type id in cardPaymentCategoryIds, and a
        // non-empty card label and number. buildCardInfo returns null in every other case.
        card?.let {
            buildCardInfo(transaction, it)?.let {
                // The pair is the text first and the logo second, so the arguments are swapped to
                // match cardRow's order.
                cardRow(it.second, it.first)
            }
        }

        // Cheque remittances show both the cheque number and the remittance number. Plain cheques
        // below show only the cheque number.
        transaction.takeIf { it.type == TransactionType.RemiseCheque }?.let {
            row(R.string.I0, transaction.chequeNumber)
            row(R.string.J0, transaction.remittanceNumber)
        }

        if (transaction.type == TransactionType.Cheque) {
            row(R.string.I0, transaction.chequeNumber)
        }

        if (transaction.type == TransactionType.FraisEtExtournes) {
            row(
                R.string.g1,
                transaction.feeBaseAmount?.formatted(),
                contentEcart = true
            )
            // The rate is shown with a spaced percent suffix. Example: a feeRate of 1.5 renders as
            // "1.5 %".
            row(
                R.string.D1,
                transaction.feeRate?.let { "$it %" }
            )
            row(
                R.string.C1,
                transaction.feeAmount?.formatted(),
                contentEcart = true
            )
        }
    }

    /**
     * Only the first matching branch runs, so a received transaction never gets the SDD or card
     * collection rows even if it matches those checks too.
     */
    private fun operationSection(
        builder: TransactionDetailBuilder,
        transaction: Transaction
    ) = builder.section(R.string.z1) {
        when {
            transaction.isReceived -> {
                // Joins the non-blank labels with " - ". Example: "A" and null give "A", and two
                // blank labels give an empty string.
                row(
                    R.string.o1,
                    listOf(transaction.secondaryLabel, transaction.additionalLabel)
                        .filterNot { it.isNullOrBlank() }
                        .joinToString(" - ")
                )
            }

            transaction.type == TransactionType.RemiseSDD -> {
                row(
                    R.string.m1,
                    transaction.operation?.reference
                )
                row(
                    R.string.o1,
                    transaction.operation?.label
                )
            }

            transaction.type == TransactionType.PrelevementSDD -> {
                row(
                    R.string.q1,
                    transaction.operation?.sequenceType
                )
                row(
                    R.string.j1,
                    transaction.operation?.endToEndId
                )
                row(
                    R.string.l1,
                    transaction.operation?.remittanceInformation
                )
            }

            // For card collections the amount rows go inside this same operation section.
            transaction.isCardCollection -> addAmountSection(this, transaction)
        }
    }

    /**
     * Adds the card collection rows: reference, remittance number, then gross amount, commission
     * and resulting amount.
     */
    private fun addAmountSection(
        builder: TransactionDetailBuilder,
        transaction: Transaction
    ) {
        with(builder) {
            row(R.string.R0, transaction.cardCollectionReference)
            row(R.string.d1, transaction.remittanceNumber)
            row(
                R.string.n1,
                transaction.grossAmount?.formattedIfNotZeroOrNull(true),
                contentEcart = true
            )

            row(R.string.Q0, transaction.commissionAmount?.formattedIfNotZeroOrNull(true), contentEcart = true)
            row(R.string.k1, transaction.amount?.formattedIfNotZeroOrNull(true), contentEcart = true)
        }
    }

    /**
     * Inserts the partner offer block only when the transaction has a partner offer. Unit keeps
     * the if-expression typed when nothing is added.
     */
    private fun addSeparatorIfNeeded(
        builder: TransactionDetailBuilder,
        transaction: Transaction
    ) = if (transaction.hasPartnerOffer) {
        builder.partnerOffer()
    } else Unit

    /**
     * Describes the payee. For received transactions this is the client; otherwise the holder name
     * and the counterparty account are used. contractorSection mirrors this with the roles
     * swapped.
     */
    private fun payeeSection(
        builder: TransactionDetailBuilder,
        transaction: Transaction
    ) = builder.section(R.string.A1) {
        row(
            when (transaction.type) {
                TransactionType.VirementEmisInterne -> R.string.X0
                else -> R.string.W0
            },
            if (transaction.isReceived) {
                transaction.client?.name
            } else transaction.holderName
        )
        row(
            R.string.S0,
            when {
                transaction.isReceived -> transaction.client?.accountNumber
                else -> transaction.counterParty?.accountNumber
            }
        )
        // Received transfers show the client's bank. Emitted transfers show the counterparty's
        // bank plus its country and address.
        if (transaction.isReceivedTransfer) {
            row(
                R.string.V0,
                transaction.client?.bankName
            )
            row(
                R.string.U0,
                transaction.client?.bankCode
            )
        }
        if (transaction.isEmittedTransfer) {
            row(
                R.string.V0,
                transaction.counterParty?.bankName
            )
            row(
                R.string.U0,
                transaction.counterParty?.bankCode
            )
            row(
                R.string.T0,
                transaction.counterParty?.country
            )
            row(
                R.string.H0,
                transaction.counterParty?.address
            )
        }
    }

    /**
     * True when the label is non-empty and, for cheques, differs from the cheque number. Example:
     * a cheque whose label and chequeNumber are both "123" gives false, so the label row is
     * skipped.
     */
    private fun hasDistinctLabel(transaction: Transaction) =
        (transaction.type != TransactionType.Cheque || transaction.chequeNumber != transaction.label)
                && transaction.label.length > 0

    /**
     * Each action appears only when its switch is on. The tag action shows the first comment that
     * has an id and non-empty text; if none qualifies, it falls back to a default label and icon.
     */
    private fun actionsSection(
        builder: TransactionDetailBuilder,
        transaction: Transaction
    ) = builder.section(R.string.s1) {
        if (configuration.isOperationTickingEnabled) {
            flagAction(transaction.isFlagged)
        }

        if (configuration.moduleFeature(AccountsFeatures.DOWNLOAD_TRANSACTION)) {
            downloadAction()
        }

        if (configuration.moduleFeature(AccountsFeatures.TRANSACTION_DETAIL_TAGS)) {
            val tag = transaction.comments.firstOrNull { it.id != null && !it.text.isNullOrEmpty() }
            if (tag == null) {
                tagAction(
                    stringRes(R.string.G0),
                    R.drawable.u
                )
            } else {
                tagAction(
                    rawText(tag.text.orEmpty()),
                    R.drawable.p
                )
            }
        }
    }

    private fun chequeSlipSection(
        builder: TransactionDetailBuilder,
        transaction: Transaction
    ) = builder.section(R.string.t1) {
        row(R.string.L0, transaction.slipReference)
        row(
            R.string.K0,
            transaction.amount?.formattedIfNotZeroOrNull(true),
            contentEcart = true
        )
    }

    /**
     * Describes the contractor: the holder name for received transactions, otherwise the client.
     * Bank rows come from the client for emitted transfers and from the counterparty for received
     * ones.
     */
    private fun contractorSection(
        builder: TransactionDetailBuilder,
        transaction: Transaction
    ) = builder.section(R.string.u1) {
        row(
            R.string.P0,
            if (transaction.isReceived) {
                transaction.holderName
            } else transaction.client?.name
        )
        row(
            R.string.M0,
            when {
                transaction.isReceived -> transaction.counterParty?.accountNumber
                else -> transaction.client?.accountNumber
            }
        )
        if (transaction.isEmittedTransfer) {
            row(
                R.string.O0,
                transaction.client?.bankName
            )
            row(
                R.string.N0,
                transaction.client?.bankCode
            )
        }
        if (transaction.isReceivedTransfer) {
            row(
                R.string.O0,
                transaction.counterParty?.bankName
            )
            row(
                R.string.N0,
                transaction.counterParty?.bankCode
            )
        }
    }

    private fun creditorSectionForIssuedDebit(
        builder: TransactionDetailBuilder,
        transaction: Transaction
    ) = builder.section(R.string.v1) {
        row(
            R.string.Z0,
            transaction.creditor?.name
        )
    }

    /**
     * A received direct debit also shows the mandate reference and the creditor identifier, while
     * an issued one shows only the creditor name.
     */
    private fun creditorSectionForReceivedDebit(
        builder: TransactionDetailBuilder,
        transaction: Transaction
    ) = builder.section(R.string.v1) {
        row(
            R.string.Z0,
            transaction.creditor?.name
        )
        row(
            R.string.a1,
            transaction.operation?.mandateReference
        )
        row(
            R.string.Y0,
            transaction.creditor?.identifier
        )
    }

    /**
     * Dates are formatted before the section is built, and a missing date passes null to its row.
     * The star marks the date the user sorts by, so exactly one of the accounting and operation
     * dates carries it.
     */
    private fun datesSection(
        builder: TransactionDetailBuilder,
        transaction: Transaction,
        sortedByAccountingDate: Boolean
    ) {
        val operationDateFormatted = transaction.operationDate?.toDisplayDate()
        val accountingDateFormatted = transaction.accountingDate?.toDisplayDate()
        val dueDateFormatted = transaction.dueDate?.toDisplayDate()
        builder.section(R.string.w1) {
            row(
                R.string.m,
                accountingDateFormatted?.capitalizeFirst(),
                star = sortedByAccountingDate,
                modalContent = stringRes(R.string.n)
            )
            row(
                R.string.A2,
                dueDateFormatted?.capitalizeFirst(),
                modalContent = stringRes(R.string.B2)
            )
            row(
                R.string.b4,
                operationDateFormatted?.capitalizeFirst(),
                star = sortedByAccountingDate.not(),
                modalContent = stringRes(R.string.c4)
            )
        }
    }

    private fun debtorSectionForIssuedDebit(
        builder: TransactionDetailBuilder,
        transaction: Transaction
    ) = builder.section(R.string.x1) {
        row(
            R.string.c1,
            transaction.debtor?.name
        )
        row(
            R.string.b1,
            transaction.debtor?.accountNumber
        )
    }

    /**
     * A received direct debit shows only the debtor's name; an issued one also shows the account
     * number.
     */
    private fun debtorSectionForReceivedDebit(
        builder: TransactionDetailBuilder,
        transaction: Transaction
    ) = builder.section(R.string.x1) {
        row(
            R.string.c1,
            transaction.debtor?.name,
        )
    }

    /**
     * Adds the deferred payment action only for eligible transactions. That action in the view
     * leads to onDeferredPayment.
     */
    private fun addFlagMarker(
        builder: TransactionDetailBuilder,
        transaction: Transaction
    ) = if (transaction.isDeferredPaymentEligible)
        builder.deferredPaymentAction()
    else Unit

    /**
     * Returns the card text and the logo resource, or null when there is no card, the type id is
     * not 4 or 9, or the label or number is empty. Example: number "1234567890123456" shows
     * "3456"; takeLast returns the whole string if it is shorter than four characters.
     */
    private fun buildCardInfo(
        transaction: Transaction,
        card: Card?
    ): Pair<StringFactory, Int>? = card?.number.let { number ->
        if (card != null && transaction.type.id in cardPaymentCategoryIds) {
            if (!card.label.isNullOrEmpty() && !number.isNullOrEmpty()) {
                stringRes(R.string.o0, card.label, number.takeLast(4)) to card.type.logoRes
            } else
                null
        } else
            null
    }

    /**
     * Both values come from resource extensions on the nullable category. The color resource is
     * wrapped in a ColorFactory that is used for the header, the category chip and the map.
     */
    private fun getCategoryStyle(category: Category?): Pair<Int, ColorFactory> {
        val categoryIcon = category.iconRes(resourceWrapper)
        val categoryColor = category.colorRes(resourceWrapper)
        val categoryResourceColor = resourceWrapper.colorFactory(categoryColor)
        return categoryIcon to categoryResourceColor
    }

    private fun isDistancePaymentType(transaction: Transaction) =
        transaction.paymentLocationType == PaymentLocationType.DISTANCE

    /**
     * Received transactions, those flagged main-label-only, and cheque remittances use only the
     * main label. Others join all non-blank labels. Example: "A", blank and "C" give "A - C".
     */
    private fun addTitleSection(
        builder: TransactionDetailBuilder,
        transaction: Transaction
    ) {
        val originalTitle = listOf(
            transaction.mainLabel,
            transaction.secondaryLabel,
            transaction.additionalLabel
        )
            .filterNot { it.isNullOrBlank() }
            .joinToString(" - ")
        val title = when {
            transaction.isReceived ||
                    transaction.isMainLabelOnly ||
                    transaction.type == TransactionType.RemiseCheque -> transaction.mainLabel

            else -> originalTitle
        }

        builder.row(R.string.i1, title)
    }
}
