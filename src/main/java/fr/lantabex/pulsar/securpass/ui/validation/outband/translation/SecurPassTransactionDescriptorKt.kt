package fr.lantabex.pulsar.securpass.ui.validation.outband.translation
