package com.dallevan.moude

import com.yq.base.BaseApp
import org.litepal.LitePal

/**
 * The app's Application: BaseApp plus the persons store that PersonDbService reads.
 */
class App : BaseApp() {
    override fun onCreate() {
        super.onCreate()
        LitePal.initialize(this)
    }
}
