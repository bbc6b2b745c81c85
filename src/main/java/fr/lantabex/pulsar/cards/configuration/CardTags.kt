package fr.lantabex.pulsar.cards.configuration
