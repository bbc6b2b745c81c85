/*
 * Binds one document row to its item layout: a contract title, three detail texts and one styled
 * TextView per document type. The callback passed at construction receives the bound row's
 * DocumentUiModel when the row is tapped, so the caller decides what opening a document means.
 */
package fr.lantabex.pulsar.digitalbox.ui.documentlist.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import fr.lantabex.pulsar.digitalbox.R
import fr.lantabex.pulsar.digitalbox.databinding.DigitalBoxDocumentRecyclerviewItemBinding
import fr.lantabex.pulsar.digitalbox.ui.documentlist.DocumentUiModel
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.dimensionPixelSize

internal class DigitalBoxAdapter<T : DigitalBoxDocumentData>(
    model: T,
    private val callback: (DocumentUiModel) -> Unit,
) : ItemAdapter<T>(model, R.layout.d) {

    override fun BaseViewHolder.bind() = with(DigitalBoxDocumentRecyclerviewItemBinding.bind(itemView)) {
        thirdDetail.text = model.documentUiModel.label.label
        firstDetail.text = model.documentUiModel.entityLabel
        titleText.text = context.getString(R.string.c, model.documentUiModel.contractId)
        // The title is hidden when contractId is empty, which is what DocumentUiModel produces for
        // a document without a contract id.
        titleText.isVisible = model.documentUiModel.contractId.isNotEmpty()
        secondDetail.text = model.documentUiModel.date
        addDocumentTypes(contentLayout, context)
        root.setOnClickListener(::onDocumentClick)
    }

    /**
     * Reads model when the tap happens and passes its DocumentUiModel to the caller.
     */
    private fun onDocumentClick(view: View) {
        callback.invoke(model.documentUiModel)
    }

    private fun addDocumentTypes(documentTypesGroup: LinearLayout, context: Context) {
        // Clearing first keeps a reused view holder from piling up type labels from earlier binds.
        documentTypesGroup.removeAllViewsInLayout()
        val horizontalSpacing = context.dimensionPixelSize(R.dimen.a)
        // One LayoutParams instance is shared by every type label in this row.
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Only the top and right margins get the spacing, so each label is spaced from the line
        // above and from the label after it; a type list of ["A", "B"] adds two TextViews with the
        // same margins.
        params.setMargins(0, horizontalSpacing, horizontalSpacing, 0)
        model.documentUiModel.types.forEach { type ->
            val view = TextView(context, null, 0, R.style.a)
            view.layoutParams = params
            view.text = type
            documentTypesGroup.addView(view)
        }
    }

}
