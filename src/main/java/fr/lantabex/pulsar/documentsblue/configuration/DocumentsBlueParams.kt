package fr.lantabex.pulsar.documentsblue.configuration

import fr.lantabex.pulsar.sdk.configuration.TechnicalKey

/**
 * paramKey is each entry's string; the type allows null, but every entry supplies one.
 */
enum class DocumentsBlueParams(override val paramKey: String?) : TechnicalKey {
    DOCUMENT_MDE_URL_KEY("urlKeys/blueDocumentMdeUrlKey"),
    DOCUMENT_CFN_URL_KEY("urlKeys/blueDocumentCfnUrlKey"),
    DOCUMENT_ENROLMENT_CGU_URL_KEY("urlKeys/blueDocumentEnrolmentCguUrlKey");
}
