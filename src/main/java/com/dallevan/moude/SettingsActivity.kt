/*
 * Lets the user choose between cloud mode and single mode, where single mode uses a private server
 * address, and saves the choice in Kv under "isSingleMode" and "privateUrl". On open, the address
 * field is filled from the saved URL or a built-in default, and the saved mode is restored by
 * checking a radio button. The radio listener keeps isSingleMode and the visible panel in step.
 * Save validates the address, writes both keys and closes the screen. The scan button asks for
 * camera permission, opens CaptureActivity, and puts the scanned text into the address field in
 * onActivityResult.
 */
package com.dallevan.moude

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.dallevan.moude.databinding.SettingsActivityBinding
import com.dallevan.moude.zxing_simplify.Activity.CaptureActivity
import com.permissionx.guolindev.PermissionX
import com.yq.base.util.toast
import com.yq.base.util.kv.Kv

import java.util.ArrayList

class SettingsActivity:AppCompatActivity() {

    private lateinit var binding:SettingsActivityBinding
    /**
     * Changes only in the radio group listener, which the saved mode checks when the screen opens.
     */
    private var isSingleMode = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SettingsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing "isError" extra counts as false, so the normal configuration title is shown.
        val isError = intent.getBooleanExtra("isError",false)
        if (isError){
            binding.titleTv.text = "无法连接服务器"
        } else{
            binding.titleTv.text = "膳管汇系统模式配置"
        }
        // The listener must be registered before the saved mode is checked below, or the
        // programmatic check would not switch panels or set isSingleMode.
        binding.rgMode.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.cloud_rb){
                binding.cloudModeLl.visibility = View.VISIBLE
                binding.singelModeLl.visibility = View.GONE
                isSingleMode = false
            } else if (checkedId == R.id.single_rb){
                binding.cloudModeLl.visibility = View.GONE
                binding.singelModeLl.visibility = View.VISIBLE
                isSingleMode = true
            }
        }

        // Cloud saves store an empty "privateUrl", so after a cloud save the next opening falls
        // back to the default address.
        if (TextUtils.isEmpty(Kv.getString("privateUrl"))){
            binding.addressEt.setText("https://app.example/statusweb/h5/schoolAppH5/#/")
        } else{
            binding.addressEt.setText(Kv.getString("privateUrl"))
        }

        binding.cloudAdressTv.text =  "地址:https://app.example/statusweb/h5/schoolAppH5/#/"

        //显示当前的部署模式
        if(Kv.getBoolean("isSingleMode")){
            binding.modeStateTv.text = "独立部署"
            // Only single mode is checked here; in cloud mode no button is checked and
            // isSingleMode stays false, so Save acts as cloud.
            binding.rgMode.check(R.id.single_rb)
        }else{
            binding.modeStateTv.text = "云端模式"
        }
        binding.saveTv.setOnClickListener {
            if(isSingleMode){
                val url = binding.addressEt.text.toString()
                // Trimming is used only for the emptiness test: "   " is rejected, but " x " is
                // stored with its spaces.
                if (TextUtils.isEmpty(url.trim())){
                    toast("服务器地址不能为空")
                    // Returning early leaves both Kv keys unchanged and keeps the screen open.
                    return@setOnClickListener
                } else{
                    Kv.put("privateUrl",url)
                    binding.modeStateTv.text = "独立部署"
                }
            }else{
                // Clearing the URL, instead of leaving the old one, makes cloud mode and an empty
                // "privateUrl" go together.
                Kv.put("privateUrl","")
                binding.modeStateTv.text = "云端模式"
            }
            Kv.put("isSingleMode",isSingleMode)
            finish()
        }

        binding.closeIv.setOnClickListener {
            binding.dialogRl.visibility = View.GONE
        }

        // settingRl and closeIv show and hide the same dialogRl overlay.
        binding.settingRl.setOnClickListener {
            binding.dialogRl.visibility = View.VISIBLE
        }

        binding.scanTv.setOnClickListener {
            val permissionList = ArrayList<String>()
            permissionList.add(Manifest.permission.CAMERA)
            PermissionX.init(this@SettingsActivity)
                .permissions(permissionList)
                .explainReasonBeforeRequest()
                .onExplainRequestReason { scope, deniedList, beforeRequest ->
                    scope.showRequestReasonDialog(deniedList, "即将申请以下权限用于扫码", "我已明白", "取消")
                }
                .request { allGranted, grantedList, deniedList ->
                    if (allGranted) {
                        // The request code 0 is not checked in onActivityResult, so any OK result
                        // with a "barCode" extra fills the field.
                        startActivityForResult(Intent(this@SettingsActivity,CaptureActivity::class.java),0)
                    } else {
                        toast("请给予该权限,否则可能使系统无法正常运行")
                    }
                }
        }

        binding.backIv.setOnClickListener {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK){
            val barcode = data!!.getStringExtra("barCode")
            // A missing or empty scan result leaves the address the user already typed.
            if (!TextUtils.isEmpty(barcode)){
                binding.addressEt.setText(barcode)
            }
        }
    }
}
