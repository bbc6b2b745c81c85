package fr.lantabex.pulsar.accounts.configuration
