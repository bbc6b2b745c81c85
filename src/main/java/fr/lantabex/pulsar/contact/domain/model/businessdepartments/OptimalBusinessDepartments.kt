/*
 * Groups a nullable communication record with a nullable list of opening-day entries.
 */
package fr.lantabex.pulsar.contact.domain.model.businessdepartments

data class OptimalBusinessDepartments(
    val communicationData: OptimalCommunicationData?,
    val openDays: List<OptimalOpenDaysItem>?,
)
