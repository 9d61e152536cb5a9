package com.telrolin.frame.widget.title;

/**
 * Clicks on the parts of a CstTopBar.
 */
public interface ITopbarClickListner {
    void leftClick();

    void centerClick();

    /**
     * The right text or the right image.
     */
    void rightClick();

    void right2Click();

    /**
     * The bar itself, outside its parts.
     */
    void topbarClick();

    void topbarDoubleClick();
}
