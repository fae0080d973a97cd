/*
 * Phone-side workout sync with a wearable through the Wearable Data Layer. initSync serializes all
 * local workouts, together with the current time, into a SharedData and publishes it as an urgent
 * data item under PATH on an IO coroutine. sync compares a received remote list with the local one
 * through syncLists and saves the remote entries that are newer. It then returns a flag whose
 * value depends on both update lists. Neither method throws.
 */
package com.c25k.reboot.sync.domain.usecases

import android.content.Context

import com.c25k.reboot.sync.domain.entities.SharedData
import com.c25k.reboot.sync.domain.entities.SharedWorkoutData

import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.PutDataRequest
import com.google.android.gms.wearable.Wearable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import timber.log.Timber

object PhoneSharedWorkoutSynchronizer : SharedWorkoutSynchronizer() {
    /**
     * Serves both as the data item path and as the key of the byte array inside its DataMap.
     */
    const val PATH = "/update-workouts"

    fun initSync(context: Context): Boolean {
        Timber.d("Starting to initiate sync..")
        return try {
            val currentList = getWorkouts()
            val currentTime = System.currentTimeMillis()
            Timber.d("CurrentList: $currentList, currentTime: $currentTime")

            val byteArray = serializeToByteArray(SharedData(currentList, currentTime))
            if (byteArray != null) {
                // The coroutine is launched and not awaited, so the true returned here does not
                // mean the put succeeded.
                updateDataItem(context, byteArray)
                true
                // Note that we could have failed! But at this point returning true
            } else true
        } catch (e: Exception){
            Timber.e("Error occurred while trying to init sync workouts. Exception: $e")
            false
        }
    }

    fun sync(remoteList: List<SharedWorkoutData>): Boolean = try {
            val localList = getWorkouts()
            val listDiffer = syncLists(localList, remoteList)
            Timber.d("Updates needed for Local list ${listDiffer.localList.size}, Remote list: ${listDiffer.remoteList.size} ")
            // Three cases. No local updates but some remote ones gives false, and no updates on
            // either side gives true. With local updates, the result is false only when the save
            // succeeds and remote updates remain; otherwise it is true, including when a save
            // fails.
            if (listDiffer.localList.size == 0 && listDiffer.remoteList.size != 0) {
                false
            } else if (listDiffer.localList.size == 0) true
            else !(saveWorkouts(listDiffer.localList) && listDiffer.remoteList.size != 0)
    } catch (e: Exception){
        Timber.e("Error occurred while trying to sync workouts. Exception: $e")
        // An exception here yields true, while initSync yields false for its own exceptions.
        true
    }

    private fun updateDataItem(context: Context, byteArray: ByteArray, path: String = PATH): Job {
        return CoroutineScope(Dispatchers.IO).launch {
            Timber.d("Starting to send update data item request..")
            val putDataReq: PutDataRequest = PutDataMapRequest.create(path).run {
                dataMap.putByteArray(path, byteArray)
                asPutDataRequest()
            }
            // Asks the data layer to deliver the item without its usual batching delay.
            putDataReq.setUrgent()

            val task = Wearable.getDataClient(context).putDataItem(putDataReq)
            // Blocks this IO coroutine until the put finishes. executeTask logs and swallows
            // failures.
            executeTask(task)
        }
    }
}
