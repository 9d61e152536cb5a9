/*
 * Offline test data source whose methods mirror the app's calls for accounts, banners, dubbing
 * videos and comments, music, shopping and addresses. Three methods build data locally. getBanners
 * returns a plain list. The single-argument comment query and the music query each wrap ten
 * generated items in a PageData and emit it once, after a one-second delay, on a Flowable, so
 * callers see the same asynchronous shape as a network response. Every other method returns null.
 * Nothing is cached: each of the three builds fresh objects on every call.
 */
package com.telrolin.telrolin.common.test;

import com.telrolin.telrolin.common.data.Data;
import com.telrolin.telrolin.common.data.ListData;
import com.telrolin.telrolin.common.data.PageData;
import com.telrolin.telrolin.common.data.account.User;
import com.telrolin.telrolin.common.data.address.Address;
import com.telrolin.telrolin.common.data.address.Area;
import com.telrolin.telrolin.common.data.address.PostAddress;
import com.telrolin.telrolin.common.data.banner.BannerBean;
import com.telrolin.telrolin.common.data.banner.BannerListData;
import com.telrolin.telrolin.common.data.res.CommentListData;
import com.telrolin.telrolin.common.data.res.Music;
import com.telrolin.telrolin.common.data.res.MusicListData;
import com.telrolin.telrolin.common.data.res.VideoBean;
import com.telrolin.telrolin.common.data.res.VideoBeanComment;
import com.telrolin.telrolin.common.data.res.VideoListData;
import com.telrolin.telrolin.common.data.shop.Goods;
import com.telrolin.telrolin.common.data.shop.GoodsListBean;
import com.telrolin.telrolin.common.data.shop.ProductColorSizeEntity;
import com.telrolin.telrolin.common.retrofit.PostBeanBody;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DataUtil {

    /**
     * Image links for generated test data. getBanners reads indexes 0 to 4, so the array must keep
     * at least five entries or that loop throws ArrayIndexOutOfBoundsException.
     */
    public static final String[] images = new String[]{
            "http://pic15.nipic.com/20110711/3344965_182924316120_2.jpg",
            "http://pic32.photophoto.cn/20140813/0036036406901663_b.jpg",
            "http://pic19.photophoto.cn/20110429/0044040978925301_b.jpg",
            "http://img1.imgtn.bdimg.com/it/u=1528356536,1119106326&fm=214&gp=0.jpg",
            "http://a3.att.hudong.com/53/77/19300001203917131453779443375.jpg",
            "http://pic11.photophoto.cn/20090611/0036036444666177_b.jpg",
            "http://pic20.nipic.com/20120425/2792786_212949977000_2.jpg",
            "http://pic6.wed114.cn/20131228/20131228112856416.jpg",
            "http://pic11.photophoto.cn/20090615/0036036468511842_b.jpg"};

    private static final int length = images.length;

    public Flowable<Data<User>> login(String userId, String password) {
        return null;
    }

    public Flowable<Data> rigister(String phone, String code, String nickname, String password, String rePassword, String fromUserId) {
        return null;
    }

    public Flowable<Data> getCode(String phone) {
        return null;
    }

    public Flowable<PageData<BannerBean, BannerListData>> bannerList(String sceneType) {
        return null;
    }

    /**
     * Builds five banners, banner i taking images[i] and the title "测试title" plus i; for example,
     * i = 2 gives images[2] and "测试title2".
     */
    public List<BannerBean> getBanners() {
        List<BannerBean> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            BannerBean bean = new BannerBean();
            bean.setImageUrl(images[i]);
            bean.setSceneRemark("测试title" + i);
            list.add(bean);
        }
        return list;
    }

    public Flowable<PageData<VideoBean, VideoListData>> selectBabySaidListByHot(String userId) {
        return null;
    }

    public Flowable<PageData<VideoBean, VideoListData>> selectBabySaidListByPage(String userId) {
        return null;
    }

    public Flowable<PageData<VideoBeanComment, ListData<VideoBeanComment>>> selectDubbingCommentListByPage(String dubbingId) {
        // Generates ten comments whose content runs from "测试评论测试评论0" to "测试评论测试评论9". All of them
        // share the same avatar and nickname.
        List<VideoBeanComment> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            VideoBeanComment comment = new VideoBeanComment();
            comment.setContent("测试评论测试评论" + i);
            // If this value is shown through DateUtils.showTime, 1 ms after the epoch is more than
            // 30 days ago, so it prints as a full date rather than a relative time.
            comment.setCreateDate(1l);
            // The User is built only to copy its avatar and nickname onto the comment; the comment
            // keeps just those two values.
            User user = new User();
            user.setAvatar("http://img3.imgtn.bdimg.com/it/u=1760172527,1473711532&fm=27&gp=0.jpg");
            user.setNickname("测试用户");
            comment.setAvatar(user.getAvatar());
            comment.setNickname(user.getNickname());
            list.add(comment);
        }
        // PageData.success wraps the list. delay holds the single emission for one second, which
        // by default RxJava emits on its computation scheduler.
        return Flowable.just(PageData.success(list))
                .delay(1, TimeUnit.SECONDS);
    }

    public Flowable<PageData<VideoBeanComment, CommentListData>> selectDubbingCommentListByPage(String userId, String dubbingId) {
        return null;
    }

    public Flowable<Data<Object>> addDubbingComment(String dubbingId, String content) {
        return null;
    }

    public Flowable<Data<Object>> deleteDubbingCommentById(String commentId) {
        return null;
    }

    public Flowable<Data<Object>> addDubbingCommentLike(String commentId) {
        return null;
    }

    public Flowable<Data<Object>> deleteDubbingCommentLike(String commentId) {
        return null;
    }

    public Flowable<Data<Object>> addDubbingLike(String dubbingId) {
        return null;
    }

    public Flowable<Data<Object>> deleteDubbingLike(String dubbingId) {
        return null;
    }

    public Flowable<Data<Object>> addDubblingCollection(String dubbingId) {
        return null;
    }

    public Flowable<Data<Object>> deleteDubbingCollect(String dubbingId) {
        return null;
    }

    public Flowable<PageData<Music, MusicListData>> selectMusicListByPage(String key) {
        // Ten identical entries, each with the same name, lyrics link and audio link.
        List<Music> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            Music music = new Music();
            music.setName("成都");
            music.setLyricsFile("http://oss.example/chengdu.lrc?OSSAccessKeyId=YOUR_ACCESS_KEY_ID&Expires=1531284853&Signature=YOUR_SIGNATURE");
            music.setVideoFile("http://oss.example/chengdu.mp3?OSSAccessKeyId=YOUR_ACCESS_KEY_ID&Expires=1531284821&Signature=YOUR_SIGNATURE");
            list.add(music);
        }

        // Unlike the comment query, the page is assembled by hand: the list goes into a
        // MusicListData, which becomes the PageData result.
        MusicListData listData = new MusicListData();
        listData.setList(list);

        PageData<Music, MusicListData> pageData = new PageData<>();
        // Status 1 is set directly here rather than through PageData.success, which the comment
        // query uses.
        pageData.setStatus(1);
        pageData.setResult(listData);

        // Emitted once after one second, matching the comment query's timing.
        return Flowable.just(pageData)
                .delay(1, TimeUnit.SECONDS);
    }

    public Flowable<Data<Object>> addMusicPlaylist(String musicId) {
        return null;
    }

    public Flowable<Data<List<Music>>> selectMusicPlayListByUserId(int type) {
        return null;
    }

    public Flowable<Data<Object>> deleteMusicPlaylistById(String musicId) {
        return null;
    }

    public Flowable<PageData<Goods, GoodsListBean>> selectProductListByPages(String productType, String sceneType) {
        return null;
    }

    public Flowable<Data<List<ProductColorSizeEntity>>> selectProductColorSizeListByProuductId(String productId, String colorAndSizeName) {
        return null;
    }

    public Flowable<Data<Object>> addProductShoppingCart(String productId, int num, String colorId, String sizeId, String userId) {
        return null;
    }

    public Flowable<Data<Object>> deleteProductShoppingCartById(String productId) {
        return null;
    }

    public Flowable<Data<List<Address>>> selectReceiveAddressListByUserId(int none) {
        return null;
    }

    public Flowable<Data<Address>> updateReceiveAddressById(PostBeanBody<PostAddress> body) {
        return null;
    }

    public Flowable<Data<List<Area>>> selectProvinceList(int value) {
        return null;
    }

    public Flowable<Data<List<Area>>> selectCityList(String areaValue) {
        return null;
    }

    public Flowable<Data<List<Area>>> selectAreaList(String areaValue) {
        return null;
    }
}
