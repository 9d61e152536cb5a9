/*
 * Lets a list header make its host hide or show tools.
 */
package com.telrolin.telrolin.episode;

public interface IToolsView {
    public void showToolsView();
    public void hideToolsView();
}
