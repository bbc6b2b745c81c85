/*
 * Shows a titled dialog listing choices and reports the key of the tapped one. show() creates the
 * fragment, sets title, items and onItemSelected, then shows it unless the activity is finishing.
 * These fields must be set before the view is created, because onViewCreated reads them to set the
 * toolbar and build one row per map entry. Tapping a row calls onItemSelected with that entry's
 * key, then dismisses the dialog.
 */
package fr.lantabex.pulsar.accounts.widget.selector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentActivity
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.SelectorFragmentBinding
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.ui.recyclerview.addDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import timber.log.Timber

/**
 * A dialog to display a list of choices
 */
class SelectorDialogFragment : AppCompatDialogFragment() {

    private val binding by createViewBindingDelegate(SelectorFragmentBinding::bind)

    private val adapter = GenericRecyclerViewAdapter<ItemAdapter<*>>()

    var title = ""
    /**
     * Keys are reported on selection and values are shown; rows follow the map's iteration order,
     * and an empty map shows no rows.
     */
    var items = mapOf<String, String>()
    var onItemSelected: (String) -> Unit = { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, so it belongs in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.SelectorDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.selector_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.run {
            // The qualified this is needed because the toolbar has its own title property.
            this.title = this@SelectorDialogFragment.title
            setNavigationOnClickListener { dismiss() }
        }
        binding.itemsRecyclerView.run {
            addDivider()
            this.adapter = this@SelectorDialogFragment.adapter
        }

        displayItems()
    }

    private fun displayItems() {
        items.map {
            // For items mapOf("a" to "Alpha"), the row shows Alpha and a tap yields "a".
            SelectorAdapter(it.value) { _ ->
                onItemSelected(it.key)
                dismiss()
            }
        }.run {
            adapter.replaceAllItems(this)
        }
    }

    companion object {
        fun show(activity: FragmentActivity, title: String, items: Map<String, String>, onItemSelected: (String) -> Unit) {
            SelectorDialogFragment().also {
                it.title = title
                it.items = items
                it.onItemSelected = onItemSelected
                if (!activity.isFinishing) {
                    it.show(activity.supportFragmentManager, "SelectorDialog")
                } else
                    Timber.w("Cant' display selector - $title")
            }
        }
    }
}
