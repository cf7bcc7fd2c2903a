/*
 * Drives the view where a phone verification code is typed: it shows the number being verified,
 * runs a countdown before a resend link appears, and may paste a six-character code from the
 * clipboard. A handler posts resendRunnable on half-second delays, and the time left lives in
 * millisUntilFinished, which is saved into a Bundle and read back so the countdown continues
 * rather than restarting. Both view models are fetched from the activity's viewModelStore, so each
 * instance is shared with anything else that asks that store for the same class. Queued ticks are
 * removed whenever the handler should go quiet, and before S queues a new one.
 */
package app.click

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import android.widget.TextView
import auth.PhoneAuthViewModel
import base.BaseFragment
import callbacks.FragmentCallback
import com.firebase.ui.auth.ui.phone.SpacedEditText
import compat.ContextHelper
import java.util.concurrent.TimeUnit
import mint.woman.female.workout.R
import models.ProviderBuilder
import runnables.IndexedRunnable
import text.CodeTextWatcher

class PhoneCodeFragment : BaseFragment() {
    lateinit var progressBar: ProgressBar
    lateinit var phoneNumberView: TextView
    lateinit var tickerView: TextView
    lateinit var resendCodeView: TextView
    lateinit var codeInput: SpacedEditText
    /**
     * Lets S skip its clipboard check the first time it runs.
     */
    var hasResumed = false
    var phoneNumber: String? = null
    /**
     * Countdown remaining in milliseconds; 60000 means a one-minute wait before the resend link
     * shows, unless K restores a saved value.
     */
    var millisUntilFinished: Long = 60000

    lateinit var viewModel: PhoneCodeViewModel
    val handler = Handler()
    /**
     * Queued on handler with half-second delays by updateTimer and S, and removed by M, S and T.
     */
    val resendRunnable = IndexedRunnable(this, 1)

    override fun K(bundle: Bundle?) {
        super.K(bundle)

        val activity = a0()
        val store = activity.viewModelStore
        val factory = activity.defaultViewModelProviderFactory
        val provider = ProviderBuilder.build(factory, "factory", store, factory, activity.defaultViewModelCreationExtras)
        val modelClass = PhoneCodeViewModel::class
        val name = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The key has the same form as the default key ViewModelProvider builds from a class name,
        // so callers asking by class get this same instance.
        viewModel =
            provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$name") as PhoneCodeViewModel
        // The number shown in phoneNumberView is read from C under "extra_phone_number".
        phoneNumber = C.getString("extra_phone_number")
        // A saved Bundle means the countdown already ran, so its stored value replaces the 60000
        // default; if the key is absent getLong gives 0, and the first updateTimer call then shows
        // the resend link at once.
        if (bundle != null) {
            millisUntilFinished =
                bundle.getLong("millis_until_finished")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fui_confirmation_code_layout, container, false)
    }

