package fr.lantabex.pulsar.sdk.configuration
