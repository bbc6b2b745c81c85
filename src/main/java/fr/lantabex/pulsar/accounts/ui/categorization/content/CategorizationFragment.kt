/*
 * Shows a categorization list and hands user choices to an injected presenter. newInstance packs
 * the screen, transaction id and parent category id into the arguments. onViewCreated sets up the
 * list, reads those arguments back and passes them to presenter.loadScreen. The presenter then
 * calls displayCategories, which wraps each entry in an item adapter whose click handler calls
 * back into the presenter.
 */
package fr.lantabex.pulsar.accounts.ui.categorization.content

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.CategorizationFragmentBinding
import fr.lantabex.pulsar.accounts.ui.categorization.content.adapters.CategoryMenuEntry
import fr.lantabex.pulsar.accounts.ui.categorization.content.adapters.ChildCategory
import fr.lantabex.pulsar.accounts.ui.categorization.content.adapters.ChildCategoryItemAdapter
import fr.lantabex.pulsar.accounts.ui.categorization.content.adapters.MoreCategory
import fr.lantabex.pulsar.accounts.ui.categorization.content.adapters.MoreCategoryItemAdapter
import fr.lantabex.pulsar.accounts.ui.categorization.content.adapters.ParentCategory
import fr.lantabex.pulsar.accounts.ui.categorization.content.adapters.ParentCategoryItemAdapter
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.ui.recyclerview.addDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import org.koin.android.ext.android.inject

/**
 * Fragment displaying categories as a list
 */
class CategorizationFragment :
    MvpFragment<CategorizationContract.View, CategorizationContract.Presenter>(R.layout.categorization_fragment),
    CategorizationContract.View {

    private val binding by createViewBindingDelegate(CategorizationFragmentBinding::bind)

    /**
     * Created once per fragment instance and reused; displayCategories swaps its whole item list
     * on each call.
     */
    private val adapter = GenericRecyclerViewAdapter<Any>()

    override val presenter: CategorizationContract.Presenter by inject()

    override fun displayCategories(categories: List<CategoryMenuEntry>, enableClickAction: Boolean) {
        // Only child and "more" entries honour enableClickAction. Parent entries always keep
        // onParentCategorySelected, so displayCategories(list, false) still lets parent rows be
        // tapped.
        adapter.replaceAllItems(categories.map {
            when (it) {
                is ChildCategory -> ChildCategoryItemAdapter(
                    it,
                    if (enableClickAction) presenter::onChildCategorySelected else null
                )
                is ParentCategory -> ParentCategoryItemAdapter(
                    it,
                    presenter::onParentCategorySelected
                )
                is MoreCategory -> MoreCategoryItemAdapter(
                    it,
                    if (enableClickAction) presenter::onShowAllCategorySelected else null
                )
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The list gets its adapter before presenter.loadScreen below, so an immediate
        // displayCategories call has a wired list to fill.
        binding.recyclerList.apply {
            setHasFixedSize(false)
            adapter = this@CategorizationFragment.adapter
            addDivider()
            itemAnimator = null
        }
        // get fragment screen and give it to the presenter
        val screen =
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arguments?.getSerializable(
                KEY_SCREEN, CategorizationScreen::class.java
            ) else arguments?.getSerializable(KEY_SCREEN) as? CategorizationScreen)
                ?: CategorizationScreen.SUGGESTIONS
        // Bundle.getInt returns 0 for a missing key, so -1 is used only when arguments is null.
        // Fragments built by newInstance always carry both ids.
        val transactionId = arguments?.getInt(KEY_TRANSACTION_ID) ?: -1
        val parentCategoryId = arguments?.getInt(KEY_PARENT_CATEGORY_ID) ?: -1
        // The screen falls back to SUGGESTIONS when the argument is absent or not a
        // CategorizationScreen. The typed getSerializable overload is used only from API 33
        // (TIRAMISU).
        presenter.loadScreen(screen, transactionId,parentCategoryId)
    }

    /**
     * bundleOf stores the value as a Serializable, which onViewCreated reads back under
     * KEY_SCREEN.
     */
    enum class CategorizationScreen {
        SUGGESTIONS, PARENT, CHILDREN
    }

    companion object {

        private const val KEY_SCREEN = "KEY_SCREEN"

        private const val KEY_TRANSACTION_ID = "KEY_TRANSACTION_ID"

        private const val KEY_PARENT_CATEGORY_ID = "KEY_PARENT_CATEGORY_ID"

        /**
         * Both ids default to -1, the same value onViewCreated uses when arguments is null.
         */
        fun newInstance(
            screen: CategorizationScreen,
            transactionId: Int = -1,
            parentCategoryId: Int = -1
        ) =
            CategorizationFragment().apply {
                arguments = bundleOf(
                    KEY_SCREEN to screen,
                    KEY_TRANSACTION_ID to transactionId,
                    KEY_PARENT_CATEGORY_ID to parentCategoryId
                )
            }
    }
}
