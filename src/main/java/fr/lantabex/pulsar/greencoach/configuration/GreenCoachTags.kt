package fr.lantabex.pulsar.greencoach.configuration
