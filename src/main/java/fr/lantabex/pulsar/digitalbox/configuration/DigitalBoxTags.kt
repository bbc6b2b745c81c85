package fr.lantabex.pulsar.digitalbox.configuration
