/*
 * Fetches all document types, merges their topics into one list and publishes it as checkable
 * filter rows, optionally narrowed by a search text. Each call sets Loading, then ShowContent. A
 * failure logs the error and sets a Loading state that carries a string resource and a true flag.
 */
package fr.lantabex.pulsar.digitalbox.ui.filterdocumentlabel

import fr.lantabex.pulsar.digitalbox.R
import fr.lantabex.pulsar.digitalbox.domain.model.DigitalBoxDocumentType
import fr.lantabex.pulsar.digitalbox.domain.usecase.DigitalBoxUseCase
import fr.lantabex.pulsar.digitalbox.ui.filterdocumentlabel.adapters.DigitalBoxFilterDocumentLabelRow
import fr.lantabex.pulsar.sdk.domain.model.IdType
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.Empty
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.removeAccents
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toLowerFrench
import kotlinx.coroutines.rx3.await
import timber.log.Timber

internal class DigitalBoxFilterDocumentLabelViewModel(
    dispatcherProvider: DispatcherProvider,
    private val digitalBoxUseCase: DigitalBoxUseCase,
    private val previousDocumentLabelId: String?,
) : BaseViewModel(dispatcherProvider, Empty) {

    /**
     * Topic whose code equals previousDocumentLabelId. It is recomputed on every load and stays
     * null when no topic has that code.
     */
    private var selectedLabel: IdType? = null

    fun loadDocumentLabels(searchLabel: String? = null) {
        launchAction(
            {
                // Set before the fetch, so every reload, including one started by a new search,
                // starts from Loading.
                setState(DigitalBoxFilterDocumentLabelState.Loading())

                // Suspends on the Rx source; an error raised there is handled by onError below.
                val types: List<DigitalBoxDocumentType> = digitalBoxUseCase.getAllDocuments().await()

                val topicsFullList = types.flatMap { item ->
                    item.topics
                }

                // Looked up in the full list before deduplication and search, so it marks the row
                // even when it is not the first entry with that code.
                selectedLabel = topicsFullList.firstOrNull { topic ->
                    topic.code == previousDocumentLabelId
                }

                setState(
                    DigitalBoxFilterDocumentLabelState.ShowContent(
                        filterRows = topicsFullList.distinctBy { it.code }.run {
                            // distinctBy keeps the first topic for each code. A null search keeps
                            // every row, and an empty search also keeps every row because
                            // contains("") is true.
                            searchLabel?.let { search ->
                                filter {
                                    // Both sides go through the same toLowerFrench and
                                    // removeAccents calls, so the match ignores the case
                                    // differences and accents those calls remove.
                                    it.label.toLowerFrench().removeAccents()
                                        .contains(search.toLowerFrench().removeAccents())
                                }
                            } ?: this
                        }
                            .map { topic ->
                                DigitalBoxFilterDocumentLabelRow.DocumentLabel(
                                    label = IdType(topic.code, topic.label),
                                    isChecked = topic.code == selectedLabel?.code,
                                )
                            }
                            .ifEmpty { listOf(DigitalBoxFilterDocumentLabelRow.SearchNoResult) }
                    )
                )
            },
            onError = { exception ->
                Timber.d(exception)
                setState(
                    DigitalBoxFilterDocumentLabelState.Loading(R.string.t, true)
                )
            }
        )
    }
}
