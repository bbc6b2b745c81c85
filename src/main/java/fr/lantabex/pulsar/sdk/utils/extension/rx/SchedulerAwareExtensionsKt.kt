package fr.lantabex.pulsar.sdk.utils.extension.rx
