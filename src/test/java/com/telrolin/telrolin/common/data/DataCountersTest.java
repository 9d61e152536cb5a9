/*
 * Checks the counters and flags that the data objects change locally. BabySayVideo toggles like
 * and collect along with their counts, counts plays as a string, and must survive a Parcel round
 * trip unchanged. Goods keeps its quantity at one or more while staying findable in a HashSet.
 * GoodsComment splits its image string and toggles its like.
 */
package com.telrolin.telrolin.common.data;

import android.os.Parcel;

import com.google.gson.Gson;
import com.telrolin.telrolin.common.data.res.BabySayVideo;
import com.telrolin.telrolin.common.data.shop.Goods;
import com.telrolin.telrolin.common.data.shop.GoodsComment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The counters and flags the screens change on the data before the server answers.
 */
@RunWith(RobolectricTestRunner.class)
public class DataCountersTest {

    @Test
    public void babySayLikeCollectAndPlayCountsFollowTheUser() {
        BabySayVideo video = new BabySayVideo();
        video.setId("7");
        // A change of +1 is expected to set the flag and raise the count, taking the like count
        // from 0 to 1.
        video.updateLikeCount(1);
        video.updateCollectCount(1);
        video.addVideoCount();
        video.addVideoCount();
        assertTrue(video.isLike() && video.isCollect());
        assertEquals(1, video.getLikeCount());
        // Two addVideoCount calls starting from zero are expected to read back as the string "2".
        assertEquals("2", video.getPlayCount());
        video.updateLikeCount(-1);
        video.updateCollectCount(-1);
        assertFalse(video.isLike() || video.isCollect());
        assertEquals(0, video.getCollectCount());

        // the play screen hands back a parcelled copy, which must still match the list's item
        Parcel parcel = Parcel.obtain();
        video.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        BabySayVideo copy = BabySayVideo.CREATOR.createFromParcel(parcel);
        // The copy is compared after the counts have changed, so equality must hold for the values
        // as they stand now.
        assertEquals(video, copy);
        assertEquals("2", copy.getPlayCount());
    }

    @Test
    public void goodsQuantityStopsAtOneAndKeepsTheRowInItsSet() {
        Goods goods = new Goods();
        goods.setNum(1);
        Set<Goods> checks = new HashSet<>();
        // The goods object is added to the set before its quantity changes; the later contains
        // check shows the change does not move it in the HashSet.
        checks.add(goods);
        // At quantity 1, removeOne is expected to refuse by returning false and to leave the
        // quantity at 1.
        assertFalse(goods.removeOne());
        goods.addOne();
        assertEquals(2, goods.getNumber());
        assertTrue(checks.contains(goods));
        assertTrue(goods.removeOne());
        assertEquals(1, goods.getNum());

        // The string "a,b," is expected to give just [a, b], without a trailing empty entry;
        // likeCount starts at 3, so updateLike(1) should give 4.
        GoodsComment comment = new Gson().fromJson("{\"image\":\"a,b,\",\"likeCount\":3}", GoodsComment.class);
        assertEquals(Arrays.asList("a", "b"), comment.getImages());
        comment.updateLike(1);
        assertEquals(4, comment.getLikeCount());
        assertEquals(1, comment.getIsLike());
        comment.updateLike(-1);
        assertEquals(0, comment.getIsLike());
    }
}
