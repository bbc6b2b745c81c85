package fr.lantabex.pulsar.sdk.domain.digitalcommunication
