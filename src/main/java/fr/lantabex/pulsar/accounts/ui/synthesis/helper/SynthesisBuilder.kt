package fr.lantabex.pulsar.accounts.ui.synthesis.helper

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.configuration.AccountsFeatures
import fr.lantabex.pulsar.accounts.configuration.isAccountGroupingEnabled
import fr.lantabex.pulsar.accounts.configuration.isAccountSearchEnabled
import fr.lantabex.pulsar.accounts.configuration.isAggregationAddBankEnabled
import fr.lantabex.pulsar.accounts.configuration.isChangelogEnabled
import fr.lantabex.pulsar.accounts.configuration.isMultiSearchEnabled
import fr.lantabex.pulsar.accounts.configuration.shouldTotalBalanceBeDisplayed
import fr.lantabex.pulsar.accounts.configuration.shouldGroupAccountsByCompany
import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.AccountFilterUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.AccountGroupingUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.GroupingType
import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.InformationBanner
import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.SynthesisHelper
import fr.lantabex.pulsar.accounts.ui.synthesis.account.SearchCriteria
import fr.lantabex.pulsar.accounts.ui.synthesis.account.filter.AccountFilter
import fr.lantabex.pulsar.accounts.ui.synthesis.account.filter.AccountSituation
import fr.lantabex.pulsar.accounts.ui.synthesis.account.filter.AccountStatus
import fr.lantabex.pulsar.accounts.ui.synthesis.model.AccountSection
import fr.lantabex.pulsar.accounts.ui.synthesis.model.AccountSynthesisRow
import fr.lantabex.pulsar.accounts.ui.synthesis.model.Tip
import fr.lantabex.pulsar.accountssdk.configuration.isDisplayPartStickerEnabled
import fr.lantabex.pulsar.accountssdk.configuration.isDisplayProStickerEnabled
import fr.lantabex.pulsar.accountssdk.configuration.isUpcomingEnabled
import fr.lantabex.pulsar.accountssdk.domain.model.Account
import fr.lantabex.pulsar.accountssdk.domain.model.AccountFamily
import fr.lantabex.pulsar.accountssdk.domain.model.AccountSubFamilyType
import fr.lantabex.pulsar.accountssdk.domain.model.AggregationErrorCode
import fr.lantabex.pulsar.accountssdk.domain.model.AugmentedAccount
import fr.lantabex.pulsar.accountssdk.domain.model.Card
import fr.lantabex.pulsar.accountssdk.domain.model.CardVisual
import fr.lantabex.pulsar.accountssdk.domain.model.fundingallocations.FundingInfo
import fr.lantabex.pulsar.accountssdk.domain.model.synthesisview.SynthesisViewFilter
import fr.lantabex.pulsar.accountssdk.ui.controller.AccountUserPreferences
import fr.lantabex.pulsar.accountssdk.ui.model.AccountColoredAmount
import fr.lantabex.pulsar.accountssdk.ui.synthesis.Grouping
import fr.lantabex.pulsar.accountssdk.ui.synthesis.helper.IntradayHelper
import fr.lantabex.pulsar.accountssdk.ui.synthesis.helper.IntradayInformation
import fr.lantabex.pulsar.accountssdk.ui.synthesis.model.selectProfileSticker
import fr.lantabex.pulsar.comm.meniga.AccountFamilyType
import fr.lantabex.pulsar.promo.ui.model.Promo
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.domain.model.isAugmentedSynthesis
import fr.lantabex.pulsar.sdk.domain.model.isClassicSynthesis
import fr.lantabex.pulsar.sdk.domain.model.isDegradedSynthesis
import fr.lantabex.pulsar.sdk.ui.amount.ColoredAmount
import fr.lantabex.pulsar.sdk.utils.date.DateFormatter
import fr.lantabex.pulsar.sdk.utils.date.DateManager
import fr.lantabex.pulsar.sdk.utils.date.formatCompact
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.hasAtLeast
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromQuantityResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.joinParts
import io.reactivex.rxjava3.core.Observable

/**
 * Holds state across calls, so one instance is expected to serve successive builds of the same
 * screen; the section and toggle state below are read and written by the build and toggle methods
 * without any locking.
 */
