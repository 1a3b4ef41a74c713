/*
 * Shows and edits the app's notification, theme and widget settings through a SettingsViewModel.
 * Once the view exists, LiveData observers copy each stored value into the views. Listeners then
 * send user changes back through the view model's changed and toggled methods, either directly or
 * through a time picker, list dialogs and a colour picker. The binding and context are lateinit
 * fields set in onCreateView and onAttach, so nothing may use them before those run. Each onPause
 * asks the view model to save and then requests a widget update.
 */
package com.daldetro.birthdays.ui.settings.fragment

import android.app.AlertDialog
import android.app.TimePickerDialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.daldetro.birthdays.R
import com.daldetro.birthdays.data.model.other.AppSettings
import com.daldetro.birthdays.databinding.FragmentSettingsBinding
import com.daldetro.birthdays.ui.settings.viewmodel.SettingsViewModel
import com.daldetro.birthdays.util.DateUtils
import com.daldetro.birthdays.util.WidgetUtils
import com.daldetro.birthdays.util.camelCase
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.Calendar.HOUR_OF_DAY
import java.util.Calendar.MILLISECOND
import java.util.Calendar.MINUTE
import java.util.Calendar.SECOND
import top.defaults.colorpicker.ColorPickerPopup

/**
 * @see R.layout.fragment_settings
 */
