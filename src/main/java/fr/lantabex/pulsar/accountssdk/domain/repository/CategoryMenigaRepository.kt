/*
 * Fetches Meniga categories and flattens each tree into one list in depth-first pre-order, with
 * every category ahead of its descendants. A top-level category that has an other name appears
 * twice: once as itself and once as a child entry that shares its id.
 */
package fr.lantabex.pulsar.accountssdk.domain.repository

import fr.lantabex.pulsar.accountssdk.domain.model.Category
import fr.lantabex.pulsar.comm.extension.kotlin.requireNonNullField
import fr.lantabex.pulsar.comm.meniga.model.category.CategoryMeniga
import fr.lantabex.pulsar.comm.meniga.services.CategoryApi
import fr.lantabex.pulsar.comm.meniga.services.CategoryType
import io.reactivex.rxjava3.core.Single

class CategoryMenigaRepository(apiFacade: CategoryApi) {

    private val categoryApi = apiFacade

    /**
     * Recursive. displayParent is the parent's displayData and stays null for roots, because
     * getCategories calls this with the default.
     */
    private fun flattenCategory(dto: CategoryMeniga, displayParent: String? = null): MutableList<Category> {
        // Only roots (no parentCategoryId) with a non-empty otherCategoryName get the extra entry.
        // For example, root 5 with children 7 and 8 yields childrenId [7, 8, 5].
        val addOtherCategory = dto.parentCategoryId == null && !dto.otherCategoryName.isNullOrEmpty()
        val categoryId = dto.id.requireNonNullField("id")
        val categoryType = CategoryType.findByType(dto.categoryType)
        // A top-level category with an "other" entry also lists its own id among its children
        val categoryItem = Category(
            id = categoryId,
            displayId = dto.displayData,
            name = dto.name.requireNonNullField("name"),
            parentId = dto.parentCategoryId,
            parentDisplayId = displayParent,
            childrenId = dto.children.orEmpty().map { it.id.requireNonNullField("id") }.plus(if (addOtherCategory) categoryId else null).filterNotNull(),
            type = categoryType
        )

        val result = mutableListOf(
            categoryItem
        )

        if (addOtherCategory) {
            val otherCategoryItem = Category(
                id = categoryId,
                displayId = dto.displayData,
                name = dto.otherCategoryName ?: "",
                parentId = categoryId,
                parentDisplayId = dto.displayData,
                childrenId = emptyList<Int>(),
                type = categoryType
            )

            result.add(otherCategoryItem)
        }

        // Children come after the root and its other entry, and each subtree is emitted in full
        // before the next sibling.
        dto.children?.forEach { category ->
            result.addAll(flattenCategory(category, dto.displayData))
        }

        return result
    }

    fun getCategories(isPro: Boolean): Single<List<Category>> = categoryApi.getCategories(isPro).map { categories ->
        val result = mutableListOf<Category>()
        categories.data.forEach {
            result.addAll(flattenCategory(it))
        }

        result
    }
}
