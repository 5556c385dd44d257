/*
 * LitePal table row tying a face token to a user id, name and update time.
 */
package com.yq.data.bean.db

import org.litepal.LitePalSupport

/**
 * 本地人员表：人脸 token 对应的用户
 */
class PersonDbBean : LitePalSupport() {
    var faceToken: String? = null
    var userId: String? = null
    var userName: String? = null
    var updateTime: String? = null
}
