package fr.lantabex.pulsar.ui.widget.country
