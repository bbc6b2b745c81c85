package fr.lantabex.pulsar.risk.utils.analytics.tealium
