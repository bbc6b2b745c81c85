package fr.lantabex.pulsar.promo.domain.usecase
