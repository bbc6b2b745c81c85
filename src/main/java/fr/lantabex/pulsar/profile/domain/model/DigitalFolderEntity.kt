/*
 * Holds a business act id and a digital folder id, built either directly or from a
 * DigitalFolderCheckGlobalBapi response.
 */
package fr.lantabex.pulsar.profile.domain.model

import fr.lantabex.pulsar.comm.bapi.model.digitalFolder.DigitalFolderCheckGlobalBapi

data class DigitalFolderEntity(
    val businessActId: String,
    val digitalFolderId: String
) {
    /**
     * A null at any step of either chain gives an empty id instead of a failure.
     */
    constructor(digitalFolderCheckGlobalBapi: DigitalFolderCheckGlobalBapi) : this(
        businessActId = digitalFolderCheckGlobalBapi.digitalFolderCheck?.characteristics?.businessActId?.id.orEmpty(),
        digitalFolderId = digitalFolderCheckGlobalBapi.digitalFolderCheck?.characteristics?.digitalFolderId?.id.orEmpty()
    )
}
