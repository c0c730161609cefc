/*
 * Edits one line of text and hands it back to the caller. initView reads the page title and
 * starting text from the "punch_input_title" and "punch_input" extras. After a 100 ms delay it
 * focuses the field and restores that text. Save stays enabled only while the field has text, and
 * it returns the trimmed text under "punch_input" with RESULT_OK.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.fragment.setting

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.elsazo.luckyomp.base.listener.SimpleTextWatcher
import com.elsazo.luckyomp.base.utils.KeyboardUtils
import com.elsazo.luckyomp.databinding.ActivityPunchInputBinding
import com.elsazo.luckyomp.modules.common.TitleActivity

@Route(path = "/punch/input")
class PunchInputActivity : TitleActivity() {

    private var inputTitle: String? = null

    private var inputText: String? = null

    private lateinit var binding: ActivityPunchInputBinding

    override fun createContentView(): View {
        binding = ActivityPunchInputBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getPageName(): String {
        return "PunchInputPage"
    }

    override fun initView() {
        super.initView()
        intent?.let {
            inputTitle = it.getStringExtra("punch_input_title")
            inputText = it.getStringExtra("punch_input")
        }
        setActionBarTitle(inputTitle, true)
        postRestoreInputText()
    }

    // Focuses the input and restores the passed text with the cursor at its end
    fun postRestoreInputText() {
        this.postToMainDelayed( {
            binding.inputView.requestFocus()
            inputText?.takeIf { text -> text.isNotEmpty() }?.run {
                binding.inputView.setText(this)
                // Puts the cursor at the end of the text, clamped to the field's length so
                // setSelection never gets an index past the text actually held.
                binding.inputView.setSelection(if (length > binding.inputView.text.length) binding.inputView.text.length else length)
            }
        }, 100)
    }

    override fun initListener() {
        super.initListener()
        binding.inputView.addTextChangedListener(object : SimpleTextWatcher() {

            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                // Whitespace-only input still enables save, but the value is trimmed when it is
                // returned.
                binding.saveView.isEnabled = !s?.toString().isNullOrEmpty()
            }
        })
        binding.inputView.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                KeyboardUtils.showSoftInput(this@PunchInputActivity)
            }
        binding.saveView.setOnClickListener {
            val intent = Intent()
            // PunchShiftEditActivity reads this extra in onActivityResult for request 1002 and
            // stores it as the shift name.
            intent.putExtra("punch_input", binding.inputView.text.toString().trim())
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
}
