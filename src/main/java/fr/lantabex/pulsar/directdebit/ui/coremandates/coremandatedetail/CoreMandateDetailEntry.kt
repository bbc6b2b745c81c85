package fr.lantabex.pulsar.directdebit.ui.coremandates.coremandatedetail

import fr.lantabex.pulsar.directdebit.domain.model.CoreMandateManageStatus
import fr.lantabex.pulsar.directdebit.domain.model.CoreMandateStatusType
import fr.lantabex.pulsar.directdebit.ui.coremandates.coremandatedetailedinformation.adapter.CoreMandateErrorItem
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

/**
 * Core mandate detail entry
 *
 * It's for recyclerview item
 */
internal sealed interface CoreMandateDetailEntry {

    /**
     * Core mandate header
     *
     * Will contain the title
     */
    data class CoreMandateDetailHeader(
        val title: String,
        val statusType: CoreMandateStatusType,
        val desc: StringFactory?
    ) :
        CoreMandateDetailEntry

    /**
     * Core mandate section
     *
     * Will contain the section
     */
    data class CoreMandateDetailSection(val title: StringFactory) : CoreMandateDetailEntry

    /**
     * Core mandate content
     *
     * Will contain the resources
     */
    data class CoreMandateDetailContent(
        val title: StringFactory?,
        val content: StringFactory?,
        val isClickable: Boolean = false,
        val manageStatus: CoreMandateManageStatus? = null,
        val creationDate: String = "",
        val displaySticker: Boolean = false
    ) : CoreMandateDetailEntry

    /**
     * Core mandate box detail
     *
     * Will detail the box information
     */
    data class CoreMandateDetailBox(
        val title: StringFactory?,
        val description: StringFactory?,
        val labelButton: StringFactory?
    ) :
        CoreMandateDetailEntry

    /**
     * Core mandate error detail
     *
     * Will detail the core mandate error
     */
    data class CoreMandateDetailError(override val title: StringFactory) : CoreMandateDetailEntry,
        CoreMandateErrorItem

    /**
     * Core mandate operations content detail
     *
     * Will detail the operations
     */
    data class CoreMandateOperationsContent(
        val operation: CoreMandateOperationUiModel
    ) : CoreMandateDetailEntry
}
