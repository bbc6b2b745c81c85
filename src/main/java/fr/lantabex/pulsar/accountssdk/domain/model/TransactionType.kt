package fr.lantabex.pulsar.accountssdk.domain.model
