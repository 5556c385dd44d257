/*
 * Stores and looks up PersonDbBean records with LitePal through one lazily created shared
 * instance, keyed by face token or user id. Lookups by either key take the first LitePal match, so
 * duplicate rows resolve to whichever row comes first. createPerson copies fields from a
 * PersonInfoBean into a new bean and stores it through saveOrUpdate.
 */
package com.yq.data.db

import android.text.TextUtils
import com.yq.data.bean.db.PersonDbBean
import com.yq.data.bean.js.PersonInfoBean
import kotlin.LazyThreadSafetyMode
import org.litepal.LitePal

class PersonDbService private constructor() {
    companion object {
        /**
         * SYNCHRONIZED lazy means concurrent first callers still get a single service.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PersonDbService()
        }
    }

    fun saveOrUpdate(model: PersonDbBean?): Boolean {
        // A null model returns false without touching the database.
        return model?.saveOrUpdate() ?: false
    }

    /**
     * False when the delete fails and rows may remain.
     */
    fun deleteAll(): Boolean {
        try {
            LitePal.deleteAll(PersonDbBean::class.java)
            return true
        } catch (e: Exception) {
            return false
        }
    }

    fun getUserIdByFaceToken(faceToken: String?): String {
        // A null or empty token returns at once, so no query runs without a value.
        if (TextUtils.isEmpty(faceToken)) return ""
        val dbModel = LitePal.where("faceToken=?", faceToken)
            .findFirst(PersonDbBean::class.java)
        return dbModel?.userId ?: ""
    }

    fun getUserByUserId(userId: String?): PersonDbBean? {
        if (TextUtils.isEmpty(userId)) return null
        return LitePal.where("userId=?", userId).findFirst(PersonDbBean::class.java)
    }

    fun delByUserId(userId: String?) {
        if (TextUtils.isEmpty(userId)) return
        LitePal.where("userId=?", userId).findFirst(PersonDbBean::class.java)?.delete()
    }

    fun delete(person: PersonDbBean?) {
        person?.delete()
    }

    fun createPerson(faceToken: String?, it: PersonInfoBean): Boolean {
        val data = PersonDbBean()
        data.faceToken = faceToken
        data.userId = it.userId
        data.updateTime = it.updateTime
        data.userName = it.userName
        return saveOrUpdate(data)
    }

}
