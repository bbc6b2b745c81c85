/*
 * Family and format, each as code plus label, identifying a checkbook type.
 */
package fr.lantabex.pulsar.checkbook.domain.model

data class CheckbookFormatType(
    val familyType: String = "",
    val familyLabel: String = "",
    val code: String = "",
    val label: String = ""
)
