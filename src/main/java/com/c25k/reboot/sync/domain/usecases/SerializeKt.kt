/*
 * Turns objects into bytes and back with Java object serialization, which carries SharedData
 * through the data layer. The object written must be Serializable, or writeObject throws to the
 * caller. The single-argument reader returns null when the object is not a T, but lets stream and
 * class errors propagate. The callback reader catches those errors and calls onFail.
 */
package com.c25k.reboot.sync.domain.usecases

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

import timber.log.Timber

inline fun <reified T> deserializeFromByteArray(data: ByteArray): T? {
    ByteArrayInputStream(data).also { bais ->
        ObjectInputStream(bais).also { ois ->
            val obj: Any = ois.readObject()
            bais.close()
            ois.close()
            // With a reified T, a type mismatch gives null instead of an exception. Type arguments
            // such as those of a List are erased and not checked.
            return obj as? T
        }
    }
}

inline fun <reified T> deserializeFromByteArray(data: ByteArray, onSuccess: (T) -> Unit, onFail: () -> Unit) {
    try {
        ByteArrayInputStream(data).also { bais ->
            ObjectInputStream(bais).also { ois ->
                val obj: Any = ois.readObject()
                bais.close()
                ois.close()
                val typedObject = obj as? T
                // onFail runs both for a wrong type and, through the catch, for any read error.
                if (typedObject != null) {
                    onSuccess(typedObject)
                } else onFail()
            }
        }
    } catch (e: Exception){
        Timber.e("Error while deserializing from byte array. Exception: $e")
        onFail()
    }
}

fun serializeToByteArray(obj: Any): ByteArray? {
    ByteArrayOutputStream().also { baos ->
        ObjectOutputStream(baos).also { oos ->
            oos.writeObject(obj)
            val byteArray = baos.toByteArray()
            baos.close()
            oos.close()
            return byteArray
        }
    }
}
