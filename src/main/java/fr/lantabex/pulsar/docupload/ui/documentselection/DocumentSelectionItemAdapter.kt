/*
 * Binds one Row to the document list item: it shows the document's name, a thumbnail read from its
 * file for JPEG and PNG, or a tinted PDF icon for PDF. A click anywhere on the item passes that
 * row to the callback.
 */
package fr.lantabex.pulsar.docupload.ui.documentselection

import android.net.Uri
import fr.lantabex.pulsar.docupload.R
import fr.lantabex.pulsar.docupload.databinding.DocSelectDocumentItemBinding
import fr.lantabex.pulsar.docupload.ui.ImageDocumentType
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.getThemeColor
import fr.lantabex.pulsar.ui.utils.loadTintedDrawable

internal class DocumentSelectionItemAdapter(
    model: Row,
    private val callback: (Row) -> Unit
) : ItemAdapter<Row>(model, R.layout.doc_select_document_item) {
    override fun BaseViewHolder.bind() {
        // The binding is rebuilt from itemView on every bind rather than cached.
        val viewBinding = DocSelectDocumentItemBinding.bind(itemView)
        with(viewBinding) {
            name.text = model.doc.name
            when (model.doc.type) {
                ImageDocumentType.JPEG, ImageDocumentType.PNG -> {
                    image.setImageURI(Uri.fromFile(model.doc.file))
                }

                ImageDocumentType.PDF -> {
                    // The PDF icon is tinted with the theme's docUpload_color attribute.
                    image.setImageDrawable(
                        context.loadTintedDrawable(
                            R.drawable.ic_pdf,
                            context.getThemeColor(R.attr.docUpload_color)
                        )
                    )
                }

                else -> Unit
            }
            root.setOnClickListener { callback(model) }
        }
    }
}
