package com.telrolin.frame.widget.stateview;

/**
 * Base for the state view configs that pages build.
 */
public abstract class SimpleErrorViewConfig implements IErrorViewConfig {
}
