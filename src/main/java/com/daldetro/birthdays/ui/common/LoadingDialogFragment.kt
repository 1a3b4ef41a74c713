/*
 * Shows a loading dialog the user cannot dismiss, with one message line set from either of two
 * state enums: contact/event sync or card sharing. Callers create it with newInstance, show it,
 * then call the overload that matches their state as progress changes. Updates made while the
 * fragment has no view are dropped silently. Terminal states clear the text, and the caller stays
 * responsible for dismissing the dialog.
 */
package com.daldetro.birthdays.ui.common

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.daldetro.birthdays.R
import com.google.android.material.textview.MaterialTextView

class LoadingDialogFragment : DialogFragment() {

    enum class SyncDialogState {
        FETCHING_CONTACTS, FETCHING_EVENTS, FINISHED
    }

    enum class CardShareDialogState {
        UPLOADING_IMAGE_TO_STORAGE, UPLOAD_ERROR, LINK_GENERATION_ERROR, FINISHED
    }

    companion object {
        fun newInstance() = LoadingDialogFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With this set, back presses and outside touches cannot close it; only code can dismiss
        // it.
        isCancelable = false
        return inflater.inflate(R.layout.layout_loading_dialog, container)
    }

    fun updateDialogMessageBasedOnState(context: Context, syncDialogState: SyncDialogState) {
        val dialogMessageToBeDisplayed = when (syncDialogState) {
            SyncDialogState.FETCHING_CONTACTS -> context.getString(R.string.fetching_contacts)
            SyncDialogState.FETCHING_EVENTS -> context.getString(R.string.fetching_events)
            // FINISHED clears the message rather than showing completion text.
            SyncDialogState.FINISHED -> ""
        }

        // view is null before onCreateView or after the view is destroyed, so the update returns
        // without changing anything.
        val textViewLoadingMessage =
            view?.findViewById<MaterialTextView>(R.id.textViewLoadingMessage) ?: return
        textViewLoadingMessage.text = dialogMessageToBeDisplayed
    }

    fun updateDialogMessageBasedOnState(
        context: Context,
        cardShareDialogState: CardShareDialogState
    ) {
        val dialogMessageToBeDisplayed = when (cardShareDialogState) {
            CardShareDialogState.UPLOADING_IMAGE_TO_STORAGE -> context.getString(R.string.generating_link_for_your_card)
            // Both error states and FINISHED only blank the message; any error text has to be
            // shown elsewhere.
            CardShareDialogState.UPLOAD_ERROR,
            CardShareDialogState.LINK_GENERATION_ERROR,
            CardShareDialogState.FINISHED -> ""
        }

        val textViewLoadingMessage =
            view?.findViewById<MaterialTextView>(R.id.textViewLoadingMessage) ?: return
        textViewLoadingMessage.text = dialogMessageToBeDisplayed
    }

}
