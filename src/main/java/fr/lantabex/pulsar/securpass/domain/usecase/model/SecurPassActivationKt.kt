package fr.lantabex.pulsar.securpass.domain.usecase.model
