package fr.lantabex.pulsar.smartwithdrawal.configuration
