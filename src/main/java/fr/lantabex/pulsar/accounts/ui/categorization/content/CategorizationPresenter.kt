/*
 * Drives the category picker for one transaction. loadScreen stores the transaction id and, by
 * screen kind, fetches suggested, parent or child categories from the use case. It maps them to
 * menu entries, keeps them in entries and hands them to the view. Taps come back through the
 * contract methods and go to the use case, which navigates or closes with the new category.
 * transactionId must be set by loadScreen before a parent load or a child pick.
 * suggestedCategories is filled only by a suggestions load, and recategorization tracking compares
 * against it.
 */
package fr.lantabex.pulsar.accounts.ui.categorization.content

import fr.lantabex.pulsar.accounts.domain.usecase.CategorizationUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.CategoryResult
import fr.lantabex.pulsar.accounts.ui.categorization.content.adapters.CategoryMenuEntry
import fr.lantabex.pulsar.accounts.ui.categorization.content.adapters.CategoryState
import fr.lantabex.pulsar.accounts.ui.categorization.content.adapters.ChildCategory
import fr.lantabex.pulsar.accounts.ui.categorization.content.adapters.MoreCategory
import fr.lantabex.pulsar.accounts.ui.categorization.content.adapters.ParentCategory
import fr.lantabex.pulsar.accountssdk.domain.model.Category
import fr.lantabex.pulsar.accountssdk.utils.extension.getIconRes
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.AndroidResourceWrapper
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

