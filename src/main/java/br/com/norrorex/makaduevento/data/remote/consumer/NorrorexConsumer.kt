package br.com.norrorex.makaduevento.data.remote.consumer

import android.app.ProgressDialog

import br.com.norrorex.makaduevento.utils.toast

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Subscriber of the API calls: shows the progress dialog while the call runs, hands the reply to
 * onAccept and shows the error's message when the call fails.
 */
abstract class NorrorexConsumer<in T>(
        val progressDialog: ProgressDialog,
        private val lockScreen: Boolean,
        private val resMessage: Int
) : Observer<@UnsafeVariance T> {

    abstract fun onAccept(t: T)

    override fun onSubscribe(d: Disposable) {
        progressDialog.setMessage(progressDialog.context.getString(resMessage))
        progressDialog.setCancelable(!lockScreen)
        progressDialog.show()
    }

    override fun onNext(t: T) = onAccept(t)

    override fun onComplete() = progressDialog.dismiss()

    override fun onError(e: Throwable) {
        progressDialog.dismiss()
        progressDialog.context.toast(e.message ?: e.toString())
    }
}