@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment() {
    
    // Binding
    private lateinit var binding: FragmentSettingsBinding

    // Context
    private lateinit var mContext: Context

    // ViewModels
    private val settingsViewModel: SettingsViewModel by viewModels()

    // Request Codes
    internal val requestCodeWidgetBackgroundColorChange = 1
    /**
     * Only tells the two widget colour targets apart, and only within this class;
     * showColorPickerPopup treats any value other than the background code as the font colour.
     */
    private val requestCodeWidgetTextColorChange = 2

    // Utils
    companion object {
        val TAG: String = SettingsFragment::class.java.simpleName
        @JvmStatic
        fun newInstance(): SettingsFragment {
            return SettingsFragment()
        }
    }
    
    
    // Override methods ============================================================================


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept for dialogs, string lookups and widget updates; onAttach runs before onCreateView,
        // so every later callback finds it set.
        mContext = context
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, not only after a change, so the view model's current values are
        // saved each time the screen is left; the widget update is requested after the save call.
        settingsViewModel.saveSettings()
        WidgetUtils.pushUpdateToWidget(mContext)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before listeners, but LiveData delivers only once the view
        // lifecycle has started, so the listeners are already attached by then; a check state
        // changed by an observer therefore also reaches the view model.
        observeViewModelData()
        setListenersToUI()
    }
    

    // Observers ===================================================================================


    private fun observeViewModelData() {
        observeNotificationSettings()
        observeGeneralSettings()
        observeWidgetSettings()
    }

    private fun observeNotificationSettings() {
        // Tying observers to viewLifecycleOwner removes them when the view is destroyed, so a
        // recreated view does not pile up observers that write into an old binding.
        settingsViewModel.areRemindersOn.observe(viewLifecycleOwner, { status ->
            binding.layoutNotificationSettings.checkBoxReminders.isChecked = status
            // Turning reminders off dims the dependent rows to half opacity. The time row is
            // disabled, while the early-reminder and one-tap rows only lose clickability, and the
            // one-tap checkbox is disabled as well.
            binding.layoutNotificationSettings.constraintLayoutNotificationTime.isEnabled = status
            binding.layoutNotificationSettings.constraintLayoutNotificationTime.alpha = if (status) 1F else 0.5F
            binding.layoutNotificationSettings.constraintLayoutEarlyReminders.isClickable = status
            binding.layoutNotificationSettings.constraintLayoutEarlyReminders.alpha = if (status) 1F else 0.5F

            binding.layoutNotificationSettings.constraintLayoutOneTapWishes.isClickable = status
            binding.layoutNotificationSettings.constraintLayoutOneTapWishes.alpha = if (!status) 0.5F else 1F
            binding.layoutNotificationSettings.checkBoxOneTapWishes.isEnabled = status
        })
        settingsViewModel.notificationTime.observe(viewLifecycleOwner, { calendar ->
            val time = DateUtils.getDisplayTimeForNotification(calendar)
            binding.layoutNotificationSettings.textViewNotificationTimeValue.text = time
        })
        settingsViewModel.earlyRemindersDays.observe(viewLifecycleOwner, { days ->
            when(days){
                2 -> binding.layoutNotificationSettings.textViewEarlyRemindersValue.text = mContext.getString(R.string.early_2_days_before)
                5 -> binding.layoutNotificationSettings.textViewEarlyRemindersValue.text = mContext.getString(R.string.early_5_days_before)
                7 -> binding.layoutNotificationSettings.textViewEarlyRemindersValue.text = mContext.getString(R.string.early_1_week_before)
                28 -> binding.layoutNotificationSettings.textViewEarlyRemindersValue.text = mContext.getString(R.string.early_4_weeks_before)
            }
        })
        settingsViewModel.areOneTapWishesOn.observe(viewLifecycleOwner, { status ->
            binding.layoutNotificationSettings.checkBoxOneTapWishes.isChecked = status
        })
    }

    private fun observeGeneralSettings() {
        // Any theme other than DARK checks the light button, and checking a button here also runs
        // its listener in setListenersToGeneralSettings.
        settingsViewModel.appTheme.observe(viewLifecycleOwner, { appTheme ->
            if (appTheme == AppSettings.GeneralSettings.AppTheme.DARK) {
                binding.layoutGeneralSettings.radioButtonDark.isChecked = true
            } else {
                binding.layoutGeneralSettings.radioButtonLight.isChecked = true
            }
        })
    }

    private fun observeWidgetSettings() {
        settingsViewModel.areProfileImagesOn.observe(viewLifecycleOwner, { status ->
            binding.layoutWidgetSettings.checkBoxProfileImage.isChecked = status
        })
        settingsViewModel.widgetBackgroundColor.observe(viewLifecycleOwner, { color ->
            binding.layoutWidgetSettings.imageViewBackgroundColorValue.setCircleBackgroundColor(color)
        })
        settingsViewModel.widgetFontColor.observe(viewLifecycleOwner, { color ->
            binding.layoutWidgetSettings.imageViewFontColorValue.setCircleBackgroundColor(color)
        })
        settingsViewModel.widgetTextSize.observe(viewLifecycleOwner, { textSize ->
            binding.layoutWidgetSettings.textViewTextSizeValue.text = textSize.name.camelCase()
        })
    }

    
    // Set Listeners to UI =========================================================================


    private fun setListenersToUI() {
        setListenersToNotificationSettings()
        setListenersToGeneralSettings()
        setListenersToWidgetSettings()
    }

    private fun setListenersToNotificationSettings() {
        // A change made by the reminders observer also passes through here, so the view model
        // receives its own value back.
        binding.layoutNotificationSettings.checkBoxReminders.setOnCheckedChangeListener { _, isChecked ->
            settingsViewModel.onRemindersToggled(isChecked)
        }
        binding.layoutNotificationSettings.constraintLayoutNotificationTime.setOnClickListener {
            showNotificationTimePicker()
        }
        binding.layoutNotificationSettings.constraintLayoutEarlyReminders.setOnClickListener {
            showEarlyRemindersDialog()
        }
        binding.layoutNotificationSettings.constraintLayoutOneTapWishes.setOnClickListener {
            // Clicking the row toggles the checkbox, and the checkbox's own listener reports the
            // new state, so row clicks and checkbox taps reach the view model by the same path.
            binding.layoutNotificationSettings.checkBoxOneTapWishes.toggle()
        }
        binding.layoutNotificationSettings.checkBoxOneTapWishes.setOnCheckedChangeListener { _, isChecked ->
            settingsViewModel.onOneTapWishesToggled(isChecked)
        }
    }

    private fun showNotificationTimePicker() {
        // Null until the view model holds a time; in that case the dialog opens at 08:00.
        val calendar = settingsViewModel.notificationTime.value

        val timePickerListener = TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute ->
            val newCalendar = Calendar.getInstance()
            newCalendar.set(HOUR_OF_DAY, hourOfDay)
            newCalendar.set(MINUTE, minute)
            newCalendar.set(SECOND, 0)
            newCalendar.set(MILLISECOND, 0)
            // Seconds and milliseconds are zeroed so the stored time falls exactly on the chosen
            // minute.
            settingsViewModel.onNotificationTimeChanged(newCalendar)
        }

        val timePickerDialog =
            if (calendar != null) {
                // The final false selects the 12-hour clock display rather than the 24-hour one.
                TimePickerDialog(
                    mContext, timePickerListener,
                    calendar[HOUR_OF_DAY], calendar[MINUTE],
                    false
                )
            }
            else {
                // Default time 08:00
                TimePickerDialog(
                    mContext, timePickerListener,
                    8,
                    0,
                    false
                )
            }
        timePickerDialog.show()
    }

    private fun showEarlyRemindersDialog() {
        val alertDialog = AlertDialog.Builder(mContext)
        // The order must match the which indices below, so item 1 is the five-day label and maps
        // to 5, and item 3 maps to 28.
        val days = arrayOf(
            mContext.getString(R.string.early_2_days_before),
            mContext.getString(R.string.early_5_days_before),
            mContext.getString(R.string.early_1_week_before),
            mContext.getString(R.string.early_4_weeks_before)
        )
        alertDialog.setItems(days) { _, which ->
            when(which) {
                0 -> settingsViewModel.onEarlyReminderDaysChanged(2)
                1 -> settingsViewModel.onEarlyReminderDaysChanged(5)
                2 -> settingsViewModel.onEarlyReminderDaysChanged(7)
                3 -> settingsViewModel.onEarlyReminderDaysChanged(28)
            }
        }
        val alert = alertDialog.create()
        alert.show()
    }

    private fun setListenersToGeneralSettings() {
        // Only the button being checked acts; the one its group unchecks does not. The theme is
        // reported before it is applied, since setDefaultNightMode recreates the screen, which
        // saves and shows the view model's theme.
        // setDefaultNightMode applies the theme app-wide, not just to this screen.
        binding.layoutGeneralSettings.radioButtonDark.setOnCheckedChangeListener { _, isChecked ->
            if (!isChecked) return@setOnCheckedChangeListener
            settingsViewModel.onAppThemeToggled(AppSettings.GeneralSettings.AppTheme.DARK)
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }
        binding.layoutGeneralSettings.radioButtonLight.setOnCheckedChangeListener { _, isChecked ->
            if (!isChecked) return@setOnCheckedChangeListener
            settingsViewModel.onAppThemeToggled(AppSettings.GeneralSettings.AppTheme.LIGHT)
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
    }

    private fun setListenersToWidgetSettings() {
        binding.layoutWidgetSettings.checkBoxProfileImage.setOnCheckedChangeListener { _, isChecked ->
            settingsViewModel.onShowProfileImageToggled(isChecked)
        }
        binding.layoutWidgetSettings.constraintLayoutBackgroundColor.setOnClickListener {
            // The request code decides both which stored colour starts the picker and which view
            // model setter receives the result.
            this.showColorPickerPopup(requestCodeWidgetBackgroundColorChange)
        }
        binding.layoutWidgetSettings.constraintLayoutFontColor.setOnClickListener {
            this.showColorPickerPopup(requestCodeWidgetTextColorChange)
        }
        binding.layoutWidgetSettings.constraintLayoutTextSize.setOnClickListener {
            showTextSizesDialog()
        }
    }

    private fun showTextSizesDialog() {
        val alertDialog = AlertDialog.Builder(mContext)
        val textSizes = arrayOf(
            mContext.getString(R.string.widget_text_size_small),
            mContext.getString(R.string.widget_text_size_medium),
            mContext.getString(R.string.widget_text_size_large),
        )
        // Indices 0, 1 and 2 map to SMALL, MEDIUM and LARGE in the order of the array above;
        // reordering either side changes the meaning of a choice.
        alertDialog.setItems(textSizes) { _, which ->
            when(which) {
                0 -> settingsViewModel.onWidgetTextSizeChanged(AppSettings.WidgetSettings.TextSize.SMALL)
                1 -> settingsViewModel.onWidgetTextSizeChanged(AppSettings.WidgetSettings.TextSize.MEDIUM)
                2 -> settingsViewModel.onWidgetTextSizeChanged(AppSettings.WidgetSettings.TextSize.LARGE)
            }
        }
        val alert = alertDialog.create()
        alert.show()
    }

    private fun showColorPickerPopup(requestCode: Int) {
        // Get initial color and check if it's null
        val savedColor = if (requestCode == requestCodeWidgetBackgroundColorChange)
            settingsViewModel.widgetBackgroundColor.value
        else
            settingsViewModel.widgetFontColor.value
        
        // Alpha is enabled, so the picked int may carry transparency into the widget colour. The
        // popup is anchored to the fragment's root view.
        ColorPickerPopup.Builder(mContext)
                .initialColor(savedColor ?: Color.RED) // Initial color, red if none is saved
                .enableBrightness(true) // Enable brightness slider or not
                .enableAlpha(true) // Enable alpha slider or not
                .cancelTitle(mContext.getString(R.string.cancel).uppercase())
                .cancelTextColor(ResourcesCompat.getColor(mContext.resources, R.color.my_teal_600, null))
                .okTitle(mContext.getString(R.string.choose).uppercase())
                .okTextColor(ResourcesCompat.getColor(mContext.resources, R.color.my_teal_600, null))
                .showIndicator(true)
                .showValue(false)
                .build()
                .show(view, object : ColorPickerPopup.ColorPickerObserver() {
                    // Runs only when a colour is chosen, not on cancel. It repeats the
                    // request-code check above, so a font request never writes the background
                    // colour.
                    override fun onColorPicked(color: Int) {
                        if (requestCode == requestCodeWidgetBackgroundColorChange)
                            settingsViewModel.onWidgetBackgroundColorChanged(color)
                        else
                            settingsViewModel.onWidgetFontColorChanged(color)
                    }
                })
    }
}
