/*
 * Fetches digital box data from two remote APIs and maps the responses into domain models, each
 * returned as an RxJava Single. Document classifications come from a filter-settings call keyed by
 * the bank code. Document lists are paged by storing each response's "next" link in an in-memory
 * map, so a later page is requested by link only after the page before it was loaded through this
 * same instance. Eligibility maps response codes onto enums, with fallbacks for missing or unknown
 * codes.
 */
package fr.lantabex.pulsar.digitalbox.datasource.repository

import fr.lantabex.pulsar.digitalbox.domain.model.DigitalBoxDocument
import fr.lantabex.pulsar.digitalbox.domain.model.DigitalBoxDocumentType
import fr.lantabex.pulsar.digitalbox.domain.model.DigitalBoxEligibility
import fr.lantabex.pulsar.digitalbox.domain.model.enums.DigitalBoxEligibilityEnum
import fr.lantabex.pulsar.digitalbox.domain.model.enums.DigitalBoxSubscriptionEnum
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.model.IdType
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.api.DigitalBoxApi
import fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.api.PdcSettingApi
import io.reactivex.rxjava3.core.Single

internal class DigitalBoxRepository(
    private val digitalBoxApi: DigitalBoxApi,
    private val digitalBoxSettingApi: PdcSettingApi,
    private val configuration: PulsarConfiguration
) {

    // Link to the next page, keyed by the page it leads to
    private val pageLinks = mutableMapOf<DocumentIdToPage, String>()

    /**
     * Flattens the nested topics and subjects into one DigitalBoxDocumentType per subject, each
     * holding its natures' document types.
     */
    fun getDocumentClassifications(): Single<List<DigitalBoxDocumentType>> = digitalBoxSettingApi
        .getFilterSettings(configuration.userParameters.bankCode + "-EDOCPRO")
        .map { myApi ->
            mutableListOf<DigitalBoxDocumentType>().apply {
                // A null topics, subjects or natures list simply contributes nothing rather than
                // failing the Single.
                myApi.response?.topics?.forEach { topicsApi ->
                    topicsApi.subjects?.forEach { subjectsApi ->
                        add(
                            DigitalBoxDocumentType(
                                type = IdType(subjectsApi.subjectId ?: "", subjectsApi.subjectLabel ?: ""),
                                topics = subjectsApi.natures?.map { natureApi ->
                                    IdType(natureApi.documentType?.code ?: "", natureApi.documentType?.label?.trim() ?: "")
                                } ?: listOf()
                            )
                        )
                    }
                }
            }
        }

    /**
     * The link lookup returns null for any page whose predecessor was never loaded with the same
     * box and dates, including the first page. The key holds no documentType or documentLabel.
     */
    fun getDocumentList(
        digitalBoxId: String,
        pageToLoad: Int,
        pageSize: Int,
        startDate: String?,
        endDate: String?,
        documentType: String?,
        documentLabel: String?
    ): Single<Pair<Boolean, List<DigitalBoxDocument>>> = digitalBoxApi
        .getDocuments(
            digitalBoxId,
            pageLinks.get(DocumentIdToPage(digitalBoxId, pageToLoad, startDate, endDate)),
            pageSize,
            startDate,
            endDate,
            documentType,
            documentLabel
        ).map { myApi ->
            val documents = myApi.items?.map { DigitalBoxDocument(it) } ?: listOf()
            // The map assignment yields Unit, so let gives a non-null value only when a "next"
            // link exists. For example, loading page 2 with a link stores it under page 3 and
            // reports true.
            val hasNext = myApi.getLinkOrNull("next")?.let { link ->
                pageLinks[DocumentIdToPage(digitalBoxId, pageToLoad + 1, startDate, endDate)] = link
            } != null
            hasNext to documents
        }

    /**
     * Passes the call straight to the API with no mapping.
     */
    fun getDocumentUrl(
        digitalBoxId: String,
        documentId: String,
        documentLabel: String
    ): Single<String> = digitalBoxApi
        .getDocumentUrl(
            digitalBoxId = digitalBoxId,
            documentId = documentId,
            documentLabel = documentLabel
        )

    /**
     * Missing eligibility counts as false. Unmatched codes fall back to NOT_SUBSCRIBED and
     * NOT_AUTHORIZED.
     */
    fun getEligibility(
        digitalBoxId: String
    ): Single<DigitalBoxEligibility> = digitalBoxApi
        .getEligibility(digitalBoxId = digitalBoxId)
        .map { myApi ->
            DigitalBoxEligibility(
                isEligible = myApi.response?.characteristics?.eligibility.orFalse(),
                subscriptionCode = DigitalBoxSubscriptionEnum.entries
                    .firstOrNull { it.code == myApi.response?.characteristics?.subscriptionState?.code }
                    ?: DigitalBoxSubscriptionEnum.NOT_SUBSCRIBED,
                eligibilityCode = DigitalBoxEligibilityEnum.entries
                    .firstOrNull { it.code == myApi.response?.response?.code }
                    ?: DigitalBoxEligibilityEnum.NOT_AUTHORIZED
            )
        }

    companion object

    /**
     * Data-class equality makes two keys match when all four fields are equal.
     */
    private data class DocumentIdToPage(
        private val digitalBoxId: String,
        private val pageToLoad: Int,
        private val startDate: String?,
        private val endDate: String?
    )

}
