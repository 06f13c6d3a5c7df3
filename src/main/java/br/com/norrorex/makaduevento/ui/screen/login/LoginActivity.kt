/*
 * Sends the typed e-mail and password as a login request, or the name, e-mail and password as a
 * new user, through the Retrofit login service. Each tap builds a new service and a new progress
 * dialog, runs the call on the io scheduler and hands the reply on the main thread to the consumer
 * for that action.
 */
package br.com.norrorex.makaduevento.ui.screen.login

import android.app.ProgressDialog
import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.request.LoginDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.request.UserDTO
import br.com.norrorex.makaduevento.data.remote.consumer.provider.provideRetrofit
import br.com.norrorex.makaduevento.data.repository.user.login.LoginRetrofitInterface
import br.com.norrorex.makaduevento.data.repository.user.login.createUserConsumer.CreateUserConsumer
import br.com.norrorex.makaduevento.data.repository.user.login.remote.emailLoginConsumer.EmailLoginConsumer

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_login.*

/**
 * The launcher: logs in by e-mail, or signs up with the name too.
 */
class LoginActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        // The fields are read at tap time, so the text sent is whatever is typed then; each tap
        // starts a separate call.
        bt_login.setOnClickListener {
            loginApi().login(LoginDTO(et_login_email.text.toString(), et_login_password.text.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(EmailLoginConsumer(ProgressDialog(this)))
        }

        // Uses the same e-mail and password fields as login, plus the name field.
        bt_sign_up.setOnClickListener {
            loginApi().createUser(UserDTO(et_login_name.text.toString(), et_login_email.text.toString(), et_login_password.text.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CreateUserConsumer(ProgressDialog(this)))
        }
    }

    // Builds the service anew on every call instead of keeping one.
    private fun loginApi() = provideRetrofit(this).create(LoginRetrofitInterface::class.java)
}
