/*
 * Holds a maintenance message for display. The secondary constructor copies the title, text and
 * security flag from the entity and resolves its alignment name through fromName.
 */
package fr.lantabex.pulsar.login.ui.login.maintenance

import fr.lantabex.pulsar.login.ui.login.maintenance.AlignmentMessage.Companion.fromName
import fr.lantabex.pulsar.sdk.domain.model.service.MaintenanceMessageEntity

data class MaintenanceMessage(
    val title: String,
    val message: String,
    val isSecurity: Boolean,
    val alignment: AlignmentMessage
) {
    constructor(entity: MaintenanceMessageEntity) : this(
        title = entity.title,
        message = entity.message,
        isSecurity = entity.isSecurity(),
        alignment = entity.alignment.fromName()
    )
}
