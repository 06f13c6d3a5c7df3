/*
 * Callback giving the adapter position of a tapped list row.
 */
package br.com.norrorex.makaduevento.ui.custom.interfaces

interface OnRowClick {
    fun onPositionClicked(position: Int)
}
