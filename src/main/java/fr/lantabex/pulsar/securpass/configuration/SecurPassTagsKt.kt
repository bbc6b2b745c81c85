package fr.lantabex.pulsar.securpass.configuration
