/*
 * Marker type with no members, implemented by ResultMusicDataClass.
 */
package com.cytelix.rmr.presentation.result

interface ResultMusicItem
