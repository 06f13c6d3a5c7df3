/*
 * Fetches the event list from the API once the screen is created and shows it in lv_events. The
 * call goes through Retrofit and a NorrorexConsumer, which shows a progress dialog and toasts any
 * failure; on success the rows are bound and a tap saves the event id to shared preferences before
 * opening MainActivity.
 */
package br.com.norrorex.makaduevento.ui.screen.eventList

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.ArrayAdapter

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.localStorage.EventDTOLocal
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET
import br.com.norrorex.makaduevento.data.remote.consumer.NorrorexConsumer
import br.com.norrorex.makaduevento.data.remote.consumer.provider.provideRetrofit
import br.com.norrorex.makaduevento.data.repository.event.remote.EventRetrofitInterface
import br.com.norrorex.makaduevento.services.providers.SELECTED_EVENT_KEY
import br.com.norrorex.makaduevento.ui.screen.mainActivity.MainActivity
import br.com.norrorex.makaduevento.utils.updateSharedPreferences

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_event_list.*

/**
 * Lists the events by name; the tapped one becomes the selected event and the papers screen opens.
 */
class EventListActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_event_list)

        // The call runs on the io scheduler and its reply is delivered on the main thread, which
        // the adapter and click listener need; lockScreen false leaves the progress dialog
        // cancelable.
        provideRetrofit(this).create(EventRetrofitInterface::class.java).loadEvents()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NorrorexConsumer<DefaultWrapperGET<ArrayList<EventDTOLocal>>>(
                ProgressDialog(this), false, R.string.str_message_loading_default
            ) {
                override fun onAccept(t: DefaultWrapperGET<ArrayList<EventDTOLocal>>) {
                    // A null response becomes an empty list, so the screen simply shows no rows.
                    val events = t.response.orEmpty()
                    // Rows keep the reply's order, so a row position indexes events directly:
                    // tapping the third row picks events[2].
                    lv_events.adapter = ArrayAdapter(this@EventListActivity, android.R.layout.simple_list_item_1, events.map { it.name })
                    lv_events.setOnItemClickListener { _, _, position, _ ->
                        updateSharedPreferences(SELECTED_EVENT_KEY, events[position].id)
                        startActivity(Intent(this@EventListActivity, MainActivity::class.java))
                    }
                }
            })
    }
}
