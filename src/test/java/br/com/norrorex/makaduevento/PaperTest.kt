/*
 * Robolectric tests cover the papers screen of MainActivity: its tabs, the Realm cache, reloading,
 * search and opening a paper's detail. JUnit builds a new test instance for each test, so every
 * test gets a fresh MockWebServer from the field initializer, serving papers for events ev1 and
 * ev2. open stores the event id in shared preferences before the activity is built. The tab and
 * search helpers idle the main looper after each UI change, so fragments and adapters are in place
 * before their contents are read.
 */
package br.com.norrorex.makaduevento

import android.content.Intent
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SearchView
import android.support.v7.widget.Toolbar
import android.widget.TextView

import br.com.norrorex.makaduevento.data.model.backendDTO.response.papers.PaperLocal
import br.com.norrorex.makaduevento.services.providers.SELECTED_EVENT_KEY
import br.com.norrorex.makaduevento.ui.screen.mainActivity.MainActivity
import br.com.norrorex.makaduevento.ui.screen.mainActivity.papers.category.subCategory.papersAdapter.PaperListAdapter
import br.com.norrorex.makaduevento.ui.screen.paperDetail.PaperDetailActivity
import br.com.norrorex.makaduevento.utils.updateSharedPreferences

import io.realm.Realm

import okhttp3.mockwebserver.MockWebServer

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class PaperTest {

    /**
     * ev1 has three papers in two categories: p1 is both favorite and evaluator, and p3 is
     * favorite only. ev2 has one plain paper, so the two events yield different tab sets.
     */
    private val server: MockWebServer = startServer(mapOf(
        "/events/ev1/papers" to """{"response":[
            {"name":"Manejo","papers":[
              {"id":"p1","title":"Resistência ao glifosato","presentationPlace":"Sala 1","author":{"id":"a1","name":"João"},"uniqueId":"M-1","evaluator":true,"favorite":true},
              {"id":"p2","title":"Plantio direto","presentationPlace":"Sala 2","author":{"id":"a2","name":"Maria"},"uniqueId":"M-2"}]},
            {"name":"Ecologia","papers":[
              {"id":"p3","title":"Buva e soja","presentationPlace":"Auditório","author":{"id":"a3","name":"Pedro"},"uniqueId":"E-1","favorite":true}]}]}""",
        "/events/ev2/papers" to """{"response":[{"name":"Manejo","papers":[
              {"id":"p4","title":"Capim","presentationPlace":"Sala 3","author":{"id":"a4","name":"Rui"},"uniqueId":"M-4"}]}]}"""))

    @After
    fun tearDown() = server.shutdown()

    private fun open(eventId: String): ActivityController<MainActivity> {
        // The id is written before the build because the selected event decides which papers path
        // the activity requests.
        RuntimeEnvironment.getApplication().updateSharedPreferences(SELECTED_EVENT_KEY, eventId)
        // The controller is returned so tests can pause and resume the activity.
        return Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    private fun MainActivity.tabs() = findViewById<TabLayout>(R.id.tl_paper_category)!!
    private fun MainActivity.pager() = findViewById<ViewPager>(R.id.vp_papers_category)!!

    /** The list of tab i, shown. */
    private fun MainActivity.tabList(i: Int): RecyclerView {
        // Selecting the page and idling lets the pager create and attach its fragment, whose root
        // view is the list.
        pager().currentItem = i
        shadowOf(mainLooper).idle()
        return (pager().adapter!!.instantiateItem(pager(), i) as Fragment).view as RecyclerView
    }

    /** The names and row counts of the tabs. */
    private fun MainActivity.tabContents() = (0 until tabs().tabCount).map { i ->
        tabs().getTabAt(i)!!.customView!!.findViewById<TextView>(R.id.tv_tab_name)!!.text.toString() to
            tabList(i).adapter!!.itemCount
    }

    @Test
    fun papersScreenBuildsItsTabsAndReloads() {
        val controller = open("ev1")
        val activity = controller.get()
        waitFor { activity.tabs().tabCount > 0 }
        // Geral holds all 3 papers, Favoritos holds p1 and p3, and Avaliar holds only p1. These
        // are followed by one tab per category in response order: Manejo with 2 and Ecologia with
        // 1.
        assertEquals(listOf("Geral" to 3, "Favoritos" to 2, "Avaliar" to 1, "Manejo" to 2, "Ecologia" to 1), activity.tabContents())
        val realm = Realm.getDefaultInstance()
        val cached = realm.where(PaperLocal::class.java).equalTo("id", "p3").findAll().single()
        realm.close()
        // Each cached paper keeps the event it came from and its category name.
        assertEquals("ev1" to "Ecologia", cached.eventId to cached.category)

        activity.pager().currentItem = 3
        // Resuming refetches the papers as the second request, and the selected tab must survive
        // the rebuilt tabs.
        controller.pause().resume()
        waitFor { server.requestCount == 2 }
        shadowOf(activity.mainLooper).idle()
        assertEquals(3, activity.pager().currentItem)

        val refresh = activity.findViewById<SwipeRefreshLayout>(R.id.srl_pull_to_refresh_papers)!!
        // Setting isRefreshing does not call the listener, so the private mListener is read by
        // reflection and invoked directly, which makes the third request.
        refresh.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor { !refresh.isRefreshing }
        assertEquals(3, server.requestCount)

        val withoutEvaluator = open("ev2").get()
        waitFor { withoutEvaluator.tabs().tabCount > 0 }
        // ev2 has no evaluator paper, so there is no Avaliar tab, while Favoritos stays even when
        // empty.
        assertEquals(listOf("Geral" to 1, "Favoritos" to 0, "Manejo" to 1), withoutEvaluator.tabContents())
    }

    /**
     * Waits for the tabs so the papers are cached, then opens the search action and returns its
     * SearchView along with the result list.
     */
    private fun MainActivity.openSearch(): Pair<SearchView, RecyclerView> {
        waitFor { tabs().tabCount > 0 }
        val menu = findViewById<Toolbar>(R.id.tb_main)!!.menu
        menu.performIdentifierAction(R.id.action_search, 0)
        shadowOf(mainLooper).idle()
        return (menu.findItem(R.id.action_search).actionView as SearchView) to
            findViewById<RecyclerView>(R.id.rv_schedule_search_category)!!
    }

    @Test
    fun searchFiltersTheCachedPapers() {
        val (searchView, list) = open("ev1").get().openSearch()
        fun titlesFor(query: String): List<String> {
            // Because submit is false, the list is expected to filter as the text changes.
            searchView.setQuery(query, false)
            val adapter = list.adapter as PaperListAdapter
            return (0 until adapter.itemCount).map { adapter.getItemAt(it).title }
        }
        assertEquals(3, list.adapter!!.itemCount)
        // The upper-case, unaccented query still matches "Resistência", so matching ignores case
        // and accents.
        assertEquals(listOf("Resistência ao glifosato"), titlesFor("RESISTENCIA"))
        // This query matches only a presentation place, so places are searched too.
        assertEquals(listOf("Buva e soja"), titlesFor("auditório"))
        // A blank query keeps all three papers.
        assertEquals(3, titlesFor(" ").size)
    }

    private fun assertOpensDetail(list: RecyclerView, position: Int, vararg shown: String) {
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        val intent: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(PaperDetailActivity::class.java.name, intent.component!!.className)
        // The captured intent is replayed into a new PaperDetailActivity, which must show title,
        // author and place in that order.
        val detail = Robolectric.buildActivity(PaperDetailActivity::class.java, intent).setup().get()
        assertEquals(shown.toList(), listOf(R.id.tv_paper_title, R.id.tv_paper_author, R.id.tv_paper_place)
            .map { detail.findViewById<TextView>(it)!!.text.toString() })
    }

    @Test
    fun tappedPaperOpensItsDetail() {
        val activity = open("ev1").get()
        waitFor { activity.tabs().tabCount > 0 }
        // Tab 4 is Ecologia, whose only row is p3.
        assertOpensDetail(activity.tabList(4), 0, "Buva e soja", "Pedro", "Auditório")
        // The unfiltered search lists papers in response order, so row 1 is p2.
        assertOpensDetail(activity.openSearch().second, 1, "Plantio direto", "Maria", "Sala 2")
    }
}
