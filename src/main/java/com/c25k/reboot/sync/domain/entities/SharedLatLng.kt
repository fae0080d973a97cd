/*
 * Serializable latitude and longitude pair, so that workout coordinate lists can be serialized
 * too.
 */
package com.c25k.reboot.sync.domain.entities

import java.io.Serializable

data class SharedLatLng(
    val latitude: Double,
    val longitude: Double
) : Serializable
