/*
 * Holds the previewed images and the requested position. It clamps that position into range and
 * derives whether previous and next navigation is possible.
 */
package fr.lantabex.pulsar.docupload.ui.previsualization

import fr.lantabex.pulsar.docupload.ui.ImageDocument
import fr.lantabex.pulsar.sdk.ui.mvi.State

internal data class PreVisualizationDocumentState(val images: List<ImageDocument>,
                                                  val selectIndex: Int) : State {

    init {
        // An empty list throws IllegalArgumentException, which keeps images.size - 1 non-negative
        // for clamping.
        require(images.isNotEmpty()) { "Wrong arguments: images must be no empty" }
    }

    /**
     * This is computed once from the clamped index: with 3 images and selectIndex 7, the index
     * becomes 2, so hasPrevious is true and hasNext is false.
     */
    val hasPrevious: Boolean = selectedIndex() > 0
    val hasNext: Boolean = selectedIndex() < images.size - 1

    fun selectedIndex(): Int = if (selectIndex < 0) 0
    else if (selectIndex > images.size - 1) images.size - 1
    else selectIndex
}
