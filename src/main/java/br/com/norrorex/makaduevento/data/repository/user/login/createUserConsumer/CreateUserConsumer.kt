/*
 * Handles a successful account-creation reply. It stores the new user's id in shared preferences,
 * saves the returned user to the default Realm, and then opens the event list. All three steps use
 * the context of the progress dialog from NorrorexConsumer. The contravariant T lets the consumer
 * accept any subtype of DefaultWrapperPOST<UserResponseDTO>.
 */
package br.com.norrorex.makaduevento.data.repository.user.login.createUserConsumer

import android.app.ProgressDialog
import android.content.Intent

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserResponseDTO
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperPOST
import br.com.norrorex.makaduevento.data.remote.consumer.NorrorexConsumer
import br.com.norrorex.makaduevento.ui.screen.eventList.EventListActivity
import br.com.norrorex.makaduevento.utils.updateSharedPreferences

import io.realm.Realm

class CreateUserConsumer<in T : DefaultWrapperPOST<UserResponseDTO>>(
        progressDialog: ProgressDialog,
        lockScreen: Boolean = false,
        resMessage: Int = R.string.str_message_loading_default
) : NorrorexConsumer<T>(progressDialog, lockScreen, resMessage) {

    override fun onAccept(t: T) {
        // The !! throws if the reply has no user, so in that case nothing is stored and no screen
        // is opened.
        progressDialog.context.updateSharedPreferences("M_SP_LOGGED_USERb5576f8b-699c-4eb1-9955-3120ea25113arelease", t.response!!.id)

        val realm = Realm.getDefaultInstance()
        // Persiste o usuário criado no banco local
        realm.executeTransaction { it.insertOrUpdate(t.response) }
        // Each getDefaultInstance is paired with close to release this thread's Realm reference.
        realm.close()

        // The screen is started from the dialog's context, after both writes have finished.
        val intent = Intent(progressDialog.context, EventListActivity::class.java)
        progressDialog.context.startActivity(intent)
    }
}
