package fr.lantabex.pulsar.securpass.domain.exceptions
