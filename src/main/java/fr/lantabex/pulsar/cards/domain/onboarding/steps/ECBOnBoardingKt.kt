package fr.lantabex.pulsar.cards.domain.onboarding.steps
