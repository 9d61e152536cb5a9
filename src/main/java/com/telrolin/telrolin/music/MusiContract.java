/*
 * Contract for the music list view: switching tabs and showing or hiding the tool area.
 */
package com.telrolin.telrolin.music;

import com.telrolin.frame.base.IBaseView;

public interface MusiContract {
    interface IView extends IBaseView{
        public void changeTab(int prePosition,int position);
        public void showToolsView();
        public void hideToolsView();
    }
}
