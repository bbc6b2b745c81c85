package fr.lantabex.pulsar.docupload.ui

import fr.lantabex.pulsar.docupload.ui.documenttype.DocumentType

/**
 * Built only through Builder.build(), so every instance has passed its checks.
 */
class DocUploadData private constructor(builder: Builder) {

    class Builder {
        private var screenTitle: String? = null

        private var documentTitle: String = ""

        private var documentDetails: String? = null

        private var actionLabel: String = ""

        private var timeOut: Int = 0

        private var informationTitle: String? = null

        private var informationDescription: String? = null

        private val documentTypes: MutableList<DocumentType> = mutableListOf()

        fun setScreenTitle(screenTitle: String?) = also { this.screenTitle = screenTitle }

        fun setDocumentTitle(documentTitle: String) = also { this.documentTitle = documentTitle }

        fun setDocumentDetails(documentDetails: String?) =
            also { this.documentDetails = documentDetails }

        fun setActionLabel(actionLabel: String) = also { this.actionLabel = actionLabel }

        /**
         * TIME_OUT_MAX is 61 and `until` excludes it, so 10 and 60 are kept while 9 or 61 leave
         * the earlier value. If no valid value is ever set, it stays 0 and build() throws.
         */
        fun setTimeOut(timeOut: Int) = also {
            // Values outside 10..60 are ignored
            if (timeOut in TIME_OUT_MIN until TIME_OUT_MAX) {
                this.timeOut = timeOut
            }
        }

        fun setInformationTitle(informationTitle: String?) =
            also { this.informationTitle = informationTitle }

        fun setInformationDescription(informationDescription: String?) = also {
            this.informationDescription = informationDescription
        }

        /**
         * Appends rather than replaces, so repeated calls accumulate and duplicates are kept.
         */
        fun addDocumentTypes(docs: List<DocumentType>) = also { this.documentTypes.addAll(docs) }

        internal fun getScreenTitle() = this.screenTitle

        internal fun getDocumentTitle() = this.documentTitle

        internal fun getDocumentDetails() = this.documentDetails

        internal fun getActionLabel() = this.actionLabel

        internal fun getTimeOut() = this.timeOut

        internal fun getInformationTitle() = this.informationTitle

        internal fun getInformationDescription() = this.informationDescription

        internal fun getDocumentTypes() = this.documentTypes

        fun build(): DocUploadData {
            // Checks run in this order and only the first failure is reported. isEmpty() lets a
            // whitespace-only title or label through.
            when {
                documentTitle.isEmpty() -> throw IllegalArgumentException(
                    "must have document title not empty"
                )
                timeOut == 0 -> throw IllegalArgumentException(
                    "must have a timeOut between 10 and 60"
                )
                actionLabel.isEmpty() -> throw IllegalArgumentException(
                    "must have action label not empty"
                )
                documentTypes.isEmpty() -> throw IllegalArgumentException(
                    "must have one or more document types"
                )
            }
            return DocUploadData(this)
        }
    }

    /**
     * Customizable title for service screen, a default title is used when null.
     */
    val screenTitle: String? = builder.getScreenTitle()

    /**
     * Document name title
     */
    // empty ("") will raise an exception.
    val documentTitle: String = builder.getDocumentTitle()

    /**
     * Other details about the document, can be customized or empty
     */
    val documentDetails: String? = builder.getDocumentDetails()

    /**
     * Action label for the send action
     */
    // empty ("") will raise an exception.
    val actionLabel: String = builder.getActionLabel()

    /**
     * Timeout, between 10 and 60
     */
    // unset (0) will raise an exception.
    val timeOut: Int = builder.getTimeOut()

    /**
     * Information title, can be customized or empty
     */
    val informationTitle: String? = builder.getInformationTitle()

    /**
     * Information description, can be customized or empty
     */
    val informationDescription: String? = builder.getInformationDescription()

    /**
     * List of document category (document type), at least one document must be provided.
     */
    // empty will raise an exception.
    val documentTypes: List<DocumentType> = builder.getDocumentTypes()

    /**
     * TIME_OUT_MAX is the exclusive bound used with `until`, so the accepted range ends at 60.
     */
    companion object {
        private const val TIME_OUT_MIN = 10

        private const val TIME_OUT_MAX = 61
    }
}
