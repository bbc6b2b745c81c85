package fr.lantabex.pulsar.subscription.configuration
