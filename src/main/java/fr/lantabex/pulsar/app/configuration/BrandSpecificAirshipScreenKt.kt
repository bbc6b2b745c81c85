/*
 * Lists two hub activity classes, each paired with its screen name string.
 */
package fr.lantabex.pulsar.app.configuration

import fr.lantabex.pulsar.documentsblue.ui.hub.DocumentHubActivity
import fr.lantabex.pulsar.insurancesblue.ui.hub.InsurancesBlueHubActivity

val airshipScreens = listOf(
    DocumentHubActivity::class.java to "Documents",
    InsurancesBlueHubActivity::class.java to "Insurances",
)
