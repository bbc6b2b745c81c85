/*
 * Holds one formula detail row: checked state and label string resource.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.multiriskhomepromotionaloffers

import androidx.annotation.StringRes

data class FormulaDetailUIModel(val isChecked: Boolean, @StringRes val label: Int)
