package fr.lantabex.pulsar.sdk.utils.analytics.tealium

// Properties Key
internal const val PROP_NAME_PATH: String = "proprietes.name"
