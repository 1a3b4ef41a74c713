/*
 * Uploads a local card file to Firebase Storage and reports the outcome to a suspending caller as
 * a Boolean instead of a task or exception.
 */
package com.daldetro.birthdays.util.firebase

import android.net.Uri
import com.daldetro.birthdays.ThisApplication
import com.daldetro.birthdays.util.Constants
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object FirebaseStorageHelper {

    suspend fun successfullyUploadedToStorage(tempFile: File) : Boolean {
        // The object path is the TEMP_CARD_FILES folder plus the file's own name: card_1.png lands
        // at that folder/card_1.png, so two files with the same name share one path.
        return suspendCoroutine { continuation: Continuation<Boolean> ->

            val uploadTaskTempCardFile =
                ThisApplication.firebaseStorageReference.child(Constants.FirebaseStorageFolderNames.TEMP_CARD_FILES)
                    .child(tempFile.name).putFile(
                        Uri.fromFile(tempFile)
                    )

            // Resumes once on completion; any failure, including a cancelled upload, yields false
            // rather than throwing.
            uploadTaskTempCardFile.addOnCompleteListener {
                if (it.isSuccessful) {
                    continuation.resume(true)
                } else {
                    continuation.resume(false)
                }
            }
        }
    }

}
