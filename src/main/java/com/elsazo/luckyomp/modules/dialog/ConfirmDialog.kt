/*
 * Confirm dialog built on BaseDialog whose texts, button layout and optional checkbox all come
 * from the arguments bundle that newInstance writes. bindListeners reads those arguments, fills
 * the binding created in getCustomView, and wires both buttons and the checkbox. Each button
 * dismisses first and then calls its matching listener, while the checkbox state reaches callers
 * only through checkedChangeListener.
 */
package com.elsazo.luckyomp.modules.dialog

import android.os.Bundle
import android.view.View
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.databinding.ConfirmDialogBinding

class ConfirmDialog : BaseDialog() {

    private lateinit var binding: ConfirmDialogBinding

    /**
     * Kept only in this field, not in the arguments, so it is unset on a dialog the system
     * recreates.
     */
    var checkedChangeListener: ((Boolean) -> Unit)? = null

    override fun getCustomView(): View {
        binding = ConfirmDialogBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun bindListeners() {
        super.bindListeners()
        // A missing content gives an empty text. The other strings stay null and leave the
        // layout's own text in place.
        val content = arguments?.getString(ARG_CONTENT) ?: ""
        val cancelContent = arguments?.getString(ARG_CANCEL_CONTENT)
        val confirmContent = arguments?.getString(ARG_CONFIRM_CONTENT)
        val title = arguments?.getString(ARG_TITLE)
        val checkContent = arguments?.getString(ARG_CHECKBOX_CONTENT)
        // getInt returns 0 for a missing key, so the default 2 applies only when there is no
        // bundle at all. A bundle without a type gives 0, which shows both buttons.
        val type = arguments?.getInt(ARG_TYPE) ?: 2
        binding.contentView.text = content
        // The title view is made visible only when a title was given; otherwise its visibility is
        // whatever the layout sets.
        title?.run {
            binding.titleView.visibility = View.VISIBLE
            binding.titleView.text = this
        }
        cancelContent?.run {
            binding.cancelButton.text = this
        }
        confirmContent?.run {
            binding.confirmButton.text = this
        }
        // Type 1 shows the confirm button only
        if (type == 1) {
            binding.cancelButton.visibility = View.GONE
            binding.dividerView.visibility = View.INVISIBLE
        } else {
            binding.cancelButton.visibility = View.VISIBLE
            binding.dividerView.visibility = View.VISIBLE
        }
        binding.cancelButton.setOnClickListener {
            this.handleCancelClick(it)
        }
        binding.confirmButton.setOnClickListener {
            this.handleConfirmClick(it)
        }
        // A null, empty or whitespace-only text hides the whole checkbox row.
        if (checkContent.isNullOrBlank()) {
            binding.checkboxLayout.visibility = View.GONE
        } else {
            binding.checkboxLayout.visibility = View.VISIBLE
            binding.checkboxTextView.text = checkContent
            // Selection starts false on every bind, and the image is swapped only when the
            // checkbox is clicked.
            binding.checkboxView.isSelected = false
            binding.checkboxView.setOnClickListener {
                handleCheckboxClick(it)
            }
        }
    }

    private fun handleCancelClick(v: View) {
        dismissAllowingStateLoss()
        cancelListener?.onCancel()
    }

    private fun handleConfirmClick(v: View) {
        dismissAllowingStateLoss()
        confirmListener?.onConfirm()
    }

    private fun handleCheckboxClick(v: View) {
        binding.checkboxView.isSelected = !binding.checkboxView.isSelected
        binding.checkboxView.setImageResource(
            if (binding.checkboxView.isSelected) R.drawable.icon_checkbox
            else R.drawable.icon_checkbox_un
        )
        checkedChangeListener?.invoke(binding.checkboxView.isSelected)
    }

    companion object {
        const val ARG_CONTENT = "content"
        const val ARG_CANCEL_CONTENT = "cancelContent"
        const val ARG_CONFIRM_CONTENT = "confirmContent"
        const val ARG_TITLE = "title"
        const val ARG_CHECKBOX_CONTENT = "checkboxContent"
        const val ARG_TYPE = "type"

        /**
         * Every key is written, null values included, so a missing value reads back as null and
         * type is always present.
         */
        fun newInstance(
            content: String? = null,
            cancelContent: String? = null,
            confirmContent: String? = null,
            title: String? = null,
            checkContent: String? = null,
            type: Int = 2
        ): ConfirmDialog {
            val dialog = ConfirmDialog()
            val bundle = Bundle()
            bundle.putString(ARG_CONTENT, content)
            bundle.putString(ARG_CANCEL_CONTENT, cancelContent)
            bundle.putString(ARG_CONFIRM_CONTENT, confirmContent)
            bundle.putString(ARG_TITLE, title)
            bundle.putString(ARG_CHECKBOX_CONTENT, checkContent)
            bundle.putInt(ARG_TYPE, type)
            dialog.arguments = bundle
            return dialog
        }
    }
}
