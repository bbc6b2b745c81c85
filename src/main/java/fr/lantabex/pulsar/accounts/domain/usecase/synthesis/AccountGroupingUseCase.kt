/*
 * Holds the chosen account grouping, which defaults to ACCOUNT_FAMILY and can be reset to it.
 */
package fr.lantabex.pulsar.accounts.domain.usecase.synthesis

class AccountGroupingUseCase {

    var groupingType: GroupingType = GroupingType.ACCOUNT_FAMILY

    fun resetGroupingType() {
        groupingType = GroupingType.ACCOUNT_FAMILY
    }
}
