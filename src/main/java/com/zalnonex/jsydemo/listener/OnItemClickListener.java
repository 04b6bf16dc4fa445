/*
 * Callback for a click on a list item at a position.
 */
package com.zalnonex.jsydemo.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
