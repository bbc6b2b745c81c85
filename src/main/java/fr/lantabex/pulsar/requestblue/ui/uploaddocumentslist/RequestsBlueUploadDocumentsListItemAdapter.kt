/*
 * Binds one Document to a list row, showing different texts for collect and dematerialised
 * documents. The row's click goes to the function given by the caller, which receives the row's
 * document.
 */
package fr.lantabex.pulsar.requestblue.ui.uploaddocumentslist

import fr.lantabex.pulsar.requestblue.R
import fr.lantabex.pulsar.requestblue.databinding.RequestsblueUploaddocumentsItemBinding
import fr.lantabex.pulsar.requestblue.domain.models.CollectDocument
import fr.lantabex.pulsar.requestblue.domain.models.DematDocument
import fr.lantabex.pulsar.requestblue.domain.models.Document
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.uploaddoc.NatureDossierVente
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class RequestsBlueUploadDocumentsListItemAdapter(
    document: Document,
    private val clickListener: (Document) -> Unit
) : ItemAdapter<Document>(document, R.layout.requestsblue_uploaddocuments_item) {

    override fun BaseViewHolder.bind() {
        // Binds to the row's existing itemView; no new view is inflated here.
        val binding = RequestsblueUploaddocumentsItemBinding.bind(itemView)

        when (val currentModel = model) {
            is CollectDocument -> {
                with(binding) {
                    // The folderSaleType code is mapped to a sale nature; IMMO and CONSO have
                    // titles, and any other result leaves the title empty.
                    title.text = when (NatureDossierVente.getNatureDossierVenteFromCode(currentModel.folderSaleType)) {
                        NatureDossierVente.IMMO -> root.context.getString(R.string.requestsblue_uploaddocuments_immo_title)
                        NatureDossierVente.CONSO -> root.context.getString(R.string.requestsblue_uploaddocuments_conso_title)
                        else -> ""
                    }
                    description.text = root.context.getString(R.string.requestsblue_uploaddocuments_collect_name)
                    status.text = root.context.getString(R.string.requestsblue_uploaddocuments_collect_status)
                    root.setOnClickListener { clickListener(model) }
                }
            }
            is DematDocument -> {
                with(binding) {
                    // Falls back to familyDocumentExpected when documentType is an empty string.
                    title.text = currentModel.documentType.ifEmpty { currentModel.familyDocumentExpected }
                    description.text = currentModel.folderRequestDocumentName
                    status.text = root.context.getString(R.string.requestsblue_uploaddocuments_demat_status)
                }
            }
        }
        // Set for every row, replacing the listener set in the collect branch, so dematerialised
        // rows are clickable too.
        binding.root.setOnClickListener { clickListener(model) }
    }
}
