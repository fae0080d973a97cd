/*
 * Compares the local and remote workout lists index by index and collects the entries each side is
 * missing. When ids match and completion dates differ, the item with the later date goes to the
 * other side's list. For example, local date 100 and remote date 200 put the remote item into
 * localList.
 */
package com.c25k.reboot.sync.domain.usecases

import com.c25k.reboot.sync.domain.entities.ListDiffer
import com.c25k.reboot.sync.domain.entities.SharedWorkoutData

open class SharedWorkoutSynchronizer : DatabaseSynchronizer() {
    open fun syncLists(localList: List<SharedWorkoutData>, remoteList: List<SharedWorkoutData>): ListDiffer {
        val neededUpdatesList = ListDiffer()
        // Lists of different lengths produce no updates at all, which sync then treats as nothing
        // to save.
        if (localList.size != remoteList.size) {
            return neededUpdatesList
        }

        for (i in localList.indices) {
            val localItem = localList[i]
            val remoteItem = remoteList[i]
            if (localItem == remoteItem) {
                continue
            }
            // not the same workout
            val needsToUpdate = remoteItem.id == localItem.id
                    && remoteItem.completedDateMillis != localItem.completedDateMillis
            // Entries with different ids at the same index are skipped, so a shifted list yields
            // no updates.
            if (needsToUpdate) {
                if (remoteItem.completedDateMillis > localItem.completedDateMillis) {
                    neededUpdatesList.localList.add(remoteItem)
                }
                if (remoteItem.completedDateMillis < localItem.completedDateMillis) {
                    neededUpdatesList.remoteList.add(localItem)
                }
            }
        }

        return neededUpdatesList
    }
}
