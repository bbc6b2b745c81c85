package fr.lantabex.pulsar.sdk.utils.analytics.tealium
