/*
 * Holds a signed-in user's uid, compared by value.
 */
package com.cytelix.achievements.data.user.entities

data class FirebaseUser(val uid: String)
