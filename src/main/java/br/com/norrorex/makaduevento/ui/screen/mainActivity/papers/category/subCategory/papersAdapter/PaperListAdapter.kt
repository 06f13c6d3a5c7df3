/*
 * Binds cached papers to item_paper rows and forwards taps as positions. Two OnRowClick callbacks
 * are held, one for the whole row and one for the title, and both receive the holder's current
 * adapter position when tapped.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.papers.category.subCategory.papersAdapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.papers.PaperLocal
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick

import kotlinx.android.synthetic.main.item_paper.view.*

/**
 * A paper a row (title, author, place); a tap on the row or on its title is handed on with the row's
 * position.
 */
class PaperListAdapter(
    private var items: List<PaperLocal>,
    private val context: Context,
    private val onRowClick: OnRowClick,
    private val onTitleClick: OnRowClick
) : RecyclerView.Adapter<PaperListAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    // Replaces the whole list and redraws every row, with no per-item change tracking.
    fun setItems(items: List<PaperLocal>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun getItemAt(position: Int): PaperLocal = items[position]

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_paper, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val paper = items[position]
        holder.itemView.apply {
            tv_paper_title.text = paper.title
            tv_paper_author.text = paper.author.name
            tv_paper_place.text = paper.presentationPlace
            // adapterPosition is read at tap time, so it follows the row after moves; it is
            // NO_POSITION, -1, while an update is pending.
            setOnClickListener { onRowClick.onPositionClicked(holder.adapterPosition) }
            // The title's own listener takes taps on the title, so the row listener does not fire
            // for them.
            tv_paper_title.setOnClickListener { onTitleClick.onPositionClicked(holder.adapterPosition) }
        }
    }
}
