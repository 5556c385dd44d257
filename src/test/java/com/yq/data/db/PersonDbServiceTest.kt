/*
 * Runs PersonDbService through create, find, update and delete on its LitePal tables. LitePal is
 * reinitialised partway, so the later lookups read rows that were already stored.
 */
package com.yq.data.db

import com.yq.data.bean.js.PersonInfoBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PersonDbServiceTest {
    @Test
    fun storesFindsUpdatesAndDeletesPersons() {
        val db = PersonDbService.instance
        // The quote in the token checks that lookups by face token cope with it. The fourth bean
        // argument sets updateTime, and without it Bob reads back "0".
        assertTrue(db.createPerson("tok'1", PersonInfoBean("Ann", "u1", "f", "5")))
        assertTrue(db.createPerson("tok2", PersonInfoBean("Bob", "u2", "f")))
        LitePal.initialize(RuntimeEnvironment.getApplication()) // reopened, as after a restart
        assertEquals("u1", db.getUserIdByFaceToken("tok'1"))
        // An unknown token yields an empty string, not null.
        assertEquals("", db.getUserIdByFaceToken("tok3"))
        val bob = db.getUserByUserId("u2")!!
        assertEquals(listOf("tok2", "Bob", "0"), listOf(bob.faceToken, bob.userName, bob.updateTime))
        bob.userName = "Bobby"
        // saveOrUpdate on a fetched row changes it in place.
        assertTrue(db.saveOrUpdate(bob))
        assertEquals("Bobby", db.getUserByUserId("u2")!!.userName)
        db.delByUserId("u2") // the update made no second row
        assertNull(db.getUserByUserId("u2"))
        // delete takes the fetched object, after which the token lookup for u1 falls back to
        // empty.
        db.delete(db.getUserByUserId("u1"))
        assertEquals("", db.getUserIdByFaceToken("tok'1"))
        db.createPerson("tok4", PersonInfoBean("Cy", "u4", "f"))
        db.createPerson("tok5", PersonInfoBean("Di", "u5", "f"))
        // deleteAll clears every person, not only the ones from this step.
        db.deleteAll()
        assertNull(db.getUserByUserId("u4"))
        assertNull(db.getUserByUserId("u5"))
    }
}
