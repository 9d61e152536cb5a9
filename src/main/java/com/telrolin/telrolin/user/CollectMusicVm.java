/*
 * Reuses MusicVm's row binding for collected music, then replaces the collect button image with
 * the collected-account drawable on every row.
 */
package com.telrolin.telrolin.user;

import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.data.res.Music;
import com.telrolin.telrolin.databinding.VmMusicBinding;
import com.telrolin.telrolin.music.MusicVm;

public class CollectMusicVm extends MusicVm {

    public CollectMusicVm() {
        super(null);
    }

    @Override
    protected void onBindOther(VmMusicBinding binding, Music music, int index, int layoutPosition) {
        super.onBindOther(binding, music, index, layoutPosition);
        binding.btnCollect.setImageResource(R.drawable.music_collect_account);
    }
}
