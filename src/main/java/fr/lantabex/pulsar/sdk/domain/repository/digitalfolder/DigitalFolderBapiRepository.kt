/*
 * Repository that forwards digital-folder lookups to DigitalFolderApi and derives one boolean from
 * a fetched folder. hasAllDocumentsSent reuses getDigitalFolder, so both go through the same
 * getDocumentRequests call. getDrcFolder reads the bank code from the UserInfo rather than taking
 * it as a parameter.
 */
package fr.lantabex.pulsar.sdk.domain.repository.digitalfolder

import fr.lantabex.pulsar.comm.bapi.model.digitalFolder.areAllDocumentSent
import fr.lantabex.pulsar.comm.bapi.services.digitalfolder.DigitalFolderApi
import fr.lantabex.pulsar.sdk.domain.model.UserInfo
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import io.reactivex.rxjava3.core.Single

class DigitalFolderBapiRepository(
    private val apiFacade: DigitalFolderApi,
) {
    fun getDigitalFolderByBusinessAct(
        bankCode: String?,
        businessActId: String,
        businessActType: String
    ) =
        apiFacade.getDigitalFoldersSearch(bankCode, businessActId, businessActType)

    fun getDigitalFolder(
        bankCode: String?,
        digitalFolderId: String?,
    ) =
        apiFacade.getDocumentRequests(bankCode, digitalFolderId)

    fun hasAllDocumentsSent(
        bankCode: String?,
        digitalFolderId: String?,
    ): Single<Boolean> =
        getDigitalFolder(bankCode = bankCode, digitalFolderId = digitalFolderId).map {
            // An empty item list makes all return true; a null list or a null status reaches
            // orFalse instead of the per-item check.
            it.items?.all { item ->
                item.identity?.attachedDocumentByStatus?.areAllDocumentSent().orFalse()
            }.orFalse()
        }

    fun getDrcFolder(
        drcFolderId: String?,
        user: UserInfo
    ) =
        apiFacade.postCheckDigitalFolder(drcFolderId, user.bankCode)
}
