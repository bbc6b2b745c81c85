/*
 * Passes every call straight to RequestsBlueUploadDocumentsRepository, so the list, its count and
 * cache clearing all follow that repository's feature-flag and filtering rules.
 */
package fr.lantabex.pulsar.requestblue.domain.usecases

import fr.lantabex.pulsar.requestblue.domain.models.Document
import fr.lantabex.pulsar.requestblue.domain.repositories.RequestsBlueUploadDocumentsRepository

import io.reactivex.rxjava3.core.Single

class RequestsBlueUploadDocumentsUseCase(
	private val repository: RequestsBlueUploadDocumentsRepository
) {

	fun getUploadDocuments(): Single<List<Document>> = repository.getUploadDocuments()

	fun getUploadDocumentsCount(): Single<Int> = repository.getUploadDocumentsCount()

	fun clearCache() = repository.clearCache()
}
