/*
 * Holds the previewed images and the selected position, and turns user actions into new states or
 * a closing effect. Every public action reads the current state through stateAction, so it does
 * nothing while the state is of another type. Deleting the last image, or closing, sends a
 * PreVisualizationDocumentEffect that carries the images left.
 */
package fr.lantabex.pulsar.docupload.ui.previsualization

import fr.lantabex.pulsar.docupload.ui.ImageDocument
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.State
import kotlin.math.min

internal class PreVisualizationDocumentViewModel(
    dispatcherProvider: DispatcherProvider,
    images: List<ImageDocument>,
    selectIndex: Int
) : BaseViewModel(
    dispatcherProvider,
    PreVisualizationDocumentState(images, selectIndex)
) {

    fun onDelete() = stateAction {
        val index = it.selectedIndex()
        val newImages = it.images.toMutableList()
        // The file on disk is deleted, not only the entry in the list.
        newImages[index].file.delete()
        newImages.removeAt(index)
        if (newImages.isEmpty()) {
            sendEffect(PreVisualizationDocumentEffect(emptyList()))
        } else {
            // The selection stays on the same position, or moves back one if the last item was
            // removed: deleting index 2 of 3 images leaves 2 images, so the index becomes 1.
            val newIndex = min(index, newImages.size - 1)
            setState(
                it.copy(
                    images = newImages,
                    selectIndex = newIndex
                )
            )
        }
    }

    fun onNext() = stateAction {
        setState(
            it.copy(
                selectIndex = (it.selectIndex + 1).coerceAtMost(it.images.size - 1)
            )
        )
    }

    fun onPrevious() = stateAction {
        setState(
            it.copy(
                selectIndex = (it.selectedIndex() - 1).coerceAtLeast(0)
            )
        )
    }

    fun onClose() = stateAction {
        sendEffect(PreVisualizationDocumentEffect(it.images))
    }

    /**
     * Runs block with the current state when it is a PreVisualizationDocumentState; any other state is skipped.
     */
    private fun stateAction(block: suspend (PreVisualizationDocumentState) -> Unit) =
        action { state: State -> (state as? PreVisualizationDocumentState)?.let { block(it) } }
}
