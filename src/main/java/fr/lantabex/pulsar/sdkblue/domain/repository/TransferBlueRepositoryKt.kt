package fr.lantabex.pulsar.sdkblue.domain.repository
