package fr.lantabex.pulsar.accounts.ui.categorization.content

import fr.lantabex.pulsar.accounts.ui.categorization.content.adapters.CategoryMenuEntry
import fr.lantabex.pulsar.accounts.ui.categorization.content.adapters.ParentCategory
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

/// ----------------------------------------------------------
/// --- Contract
/// ----------------------------------------------------------
interface CategorizationContract {

    /**
     * With enableClickAction false, child and show-all entries are shown without a click action;
     * parent entries keep theirs.
     */
    interface View : BaseView<Presenter> {
        /**
         * Display the given categories
         */
        fun displayCategories(
            categories: List<CategoryMenuEntry>,
            enableClickAction: Boolean = true
        )

    }

    /**
     * loadScreen receives -1 for transactionId and parentCategoryId when the fragment has no
     * arguments or was created without those ids.
     */
    interface Presenter : BasePresenter<View> {

        /**
         * Load the given screen
         */
        fun loadScreen(
            screen: CategorizationFragment.CategorizationScreen,
            transactionId: Int,
            parentCategoryId:Int
        )

        /**
         * User selected the entry showing all categories
         */
        fun onShowAllCategorySelected()

        /**
         * User selected a child category
         */
        fun onChildCategorySelected(newCategoryId: Int)

        /**
         * User selected a parent category
         */
        fun onParentCategorySelected(category: ParentCategory)

    }
}
