package fr.lantabex.pulsar.accounts.domain.repository.helper

import fr.lantabex.pulsar.accounts.domain.repository.helper.model.Flag
import fr.lantabex.pulsar.accounts.domain.repository.helper.model.PageData
import fr.lantabex.pulsar.accounts.domain.repository.helper.model.TransactionFilter
import fr.lantabex.pulsar.comm.extension.kotlin.urlEncode
import fr.lantabex.pulsar.comm.extension.kotlin.urlEncodeSpaced
import fr.lantabex.pulsar.comm.meniga.QueryParams
import fr.lantabex.pulsar.comm.meniga.services.GranularityCode

/**
 * This class is responsible for the construction of the transaction request parameters based on the criteria chosen by
 * the customer.
 */
@TransactionRequestDsl
class TransactionRequestBuilder {
    /**
     * A set keeps insertion order and drops exact duplicate pairs. Calling a setter twice with
     * different values leaves both pairs under the same key.
     */
    private val parameters = mutableSetOf<Pair<String, String>>()

    /**
     * Requires the returned transactions to match all the parsed data criteria given to [parsedData] instead of
     * any of them.
     */
    private fun useAndSearchForParsedData() {
        // Private, so only parsedData adds this, when it combines two or more criteria groups.
        this.parameters += "useAndSearchForParsedData" to "true"
    }

    fun suggestionTypes(vararg types: String) {
        // With no types, the value is an empty string.
        this.parameters += "suggestionTypes" to types.joinToString(",")
    }

    /**
     * Used to request only returned transactions that are associated to tags.
     * Values of the tags are concatenated using ",". If the list is empty, the "tags" parameter is not provided to
     * the request.
     */
    fun tags(tags: List<String>) {
        if (tags.isNotEmpty()) {
            this.parameters += "tags" to tags.joinToString(",")
        }
    }

    /**
     * Size of the page of data that is requested.
     */
    fun take(pageData: PageData) {
        // Only the page size is sent here; the offset comes from skip.
        this.parameters += "take" to pageData.size.toString()
    }

    /**
     * Used to request only transactions that are similar to a certain string.
     * If the parameter is null, it is not provided to the request.
     */
    fun text(text: String?) {
        text?.also {
            this.parameters += "text" to it
        }
    }

    fun absoluteAmountSearch(enabled: Boolean) {
        this.parameters += "useAbsoluteAmountSearch" to enabled.toString()
    }

    fun accentInsensitiveSearch(enabled: Boolean = true) {
        this.parameters += "useAccentInsensitiveSearch" to enabled.toString()
    }

    /**
     * Whether or not keywords must be extracted from the string given to [text] method
     */
    fun keywordsFromSearchText(enabled: Boolean = true) {
        this.parameters += "useKeywordsFromSearchText" to enabled.toString()
    }

    fun transactionDataInSearchTextSearch(enabled: Boolean) {
        this.parameters += "useTransactionDataInSearchTextSearch" to enabled.toString()
    }

    /**
     * Filter according to the given array of account ids
     */
    fun accountIds(vararg ids: String) {
        // With no ids, the parameter is still added with an empty value.
        this.parameters += "accountIds" to ids.joinToString(",")
    }

    /**
     * Keep transactions whose amount is greater or equal to the string
     */
    fun amountFrom(amount: String) {
        this.parameters += "amountFrom" to amount
    }

    /**
     * Keep transactions whose amount is less or equal to the string
     */
    fun amountTo(amount: String) {
        this.parameters += "amountTo" to amount
    }

    fun ascendingOrder(enabled: Boolean = true) {
        this.parameters += "ascendingOrder" to enabled.toString()
    }

    /**
     * Returns the parameters with their values encoded according to [encoding].
     */
    fun build(encoding: ENCODING): Set<Pair<String, String>> {
        return when (encoding) {
            // Returns the builder's own set rather than a copy.
            ENCODING.NONE -> this.parameters
            // Only values are encoded; keys are sent as written.
            ENCODING.UTF8 -> this.parameters.map { it.first to it.second.urlEncode() }.toSet()
            ENCODING.UTF8_MENIGA -> this.parameters.map { it.first to it.second.urlEncodeSpaced() }.toSet()
        }
    }

    fun profile(isPro: Boolean) {
        // Exactly one of the two profile parameters is added.
        this.parameters += if (isPro) {
            QueryParams.businessProfileParam
        } else {
            QueryParams.userProfileParam
        }
    }

    /**
     * Filters according to the given array of category ids.
     */
    fun categoryIds(vararg ids: Int) {
        // For example, ids 3 and 7 give "3,7".
        this.parameters += "categoryIds" to ids.joinToString(",")
    }

    fun categoryTypes(type: String) {
        this.parameters += "categoryTypes" to type
    }

    fun comment(comment: String) {
        this.parameters += "comment" to comment
    }

    /**
     * Keep only flagged or not flagged transactions
     */
    fun flag(flag: Flag) {
        // ALL maps to null, so no flag parameter is sent and both flagged and unflagged
        // transactions match.
        val flagState = when(flag) {
            Flag.ALL -> null
            Flag.FLAGGED -> "Flagged"
            Flag.NOT_FLAGGED -> "NotFlagged"
        }

        flagState?.also {
            this.parameters += "withFlagState" to it
        }
    }

    /**
     * When used alongside Search text criteria, whether or not to include child categories of those matching the
     * search criterion
     */
    fun includeChildCategoriesForParent(include: Boolean = true) {
        this.parameters += "includeChildCategoriesForParentWhenUsingSearchText" to include.toString()
    }

    /**
     * Whether or not to include disabled accounts
     */
    fun includeDisabledAccounts(isIncluded: Boolean = true) {
        this.parameters += "includeDisabledAccounts" to isIncluded.toString()
    }