internal class SynthesisBuilder(
    private val configuration: PulsarConfiguration,
    private val synthesisHelper: SynthesisHelper,
    private val autoPromoHelper: AutoPromoHelper,
    private val intradayHelper: IntradayHelper,
    private val tagHelper: TagHelper,
    private val accountFilterUseCase: AccountFilterUseCase,
    private val accountGroupingUseCase: AccountGroupingUseCase,
    private val userPrefs: AccountUserPreferences,
    private val dateManager: DateManager,
) {

    /**
     * Starts as the opposite of the account grouping flag and is flipped only by
     * toggleGroupingDisabled; it is read only to set the Intraday row's isExpanded on the next
     * build.
     */
    private var groupingDisabled: Boolean = !configuration.isAccountGroupingEnabled
    /**
     * Replaced by doOnSuccess in buildRows with the whole list once every block has completed;
     * toggleSectionCollapsed uses it to find a header's position among Section rows.
     */
    private var rows: List<AccountSynthesisRow> = emptyList()

    // Collapsed state per section index; filled lazily, only the first section starts expanded.
    private val sectionCollapsed: MutableMap<Int, Boolean> = mutableMapOf()

    // Section index of each header row, in the order the header rows were built.
    private var headerSectionIndices: List<Int> = emptyList()

    /**
     * Returns a row only for a section whose family type is FINANCEMENTS and whose funding is
     * active on today's date; every other section gets null, which buildSectionRows drops.
     */
    private fun buildFundingAccount(
        accountSection: AccountSection,
        fundingInfo: FundingInfo,
    ): AccountSynthesisRow.FundingAccount? {
        return if (accountSection.family?.type == AccountFamilyType.FINANCEMENTS &&
            fundingInfo.isActiveAt(dateManager.today())
        ) {
            // The message takes the funding end date formatted with the short month format, and
            // the row shows the funding amount as a colored amount.
            AccountSynthesisRow.FundingAccount(
                amount = ColoredAmount(fundingInfo.amount),
                message = fromResources(
                    R.string.r5,
                    fundingInfo.endDate.format(DateFormatter.shortMonthDate),
                ),
            )
        } else {
            null
        }
    }

    /**
     * The counterpart of buildFundingAccount for a FINANCEMENTS section whose funding is not yet
     * activated today; both rows can be added to the same section only if isActiveAt and
     * isUnactivatedAt are both true for that date.
     */
    private fun buildFundingPromotion(
        accountSection: AccountSection,
        fundingInfo: FundingInfo,
    ): AccountSynthesisRow.FundingPromotion? {
        return if (accountSection.family?.type == AccountFamilyType.FINANCEMENTS &&
            fundingInfo.isUnactivatedAt(dateManager.today())
        ) {
            AccountSynthesisRow.FundingPromotion(
                title = fromResources(
                    R.string.v5,
                    fundingInfo.amount.formatted(),
                ),
            )
        } else {
            null
        }
    }

    /**
     * Chooses the label shown under the search field. Example: search "abc", not focused, no
     * filter, 3 accounts: the first case fails, the search is not idle-empty, so the plural
     * resource is used with quantity 3 and the text "3".
     */
    private fun buildAccountCountLabel(
        search: String,
        isSearchFocused: Boolean,
        isFilterApplied: Boolean,
        accountCount: Int,
    ): StringFactory? {
        return when {
            // Focused field, empty text and no filter: a fixed prompt resource, whatever the
            // account count.
            isSearchFocusedEmpty(isSearchFocused, search, isFilterApplied) -> {
                fromResources(R.string.X4)
            }

            // Not focused, empty text and no filter gives null, so no label is shown while the
            // search is untouched.
            !isSearchIdleEmpty(isSearchFocused, search, isFilterApplied) -> {
                when {
                    accountCount == 0 -> {
                        fromResources(R.string.W4)
                    }

                    // A negative count falls through to the else branch and gives null.
                    accountCount > 0 -> {
                        fromQuantityResources(R.plurals.h, accountCount, accountCount.toString())
                    }

                    else -> null
                }
            }

            else -> null
        }
    }

    /**
     * Counts accounts that are neither aggregated nor foreign-currency accounts; holding is not
     * checked here, unlike the sum in buildSectionAmount.
     */
    private fun countEligibleAccounts(accounts: List<Account>): Int {
        return accounts
            .filterNot {
                it.isAggregated ||
                    it.subFamily.type == AccountSubFamilyType.COMPTE_EN_DEVISE
            }
            .size
    }

    /**
     * The index is the section's position in the full list from buildSections, so the company and
     * establishment branch attaches ads only under the first section.
     */
    private fun buildPromotionalRows(
        section: AccountSection,
        parameters: RowBuildParameters,
        index: Int,
    ): List<AccountSynthesisRow.Promotional> {
        return when (accountGroupingUseCase.groupingType) {
            GroupingType.ACCOUNT_FAMILY -> {
                // At most one row: the first native ad whose family code equals the section's
                // family type code. A section without a family matches only an ad whose familyCode
                // is null.
                listOfNotNull(
                    parameters.promoHolder.promos.filterIsInstance<Promo.NativeAd>().find { nativeAd ->
                        nativeAd.familyCode == section.family?.type?.code
                    },
                ).map { nativeAd ->
                    AccountSynthesisRow.Promotional(nativeAd, autoPromoHelper.getMessage(nativeAd))
                }
            }

            GroupingType.COMPANY,
            GroupingType.ESTABLISHMENT,
            -> {
                if (index == 0) {
                    // Every native ad is placed under section 0, whatever its family code.
                    parameters.promoHolder.promos.filterIsInstance<Promo.NativeAd>().map { nativeAd ->
                        AccountSynthesisRow.Promotional(nativeAd, autoPromoHelper.getMessage(nativeAd))
                    }
                } else {
                    emptyList()
                }
            }
        }
    }

    /**
     * Gives a section total only when accounts are not grouped by company, the family is current
     * or available savings, there are summable accounts, and total balances are to be displayed;
     * otherwise the header shows no amount.
     */
    private fun buildSectionAmount(section: AccountSection): ColoredAmount? {
        val accounts = section.accounts.accounts
        return if (!configuration.shouldGroupAccountsByCompany &&
            !isNotCheckingOrSavings(section) &&
            accounts.hasSummableAccounts() &&
            configuration.shouldTotalBalanceBeDisplayed
        ) {
            // Example: holder accounts with balances 100 and -30, plus an aggregated one with 50,
            // give 70. A missing balance counts as 0.
            val sum = accounts
                .filter { account ->
                    account.isHolder &&
                        !account.isAggregated &&
                        account.subFamily.type != AccountSubFamilyType.COMPTE_EN_DEVISE
                }
                .sumOf { account -> (account.balance?.amount).orZero() }
            // Negative, positive and zero totals each get their own color attribute; zero uses the
            // positive one.
            ColoredAmount(
                amount = sum,
                negativeColorAttr = R.attr.b,
                positiveColorAttr = R.attr.e,
                zeroColorAttr = R.attr.e,
            )
        } else {
            null
        }
    }

    /**
     * Joins the section header and the count suffix with a space; a null suffix, as when the count
     * feature is disabled, leaves only the header.
     */
    private fun buildSectionTitle(section: AccountSection): StringFactory {
        return joinParts(
            " ",
            section.getHeader(),
            buildAccountCountSuffix(section.accounts.accounts),
        )
    }

    private fun buildSectionRow(
        section: AccountSection,
        sectionGrouping: Grouping,
    ): AccountSynthesisRow.Section? {
        // With grouping enabled, a section without account groups gets no header row.
        // buildSectionsObservable then records no header index for it, which keeps
        // toggleSectionCollapsed's mapping aligned.
        return if (configuration.isAccountGroupingEnabled && section.accountGroups.isEmpty()) {
            null
        } else {
            AccountSynthesisRow.Section(
                title = buildSectionTitle(section),
                amount = buildSectionAmount(section),
                grouping = sectionGrouping,
            )
        }
    }

    /**
     * Collects accounts with an empty siren into one trailing section, one group per family code,
     * only when accounts are grouped by company. buildFamilySections excludes these accounts in
     * that mode, so they appear once.
     */
    private fun buildUnlabeledSections(
        parameters: RowBuildParameters,
    ): List<AccountSection> {
        // groupBy keeps families in the order they first appear in displayedAccounts.
        val accounts = parameters.displayedAccounts
            .filter { augmentedAccount ->
                augmentedAccount.linkedAccount.siren.isEmpty()
            }
            .groupBy { augmentedAccount ->
                augmentedAccount.linkedAccount.family.type.code
            }
            .values
            .toList()

        return if (configuration.shouldGroupAccountsByCompany && accounts.isNotEmpty()) {
            listOf(AccountSection(fromResources(R.string.K0), accounts))
        } else {
            emptyList()
        }
    }

    /**
     * Only in company grouping mode, and only when the group's first account has a trading name.
     * Groups come from groupBy and are never empty, so first() does not throw for them.
     */
    private fun buildSubSection(
        accounts: List<AugmentedAccount>,
        accountFamilyType: AccountFamilyType?,
    ): AccountSynthesisRow.SubSection? = if (configuration.shouldGroupAccountsByCompany &&
        accounts.first().linkedAccount.tradingName.isNotEmpty()
    ) {
        AccountSynthesisRow.SubSection(
            title = buildSubSectionTitle(accounts),
            amount = buildSubSectionAmount(accounts, accountFamilyType),
        )
    } else {
        null
    }

    /**
     * A sub-section total needs at least two holder, non-aggregated accounts. Unlike the section
     * total, foreign-currency accounts are counted.
     */
    private fun buildSubSectionAmount(
        accounts: List<AugmentedAccount>,
        accountFamilyType: AccountFamilyType?,
    ): ColoredAmount? = if (configuration.shouldTotalBalanceBeDisplayed &&
        accounts.map { it.linkedAccount }.filter { account ->
            account.isHolder && !account.isAggregated
        }.hasAtLeast(2)
    ) {
        // Example: holder balances 200 and -50 give 150, passed to buildTotalAmount for a
        // current-account group; family types other than the three listed give null.
        val totalAmount = accounts.map { augmentedAccount ->
            augmentedAccount.linkedAccount
        }.filter { account ->
            account.isHolder && !account.isAggregated
        }.sumOf { account ->
            (account.balance?.amount).orZero()
        }
        when (accountFamilyType) {
            AccountFamilyType.COMPTE_COURANT -> {
                buildTotalAmount(totalAmount, R.string.I5)
            }

            AccountFamilyType.EPARGNE_DISPONIBLE -> {
                buildTotalAmount(totalAmount, R.string.K5)
            }

            AccountFamilyType.PLACEMENT_FINANCIER -> {
                buildTotalAmount(totalAmount, R.string.J5)
            }

            else -> null
        }
    } else {
        null
    }

    /**
     * The leading part depends on the grouping type: the trading name when grouping by family, and
     * the family label when grouping by company or establishment, because the section title
     * already carries the company name.
     */
    private fun buildSubSectionTitle(
        accounts: List<AugmentedAccount>,
    ): StringFactory = joinParts(
        " ",
        when (accountGroupingUseCase.groupingType) {
            GroupingType.ACCOUNT_FAMILY -> fromText(accounts.first().linkedAccount.tradingName)
            GroupingType.COMPANY,
            GroupingType.ESTABLISHMENT,
            -> accounts.first().linkedAccount.family.familyLabel()
        },
        buildAccountCountSuffix(accounts.accounts),
    )

    /**
     * When remote card visuals are disabled, visualId is cleared on a copy, so the card keeps its
     * other visual data without the remote visual.
     */
    private fun buildCardVisual(
        card: Card,
    ): CardVisual = if (configuration.isFeatureEnabled(AccountsFeatures.DISPLAY_REMOTE_VISUAL_CARD)) {
        card.cardVisual
    } else {
        card.cardVisual.copy(visualId = null)
    }

    /**
     * Emits an Intraday row for every value from observeOperations, only when the list header
     * feature is on and the search has no criteria and no focus. Observable.empty completes
     * without emitting, so this block then adds nothing to the reduced list.
     */
    private fun buildIntradayObservable(
        parameters: RowBuildParameters,
    ): Observable<List<AccountSynthesisRow>> {
        return if (configuration.isFeatureEnabled(AccountsFeatures.ACCOUNT_LIST_HEADER) &&
            !parameters.searchCriteria.hasCriteria() &&
            !parameters.searchCriteria.isSearchFocused
        ) {
            // The cast assumes every emitted value is an IntradayInformation; any other type
            // throws ClassCastException inside the stream.
            intradayHelper
                .observeOperations(parameters.viewFilter)
                .map { intradayInformation ->
                    listOf(
                        AccountSynthesisRow.Intraday(
                            information = intradayInformation as IntradayInformation,
                            isExpanded = !groupingDisabled,
                        ),
                    )
                }
        } else {
            Observable.empty()
        }
    }

    /**
     * Deferred with fromCallable, so the banner is read when buildRows subscribes, not when the
     * Observable is created.
     */
    private fun buildInformationObservable(): Observable<List<AccountSynthesisRow>> {
        return Observable.fromCallable {
            when (val banner = synthesisHelper.getInformationBanner()) {
                null -> {
                    emptyList()
                }

                // This banner also depends on the user preference; the maintenance and technical
                // issue banners below are always shown.
                InformationBanner.ACTIVATE_ADVANCED -> {
                    if (userPrefs.shouldShowInformation()) {
                        listOf(AccountSynthesisRow.Information(banner))
                    } else {
                        emptyList()
                    }
                }

                InformationBanner.MAINTENANCE,
                InformationBanner.TECHNICAL_ISSUE,
                -> {
                    listOf(AccountSynthesisRow.Information(banner))
                }
            }
        }
    }

    /**
     * Also true when the section has no family, since a null type differs from both values.
     */
    private fun isNotCheckingOrSavings(section: AccountSection): Boolean {
        return section.family?.type != AccountFamilyType.COMPTE_COURANT &&
            section.family?.type != AccountFamilyType.EPARGNE_DISPONIBLE
    }

    /**
     * Family sections come in the order of getOrderedTypes, company and establishment sections in
     * order of first appearance, and any unlabeled section is always last, so section indices
     * follow this order.
     */
    private fun buildSections(
        parameters: RowBuildParameters,
    ): List<AccountSection> {
        val sections = when (accountGroupingUseCase.groupingType) {
            GroupingType.ACCOUNT_FAMILY -> {
                buildFamilySections(parameters)
            }

            GroupingType.COMPANY,
            GroupingType.ESTABLISHMENT,
            -> {
                buildCompanySections(parameters)
            }
        }
        return sections + buildUnlabeledSections(parameters)
    }

    /**
     * Builds at most one section per family type, in getOrderedTypes order, and skips types with
     * no accounts, no matching native ad and no valid funding.
     */
    private fun buildFamilySections(parameters: RowBuildParameters): List<AccountSection> {
        // In company grouping mode, accounts without a siren are left to buildUnlabeledSections.
        // Revolving credit accounts are kept only when they have a producer contract id.
        return AccountFamilyType.getOrderedTypes()
            .mapNotNull { accountFamilyType ->
                val accounts = parameters.displayedAccounts
                    .filter { augmentedAccount ->
                        !configuration.shouldGroupAccountsByCompany ||
                            augmentedAccount.linkedAccount.siren.isNotEmpty()
                    }
                    .filter { augmentedAccount ->
                        augmentedAccount.linkedAccount.family.type == accountFamilyType
                    }
                    .filter { account ->
                        accountFamilyType != AccountFamilyType.CREDIT_RENOUVELABLE ||
                            account.linkedAccount.producerContractId != null
                    }
                val promos = parameters.promoHolder.promos.filterIsInstance<Promo.NativeAd>()
                    .filter { nativeAd ->
                        nativeAd.familyCode == accountFamilyType.code
                    }
                // Only the FINANCEMENTS type can be kept for funding alone, and only when the
                // funding is valid today.
                val hasFunding = accountFamilyType == AccountFamilyType.FINANCEMENTS &&
                    parameters.fundingInfo.isValidAt(dateManager.today())

                if (accounts.isNotEmpty()) {
                    // The family comes from the first account. Groups are made by siren, in order
                    // of first appearance, and each group can get a sub-section header.
                    AccountSection(
                        family = accounts.first().linkedAccount.family,
                        accountGroups = accounts
                            .groupBy { augmentedAccount ->
                                augmentedAccount.linkedAccount.siren
                            }
                            .values
                            .toList(),
                    )
                } else if (promos.isNotEmpty()) {
                    // A section with no accounts still gets a family, so that buildPromotionalRows
                    // can match its native ad and the funding rows can check its type.
                    AccountSection(
                        family = AccountFamily(type = accountFamilyType),
                    )
                } else if (hasFunding) {
                    AccountSection(
                        family = AccountFamily(type = accountFamilyType),
                    )
                } else {
                    null
                }
            }
    }

    /**
     * Keeps only accounts with both a siren and a siret, groups them by siren for COMPANY or siret
     * for ESTABLISHMENT, and splits each group again by family type.
     */
    private fun buildCompanySections(
        parameters: RowBuildParameters,
    ): List<AccountSection> {
        return parameters.displayedAccounts
            .filter { augmentedAccount ->
                augmentedAccount.linkedAccount.siren.isNotEmpty() &&
                    augmentedAccount.linkedAccount.siret.isNotEmpty()
            }
            .groupBy { augmentedAccount ->
                when (accountGroupingUseCase.groupingType) {
                    // buildSections calls this only for COMPANY and ESTABLISHMENT, so this branch
                    // is not reached from there.
                    GroupingType.ACCOUNT_FAMILY -> throw IllegalStateException("Incorrect grouping")
                    GroupingType.COMPANY -> augmentedAccount.linkedAccount.siren
                    GroupingType.ESTABLISHMENT -> augmentedAccount.linkedAccount.siret
                }
            }
            .map { (_, augmentedAccounts) ->
                val accountGroups = augmentedAccounts
                    .groupBy { augmentedAccount ->
                        augmentedAccount.linkedAccount.family.type
                    }
                    .values
                    .toList()
                // The section title is the trading name of the first account in the group, in both
                // modes.
                AccountSection(
                    fromText(
                        when (accountGroupingUseCase.groupingType) {
                            GroupingType.ACCOUNT_FAMILY -> throw IllegalStateException("Incorrect grouping")
                            GroupingType.COMPANY -> augmentedAccounts.first().linkedAccount.tradingName
                            GroupingType.ESTABLISHMENT -> augmentedAccounts.first().linkedAccount.tradingName
                        }
                    ),
                    accountGroups,
                )
            }
    }

    /**
     * Rows come in a fixed order: header, funding account, account and card rows, promotional
     * rows, funding promotion. Builders return null for rows that do not apply, and those nulls
     * are removed at the end.
     */
    private fun buildSectionRows(
        section: AccountSection,
        shouldDisplayOwnerName: Boolean,
        shouldDisplayBankName: Boolean,
        parameters: RowBuildParameters,
        index: Int,
        sectionGrouping: Grouping,
        searchCriteria: String,
    ): List<AccountSynthesisRow> {
        val rows: MutableList<AccountSynthesisRow?> = mutableListOf()

        rows += buildSectionRow(section, sectionGrouping)
        rows += buildFundingAccount(section, parameters.fundingInfo)
        rows += buildAccountRowsForSection(
            section = section,
            shouldDisplayOwnerName = shouldDisplayOwnerName,
            shouldDisplayBankName = shouldDisplayBankName,
            parameters = parameters,
            sectionGrouping = sectionGrouping,
            searchCriteria = searchCriteria,
        )
        rows += buildPromotionalRows(section, parameters, index)
        rows += buildFundingPromotion(section, parameters.fundingInfo)

        return rows.filterNotNull()
    }

    /**
     * A collapsed section keeps its header and funding and promotional rows but loses all its
     * account rows.
     */
    private fun buildAccountRowsForSection(
        section: AccountSection,
        shouldDisplayOwnerName: Boolean,
        shouldDisplayBankName: Boolean,
        parameters: RowBuildParameters,
        sectionGrouping: Grouping,
        searchCriteria: String,
    ): List<AccountSynthesisRow> = if (sectionGrouping == Grouping.COLLAPSED) {
        emptyList()
    } else {
        val rows: MutableList<AccountSynthesisRow?> = mutableListOf()
        // The running count goes across all groups of the section, so only the last account of the
        // last group reaches BOTTOM. Example: groups of 2 and 1 accounts give MIDDLE, MIDDLE,
        // BOTTOM.
        val sectionAccountCount = section.accounts.size
        var accountCount = 0
        section.accountGroups.forEach { accountGroup ->
            rows += buildSubSection(
                accounts = accountGroup,
                accountFamilyType = section.family?.type,
            )
            // Any section grouping other than NONE, in practice TOP, gives its accounts MIDDLE and
            // BOTTOM.
            accountGroup.forEach { augmentedAccount ->
                val accountGrouping = if (sectionGrouping == Grouping.NONE) {
                    Grouping.NONE
                } else if (accountCount == sectionAccountCount - 1) {
                    Grouping.BOTTOM
                } else {
                    Grouping.MIDDLE
                }
                // The promo contract is looked up by the linked account itself as the map key.
                rows += buildAccountRows(
                    augmentedAccount = augmentedAccount,
                    family = section.getHeader(),
                    shouldDisplayOwnerName = shouldDisplayOwnerName,
                    shouldDisplayBankName = shouldDisplayBankName,
                    promo = parameters.promoHolder.promoContracts[augmentedAccount.linkedAccount],
                    grouping = accountGrouping,
                    searchCriteria = searchCriteria,
                )
                accountCount += 1
            }
        }
        rows.filterNotNull()
    }

    /**
     * Joins the label resource, ":" and the amount with spaces. The amount is formatted with a
     * sign even when positive, in one fixed color attribute.
     */
    private fun buildTotalAmount(
        totalAmount: Double,
        totalLabel: Int,
    ): ColoredAmount = ColoredAmount(
        value = joinParts(
            " ",
            fromResources(totalLabel),
            ":",
            Amount(totalAmount).formatted(addPositiveSign = true),
        ),
        colorAttr = R.attr.d,
    )

    /**
     * Gives zero or one PromoClient row; the options flag is the opposite of
     * DISABLE_PROMO_OPTIONS.
     */
    private fun buildPromoClientObservable(promoClient: Promo.Client?) = Observable.fromCallable {
        listOfNotNull(promoClient).map {
            AccountSynthesisRow.PromoClient(
                it,
                canDisplayOptions = !configuration.isFeatureEnabled(AccountsFeatures.DISABLE_PROMO_OPTIONS),
            )
        }
    }

    /**
     * The single Search row appears only when multi-search is enabled and the synthesis is
     * augmented.
     */
    private fun buildSearchObservable(): Observable<List<AccountSynthesisRow.Search>> {
        return if (configuration.isMultiSearchEnabled && configuration.isAugmentedSynthesis()) {
            Observable.fromCallable {
                listOf(AccountSynthesisRow.Search)
            }
        } else {
            Observable.fromCallable {
                emptyList()
            }
        }
    }

    private fun isSearchFocusedEmpty(
        searchHasFocus: Boolean,
        search: String,
        isFilterEnabled: Boolean,
    ) = searchHasFocus && search.isEmpty() && !isFilterEnabled

    /**
     * True only for a current account, and then in classic synthesis, or when upcoming amounts are
     * enabled and the account is not both current-not-aggregated and current-or-savings. It gates
     * the upcoming amount in buildAccountRows.
     */
    private fun Account.shouldShowAccountBalance() = isCurrentAccount &&
        (
            configuration.isClassicSynthesis() ||
                (
                    configuration.isUpcomingEnabled() &&
                        !(isCurrentNotAggregated && isCurrentOrSavings)
                    )
            )

    /**
     * The opposite of isSearchFocusedEmpty only on focus: both need an empty text and no filter.
     */
    private fun isSearchIdleEmpty(
        searchHasFocus: Boolean,
        search: String,
        isFilterEnabled: Boolean,
    ) = !searchHasFocus && search.isEmpty() && !isFilterEnabled

    /**
     * Builds one footer row: a date line for today, choosing one of two resources depending on
     * hasLifeInsurance, followed on a new line by the legal mentions when the helper returns any.
     */
    private fun buildFooterObservable(
        parameters: RowBuildParameters,
        legalMentionHelper: LegalMentionHelper,
    ): Observable<List<AccountSynthesisRow>> {
        return Observable.fromCallable {
            val saveTheDate = fromResources(
                if (parameters.hasLifeInsurance) {
                    R.string.q5
                } else {
                    R.string.p5
                },
                dateManager.today().formatCompact(),
            )
            val legalMentions = legalMentionHelper.getLegalMentions()
            val footerMessage = if (legalMentions != null) {
                joinParts("\n", saveTheDate, legalMentions)
            } else {
                saveTheDate
            }
            listOf(
                AccountSynthesisRow.FooterMessage(footerMessage),
            )
        }
    }

    /**
     * Up to two tips, each kept only when its feature flag is on; no flag on means no TipSection
     * row at all.
     */
    private fun buildTipsObservable(): Observable<List<AccountSynthesisRow.TipSection>> {
        return Observable.fromCallable {
            val tips = listOf(
                Tip.Sponsorship().takeIf { configuration.isFeatureEnabled(AccountsFeatures.ACCOUNT_SPONSORSHIP) },
                Tip.Changelog().takeIf { configuration.isChangelogEnabled },
            ).filterNotNull()
            val tipSection: AccountSynthesisRow.TipSection? =
                tips.takeIf { tipList -> tipList.isNotEmpty() }?.let { tipList ->
                    AccountSynthesisRow.TipSection(tipList)
                }
            listOfNotNull(tipSection)
        }
    }

    /**
     * Builds one Account row and then the card rows (augmented synthesis) or at most one card
     * outstanding row (classic, when not degraded) below it.
     */
    private fun buildAccountRows(
        augmentedAccount: AugmentedAccount,
        family: StringFactory,
        shouldDisplayOwnerName: Boolean,
        shouldDisplayBankName: Boolean,
        promo: Promo.Contract?,
        grouping: Grouping,
        searchCriteria: String,
    ): List<AccountSynthesisRow> {
        // isActivated, searchable and simpleCell are derived from the linked account. simpleCell
        // holds only for a non-aggregated account that is neither activated nor revolving credit
        // or foreign currency; it also drives the card loaders.
        val isActivated = augmentedAccount.linkedAccount.isCurrentNotAggregated &&
            augmentedAccount.linkedAccount.isCurrentOrSavings
        val searchable = augmentedAccount.linkedAccount.isRevolvingCredit ||
            augmentedAccount.linkedAccount.isForeignCurrency
        val simpleCell = !augmentedAccount.linkedAccount.isAggregated && !isActivated && !searchable
        // The balance of these accounts loads on its own (revolving credit, currency): it shimmers until it has come.
        val warning = !augmentedAccount.linkedAccount.isAggregated && searchable && !augmentedAccount.allDataAvailable
        // In augmented synthesis the compact view follows the presence of cards; otherwise it
        // follows the presence of an outstanding amount, unless the synthesis is degraded.
        val compactView = if (configuration.isAugmentedSynthesis()) {
            augmentedAccount.linkedAccount.cards.isNotEmpty()
        } else {
            !configuration.isDegradedSynthesis() && augmentedAccount.linkedAccount.outstandingAmount != null
        }
        val showBalance = augmentedAccount.linkedAccount.shouldShowAccountBalance()
        // A compact account row is forced to MIDDLE when grouping is on, while its card or
        // outstanding rows below keep the unadjusted grouping, so a BOTTOM position moves onto
        // them.
        val adjustedGrouping = if (grouping != Grouping.NONE && compactView) Grouping.MIDDLE else grouping
        return buildList {
            add(
                AccountSynthesisRow.Account(
                    augmentedAccount.linkedAccount.id,
                    augmentedAccount.linkedAccount.labelOrDefault(family),
                    augmentedAccount.linkedAccount.ownerNameIfDisplayed(shouldDisplayOwnerName),
                    if (augmentedAccount.linkedAccount.subFamily.type == AccountSubFamilyType.CREDIT_BAIL_MOBILIER_IMMOBILIER) {
                        // Leasing sub-family accounts show their producer contract id instead of
                        // the reference.
                        augmentedAccount.linkedAccount.producerContractId
                    } else {
                        augmentedAccount.linkedAccount.reference
                    },
                    augmentedAccount.linkedAccount.colorAmountOf,
                    augmentedAccount.linkedAccount.upcomingAmount
                        ?.takeIf { showBalance }
                        ?.let {
                            // The upcoming amount is kept only when shouldShowAccountBalance is
                            // true.
                            AccountColoredAmount(it, R.attr.d)
                        },
                    augmentedAccount.linkedAccount.bankUiModelOf(shouldDisplayBankName),
                    CasdenPointFormatter.formatPoints(augmentedAccount.casdenPoints),
                    if (isActivated) {
                        // Activated accounts never show a sync error; the others show one only
                        // when the code is present and differs from NONE.
                        null
                    } else {
                        augmentedAccount.syncErrorCode?.takeIf {
                            augmentedAccount.syncErrorCode != AggregationErrorCode.NONE
                        }?.error
                    },
                    simpleCell,
                    compactView,
                    warning,
                    fromResources(
                        R.string.w6.takeIf { configuration.isClassicSynthesis() } ?: R.string.v6,
                    ),
                    augmentedAccount.linkedAccount.relationContext.selectProfileSticker(
                        isPrivateStickerDisplayEnabled = configuration.isDisplayPartStickerEnabled(),
                        isProStickerDisplayEnabled = configuration.isDisplayProStickerEnabled(),
                    ),
                    configuration.isAugmentedSynthesis() &&
                        isActivated &&
                        augmentedAccount.linkedAccount.subFamily.type != AccountSubFamilyType.COMPTE_EN_DEVISE,
                    promo,
                    adjustedGrouping,
                    searchCriteria,
                ),
            )
            // The Account row constructor also takes a flag, true only in augmented synthesis for
            // an activated account that is not a foreign-currency account.
            if (configuration.isAugmentedSynthesis()) {
                addAll(
                    buildCardRows(
                        account = augmentedAccount.linkedAccount,
                        syncErrorCode = augmentedAccount.syncErrorCode,
                        loader = simpleCell,
                        grouping = grouping,
                    ),
                )
            } else {
                if (!configuration.isDegradedSynthesis()) {
                    buildCardIncur(augmentedAccount.linkedAccount, grouping)?.let { add(it) }
                }
            }
        }
    }

    /**
     * Null when the account has no outstanding amount, so the caller adds nothing.
     */
    private fun buildCardIncur(
        account: Account,
        grouping: Grouping,
    ): AccountSynthesisRow.CardIncur? = account.outstandingAmount?.let { amount ->
        AccountSynthesisRow.CardIncur(
            label = amount.formatted(),
            id = account.uniqueId,
            grouping = grouping,
        )
    }

    /**
     * One row per card, in list order. Only the last card has no card below, and every card shares
     * the account's sync error, loader flag and grouping.
     */
    private fun buildCardRows(
        account: Account,
        syncErrorCode: AggregationErrorCode?,
        loader: Boolean,
        grouping: Grouping,
    ) = account.cards
        .mapIndexed { cardIndex, card ->
            buildCardRow(
                card = card,
                loader = loader,
                isLastRow = cardIndex == account.cards.size - 1,
                missingPfmId = card.pfmId.isNullOrEmpty(),
                syncError = syncErrorCode?.error?.takeIf {
                    // A NONE code gives no error text, like a null code.
                    syncErrorCode != AggregationErrorCode.NONE
                },
                grouping = grouping,
            )
        }

    /**
     * A card without a pfm id, null or empty, shows neither an outstanding amount nor a sync
     * error.
     */
    private fun buildCardRow(
        card: Card,
        missingPfmId: Boolean,
        loader: Boolean,
        syncError: StringFactory?,
        isLastRow: Boolean,
        grouping: Grouping,
    ): AccountSynthesisRow.Card {
        // The owner needs a pan and the number needs an owner name, so both show or neither does.
        // The number uses the last four characters of the pan, for example "7890" from
        // "1234567890", or the whole pan if it is shorter.
        return AccountSynthesisRow.Card(
            id = card.cardId,
            cardVisual = buildCardVisual(card),
            owner = card.ownerName.takeIf { card.pan != null },
            incur = synthesisHelper.getColoredAmount(card).takeIf { !missingPfmId },
            number = card.pan
                ?.takeIf { card.ownerName != null }
                ?.let { pan -> fromResources(R.string.w0, pan.takeLast(4)) },
            label = card.label,
            syncError = syncError.takeIf { !missingPfmId },
            loader = loader,
            hasCardBelow = !isLastRow,
            grouping = grouping,
        )
    }

    /**
     * Computes the section rows when subscribed. The owner and bank name flags come from all
     * accounts, not only the displayed ones, so filtering does not change them.
     */
    private fun buildSectionsObservable(parameters: RowBuildParameters): Observable<List<AccountSynthesisRow>> {
        return Observable.fromCallable {
            val accounts = parameters.allAccounts.accounts
            val shouldDisplayOwnerName = accounts.shouldDisplayClientLabel(configuration)
            val shouldDisplayBankName = accounts.hasSingleHolder
            val searchCriteria = parameters.searchCriteria.criteria
            val headerIndices = mutableListOf<Int>()
            // A fresh list is published before the sections are built and then filled in place, so
            // after each build it lists the section index of every section that produced a header
            // row, in order.
            headerSectionIndices = headerIndices

            buildList {
                buildSections(parameters).forEachIndexed { sectionIndex, section ->
                    val sectionGrouping = when {
                        // Grouping disabled gives NONE for every section and writes nothing to
                        // sectionCollapsed.
                        !configuration.isAccountGroupingEnabled -> Grouping.NONE
                        // An index seen for the first time is stored as collapsed unless it is 0.
                        // Example: on the first build section 0 is TOP and sections 1 and 2 are
                        // COLLAPSED; later builds reuse the stored flags, even if the sections at
                        // those indices changed.
                        sectionCollapsed[sectionIndex] ?: (sectionIndex != 0).also {
                            sectionCollapsed[sectionIndex] = it
                        } -> Grouping.COLLAPSED
                        else -> Grouping.TOP
                    }
                    addAll(
                        buildSectionRows(
                            section = section,
                            shouldDisplayOwnerName = shouldDisplayOwnerName,
                            shouldDisplayBankName = shouldDisplayBankName,
                            parameters = parameters,
                            index = sectionIndex,
                            sectionGrouping = sectionGrouping,
                            searchCriteria = searchCriteria,
                        ).also { sectionRows ->
                            if (sectionRows.any { row -> row is AccountSynthesisRow.Section }) {
                                // Records the index only when a Section row was really built; a
                                // section without account groups has none when grouping is
                                // enabled.
                                headerIndices += sectionIndex
                            }
                        },
                    )
                }
            }
        }
    }

    /**
     * A single entry point row carrying the number of aggregated banks, only when adding banks is
     * enabled and the synthesis is augmented.
     */
    private fun buildAggregationObservable(
        parameters: RowBuildParameters,
    ): Observable<List<AccountSynthesisRow>> {
        return Observable.fromCallable {
            if (configuration.isAggregationAddBankEnabled && configuration.isAugmentedSynthesis()) {
                listOf(
                    AccountSynthesisRow.AggregationEntryPoint(parameters.numberOfAggregatedBanks),
                )
            } else {
                emptyList<AccountSynthesisRow>()
            }
        }
    }

    /**
     * Needs at least two accounts that are not aggregated and not in foreign currency, at least
     * one holder account, and no mix of private and pro accounts.
     */
    private fun List<Account>.hasSummableAccounts(): Boolean {
        return countEligibleAccounts(this) >= 2 &&
            any { it.isHolder } &&
            !hasPrivateAndProAccounts
    }

    private fun buildRows(
        parameters: RowBuildParameters,
        legalMentionHelper: LegalMentionHelper,
    ): Observable<List<AccountSynthesisRow>> {
        // concatArray subscribes to each block only after the previous one completes, and reduce
        // emits one list only when all have completed, so the blocks keep this order on screen.
        return Observable.concatArray<List<AccountSynthesisRow>>(
            buildPromoClientObservable(parameters.promoHolder.promoClient),
            buildSearchObservable(),
            buildEmptySearchObservable(
                parameters.displayedAccounts.size,
                parameters.searchCriteria.hasCriteria(),
            ),
            buildInformationObservable(),
            buildIntradayObservable(parameters),
            buildSectionsObservable(parameters),
            buildAggregationObservable(parameters),
            buildTipsObservable(),
            buildFooterObservable(parameters, legalMentionHelper),
        ).reduce(emptyList<AccountSynthesisRow>()) { output, input ->
            output + input
        }.doOnSuccess { rows = it }
            .toObservable()
    }

    /**
     * Observable.just takes its value when buildRows runs, so hasActiveFilter is read at that
     * time, unlike the fromCallable blocks. The notice appears only when no account is displayed
     * and a search or filter is active.
     */
    private fun buildEmptySearchObservable(
        accountCount: Int,
        isSearchActive: Boolean,
    ): Observable<List<AccountSynthesisRow>> =
        Observable.just(
            if (accountCount == 0 && (isSearchActive || accountFilterUseCase.hasActiveFilter())) {
                listOf(AccountSynthesisRow.EmptyAccountSearch)
            } else {
                emptyList()
            },
        )

    /**
     * All three checks must pass. An empty currency list accepts every currency, and accounts
     * without a balance have no currency to match against a non-empty list.
     */
    private fun matchesFilter(
        account: Account,
        accountFilter: AccountFilter,
    ): Boolean {
        val statusFilter = when (accountFilter.accountStatus) {
            AccountStatus.ALL -> true
            AccountStatus.HOLDER -> account.isHolder
            AccountStatus.NON_HOLDER -> !account.isHolder
        }
        val situationFilter = when (accountFilter.accountSituation) {
            AccountSituation.ALL -> true
            // An account without balance is kept by the positive filter.
            AccountSituation.POSITIVE -> account.balance?.let { amount -> amount.amount >= 0 } ?: true
            // A missing balance gives false, so such accounts are removed by the negative filter.
            AccountSituation.NEGATIVE -> account.balance?.isNegative.orFalse()
        }
        val currencyFilter = if (accountFilter.currencies.isNotEmpty()) {
            accountFilter.currencies.contains(account.balance?.currency)
        } else {
            true
        }
        return statusFilter && situationFilter && currencyFilter
    }

    /**
     * Wraps the count text in parentheses, for example "3" gives "(3)". A null accountSize, or the
     * feature that disables the count, gives null and leaves the title without a suffix.
     */
    private fun buildAccountCountSuffix(accounts: List<Account>): String? {
        return if (configuration.isFeatureEnabled(AccountsFeatures.SHOULD_DISABLE_ACCOUNT_COUNT)) {
            null
        } else {
            accounts.accountSize?.let { countText ->
                "($countText)"
            }
        }
    }

    private fun buildSearchData(
        searchCriteria: SearchCriteria,
        accountCount: Int,
    ): AccountSearchData? {
        // Search data exists only when account search is enabled in classic synthesis; otherwise
        // searchData in the output is null.
        return if (configuration.isAccountSearchEnabled && configuration.isClassicSynthesis()) {
            val isFilterEnabled = accountFilterUseCase.hasActiveFilter()
            // isFilterEnabled comes from the filter feature flag. isFilterApplied and the count
            // label both use whether a filter is currently active, read once into the local value
            // above.
            AccountSearchData(
                isFilterEnabled = configuration.isFeatureEnabled(AccountsFeatures.SYNTHESIS_ACCOUNT_FILTER),
                areOptionsEnabled = configuration.isFeatureEnabled(AccountsFeatures.SYNTHESIS_ACCOUNT_OPTIONS),
                isFilterApplied = isFilterEnabled,
                searchInformation = buildAccountCountLabel(
                    search = searchCriteria.criteria,
                    isSearchFocused = searchCriteria.isSearchFocused,
                    isFilterApplied = isFilterEnabled,
                    accountCount = accountCount,
                ),
            )
        } else {
            null
        }
    }

    /**
     * Takes effect only on the next build, through the Intraday row's isExpanded.
     */
    fun toggleGroupingDisabled() {
        groupingDisabled = !groupingDisabled
    }

    /**
     * Changes only the stored flag; the screen changes once buildSynthesis is called again and
     * buildSectionsObservable reads sectionCollapsed.
     */
    fun toggleSectionCollapsed(section: AccountSynthesisRow.Section) {
        // The position among Section rows in the last list emitted by buildRows is mapped to its
        // section index. If the section is not in that list, indexOf gives -1 and that key is toggled.
        val sectionIndex = rows
            .filterIsInstance<AccountSynthesisRow.Section>()
            .indexOf(section)
            .let { headerIndex -> headerSectionIndices.getOrElse(headerIndex) { headerIndex } }
        // An index with no stored flag reads as not collapsed, so the first toggle stores true.
        sectionCollapsed[sectionIndex] = !sectionCollapsed[sectionIndex].orFalse()
    }

    /**
     * An account is displayed only if the view filter accepts it, it matches the search text and
     * it passes matchesFilter. The row list is built from those accounts, while the total and
     * unsynchronized counts use every input account.
     */
    fun buildSynthesis(
        synthesisInput: SynthesisInput,
        synthesisViewFilter: SynthesisViewFilter,
        searchCriteria: SearchCriteria,
        fundingInfo: FundingInfo,
        accountFilter: AccountFilter,
        legalMentionHelper: LegalMentionHelper,
    ): Observable<SynthesisOutput> {
        val displayedAccounts = synthesisInput.accounts.filter { augmentedAccount ->
            val account = augmentedAccount.account
            synthesisViewFilter.accepts(account) &&
                account.matchesSearch(searchCriteria.criteria) &&
                matchesFilter(account, accountFilter)
        }
        val familyLabels = displayedAccounts.accounts
        // hasLifeInsurance is true when any displayed account is a financial placement with one of
        // the two life insurance sub-families; it picks the footer resource.
        val hasLifeInsurance = familyLabels.any { label ->
            label.family.type == AccountFamilyType.PLACEMENT_FINANCIER &&
                (
                    label.subFamily.type == AccountSubFamilyType.ASSURANCE_VIE ||
                        label.subFamily.type == AccountSubFamilyType.ASSURANCE_VIE_ETNA
                    )
        }
        // buildRows emits a single list, so each call yields one SynthesisOutput. The search data
        // is computed inside map, using the number of displayed accounts.
        return buildRows(
            parameters = RowBuildParameters(
                displayedAccounts = displayedAccounts,
                allAccounts = synthesisInput.accounts,
                promoHolder = synthesisInput.promoHolder,
                numberOfAggregatedBanks = synthesisInput.numberOfAggregatedBanks,
                hasLifeInsurance = hasLifeInsurance,
                viewFilter = synthesisViewFilter.filter,
                fundingInfo = fundingInfo,
                searchCriteria = searchCriteria,
            ),
            legalMentionHelper = legalMentionHelper,
        ).map { rows ->
            SynthesisOutput(
                rows = rows,
                searchData = buildSearchData(searchCriteria, displayedAccounts.size),
                tagFamilies = tagHelper.buildFamilyTagLabels(familyLabels),
                promoHolder = synthesisInput.promoHolder,
                allAccountCount = synthesisInput.accounts.size,
                unsynchronizedAccountCount = synthesisInput.accounts.count { augmentedAccount ->
                    !augmentedAccount.linkedAccount.isPfmSynchronized
                },
            )
        }
    }
}
