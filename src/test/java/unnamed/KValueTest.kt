/*
 * Checks that KValue keeps token, user id and password in Kv under fixed keys, and that a null
 * write leaves the earlier value in place.
 */
package unnamed

import com.yq.base.util.kv.Kv
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KValueTest {
    @Test
    fun storesUnderItsKeysAndNullKeepsTheValue() {
        KValue.token = "t1"
        // The null writes come right after real ones, so the asserts only pass if null is ignored.
        KValue.token = null
        KValue.setUserId("u1")
        KValue.setUserId(null)
        KValue.savePassword("p1")
        KValue.isSavePwd = true
        assertEquals(listOf("t1", "u1", "p1"), listOf(KValue.token, KValue.userId, KValue.password))
        // Reading Kv directly pins the key names themselves, not just KValue's getters.
        assertEquals(listOf("t1", "u1", "p1"), listOf("KV_TOKEN", "KV_USER_ID", "KV_PWD").map(Kv::getString))
        // isSavePwd is stored under "save_pwd".
        assertTrue(Kv.getBoolean("save_pwd"))
    }
}
