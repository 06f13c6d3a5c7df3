/*
 * Handles the login reply. A missing user in the response is treated as a wrong password and only
 * shows a toast. A present user has its id stored in shared preferences, is written to the default
 * Realm, and then the event list is opened.
 */
package br.com.norrorex.makaduevento.data.repository.user.login.remote.emailLoginConsumer

import android.app.ProgressDialog
import android.content.Intent

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserResponseDTO
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperPOST
import br.com.norrorex.makaduevento.data.remote.consumer.NorrorexConsumer
import br.com.norrorex.makaduevento.ui.screen.eventList.EventListActivity
import br.com.norrorex.makaduevento.utils.toast
import br.com.norrorex.makaduevento.utils.updateSharedPreferences

import io.realm.Realm

class EmailLoginConsumer<in T : DefaultWrapperPOST<UserResponseDTO>>(
        progressDialog: ProgressDialog,
        lockScreen: Boolean = false,
        resMessage: Int = R.string.str_message_loading_default
) : NorrorexConsumer<T>(progressDialog, lockScreen, resMessage) {

    override fun onAccept(t: T) {
        val context = progressDialog.context

        // A null response is the only failure case checked here, and the early return leaves
        // preferences and the local database untouched.
        if (t.response == null) {
            context.toast(context.getString(R.string.str_error_message_password_incorrect))
            return
        }

        // Uses the same preference key as CreateUserConsumer, so login and sign-up record the
        // current user in the same place.
        context.updateSharedPreferences("M_SP_LOGGED_USERb5576f8b-699c-4eb1-9955-3120ea25113arelease", t.response.id)

        // insertOrUpdate inside the transaction replaces a stored user with the same primary key,
        // so logging in again does not duplicate the record.
        val realm = Realm.getDefaultInstance()
        // Persiste o usuário logado no banco local
        realm.executeTransaction { it.insertOrUpdate(t.response) }
        // Closed before navigation, so the Realm reference is released whatever the next screen
        // opens.
        realm.close()
        context.startActivity(Intent(context, EventListActivity::class.java))
    }

}
