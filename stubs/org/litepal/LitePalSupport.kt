// Stand-in for LitePal's LitePalSupport: a model saved as one row of its class's table.
package org.litepal

abstract class LitePalSupport {
    /** Row id; 0 while the model is not saved. */
    @Transient
    internal var baseObjId: Long = 0

    /** Inserts the model, or updates its row when it was saved or found before. */
    fun saveOrUpdate(): Boolean {
        val db = LitePal.db(javaClass)
        val values = LitePal.values(this)
        if (baseObjId > 0 &&
            db.update(LitePal.table(javaClass), values, "id=?", arrayOf(baseObjId.toString())) > 0
        ) return true
        baseObjId = db.insert(LitePal.table(javaClass), null, values)
        return baseObjId > 0
    }

    fun delete(): Int {
        if (baseObjId <= 0) return 0
        val rows = LitePal.db(javaClass).delete(LitePal.table(javaClass), "id=?", arrayOf(baseObjId.toString()))
        baseObjId = 0
        return rows
    }
}
