package fr.lantabex.pulsar.docupload.ui.previsualization

import fr.lantabex.pulsar.docupload.ui.ImageDocument
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import kotlin.math.min

internal class PreVisualizationDocumentViewModel(
    dispatcherProvider: DispatcherProvider,
    images: List<ImageDocument>,
    selectIndex: Int
) : BaseViewModel(
    dispatcherProvider,
    PreVisualizationDocumentState(images, selectIndex)
) {

    fun onDelete() = action<PreVisualizationDocumentState> {
        val index = it.selectIndex
        val newImages = it.images.toMutableList()
        // The image file is deleted from disk before its entry is removed. The list is a copy, so
        // the old state is left unchanged.
        newImages[index].file.delete()
        newImages.removeAt(index)
        // Removing the last image ends the preview. An empty list is sent as an effect instead of
        // a state update.
        if (newImages.isEmpty()) {
            sendEffect(PreVisualizationDocumentEffect(emptyList()))
        } else {
            // The same position is kept, or it steps back one when the last item is removed. For
            // example, deleting index 2 of 3 selects index 1.
            val newIndex = min(index, newImages.size - 1)
            setState(
                it.copy(
                    images = newImages,
                    selectIndex = newIndex
                )
            )
        }
    }

    /**
     * Pressing next on the last image leaves it selected.
     */
    fun onNext() = action<PreVisualizationDocumentState> {
        setState(
            it.copy(
                selectIndex = (it.selectIndex + 1).coerceAtMost(it.images.size - 1)
            )
        )
    }

    fun onPrevious() = action<PreVisualizationDocumentState> {
        setState(
            it.copy(
                selectIndex = (it.selectIndex - 1).coerceAtLeast(0)
            )
        )
    }

    fun onClose() = action<PreVisualizationDocumentState> {
        sendEffect(PreVisualizationDocumentEffect(it.images))
    }
}
