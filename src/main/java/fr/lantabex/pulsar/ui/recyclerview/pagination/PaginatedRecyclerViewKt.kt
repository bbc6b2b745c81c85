package fr.lantabex.pulsar.ui.recyclerview.pagination
