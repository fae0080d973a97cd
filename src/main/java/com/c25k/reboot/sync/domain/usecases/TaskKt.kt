package com.c25k.reboot.sync.domain.usecases

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

import timber.log.Timber

/**
 * Blocks the calling thread until the Play services Task finishes and returns its result, or null
 * on failure, cancellation or interruption. On the main thread, Tasks.await throws, which also
 * ends in null. The listeners added afterwards only log.
 */
fun <T> executeTask(task: Task<T>) = try {
    Tasks.await(task).also {
        Timber.d("Task executed: result $it")
        task.addOnSuccessListener {
            Timber.d("Task executed: success")
        }
        task.addOnCanceledListener {
            Timber.d("Task executed: cancel")
        }
        task.addOnFailureListener {
            Timber.d("Task executed: fail")
        }
    }
} catch (e: Exception){
    Timber.d("Error: ${e.message}")
    null
}
