package com.zalnonex.jsydemo.apis;

/**
 * The sort chosen in the sort popup: its position and label.
 */
public class MenuSelectEvent3 {
    public int sort;
    public String title;

    public MenuSelectEvent3(int sort, String title) {
        this.sort = sort;
        this.title = title;
    }
}
