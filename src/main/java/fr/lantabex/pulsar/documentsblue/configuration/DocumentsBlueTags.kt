package fr.lantabex.pulsar.documentsblue.configuration
