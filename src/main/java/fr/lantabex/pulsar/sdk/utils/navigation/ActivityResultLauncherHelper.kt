package fr.lantabex.pulsar.sdk.utils.navigation
