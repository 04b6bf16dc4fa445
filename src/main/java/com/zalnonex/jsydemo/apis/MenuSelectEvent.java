package com.zalnonex.jsydemo.apis;

/**
 * The amount chosen in the amount popup, as its label reads.
 */
public class MenuSelectEvent {
    public String amount;

    public MenuSelectEvent(String amount) {
        this.amount = amount;
    }
}
