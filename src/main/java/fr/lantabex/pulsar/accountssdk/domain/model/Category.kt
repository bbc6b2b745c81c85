/*
 * Category node with parent and child links and an optional income or expense type.
 */
package fr.lantabex.pulsar.accountssdk.domain.model

import fr.lantabex.pulsar.comm.meniga.services.CategoryType

data class Category(
    val id: Int,
    val displayId: String?,
    val name: String,
    val parentId: Int?,
    val parentDisplayId: String?,
    val childrenId: List<*>,
    private val type: CategoryType? = null
) {

    companion object

    /**
     * && binds tighter than ||, so true matches INCOME, false matches EXPENSES, and a null type
     * never matches.
     */
    fun matchesIncomeFlag(incomeFlag: Boolean) = incomeFlag && type == CategoryType.INCOME || !incomeFlag && type == CategoryType.EXPENSES
}
