package fr.lantabex.pulsar.sdk.ui.deeplink
