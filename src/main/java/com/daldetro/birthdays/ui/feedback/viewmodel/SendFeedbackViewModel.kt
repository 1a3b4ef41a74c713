package com.daldetro.birthdays.ui.feedback.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.daldetro.birthdays.util.AppPreferences
import com.daldetro.birthdays.util.firebase.FirebaseRemoteConfigHelper

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SendFeedbackViewModel @Inject constructor() : ViewModel() {

    companion object {
        val TAG = SendFeedbackViewModel::class.java.simpleName
    }

    private val _feedbackFormUrl: MutableLiveData<String> = MutableLiveData()
    val feedbackFormUrl: LiveData<String> = _feedbackFormUrl

    init {
        // The fetch starts once per ViewModel instance, so a configuration change keeps the
        // already posted url instead of fetching again.
        fetchFeedbackUrl()
    }

    /**
     * Fetch feedback form url from firebase remote config & store to app preferences
     */
    private fun fetchFeedbackUrl(){
        viewModelScope.launch(Dispatchers.IO) {
            val updateTimeStamp = FirebaseRemoteConfigHelper.getValue(
                "FEEDBACK_URL_LAST_UPDATE_TIMESTAMP"
            )

            // if the stored timestamp is not older than updateTimeStamp, use the stored url.
            // otherwise, store the new timestamp, get the url from remote config & store it in preferences.
            if(AppPreferences.feedbackUrlLastUpdateTimestamp >= updateTimeStamp){
                val url = AppPreferences.feedbackFormUrl
                // postValue is used because this runs on an IO thread, where setValue would throw.
                _feedbackFormUrl.postValue(url)
            }else {
                AppPreferences.feedbackUrlLastUpdateTimestamp = updateTimeStamp
                val remoteUrl = FirebaseRemoteConfigHelper.getStringValue(
                    "FEEDBACK_GOOGLE_FORM_URL"
                )
                AppPreferences.feedbackFormUrl = remoteUrl
                _feedbackFormUrl.postValue(remoteUrl)
            }
        }
    }
}
