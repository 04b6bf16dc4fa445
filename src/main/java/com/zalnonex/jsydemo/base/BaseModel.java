package com.zalnonex.jsydemo.base;

/**
 * Base of the models, which build the requests a presenter runs.
 */
public abstract class BaseModel {
}
