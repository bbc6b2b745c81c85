/*
 * Formats a bug report into a mail body by passing its fields as arguments to one string resource.
 */
@file:JvmName("ReportBugInformationKt")

package fr.lantabex.pulsar.contact.domain.model.reportbug

import fr.lantabex.pulsar.contact.R
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

/**
 * Because of with, the last twelve arguments are read from technicalConfiguration, not from the
 * report itself.
 */
fun ReportBugInformation.buildMailParametersBody(): StringFactory = with(technicalConfiguration) {
    fromResources(
        R.string.D0,
        topic?.label ?: "",
        subtopic?.label ?: "",
        description,
        date,
        time,
        issueFrequency,
        connectionTypes.joinToString { it },
        onWebsite,
        authenticationLabel,
        appName,
        versionName,
        versionCode,
        versionSdk,
        model,
        manufacturer,
        trackingLabel,
        bankCode,
        serviceTypeLabel,
        terminalLabel,
        agencyLabel
    )
}
