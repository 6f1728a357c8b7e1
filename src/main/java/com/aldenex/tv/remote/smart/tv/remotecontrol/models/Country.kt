/*
 * Immutable value record pairing a country name with its country and language codes.
 */
package com.aldenex.tv.remote.smart.tv.remotecontrol.models

data class Country(
    val name: String,
    val countryCode: String,
    val langCode: String
)
