package fr.lantabex.pulsar.transfer.domain.model.enums
