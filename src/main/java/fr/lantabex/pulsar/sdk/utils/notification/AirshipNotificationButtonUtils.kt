package fr.lantabex.pulsar.sdk.utils.notification
