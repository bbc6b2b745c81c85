package fr.lantabex.pulsar.insurancessdk.configuration
