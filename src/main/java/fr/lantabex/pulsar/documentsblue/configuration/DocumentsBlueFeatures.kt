/*
 * Lists the module's feature switches, each tied to a configuration key path through paramKey,
 * which overrides ConfigurationKey. Four constants also carry title, description and drawable
 * resources plus a position.
 */
package fr.lantabex.pulsar.documentsblue.configuration

import fr.lantabex.pulsar.sdk.configuration.ConfigurationKey

/**
 * Resources default to null, so readers must handle null, and position defaults to 0.
 */
enum class DocumentsBlueFeatures(
    override val paramKey: String? = null,
    val titleResource: Int? = null,
    val descriptionResource: Int? = null,
    val drawableResource: Int? = null,
    val position: Int = 0
) : ConfigurationKey {

    DOCUMENTBLUE_ENROLL("BlueDocuments/EnrolmentEDocument"),
    PROFILE_FEATURE_EMAIL("MediaTools/EmailAllowed"),
    RIB_IBAN(
        "BlueDocuments/RibIbanEnabled",
        fr.lantabex.pulsar.documentsblue.R.string.p,
        fr.lantabex.pulsar.documentsblue.R.string.e,
        fr.lantabex.pulsar.documentsblue.R.drawable.e,
        1
    ),
    RIB_IBAN_SEARCH("BlueDocuments/RibIbanSearch"),
    DIGITAL_SAFE(
        "BlueDocuments/DigitalSafeEnabled",
        fr.lantabex.pulsar.documentsblue.R.string.n,
        fr.lantabex.pulsar.documentsblue.R.string.c,
        fr.lantabex.pulsar.documentsblue.R.drawable.b,
        2
    ),
    /**
     * The positions run DIGITAL_DOCUMENTS 0, RIB_IBAN 1, DIGITAL_SAFE 2, UPLOAD_DOCUMENTS 3, which
     * is not declaration order.
     */
    DIGITAL_DOCUMENTS(
        "BlueDocuments/DigitalDocumentsEnabled",
        fr.lantabex.pulsar.documentsblue.R.string.o,
        fr.lantabex.pulsar.documentsblue.R.string.d,
        fr.lantabex.pulsar.documentsblue.R.drawable.c,
        0
    ),
    UPLOAD_DOCUMENTS(
        "RequestsBlue/UploadDoc",
        fr.lantabex.pulsar.documentsblue.R.string.q,
        fr.lantabex.pulsar.documentsblue.R.string.f,
        fr.lantabex.pulsar.documentsblue.R.drawable.d,
        3
    ),
    SUBSCRIPTION_MANAGEMENT_ENABLED("SubscriptionManagement/SubscriptionManagementEnabled");
}
