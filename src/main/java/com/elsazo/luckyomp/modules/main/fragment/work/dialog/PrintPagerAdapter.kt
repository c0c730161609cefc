/*
 * Each page is a PrintPageFragment whose page number travels in its arguments, while the record
 * and listener are set as plain fields right after creation. The page number alone decides which
 * views show, and both kinds of page send their values straight to the one shared listener as they
 * change.
 */
package com.elsazo.luckyomp.modules.main.fragment.work.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.elsazo.luckyomp.base.kt.toSafeString
import com.elsazo.luckyomp.databinding.ItemDialogPrintBinding
import com.elsazo.luckyomp.modules.main.fragment.work.model.net.MaterialPrintData

/**
 * The pages of the print dialog: print (copies through a stepper), abandon and used (an amount
 * typed in). Each page shows the record and reports what is entered to the listener.
 */
class PrintPagerAdapter(
    fragmentManager: FragmentManager,
    behavior: Int,
    private val data: MaterialPrintData?,
    private val listener: PrintCountListener,
) : FragmentPagerAdapter(fragmentManager, behavior) {

    /**
     * Fixed at three: page 0 and two amount pages.
     */
    override fun getCount(): Int = 3

    /**
     * A fresh fragment per call; data and listener are assigned after newInstance returns, so they
     * are set before onCreateView runs.
     */
    override fun getItem(position: Int): Fragment = PrintPageFragment.newInstance(position).also {
        it.data = data
        it.listener = listener
    }

    /**
     * One page: page 0 takes the copies to print, the others the amount.
     */
    class PrintPageFragment : Fragment() {
        var data: MaterialPrintData? = null
        var listener: PrintCountListener? = null

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val binding = ItemDialogPrintBinding.inflate(inflater, container, false)
            // Missing arguments give null, which is not 0, so such a page acts as an amount page.
            val printPage = arguments?.getInt(ARG_PAGE) == 0
            binding.materialView.text = data?.materialName.toSafeString()
            binding.validView.text = data?.invalidTime.toSafeString()
            binding.countStepView.visibility = if (printPage) View.VISIBLE else View.GONE
            binding.printTagView.visibility = if (printPage) View.VISIBLE else View.GONE
            binding.inputView.visibility = if (printPage) View.GONE else View.VISIBLE
            // Both listeners are attached on every page; the hidden view simply never changes.
            binding.countStepView.setOnCountChangedListener { listener?.onPrintCount(it) }
            binding.inputView.doAfterTextChanged { listener?.onAbandonCount(it?.toString()) }
            // Reports the stepper's starting count at once, so the listener has a print count
            // before the user touches it.
            if (printPage) listener?.onPrintCount(binding.countStepView.count)
            return binding.root
        }

        companion object {
            private const val ARG_PAGE = "page"

            fun newInstance(page: Int) = PrintPageFragment().apply {
                arguments = Bundle().apply { putInt(ARG_PAGE, page) }
            }
        }
    }
}
