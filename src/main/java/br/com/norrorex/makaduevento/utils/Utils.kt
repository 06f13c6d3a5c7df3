/*
 * App-wide helpers: string storage in one private shared preferences file, logout, hashing, toasts
 * and text normalizing.
 */
package br.com.norrorex.makaduevento.utils

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.widget.Toast

import br.com.norrorex.makaduevento.ui.screen.login.LoginActivity

import java.security.MessageDigest
import java.text.Normalizer

/**
 * Every key of the app lives in this one file, so logout clears them all together.
 */
private fun Context.sharedPreferences() = getSharedPreferences("M_SHARED_PREFERENCES", Context.MODE_PRIVATE)

fun getEmptyGUID() = "00000000-0000-0000-0000-000000000000"

/**
 * With the empty default, a missing key returns an empty string, never null.
 */
fun getStringSharedPreferences(context: Context, key: String): String =
    context.sharedPreferences().getString(key, "")!!

fun Context.updateSharedPreferences(key: String, value: String) =
    sharedPreferences().edit().putString(key, value).apply()

/**
 * False for null, empty or whitespace-only text.
 */
fun hasValue(value: String?) = !value.isNullOrBlank()

/**
 * Each byte becomes two lowercase hex digits, 0x0a giving "0a", so the result is always 64
 * characters.
 */
fun hashSHA256(value: String): String =
    MessageDigest.getInstance("SHA-256").digest(value.toByteArray()).joinToString("") { "%02x".format(it) }

/**
 * Forgets the logged user and opens the login screen.
 */
fun logout(context: Context) {
    // Removes every stored key, including the selected event, not only the user.
    context.sharedPreferences().edit().clear().apply()
    context.startActivity(Intent(context, LoginActivity::class.java)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
}

fun Context.toast(message: String) = Toast.makeText(this, message, Toast.LENGTH_LONG).show()

fun clear(swipeRefreshLayout: SwipeRefreshLayout) {
    swipeRefreshLayout.isRefreshing = false
}

/**
 * Drops the accents: "Ação" becomes "Acao".
 */
fun String.removeSpecialCharacters() =
    Normalizer.normalize(this, Normalizer.Form.NFD).replace("\\p{Mn}+".toRegex(), "")

/**
 * Throws when the fragment is not attached to a context.
 */
fun Fragment.defaultContext(): Context = context!!
