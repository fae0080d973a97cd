/*
 * Items of a mix selection row: a mix, or a BPM class.
 */
package com.cytelix.rmr.presentation.mixselection.entities

sealed class MixSelectionItem

data class MixItem(val id: Int, val title: String, val art: String) : MixSelectionItem()

data class BpmItem(val id: Int, val bpmClass: String) : MixSelectionItem()
