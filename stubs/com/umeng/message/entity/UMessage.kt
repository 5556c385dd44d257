// Stand-in for the Umeng push SDK: a push message parsed from its JSON.
package com.umeng.message.entity

import org.json.JSONObject

class UMessage(json: JSONObject) {
    /** The message's "extra" object as strings; empty when it has none. */
    @JvmField
    val extra: Map<String, String> = json.optJSONObject("extra")?.let { e ->
        e.keys().asSequence().associateWith { e.getString(it) }
    } ?: emptyMap()
}