    /**
     * Includes information about the merchant with each transaction
     */
    fun includeMerchant() {
        this.parameters += "include" to "Merchant"
    }

    fun maxResultsPerType(max: Int) {
        this.parameters += "maxResultsPerType" to max.toString()
    }

    /**
     * Keep only transactions from Merchants with matching identifier
     */
    fun merchantIds(vararg ids: String) {
        this.parameters += "merchantIds" to ids.joinToString(",")
    }

    fun onlyShowResultsWithTransactions(enabled: Boolean = true) {
        this.parameters += "onlyShowResultsWithTransactions" to enabled.toString()
    }

    /**
     * Order of the resulting list: by accounting date when true, by original date otherwise.
     */
    fun orderBy(isSortedByAccountingDate: Boolean) {
        (if (isSortedByAccountingDate) {
             // Only one ordering is added per call, but calling it twice adds both.
             QueryParams.orderByParsedDataParams
        } else {
            QueryParams.orderByOriginalDateParams
        }).let {
            this.parameters += it
        }
    }

    /**
     * Request only parsed transactions matching the given granularity codes, transaction types and instruction.
     *
     * When at least two of these criteria are given, also configures the [useAndSearchForParsedData] parameter in
     * order to force the request to return only transactions that match all of them.
     *
     * @param granularityCodes List of values for "granularity code"
     * @param transactionFilter The set of types from which the request is allowed to return transactions
     * @param instructionId ID of the instruction the transactions must be linked to, if any
     */
    fun parsedData(
        granularityCodes: List<GranularityCode>,
        transactionFilter: TransactionFilter,
        instructionId: String?
    ) {
        // Transaction granularity code
        val allowedGranularitiesStr =
            granularityCodes.joinToString(",") { """{"key":"transactionGranularityCode","value":"${it.code}"}""" }
        // An empty list contributes no group, so it adds no parsedData criterion.
        val allowedGranularitiesParam = if (granularityCodes.isNotEmpty()) allowedGranularitiesStr else null

        // Allowed transaction types
        val allowedTypesCodes = mutableListOf<String>()
        // A single transaction type can contribute several codes, all flattened into one list.
        transactionFilter.transactionTypes.forEach { allowedTypesCodes += it.codes }
        val allowedTypesStr =
            allowedTypesCodes.joinToString(",") { """{"key":"transactionTypeCode","value":"${it}"}""" }
        // All type codes form one group, however many codes there are.
        val allowedTypesParam = if (allowedTypesCodes.isNotEmpty()) allowedTypesStr else null

        // Transaction linked to an instruction
        val instructionIdStr = """{"key":"instructionId","value":"$instructionId"}"""
        // The string is built even for a null id, but only used when the id is present.
        val instructionIdParam = if (instructionId != null) instructionIdStr else null

        // Each non-null entry is one criteria group. For example, codes "A" and "B" with
        // instruction "42" give two groups:
        // [{"key":"transactionGranularityCode","value":"A"},{"key":"transactionGranularityCode","value":"B"},{"key":"instructionId","value":"42"}].
        val parsedDataParams = listOfNotNull(
            allowedGranularitiesParam,
            allowedTypesParam,
            instructionIdParam
        )
        val parsedDataValue = parsedDataParams.joinToString(",")

        // When every criterion is empty or null, nothing is added.
        if (parsedDataParams.isNotEmpty()) {
            parameters += "parsedData" to "[$parsedDataValue]"
        }

        // This counts groups, not items, so two granularity codes alone do not switch to AND
        // matching.
        if (parsedDataParams.size >= 2) {
            useAndSearchForParsedData()
        }
    }

    /**
     * Request only transactions parsed during a given period.
     * Lowest bound of the period.
     */
    fun periodFrom(period: String) {
        this.parameters += "periodFrom" to period
    }

    /**
     * Request only transactions parsed during a given period.
     * Highest bound of the period.
     */
    fun periodTo(period: String) {
        this.parameters += "periodTo" to period
    }

    /**
     * Used to request only parsed transactions that are similar to a certain string.
     * If the parameter is null, it is not provided to the request.
     */
    fun searchText(searchText: String?) {
        searchText?.also {
            this.parameters += "searchText" to it
        }
    }

    /**
     * Number of leading transactions to be ignored.
     */
    fun skip(pageData: PageData) {
        // This is the offset of the page start, e.g. page 2 of size 20 skips 40; page 0 skips
        // nothing.
        this.parameters += "skip" to (pageData.page * pageData.size).toString()
    }

    /**
     * Orders the transactions by their date; the direction comes from [ascendingOrder].
     */
    fun sortByDate() {
        this.parameters += "orderBy" to "ByDate"
    }

    /**
     * Searches each of the given words; they are sent joined by spaces.
     */
    fun searchText(words: List<String>) {
        searchText(words.joinToString(" "))
    }

    fun searchInCategory(enabled: Boolean = true) {
        this.parameters += "searchInCategory" to enabled.toString()
    }

    fun searchInMerchant(enabled: Boolean = true) {
        this.parameters += "searchInMerchant" to enabled.toString()
    }

    fun searchInAmount(enabled: Boolean = true) {
        this.parameters += "searchInAmount" to enabled.toString()
    }

    fun searchInComment(enabled: Boolean = true) {
        this.parameters += "searchInComment" to enabled.toString()
    }

    fun searchInDescription(enabled: Boolean = true) {
        this.parameters += "searchInDescription" to enabled.toString()
    }

    fun enableSuggestions(enabled: Boolean = true) {
        this.parameters += "includeSuggestions" to enabled.toString()
    }

    fun enableSelection(enabled: Boolean = true) {
        this.parameters += "includeSelection" to enabled.toString()
    }
}
