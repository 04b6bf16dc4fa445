package com.zalnonex.jsydemo.apis;

/**
 * Posted on logout; the main screen closes.
 */
public class FinishEvent {
}
