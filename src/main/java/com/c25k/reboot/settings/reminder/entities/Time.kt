/*
 * A time option: showValue is the text shown, and value is its number.
 */
package com.c25k.reboot.settings.reminder.entities

data class Time(val showValue: String, val value: Int)
