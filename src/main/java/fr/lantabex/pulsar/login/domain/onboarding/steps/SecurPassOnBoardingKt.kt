package fr.lantabex.pulsar.login.domain.onboarding.steps
