/*
 * Lets the user write and send a tip. The submit button starts disabled, and a text watcher
 * enables it only once the text reaches minTipLength characters, turning the counter gray; below
 * that it disables the button and turns the counter red. Pressing submit checks the length again,
 * sends the text through apiClient with a new RequestListener and closes the screen at once,
 * without waiting for the reply.
 */
package com.galtara.walker.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.galtara.walker.R
import com.galtara.walker.databinding.ActivitySubmitTipsBinding
import com.galtara.walker.rest.RequestListener

class SubmitTipsActivity : ActionBarActivity() {

    private lateinit var binding: ActivitySubmitTipsBinding
    private lateinit var submitTipsEdittext: EditText
    private lateinit var submitTipEdittextLayout: TextInputLayout
    private lateinit var submitTipsButton: Button

    /**
     * Minimum tip length in characters: 14 characters keep the button disabled and the counter
     * red, while 15 enable the button.
     */
    private val minTipLength = 15

    private fun setupTextWatcher() {
        submitTipsEdittext.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // Not necessary
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Not necessary
            }

            // Runs after every edit, so the button state and counter colour always follow the
            // current text length.
            override fun afterTextChanged(s: Editable) {
                if (s.length < minTipLength) {
                    submitTipEdittextLayout.setCounterTextAppearance(R.style.TextView_Red)
                    submitTipsButton.isEnabled = false
                } else {
                    submitTipEdittextLayout.setCounterTextAppearance(R.style.TextView_Gray)
                    submitTipsButton.isEnabled = true
                }
            }
        })
    }

    private fun onSubmitClick(view: View) {
        submitTip()
    }

    /**
     * Must run first in onCreate, because every later step there reads these lateinit views.
     */
    private fun bindViews() {
        binding = ActivitySubmitTipsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        submitTipsEdittext = binding.submitTipsEdittext
        submitTipEdittextLayout = binding.submitTipsEdittextLayout
        submitTipsButton = binding.submitTipsButton
    }

    /**
     * A tip shorter than the minimum only turns the counter red. Nothing is sent and the screen
     * stays open.
     */
    private fun submitTip() {
        val tip = submitTipsEdittext.text.toString()
        if (tip.isEmpty() || tip.length < minTipLength) {
            submitTipEdittextLayout.setCounterTextAppearance(R.style.TextView_Red)
        } else if (tip.isNotEmpty()) {
            apiClient.submitSuggestion(tip, RequestListener())
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindViews()
        setupTextWatcher()
        submitTipsEdittext.requestFocus()
        // Set by hand because the watcher only fires on edits, so an untouched empty field would
        // otherwise leave the button enabled.
        submitTipsButton.isEnabled = false
        submitTipsButton.setOnClickListener { v: View ->
            onSubmitClick(v)
        }
    }

    /**
     * The up button finishes the screen, but super is still called and its result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, SubmitTipsActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        }
    }
}
