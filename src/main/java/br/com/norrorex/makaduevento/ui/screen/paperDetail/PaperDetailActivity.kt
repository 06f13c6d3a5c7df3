/*
 * Reuses the list row layout as a detail screen and fills it from the Realm cache, reading every
 * field before the realm is closed.
 */
package br.com.norrorex.makaduevento.ui.screen.paperDetail

import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.papers.PaperLocal

import io.realm.Realm

import kotlinx.android.synthetic.main.item_paper.*

/**
 * Shows the cached paper whose id comes in the extra "paperId".
 */
class PaperDetailActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.item_paper)

        val realm = Realm.getDefaultInstance()
        // A missing or unknown id matches nothing, and the layout keeps its default texts.
        realm.where(PaperLocal::class.java).equalTo("id", intent.getStringExtra("paperId")).findAll().firstOrNull()?.let {
            tv_paper_title.text = it.title
            tv_paper_author.text = it.author.name
            tv_paper_place.text = it.presentationPlace
        }
        realm.close()
    }
}
