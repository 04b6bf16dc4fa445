package com.zalnonex.jsydemo.apis;

/**
 * An apply tap: the product's id, the page to open and its title.
 */
public class SubmitEvent {
    public int id;
    public String url;
    public String title;

    public SubmitEvent(int id, String url, String title) {
        this.id = id;
        this.url = url;
        this.title = title;
    }
}
