package fr.lantabex.pulsar.sdk.domain.mapper
