/*
 * Groups string resource ids for a title and descriptions, and the annotation id is optional.
 */
package fr.lantabex.pulsar.coach.domain.model.enums

data class CoachNotificationTextLabel(
    val title: Int,
    val description: Int,
    val defaultDescription: Int,
    val descriptionAnnotation: Int? = null,
)
