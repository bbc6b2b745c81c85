/*
 * Builds bottom-sheet selection dialogs and returns them without calling show, leaving that to the
 * caller. The single-choice variant fills a radio group with one button per label, uses each
 * label's index as the view id, and reports the tapped index before dismissing. The multi-choice
 * variant builds one check item per label in a recycler and tracks checked indexes in a set that
 * the item callbacks share. It reports that set only when the third button is pressed.
 */
package fr.lantabex.pulsar.ui.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.annotation.StringRes
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.radiobutton.MaterialRadioButton
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.Pure
import fr.lantabex.pulsar.ui.adapters.CheckItemAdapter
import fr.lantabex.pulsar.ui.databinding.SelectionModalDialogBinding
import fr.lantabex.pulsar.ui.databinding.SelectionMultiModalDialogBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter

/**
 * Resolves the title string resource and delegates to showSingleChoiceDialogWithTitle.
 */
fun showSingleChoiceDialog(
    context: Context,
    @StringRes title: Int,
    labels: List<CharSequence>,
    selectedIndex: Int = -1,
    isCancelable: Boolean = true,
    onIndexSelected: (Int) -> Unit
): BottomSheetDialog {
    return showSingleChoiceDialogWithTitle(
        context = context,
        title = context.getString(title),
        labels = labels,
        selectedIndex = selectedIndex,
        isCancelable = isCancelable,
        onIndexSelected = onIndexSelected
    )
}

fun showSingleChoiceDialogWithTitle(
    context: Context,
    title: CharSequence? = null,
    labels: List<CharSequence>,
    selectedIndex: Int = -1,
    isCancelable: Boolean = true,
    onIndexSelected: (Int) -> Unit
): BottomSheetDialog {

    fun BottomSheetDialog.notifyIndexAndDismiss(radioGroup: RadioGroup, index: Int) {
        onIndexSelected(index)
        dismiss()
    }

    val binding = SelectionModalDialogBinding.inflate(LayoutInflater.from(context))
    val dialog = BottomSheetDialog(context)
        .apply {
            setContentView(binding.root)
            setCancelable(isCancelable)
        }

    labels.forEachIndexed { index, label ->
        MaterialRadioButton(context)
            .also(binding.radioGroup::addView)
            .apply {
                // The button has just been added to the group, so addView has given it layout
                // params, and the cast to MarginLayoutParams relies on that.
                this.layoutParams = (layoutParams as ViewGroup.MarginLayoutParams)
                    .apply {
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                    }
                this.text = label
                // The id equals the label index, so check(selectedIndex) and the checked-change
                // index map straight back to positions; with the default -1, check clears the
                // selection.
                this.id = index
            }
    }

    binding.apply {
        this.text.text = title
        this.text.visibility = if (title == null) View.GONE else View.VISIBLE
        // Checking before the listener is set keeps the preselection from firing onIndexSelected
        // and dismissing the dialog.
        radioGroup.check(selectedIndex)
        radioGroup.setOnCheckedChangeListener { checkedRadioGroup, index ->
            dialog.notifyIndexAndDismiss(checkedRadioGroup, index)
        }
    }

    return dialog
}

fun showMultiChoiceDialog(
    context: Context,
    title: CharSequence? = null,
    labels: List<CharSequence>,
    selectedIndex: List<Int> = emptyList(),
    isCancelable: Boolean = true,
    onIndexSelected: (List<Int>) -> Unit
): BottomSheetDialog {

    val binding = SelectionMultiModalDialogBinding.inflate(
        LayoutInflater.from(context)
    )
    val dialog = BottomSheetDialog(context)
        .apply {
            setContentView(binding.root)
            setCancelable(isCancelable)
        }

    binding.text.text = title
    binding.text.visibility = if (title == null) View.GONE else View.VISIBLE

    val recyclerViewAdapter = GenericRecyclerViewAdapter<CheckItemAdapter<Check>>()

    // Mutable copy of the preselection that the item callbacks edit; duplicates in selectedIndex
    // collapse here.
    val checkedIndexes = selectedIndex.toHashSet()

    val items = labels.mapIndexed { index, label ->
        val model = Check(selectedIndex.contains(index), Pure(label))
        CheckItemAdapter(model) { _, isChecked ->
            if (isChecked) {
                checkedIndexes.add(index)
            } else {
                checkedIndexes.remove(index)
            }
        }
    }
    items.forEach(recyclerViewAdapter::addItem)

    binding.recycler.adapter = recyclerViewAdapter
    binding.card.animateCardElevation(binding.recycler)

    binding.secondButton.setOnClickListener {
        dialog.dismiss()
    }

    binding.firstButton.setOnClickListener {
        // Clears the check flag on each item model and empties the set, then rebinds so the rows
        // redraw unchecked; the dialog stays open.
        items.filter { it.model.isChecked }.forEach { it.model.isChecked = false }
        checkedIndexes.clear()
        recyclerViewAdapter.replaceAllItems(items)
    }

    binding.thirdButton.setOnClickListener {
        // The order follows the hash set, not the label order.
        onIndexSelected(checkedIndexes.toList())
        dialog.dismiss()
    }

    return dialog
}
