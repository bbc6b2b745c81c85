/*
 * A dialog option, with a code that matches the selection and a label that is shown.
 */
package fr.lantabex.pulsar.transfer.ui.utils

interface RadioGroupDialogItem {
    val code: String
    val label: String
}
