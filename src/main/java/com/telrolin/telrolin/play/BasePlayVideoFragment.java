/*
 * Declares an abstract paging fragment, generic over item, list-data and view-model types, that
 * adds a player field and a video field to CommonPageFragment.
 */
package com.telrolin.telrolin.play;

import com.telrolin.frame.adapter.ViewModle;
import com.telrolin.telrolin.common.base.CommonPageFragment;
import com.telrolin.telrolin.common.data.ListData;
import com.telrolin.telrolin.common.data.res.VideoBean;
import com.telrolin.telrolin.common.media.play.media.Player;

public abstract class BasePlayVideoFragment<T, LD extends ListData<T>, V extends ViewModle<T>>
        extends CommonPageFragment<T, LD, V> {
    private Player videoPlayerStandard;
    private VideoBean videoBean;

}
