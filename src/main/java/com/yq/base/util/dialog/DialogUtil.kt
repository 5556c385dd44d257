/*
 * Builds and shows three dialogs from a possibly null Context, and returns silently when it is
 * null. The photo dialog is a bottom sheet. The other two are built on ScopeBaseDialog, whose
 * typed binding exposes the inflated views so that text and click listeners can be set before
 * show(). In the menu, each action button runs the callback the caller supplied and then dismisses
 * the dialog, while the cancel button only dismisses it.
 */
package com.yq.base.util.dialog

import android.content.Context
import android.view.LayoutInflater
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.yq.base.R
import com.yq.base.databinding.DialogDetailInfoBinding
import com.yq.base.databinding.DialogFunMenuBinding

object DialogUtil {

    /**
     * 拍照弹窗
     */
    fun showPhotoDialog(context: Context?) {
        if (context == null) return
        val dialog = BottomSheetDialog(context, R.style.BottomDialog)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_photo, null)
        // BottomSheetBehavior takes peek height in pixels, so the sheet first opens 500 px tall on
        // every screen density.
        dialog.behavior.peekHeight = 500
        dialog.setContentView(view)
        dialog.show()
    }

    fun showCheckDetailInfo(context: Context?, detail: String) {
        if (context == null) return
        val dialog = ScopeBaseDialog<DialogDetailInfoBinding>(context, R.layout.dialog_detail_info)
        dialog.bind.detailTv.text = detail
        dialog.bind.sureBtn.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * 更多功能弹窗
     */
    fun showFunMenu(
        context: Context?,
        settingListener: () -> Unit,
        clearListener: () -> Unit,
        helpListener: () -> Unit
    ) {
        if (context == null) return
        val dialog = ScopeBaseDialog<DialogFunMenuBinding>(context, R.layout.dialog_fun_menu)
        dialog.bind.goSettingBtn.setOnClickListener {
            // The callback runs before dismiss, so it sees the dialog still showing.
            settingListener()
            dialog.dismiss()
        }
        dialog.bind.clearBtn.setOnClickListener {
            clearListener()
            dialog.dismiss()
        }
        dialog.bind.remoteHelpBtn.setOnClickListener {
            helpListener()
            dialog.dismiss()
        }
        dialog.bind.cancleBtn.setOnClickListener {
            dialog.dismiss()
        }
        // This overrides the outside-touch default that ScopeBaseDialog sets to true; the back key
        // still cancels because the dialog stays cancelable.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }
}
