/*
 * Carries the file name and text that a page script asks to save locally.
 */
package com.yq.data.bean.js

// js调用保存文本至本地json
class H5FileSaveBean {
    var fileName = ""
    var content = ""
}
