/*
 * Drives sharing of an edited card image and supplies the list of custom wishes. A share uploads
 * the temp file to Firebase Storage on an IO coroutine, records the file for later deletion, then
 * asks for a shortened link for it. Progress goes out through dialogState and the final link
 * through shareableLink. Both use postValue because the work runs off the main thread. Custom
 * wishes come from the repository's LiveData, mirrored into a MediatorLiveData after init asks the
 * repository to fetch.
 */
package com.daldetro.birthdays.ui.card_edit.viewmodel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.daldetro.birthdays.data.model.CardToDelete
import com.daldetro.birthdays.data.model.CustomWish
import com.daldetro.birthdays.data.repository.CardsRepository
import com.daldetro.birthdays.data.repository.CustomWishesRepository
import com.daldetro.birthdays.ui.common.LoadingDialogFragment
import com.daldetro.birthdays.util.firebase.FirebaseDynamicLinksHelper
import com.daldetro.birthdays.util.firebase.FirebaseStorageHelper
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CardEditViewModel @Inject constructor(
    customWishesRepository: CustomWishesRepository,
    private val cardsRepository: CardsRepository
) : ViewModel() {

    private val _dialogState = MutableLiveData<LoadingDialogFragment.CardShareDialogState>()
    val dialogState: LiveData<LoadingDialogFragment.CardShareDialogState> = _dialogState

    private val _shareableUri = MutableLiveData<Uri>()
    val shareableLink: LiveData<Uri> = _shareableUri

    private val _customWishesFromRepository: LiveData<List<CustomWish>> =
        customWishesRepository.getAllCustomWishes()
    /**
     * Mirrors the repository list unchanged; it only receives updates while it has an active
     * observer itself.
     */
    val customWishes = MediatorLiveData<List<CustomWish>>()

    init {
        // Starts the repository fetch before the source is attached, so results land in the
        // LiveData that the next line subscribes to.
        customWishesRepository.fetchCustomWishes()
        customWishes.addSource(_customWishesFromRepository) {
            customWishes.value = it
        }
    }

    /**
     * Each call launches its own coroutine, so two quick calls run two uploads that post states to
     * the same LiveData.
     */
    fun triggerShareableLinkGenerationProcess(tempFile: File) {
        CoroutineScope(Dispatchers.IO).launch {
            showDialog(LoadingDialogFragment.CardShareDialogState.UPLOADING_IMAGE_TO_STORAGE)

            val isUploaded = FirebaseStorageHelper.successfullyUploadedToStorage(tempFile)

            // On a failed upload it stops before anything is recorded for deletion or any link is
            // requested.
            if (!isUploaded) {
                showDialog(LoadingDialogFragment.CardShareDialogState.UPLOAD_ERROR)
                return@launch
            }

            // Runs before link generation, so the file is recorded for deletion even if the link
            // step then fails.
            markCardAsToBeDeleted(tempFile)

            val shortenedLink = FirebaseDynamicLinksHelper.getShortenedLinkForCard(tempFile.name)
            // An empty link string counts as failure: observers receive an empty Uri together with
            // LINK_GENERATION_ERROR.
            if (shortenedLink.toString().isNotEmpty()) {
                _shareableUri.postValue(shortenedLink)
                showDialog(LoadingDialogFragment.CardShareDialogState.FINISHED)
            } else {
                _shareableUri.postValue(Uri.parse(""))
                showDialog(LoadingDialogFragment.CardShareDialogState.LINK_GENERATION_ERROR)
            }
        }
    }

    private fun markCardAsToBeDeleted(file: File) {
        // Stores the file name with its last-modified time; java.io.File returns 0 for that time
        // if the file no longer exists.
        cardsRepository.addCardForDeletion(
            CardToDelete(
                fileName = file.name,
                timeFileCreated = file.lastModified()
            )
        )
    }

    /**
     * postValue can be called from the IO thread, but values posted in quick succession may be
     * merged, so observers might see only the latest state.
     */
    private fun showDialog(dialogState: LoadingDialogFragment.CardShareDialogState) {
        _dialogState.postValue(dialogState)
    }
}
