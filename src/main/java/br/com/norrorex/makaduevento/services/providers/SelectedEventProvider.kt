/*
 * Reads the selected event id saved under SELECTED_EVENT_KEY, empty when none is stored.
 */
package br.com.norrorex.makaduevento.services.providers

import android.content.Context

import br.com.norrorex.makaduevento.utils.getStringSharedPreferences

const val SELECTED_EVENT_KEY = "M_SP_SELECTED_EVENT"

fun getSelectedEventId(context: Context): String = getStringSharedPreferences(context, SELECTED_EVENT_KEY)

/**
 * Both functions compile to a static getSelectedEventId(Context), so this one needs another JVM
 * name.
 */
@JvmName("getSelectedEventIdOf")
fun Context.getSelectedEventId(): String = getSelectedEventId(this)
