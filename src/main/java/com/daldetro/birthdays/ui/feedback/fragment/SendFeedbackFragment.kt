/*
 * Shows a feedback form in a WebView under a pull-to-refresh spinner. The spinner turns on during
 * setup and turns off when any page finishes loading. The form URL comes from the view model's
 * LiveData: each value it emits loads that page, and a pull reloads the current value.
 * onViewCreated wires the refresh listener, the WebView client and the observer in that order, and
 * every load path skips empty URLs.
 */
package com.daldetro.birthdays.ui.feedback.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.daldetro.birthdays.databinding.FragmentSendFeedbackBinding
import com.daldetro.birthdays.ui.feedback.viewmodel.SendFeedbackViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SendFeedbackFragment : Hilt_SendFeedbackFragment() {
    private lateinit var binding: FragmentSendFeedbackBinding

    /**
     * viewModels() scopes the view model to this fragment, so it outlives view recreation within
     * the fragment.
     */
    private val viewModel: SendFeedbackViewModel by viewModels()

    //region Fragment life-cycle methods

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = FragmentSendFeedbackBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSwipeRefreshLayout()
        setupWebView()
        observeViewModelData()
        // The argument is empty, so this call loads nothing. The actual first load comes from the
        // observer when LiveData delivers its current value.
        loadFeedbackUrl("")
    }
    //endregion

    //region Private Methods

    private fun observeViewModelData() {
        // Tied to viewLifecycleOwner, so delivery stops when the view is destroyed and binding is
        // not touched afterwards.
        viewModel.feedbackFormUrl.observe(viewLifecycleOwner) { feedbackForm: String ->
            loadFeedbackUrl(feedbackForm)
        }
    }

    private fun setupSwipeRefreshLayout() {
        // orEmpty turns a not-yet-set null value into an empty string, which loadFeedbackUrl then
        // skips.
        binding.swipeRefreshLayout.setOnRefreshListener { loadFeedbackUrl(viewModel.feedbackFormUrl.value.orEmpty()) }
    }

    private fun setupWebView() {
        // JavaScript is turned on before any page loads.
        binding.webView.settings.javaScriptEnabled = true
        binding.swipeRefreshLayout.isRefreshing = true
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String) {
                // Clears the spinner set in setupWebView or by a pull.
                binding.swipeRefreshLayout.isRefreshing = false
            }
        }
    }

    private fun loadFeedbackUrl(url: String) {
        // Only non-empty URLs are loaded. For example, "" from onViewCreated is ignored.
        if (url.isNotEmpty()) {
            binding.webView.loadUrl(url)
        }
    }
    //endregion

    companion object {
        /**
         * The activity uses this tag when it adds the fragment.
         */
        val TAG: String = SendFeedbackFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(): SendFeedbackFragment {
            return SendFeedbackFragment()
        }
    }
}
