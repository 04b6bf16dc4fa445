package com.zalnonex.jsydemo.apis;

/**
 * Posted by the home list's "more" entry; the main screen switches to the loans tab.
 */
public class ClickEvent {
}
