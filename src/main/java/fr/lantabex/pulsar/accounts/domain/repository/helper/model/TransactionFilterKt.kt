package fr.lantabex.pulsar.accounts.domain.repository.helper.model
