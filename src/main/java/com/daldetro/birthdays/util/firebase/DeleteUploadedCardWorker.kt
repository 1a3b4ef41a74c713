/*
 * Runs as a periodic background job that deletes each card listed by the repository from the
 * temporary Firebase Storage folder. Once a card's file deletion succeeds, it also removes that
 * card from the local database. Deletions run one at a time, and each is awaited before the next
 * starts. Any failed deletion makes the whole run return retry, while the cards already removed in
 * that run stay removed.
 */
package com.daldetro.birthdays.util.firebase

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.daldetro.birthdays.ThisApplication
import com.daldetro.birthdays.data.repository.CardsRepository
import com.daldetro.birthdays.di.entry_point.CardsRepositoryEntryPoint
import com.daldetro.birthdays.util.Constants
import com.google.firebase.storage.StorageReference
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import dagger.hilt.android.EntryPointAccessors
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class DeleteUploadedCardWorker @AssistedInject constructor(
    @Assisted private val appContext: Context,
    @Assisted params: WorkerParameters
) : CoroutineWorker(appContext, params){

    companion object {
        const val WORKER_NAME = "com.daldetro.birthdays.util.firebase.DeleteUploadedCardWorker"

        val TAG: String = DeleteUploadedCardWorker::class.java.simpleName
    }

    override suspend fun doWork(): Result {
        // The repository comes from a Hilt entry point on the application context rather than
        // through constructor injection.
        val repository: CardsRepository =
            EntryPointAccessors
                .fromApplication(appContext, CardsRepositoryEntryPoint::class.java)
                .cardsRepository()

        val cardsToBeDeleted = repository.getCardsToBeDeleted()

        var result = true

        val tempFolderRef = ThisApplication.firebaseStorageReference.child(Constants.FirebaseStorageFolderNames.TEMP_CARD_FILES)

        if(cardsToBeDeleted.isNotEmpty()) {
            cardsToBeDeleted.forEach {
                val actualImageInStorageRef = tempFolderRef.child(it.fileName)

                val deleted = deleteFileAndGetResult(actualImageInStorageRef)

                // A card whose file deletion failed is not removed from the local database, and
                // the loop continues with the remaining cards.
                if(deleted) repository.deleteCardFromLocalDB(it) else result = false
            }
        }

        return if(result) Result.success() else Result.retry()
    }

    /**
     * Turns the Storage task's callbacks into a suspend call: success resumes with true and any
     * failure resumes with false, so deletion errors never throw out of doWork.
     */
    private suspend fun deleteFileAndGetResult(actualImageInStorageRef: StorageReference): Boolean = suspendCoroutine {
        continuation ->
        actualImageInStorageRef.delete()
            .addOnSuccessListener {
                continuation.resume(true)
            }.addOnFailureListener {
                //Handle any errors
                continuation.resume(false)
            }
    }
}
