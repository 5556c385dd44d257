/*
 * Keeps the app's stored login and user settings as properties of one object, each backed by a
 * fixed key in the Kv store. Every getter reads Kv on each access and every setter writes straight
 * to it, so there is no cached copy. The String setters skip null, which means they cannot clear a
 * value that is already stored.
 */
package unnamed

import com.yq.base.util.kv.Kv

/**************************************************************
 **@Description: 统一管理此app中用到的全部键值对，都要放在这里
 ***************************************************************/
object KValue {
    
    // KV KEY 命名要追求简洁明了，清新脱俗
    
    private const val KV_SAVE_PWD = "save_pwd"
    private const val KV_TOKEN = "KV_TOKEN"
    private const val KV_PWD = "KV_PWD"
    private const val KV_ZH_NAME = "KV_ZH_NAME"
    private const val KV_USER_NAME = "KV_USER_NAME"
    private const val KV_USER_ID = "KV_USER_ID"
    private const val KV_ORG_ID = "KV_ORG_ID"
    private const val KV_ORG_NAME = "KV_ORG_NAME"
    private const val KV_GROUP_TYPE = "KV_GROUP_TYPE"
    private const val KV_SCENE_NAME = "KV_SCENE_NAME"
    
    
    /**
     * Sets the Java-visible accessor names to getIsSavePwd and setIsSavePwd, instead of the
     * isSavePwd and setSavePwd that Kotlin would derive from an "is" name.
     */
    @get:JvmName("getIsSavePwd")
    @set:JvmName("setIsSavePwd")
    var isSavePwd: Boolean get() = Kv.getBoolean(KV_SAVE_PWD)
        set(value) = Kv.put(KV_SAVE_PWD,value)
    
    // ---------------------------------------------------------------------------------------------
    // token ： 登录凭证
    var token: String? get() = Kv.getString(KV_TOKEN)
        set(value:String?) {
            // A null token returns early, so the previously stored token stays in place.
            value ?: return
            Kv.put(KV_TOKEN, value)
        }
    
    var zhName: String?
        get() = Kv.getString(KV_ZH_NAME)
        set(value) {
            value?.let { Kv.put(KV_ZH_NAME, it) }
        }
    
    var userName: String?
        get() = Kv.getString(KV_USER_NAME)
        set(value) {
            value?.let { Kv.put(KV_USER_NAME, it) }
        }
    
    /**
     * This property is read-only; writes go through setUserId, which also ignores null.
     */
    val userId: String? get() = Kv.getString(KV_USER_ID)
    
    fun setUserId(userId: String?) {
        userId?.let { Kv.put(KV_USER_ID, it) }
    }
    
    var orgId: String?
        get() = Kv.getString(KV_ORG_ID)
        set(value) {
            value?.let { Kv.put(KV_ORG_ID, it) }
        }
    
    var orgName: String?
        get() = Kv.getString(KV_ORG_NAME)
        set(value) {
            value?.let { Kv.put(KV_ORG_NAME, it) }
        }
    
    var groupType: String?
        get() = Kv.getString(KV_GROUP_TYPE)
        set(value) {
            value?.let { Kv.put(KV_GROUP_TYPE, it) }
        }
    
    var sceneName: String?
        get() = Kv.getString(KV_SCENE_NAME)
        set(value) {
            value?.let { Kv.put(KV_SCENE_NAME, it) }
        }
    
    /**
     * Writes under KV_PWD whether or not isSavePwd is set, because this method never checks that
     * flag.
     */
    fun savePassword(pwd: String?) {
        pwd?.let { Kv.put(KV_PWD, pwd) }
    }
    
    val password: String? get() = Kv.getString(KV_PWD)
    
}
