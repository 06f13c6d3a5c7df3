/*
 * Hosts the papers screen: the toolbar becomes the action bar and one PaperFragment is placed in
 * fl_main_container under its returnTag tag.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.ui.screen.mainActivity.papers.PaperFragment

import kotlinx.android.synthetic.main.activity_main.*

/**
 * The selected event's screen: its toolbar is the action bar and it shows the papers.
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(tb_main)

        // Only on a fresh start; after recreation the fragment manager restores the fragment
        // itself, and replacing again would discard that restored copy.
        if (savedInstanceState == null) {
            val fragment = PaperFragment.getInstance()
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_main_container, fragment, fragment.returnTag())
                .commit()
        }
    }
}