    // =========================================================================
    //  Lifecycle
    // =========================================================================
    override fun H(bundle: Bundle?) {
        b0 = true
        val activity = a0()
        val store = activity.viewModelStore
        val factory = activity.defaultViewModelProviderFactory
        val provider = ProviderBuilder.build(factory, "factory", store, factory, activity.defaultViewModelCreationExtras)
        val modelClass = PhoneAuthViewModel::class
        val name = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        (provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$name") as PhoneAuthViewModel)
            .result.observe(B(), ViewUpdateObserver(this, 0))
    }

    override fun M() {
        b0 = true
        // Dropping the queued tick stops the countdown until something posts the runnable again.
        handler.removeCallbacks(resendRunnable)
    }

    /**
     * Pastes a six-digit code from the clipboard into the field, except on the first resume.
     */
    override fun S() {
        b0 = true
        // The first call only records that it ran; the clipboard is read on later calls only.
        if (!hasResumed) {
            hasResumed = true
            return
        }
        val clip = ContextHelper.getSystemService(c0(),
            ClipboardManager::class.java
        ).primaryClip
        // Only a clip with exactly one item, whose text is exactly six characters long, is
        // considered for pasting.
        if (clip != null && clip.itemCount == 1) {
            val item = clip.getItemAt(0).text
            if (item != null && item.length == 6) {
                // Check digits-only
                try {
                    // The parse is only a test: if it throws, the field is left as it is and
                    // nothing is pasted.
                    Integer.parseInt(item.toString())
                    codeInput.setText(item)
                } catch (e: NumberFormatException) {
                }
            }
        }
        // Removing first keeps this call from leaving two copies of the runnable queued on the
        // handler.
        handler.removeCallbacks(resendRunnable)
        handler.postDelayed(resendRunnable, DateUtils.SECOND_IN_MILLIS / 2)
    }

    override fun T(bundle: Bundle) {
        handler.removeCallbacks(resendRunnable)
        // Saved under the same key that K reads back; the tick is removed first so the value stops
        // changing after it is saved.
        bundle.putLong("millis_until_finished", millisUntilFinished)
    }

    override fun U() {
        b0 = true
        codeInput.requestFocus()
        val imm = a0()
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Focus is requested before showing the keyboard, so the soft input opens for the code
        // field.
        imm.showSoftInput(codeInput, 0)
    }

    // =========================================================================
    //  UI
    // =========================================================================
    override fun W(bundle: Bundle?, view: View) {
        // Get input views
        progressBar =
            view.findViewById(R.id.top_progress_bar)
        phoneNumberView =
            view.findViewById(R.id.edit_phone_number)
        tickerView =
            view.findViewById(R.id.ticker)
        resendCodeView =
            view.findViewById(R.id.resend_code)
        codeInput =
            view.findViewById(R.id.confirmation_code)

        // Set title
        a0().title =
            y(R.string.fui_verify_your_phone_title)

        // Start the resend countdown.
        updateTimer()

        // Prefill the confirmation code field and add its text listener.
        codeInput.setText("------")
        // The placeholder is set before the watcher is attached, so the watcher never receives it
        // as a change.
        codeInput.addTextChangedListener(
            CodeTextWatcher(
                codeInput,
                FragmentCallback(this, 2)))

        // Show the phone number.
        phoneNumberView.text = phoneNumber
        // Tapping the displayed number and tapping the resend link use the same listener class,
        // told apart by the index 1 or 0.
        phoneNumberView.setOnClickListener(CodeClickListener(this, 1))

        // Resend code click handler.
        resendCodeView.setOnClickListener(CodeClickListener(this, 0))

        // Set up the terms of service and privacy policy footer.
        com.bumptech.glide.c_2.x(c0(), helper.getFlowParams(),
            view.findViewById<TextView>(R.id.email_footer_tos_and_pp_text))
    }

    // =========================================================================
    //  Functions
    // =========================================================================
    override fun showLoading(i: Int) {
        // The argument is not used; every call shows the bar.
        progressBar.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        // INVISIBLE rather than GONE keeps the bar's space in the layout, so the views below it do
        // not shift.
        progressBar.visibility = View.INVISIBLE
    }

    fun updateTimer() {
        // Each call removes 500 ms, matching the half-second delay used for the next tick.
        millisUntilFinished -= 500
        // At zero or below, the ticker is cleared and hidden and the resend link is shown; no
        // further tick is queued here, so the countdown ends.
        if (millisUntilFinished <= 0) {
            tickerView.text = ""
            tickerView.visibility = View.GONE
            resendCodeView.visibility = View.VISIBLE
        } else {
            // The seconds are rounded up by adding one: at 59500 ms toSeconds gives 59 and 60 is
            // shown, at 500 ms it gives 0 and 1 is shown.
            tickerView.text = String.format(
                y(R.string.fui_resend_code_in),
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) + 1)
            // Another tick is queued only while time remains.
            handler.postDelayed(resendRunnable, DateUtils.SECOND_IN_MILLIS / 2)
        }
    }
}
