package fr.lantabex.pulsar.sponsorship.configuration
