/*
 * Display data for one request; label and due date are optional texts resolved with a context and
 * shown empty when null.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.signaturemultifolder

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

data class SignatureMultiFolderUIModel(
    val id: String,
    val purchaseFolderId: String,
    val label: StringFactory? = null,
    val dueDate: StringFactory? = null,
    val shouldDisplayWarning: Boolean = false,
    val isChecked: Boolean = true
)
