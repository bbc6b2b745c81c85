/*
 * Row models for the document list. Each model also implements the data interface its adapter
 * binds, so one list can mix an error, an empty placeholder, filter buttons, documents and a
 * pagination loader.
 */
package fr.lantabex.pulsar.digitalbox.ui.documentlist.adapters

import fr.lantabex.pulsar.digitalbox.ui.documentlist.DocumentUiModel
import fr.lantabex.pulsar.sdk.R
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.ui.adapters.EmptyListData
import fr.lantabex.pulsar.ui.adapters.ErrorAdapterData

/**
 * All rows in the document list.
 */
internal sealed interface DigitalBoxDocumentListRow {

    /**
     * By default the title comes from an SDK string resource, there is no description, and the
     * image is a drawable resource.
     */
    data class Error(
        override val title: StringFactory = fromResources(R.string.L0),
        override val description: StringFactory? = null,
        val image: Int = R.drawable.h,
    ) : DigitalBoxDocumentListRow, ErrorAdapterData {
        /**
         * Exposes the constructor's image as the icon ErrorAdapterData expects.
         */
        override val icon: Int
            get() = image
    }

    /**
     * Title and description are string resource ids; the description is optional.
     */
    data class EmptyList(
        override val title: Int,
        override val description: Int?,
    ) : DigitalBoxDocumentListRow, EmptyListData

    data class FilterButton(
        override val title: Int,
        override val isSelected: Boolean,
    ) : DigitalBoxDocumentListRow, DigitalBoxFilterButtonData

    data class Document(
        override val documentUiModel: DocumentUiModel
    ) : DigitalBoxDocumentListRow, DigitalBoxDocumentData

    /**
     * Has no payload; it only marks where a loader row goes.
     */
    data object PaginationLoader : DigitalBoxDocumentListRow
}