class CategorizationPresenter(
    scheduler: SchedulerProvider,
    private val useCase: CategorizationUseCase,
    private val resourceWrapper: AndroidResourceWrapper,
    private val tagManager: TagManager
) : AbstractPresenter<CategorizationContract.View>(scheduler), CategorizationContract.Presenter {

    /**
     * Last list sent to the view; onChildCategorySelected reads it to detect a tap on the already
     * selected child.
     */
    private var entries = listOf<CategoryMenuEntry>()
    /**
     * Stays -1 until loadScreen runs, so a child pick or parent load before that passes -1 to the
     * use case.
     */
    private var transactionId: Int = -1
    /**
     * Empty until a suggestions load succeeds; while empty, every recategorization is tagged as
     * another category.
     */
    private var suggestedCategories = listOf<Category>()

    // region SUBSCRIPTION PROCESSORS

    /**
     * Transform [CategoryResult]
     * into [ChildCategory] items list.
     */
    private fun toChildCategories(categoryResult: CategoryResult): List<ChildCategory> =
        categoryResult.childrenCategories.map {
            // Only the child whose id equals the transaction's current category is selected, e.g.
            // children 3, 5, 7 with current 5 give NOT_SELECTED, SELECTED, NOT_SELECTED.
            ChildCategory(
                id = it.id,
                iconId = it.getIconRes(resourceWrapper),
                name = it.name,
                state = if (it.id == categoryResult.currentTransactionCategory.id) {
                    CategoryState.SELECTED
                } else {
                    CategoryState.NOT_SELECTED
                }
            )
        }

    /**
     * Transform [List] of [Category] into [ParentCategory] items list.
     */
    private fun toParentCategories(categories: List<Category>): List<ParentCategory> =
        categories.map {
            ParentCategory(
                id = it.id,
                iconId = it.getIconRes(resourceWrapper),
                name = it.name
            )
        }


    /**
     * Transform [List] of [Category] into [ChildCategory] items list.
     */
    private fun List<Category>.toChildCategoriesWithMore(): List<CategoryMenuEntry> =
        this.mapIndexed { index, defaultCategory ->
            ChildCategory(
                id = defaultCategory.id,
                iconId = defaultCategory.getIconRes(resourceWrapper),
                name = defaultCategory.name,
                state = if (index == 0) CategoryState.SELECTED else CategoryState.NOT_SELECTED
            )
        } + MoreCategory()

    // endregion

    // region CONTRACT

    override fun loadScreen(
        screen: CategorizationFragment.CategorizationScreen,
        transactionId: Int,
        parentCategoryId: Int
    ) {
        // Stored before the dispatch because loadParentCategories reads the field rather than a
        // parameter.
        this.transactionId = transactionId
        // Any screen value other than the three listed loads nothing and leaves the view as it is.
        when (screen) {
            CategorizationFragment.CategorizationScreen.SUGGESTIONS -> loadSuggestedCategories(transactionId)
            CategorizationFragment.CategorizationScreen.PARENT -> loadParentCategories()
            CategorizationFragment.CategorizationScreen.CHILDREN -> loadChildrenCategoriesForParent(
                parentCategoryId,
                transactionId
            )
            else -> Unit
        }
    }

    /**
     * Only delegates navigation; entries and the stored ids are left untouched.
     */
    override fun onShowAllCategorySelected() {
        useCase.showParentCategories()
    }

    /**
     * Skips when entries holds a ChildCategory with this id that is already SELECTED. With 5
     * selected, tapping 5 does nothing and tapping 7 tags and closes. When entries holds only
     * parents, any id passes. Tracking runs before the close call.
     */
    override fun onChildCategorySelected(newCategoryId: Int) {
        // if no change
        if (!entries.filterIsInstance<ChildCategory>()
                .any { (it.id == newCategoryId) && (it.state == CategoryState.SELECTED) }
        ) {
            trackRecategorisation(newCategoryId)
            useCase.closeWithRecategorization(transactionId, newCategoryId)
        }
    }

    /**
     * The use case receives both the name and the id of the tapped parent.
     */
    override fun onParentCategorySelected(category: ParentCategory) {
        useCase.showChildren(category.name, category.id)
    }

    // endregion

    // region INTERNALS

    /**
     * Get [List<ChildCategory>] matching to the parent category
     * then load children category into view.
     */
    private fun loadChildrenCategoriesForParent(categoryId: Int, transactionId: Int) {
        // The transaction's synthesis is fetched first and fed into the child query; entries is
        // replaced only in onSuccess.
        useCase.getSynthesisForTransaction(transactionId)
                .flatMap { useCase.getChildCategories(categoryId, transactionId, it) }.handleSubscription(
            onSuccess = {
                entries = toChildCategories(it)
                view.displayCategories(entries)
            }
        )
    }

    /**
     * Get [List<ParentCategory>] for all the synthesis categories
     * then load parent categories into view.
     */
    private fun loadParentCategories() {
        // Same synthesis-then-query chain as the children load, but the parent query needs no
        // category id.
        useCase.getSynthesisForTransaction(transactionId)
                .flatMap { useCase.getParentCategories(it) }.handleSubscription(
            onSuccess = {
                entries = toParentCategories(it)
                view.displayCategories(entries)
            }
        )
    }

    /**
     * Get [List<ChildCategory>] matching to the suggested categories
     * then load suggested children categories into view.
     */
    private fun loadSuggestedCategories(transactionId: Int) {
        // Nested calls: the original suggestions are stored for tracking before the displayed list
        // is fetched, and a failed first call never starts the second. The display list marks the
        // first suggestion selected and appends one MoreCategory, so three suggestions give four
        // entries and an empty list gives only MoreCategory.
        useCase.getOriginalSuggestedCategories(transactionId).handleSubscription(
            onSuccess = {
                suggestedCategories = it

                useCase.getSuggestedCategories(transactionId).handleSubscription(
                    onSuccess = { categories ->
                        entries = categories.toChildCategoriesWithMore()
                        view.displayCategories(entries)
                    })
            }
        )
    }

    private fun trackRecategorisation(newCategoryId: Int) {
        // The label depends only on whether the new id is among the stored original suggestions.
        val type = if (suggestedCategories.any { it.id == newCategoryId }) {
            "categorie suggeree"
        } else {
            "autre categorie"
        }

        // Sends one event with a single key/value pair holding the chosen label.
        tagManager.tag(
            "comptes_application_Pageload_recategorisationok",
            "typeDeRecategorisation" to type
        )
    }

    // endregion
}
