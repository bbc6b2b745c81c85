/*
 * Builds the list of documents still waiting to be uploaded, picking one of two remote sources by
 * the NEW_UPLOAD_MODE feature flag. In both paths, an entry is dropped when its filter feature is
 * enabled and it matches the conso or immo category. Demat entries whose status maps to
 * TRANSMITTED are also dropped. The legacy path yields only DematDocument items, while the new
 * path appends CollectDocument items after the demats. The count is taken from the same list, and
 * clearCache invalidates the wapi cache.
 */
package fr.lantabex.pulsar.requestblue.domain.repositories

import fr.lantabex.pulsar.requestblue.configuration.RequestsBlueFeatures
import fr.lantabex.pulsar.requestblue.domain.models.CollectDocument
import fr.lantabex.pulsar.requestblue.domain.models.DematDocument
import fr.lantabex.pulsar.requestblue.domain.models.Document
import fr.lantabex.pulsar.requestblue.domain.models.StatusDemat
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdkblue.datasource.wapi.api.UploadDocumentsWapiFacade
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.uploaddoc.DematInfo
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.uploaddoc.FolderDematInfo
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.uploaddoc.NatureDossierVente

import io.reactivex.rxjava3.core.Single

class RequestsBlueUploadDocumentsRepository(
	private val wapi: UploadDocumentsWapiFacade,
	private val configuration: PulsarConfiguration
) {

	/**
	 * True only when CONSO_FILTER is enabled and the folder's natureDossierVente equals the CONSO
	 * code, so with the feature off no folder is excluded by this check.
	 */
	private fun isConsoFolder(folderDematInfo: FolderDematInfo): Boolean {
		return configuration.isFeatureEnabled(RequestsBlueFeatures.CONSO_FILTER) && folderDematInfo.natureDossierVente == NatureDossierVente.CONSO.code
	}

	private fun isImmoFolder(folderDematInfo: FolderDematInfo): Boolean {
		return configuration.isFeatureEnabled(RequestsBlueFeatures.IMMO_FILTER) && folderDematInfo.natureDossierVente == NatureDossierVente.IMMO.code
	}

	/**
	 * A null evenementDemande makes the comparison false, so such an entry is never excluded here.
	 */
	private fun isConsoDemat(dematInfo: DematInfo): Boolean {
		return configuration.isFeatureEnabled(RequestsBlueFeatures.CONSO_FILTER) && dematInfo.evenementDemande?.domaineBancaire == "VCC"
	}

	private fun isImmoDemat(dematInfo: DematInfo): Boolean {
		return configuration.isFeatureEnabled(RequestsBlueFeatures.IMMO_FILTER) && dematInfo.evenementDemande?.domaineBancaire == "VCI"
	}

	private fun getDematDocuments(): Single<List<Document>> {
		return wapi.retrieveDocumentsToSendContent()
			.map {
				// A missing label or identifier becomes an empty string rather than null in the
				// mapped DematDocument.
				it.filter { dematInfo -> !isImmoDemat(dematInfo) }
					.filter { dematInfo -> !isConsoDemat(dematInfo) }
					.filter { dematInfo ->
						StatusDemat.fromCode(dematInfo.statut?.code.orEmpty()) != StatusDemat.TRANSMITTED
					}.map { dematInfo ->
						DematDocument(
							documentType = dematInfo.typeDocument?.label.orEmpty(),
							familyDocumentExpected = dematInfo.familleDocumentAttendu?.label.orEmpty(),
							folderRequestDocumentName = dematInfo.libelleDossierDemandeDocument.orEmpty(),
							folderRequestId = dematInfo.idDossierDemande?.identifier.orEmpty()
						)
					}
			}
	}

	/**
	 * A null demats or collects list adds nothing because of orEmpty, so a response with neither
	 * gives an empty list instead of an error.
	 */
	private fun getAllUploadDocuments(): Single<List<Document>> {
		return wapi.retrieveFoldersAndDocumentsToSendContent()
			.map { dematsInfo ->
				val demats = dematsInfo.demats
					?.filter { dematInfo -> !isImmoDemat(dematInfo) }
					?.filter { dematInfo -> !isConsoDemat(dematInfo) }
					?.filter { dematInfo ->
						StatusDemat.fromCode(dematInfo.statut?.code.orEmpty()) != StatusDemat.TRANSMITTED
					}?.map { dematInfo ->
						DematDocument(
							documentType = dematInfo.typeDocument?.label.orEmpty(),
							familyDocumentExpected = dematInfo.familleDocumentAttendu?.label.orEmpty(),
							folderRequestDocumentName = dematInfo.libelleDossierDemandeDocument.orEmpty(),
							folderRequestId = dematInfo.idDossierDemande?.identifier.orEmpty()
						)
					}.orEmpty()

				// Collect folders are filtered only by sale type; unlike demats, no status check
				// is applied.
				val collects = dematsInfo.collects
					?.filter { folderInfo -> !isImmoFolder(folderInfo) }
					?.filter { folderInfo -> !isConsoFolder(folderInfo) }
					?.map { folderInfo ->
						CollectDocument(
							folderId = folderInfo.idDossier?.identifier.orEmpty(),
							folderSaleType = folderInfo.natureDossierVente.orEmpty()
						)
					}.orEmpty()

				// Demats go in before collects, so 2 demats and 3 collects give 5 items with the
				// demats at indices 0 and 1.
				val documentsList = mutableListOf<Document>()

				documentsList.addAll(demats)
				documentsList.addAll(collects)
				documentsList
			}
	}

	/**
	 * The flag is read when this method is called, not when the returned Single is subscribed.
	 */
	fun getUploadDocuments(): Single<List<Document>> =
		if (configuration.isFeatureEnabled(RequestsBlueFeatures.NEW_UPLOAD_MODE)) {
			getAllUploadDocuments()
		} else {
			getDematDocuments()
		}

	/**
	 * The count is the size of the same filtered list, so it always matches what
	 * getUploadDocuments emits.
	 */
	fun getUploadDocumentsCount(): Single<Int> =
		getUploadDocuments().map { it.size }

	fun clearCache() = wapi.invalidateApiCache()

	companion object
}
