/*
 * Initializes Realm once at process start, before any screen uses it.
 */
package br.com.norrorex.makaduevento

import android.app.Application

import io.realm.Realm

class MakaduApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        Realm.init(this)
    }
}
