// Stand-in for LitePal: the members this app calls, on Android's own SQLite.
package org.litepal

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import java.lang.reflect.Field
import java.lang.reflect.Modifier

object LitePal {
    private var helper: SQLiteOpenHelper? = null

    @JvmStatic
    fun initialize(context: Context) {
        // The name and version are fixed here; LitePal takes them from litepal.xml.
        helper = object : SQLiteOpenHelper(context.applicationContext, "litepal.db", null, 1) {
            override fun onCreate(db: SQLiteDatabase) {}
            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }
    }

    @JvmStatic
    fun where(vararg conditions: String?) = FluentQuery(conditions)

    @JvmStatic
    fun deleteAll(modelClass: Class<*>, vararg conditions: String?): Int =
        db(modelClass).delete(table(modelClass), conditions.firstOrNull(), args(conditions))

    internal fun table(modelClass: Class<*>) = modelClass.simpleName.lowercase()

    /** String fields declared by the model class; each is a TEXT column. */
    internal fun columns(modelClass: Class<*>): List<Field> = modelClass.declaredFields
        .filter { it.type == String::class.java && !Modifier.isStatic(it.modifiers) }
        .onEach { it.isAccessible = true }

    /** The database, with the model's table created on first use. */
    internal fun db(modelClass: Class<*>): SQLiteDatabase {
        val db = checkNotNull(helper) { "LitePal.initialize was not called" }.writableDatabase
        // Only String fields become columns, while LitePal also maps numeric, boolean and date
        // fields.
        val cols = columns(modelClass).joinToString("") { ", ${it.name} TEXT" }
        db.execSQL("CREATE TABLE IF NOT EXISTS ${table(modelClass)} (id INTEGER PRIMARY KEY AUTOINCREMENT$cols)")
        return db
    }

    internal fun args(conditions: Array<out String?>) =
        if (conditions.size > 1) conditions.drop(1).toTypedArray() else null

    internal fun values(model: LitePalSupport) = ContentValues().apply {
        columns(model.javaClass).forEach { put(it.name, it.get(model) as String?) }
    }
}

/** A query built by LitePal.where: the first condition is the WHERE clause, the rest its parameters. */
class FluentQuery internal constructor(private val conditions: Array<out String?>) {
    fun <T : LitePalSupport> findFirst(modelClass: Class<T>): T? {
        val db = LitePal.db(modelClass)
        db.query(LitePal.table(modelClass), null, conditions.firstOrNull(), LitePal.args(conditions),
            null, null, "id", "1").use { c ->
            if (!c.moveToFirst()) return null
            val model = modelClass.getDeclaredConstructor().newInstance()
            model.baseObjId = c.getLong(c.getColumnIndexOrThrow("id"))
            LitePal.columns(modelClass).forEach { it.set(model, c.getString(c.getColumnIndexOrThrow(it.name))) }
            return model
        }
    }
}
