package fr.lantabex.pulsar.sdk.utils.extension.android
