/*
 * Declares the app's server endpoints as a Retrofit interface, where every method sends a POST to
 * a path relative to the client's base URL and returns an RxJava Flowable. A call emits a Data
 * envelope for single results and plain lists, or a PageData pair for paged lists that take a
 * currentPage string. Most methods are @FormUrlEncoded with @Field parameters, and a few send a
 * PostBeanBody through @Body. Methods that need no input still send a placeholder "none" field,
 * because Retrofit rejects a form-encoded method that has no @Field. Where two overloads share one
 * path, the one with more parameters only adds form fields such as an id, messageId or pageSize.
 * If JsonInterceptor from this package is in the client's chain, it turns these form bodies into
 * JSON objects before they are sent.
 */
package com.telrolin.telrolin.common.retrofit;

import com.telrolin.telrolin.chat.PostGroup;
import com.telrolin.telrolin.common.data.Data;
import com.telrolin.telrolin.common.data.PageData;
import com.telrolin.telrolin.common.data.UpdateInfo;
import com.telrolin.telrolin.common.data.account.Score;
import com.telrolin.telrolin.common.data.account.ScoreDataList;
import com.telrolin.telrolin.common.data.account.User;
import com.telrolin.telrolin.common.data.address.Address;
import com.telrolin.telrolin.common.data.address.Area;
import com.telrolin.telrolin.common.data.address.PostAddress;
import com.telrolin.telrolin.common.data.banner.BannerBean;
import com.telrolin.telrolin.common.data.banner.BannerListData;
import com.telrolin.telrolin.common.data.chat.ChatGroup;
import com.telrolin.telrolin.common.data.chat.Message;
import com.telrolin.telrolin.common.data.chat.MessageListData;
import com.telrolin.telrolin.common.data.post.PostOrder;
import com.telrolin.telrolin.common.data.post.PostScore;
import com.telrolin.telrolin.common.data.res.BabySayVideo;
import com.telrolin.telrolin.common.data.res.BabySayVideoListData;
import com.telrolin.telrolin.common.data.res.CommentListData;
import com.telrolin.telrolin.common.data.res.Episode;
import com.telrolin.telrolin.common.data.res.EpisodeBuyListData;
import com.telrolin.telrolin.common.data.res.EpisodeListData;
import com.telrolin.telrolin.common.data.res.Music;
import com.telrolin.telrolin.common.data.res.MusicListData;
import com.telrolin.telrolin.common.data.res.VideoBean;
import com.telrolin.telrolin.common.data.res.VideoBeanComment;
import com.telrolin.telrolin.common.data.res.VideoListData;
import com.telrolin.telrolin.common.data.shop.Goods;
import com.telrolin.telrolin.common.data.shop.GoodsComment;
import com.telrolin.telrolin.common.data.shop.GoodsCommentList;
import com.telrolin.telrolin.common.data.shop.GoodsListBean;
import com.telrolin.telrolin.common.data.shop.Order;
import com.telrolin.telrolin.common.data.shop.OrderListData;
import com.telrolin.telrolin.common.data.shop.ProductColorSizeEntity;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 描述：接口请求类
 */
public interface DataApi {

    //设置收货地址为默认地址
    @FormUrlEncoded
    @POST("address/setDefaultAddressById")
    Flowable<Data> setDefaultAddressById(
            @Field("id") String id
    );
    //删除收货地址
    @FormUrlEncoded
    @POST("address/deleteAddressById")
    Flowable<Data> deleteAddressById(
            @Field("id") String id
    );

    //编辑地址
    @POST("address/updateReceiveAddressById")
    Flowable<Data> updateReceiveAddressById(
            @Body PostBeanBody<PostAddress> param
    );

    //添加地址
    @POST("address/addReceiveAddress")
    Flowable<Data> addReceiveAddress(
            @Body PostBeanBody<PostAddress> param
    );

    //获取地址列表
    @FormUrlEncoded
    @POST("address/selectReceiveAddressListByUserId")
    Flowable<Data<List<Address>>> selectReceiveAddressListByUserId(
            @Field("none") int none
    );

    //生成订单
    @POST("order/addOrder")
    Flowable<Data<Order>> addOrder(
            @Body PostBeanBody<PostOrder> param
    );

    //登录
    @FormUrlEncoded
    @POST("user/login")
    Flowable<Data<User>> login(
            @Field("phone") String phone,
            @Field("pwd") String pwd
    );

    //微信授权登录
    @FormUrlEncoded
    @POST("user/weixinAddUser")
    Flowable<Data<User>> wxLogin(
            @Field("avatar") String avatar,
            @Field("nickname") String nickname,
            @Field("sex") String sex,
            @Field("weixinOpenid") String weixinOpenid
    );

    /**
     * Loads the shopping cart as one plain list rather than a page, and the only field sent is the
     * placeholder "none", so the body carries no user id.
     */
    @FormUrlEncoded
    @POST("product/selectProductShoppingCartListByUserId")
    Flowable<Data<List<Goods>>> selectProductShoppingCartListByUserId(
            @Field("none") int none
    );

    //订单发货
    @FormUrlEncoded
    @POST("order/orderShipByOrderId")
    Flowable<Data<Object>> orderShipByOrderId(
            @Field("order_id") String order_id,
            @Field("tracke_number") String tracke_number,
            @Field("tracke_company") String tracke_company
    );
    //根据订单id改变订单状态
    @FormUrlEncoded
    @POST("order/updateOrderStatus")
    Flowable<Data<Object>> updateOrderStatus(
            @Field("order_id") String order_id,
            @Field("status") String status
    );

    // 获取订单列表
    @FormUrlEncoded
    @POST("order/selectOrderListByUserId")
    Flowable<PageData<Order, OrderListData>> selectOrderListByUserId(
            @Field("currentPage") String currentPage,
            @Field("status") String status
    );

    //修改购物车表中商品的数量金额
    @FormUrlEncoded
    @POST("product/addProductShoppingCart")
    Flowable<Data<Object>> addProductShoppingCart(
            @Field("productId") String productId,
            @Field("number") int number,
            @Field("totalPrice") String totalPrice,
            @Field("color") String color,
            @Field("size") String size,

            @Field("id") String id
    );

    //订单评论点赞
    @FormUrlEncoded
    @POST("product/addProductCommentLike")
    Flowable<Data<Object>> addProductCommentLike(
            @Field("productId") String productId,
            @Field("productCommentId") String productCommentId
    );

    //删除订单点赞
    @FormUrlEncoded
    @POST("product/deleteCommentLikeByCommentIdAndUserId")
    Flowable<Data<Object>> deleteCommentLikeByCommentIdAndUserId(
            @Field("productId") String productId,
            @Field("productCommentId") String productCommentId
    );

    //购物车删除商品
    @FormUrlEncoded
    @POST("product/deleteProductShoppingCartById")
    Flowable<Data<Object>> deleteProductShoppingCartById(
            @Field("id") String id
    );

    //用户添加商品到购物车
    @FormUrlEncoded
    @POST("product/addProductShoppingCart")
    Flowable<Data<Object>> addProductShoppingCart(
            @Field("productId") String productId,
            @Field("number") int number,
            @Field("totalPrice") String totalPrice,
            @Field("color") String color,
            @Field("size") String size
    );

    //修改密码
    @FormUrlEncoded
    @POST("user/updatePwd")
    Flowable<Data> updatePwd(
            @Field("phone") String phone,
            @Field("pwd") String pwd,
            @Field("newPassword") String newPassword,
            @Field("rePassword") String rePassword
    );

    //获取地址级联表
    @FormUrlEncoded
    @POST("address/selectAreaList")
    Flowable<Data<List<Area>>> selectAreaList(
            @Field("code_c") String code_c
    );

    //根据省查询市
    @FormUrlEncoded
    @POST("address/selectCityList")
    Flowable<Data<List<Area>>> selectCityList(
            @Field("code_p") String code_p
    );

    //查询省列表
    @FormUrlEncoded
    @POST("address/selectProvinceList")
    Flowable<Data<List<Area>>> selectProvinceList(
            @Field("none") int none
    );

    //获取商品列表
    @FormUrlEncoded
    @POST("product/selectProductListByPages")
    Flowable<PageData<Goods,GoodsListBean>> selectProductListByPages(
            @Field("currentPage") String currentPage,
            @Field("type") String type
    );

    //根据商品id查询评论
    @FormUrlEncoded
    @POST("product/selectProductCommentListByPages")
    Flowable<PageData<GoodsComment,GoodsCommentList>> selectProductCommentListByPages(
            @Field("currentPage") String currentPage,
            @Field("productId") String productId
    );

    //通过商品查询颜色尺码
    @FormUrlEncoded
    @POST("product/selectProductColorSizeListByProuductId")
    Flowable<Data<List<ProductColorSizeEntity>>> selectProductColorSizeListByProuductId(
            @Field("id") String id,
            @Field("type") String type
    );
    //删除评论
    @FormUrlEncoded
    @POST("product/deleteProductCommentById")
    Flowable<Data<Object>> deleteProductCommentById(
            @Field("id") String id
    );
    //添加评论
    @FormUrlEncoded
    @POST("product/addProductComment")
    Flowable<Data<Object>> addProductComment(
            @Field("orderId") String orderId,
            @Field("image") String image,
            @Field("star") String star,
            @Field("content") String content
    );
    //按来源获取积分总数
    @FormUrlEncoded
    @POST("score/selectTotalScoreGroupBySource")
    Flowable<Data<List<Score>>> selectTotalScoreGroupBySource(
            @Field("none") int none
    );

    //选取各个类型的积分
    @FormUrlEncoded
    @POST("score/selectScoreListByPage")
    Flowable<PageData<Score,ScoreDataList>> selectScoreListByPage(
            @Field("currentPage") String currentPage,
            @Field("type") String type
    );

    //添加积分
    @POST("score/addScore")
    Flowable<Data<Object>> addScore(
            @Body PostBeanBody<PostScore> param
    );

    //获取消息列表
    @FormUrlEncoded
    @POST("message/selectMessageListByGetUserIdPages")
    Flowable<PageData<Message,MessageListData>> selectMessageListBySendUserIdPages(
            @Field("currentPage") String currentPage
    );

    //根据消息id更改消息状态
    @FormUrlEncoded
    @POST("message/updateMessageStatusById")
    Flowable<Data<Object>> updateMessageStatusById(
            @Field("id") String id,
            @Field("status") String status
    );

    //创建群
    @POST("groups/createGroup")
    Flowable<Data<ChatGroup>> createGroup(
            @Body PostBeanBody<PostGroup> param
    );

    //同意拒绝群申请
    @FormUrlEncoded
    @POST("groups/agreeOrRefuse")
    Flowable<Data<Object>> agreeOrRefuse(
            @Field("groupsId") String groupsId,
            @Field("userId") String userId,
            @Field("status") String status
    );

    /**
     * Posts to the same path as the three-argument overload and only adds a messageId field, so
     * Java picks between the two by how many arguments the caller passes.
     */
    @FormUrlEncoded
    @POST("groups/agreeOrRefuse")
    Flowable<Data<Object>> agreeOrRefuse(
            @Field("groupsId") String groupsId,
            @Field("userId") String userId,
            @Field("status") String status,
            @Field("messageId") String messageId
    );

    //删除群
    @FormUrlEncoded
    @POST("groups/deleteGroupById")
    Flowable<Data<Object>> deleteGroupById(
            @Field("groupsId") String groupsId
    );

    //退群
    @FormUrlEncoded
    @POST("groups/exitGroup")
    Flowable<Data<Object>> exitGroup(
            @Field("groupsId") String groupsId
    );

    //邀请用户进群
    @FormUrlEncoded
    @POST("groups/inviteInGroup")
    Flowable<Data<Object>> inviteInGroup(
            @Field("groupsId") String groupsId
    );

    //踢用户出群
    @FormUrlEncoded
    @POST("groups/kickOutCustomer")
    Flowable<Data<Object>> kickOutCustomer(
            @Field("groupsId") String groupsId,
            @Field("kickOutCustomerId") String kickOutCustomerId
    );

    //查询群详情
    @FormUrlEncoded
    @POST("groups/getGroupDetailed")
    Flowable<Data<ChatGroup>> getGroupDetailed(
            @Field("groupsId") String groupsId
    );

    //查询群列表
    @FormUrlEncoded
    @POST("groups/queryGroup")
    Flowable<Data<List<ChatGroup>>> queryGroup(
            @Field("none") int none
    );

    //生成微信支付订单
    @FormUrlEncoded
    @POST("wechatPay/wechatPayOrder")
    Flowable<Data<String>> wechatPayOrder(
            @Field("order_no") String order_no
    );

    //生成支付宝支付订单
    @FormUrlEncoded
    @POST("pay/aliMobilePay")
    Flowable<Data<String>> aliMobilePay(
            @Field("order_no") String order_no
    );

    // 注册用户
    @FormUrlEncoded
    @POST("user/addUser")
    Flowable<Data> rigister(
            @Field("phone") String phone,
            @Field("pwd") String pwd,
            @Field("birthday") String birthday,
            @Field("sex") String sex,
            @Field("phoneVerifyCode") String phoneVerifyCode,
            @Field("nickname") String nickname,
            @Field("avatar") String avatar,
            @Field("regInvitationCode") String regInvitationCode
    );

    //APP更新接口
    @FormUrlEncoded
    @POST("app/update")
    Flowable<Data<UpdateInfo>> getUpdateInfo(
            @Field("none") int none
    );

    //查询音乐列表
    @FormUrlEncoded
    @POST("music/selectMusicListByPage")
    Flowable<PageData<Music, MusicListData>> selectMusicListByPage(
            @Field("currentPage") String currentPage,
            @Field("type") int type
    );

    //查询剧集列表
    @FormUrlEncoded
    @POST("baby/selectEpisodeList")
    Flowable<PageData<Episode, EpisodeListData>> selectEpisodeList(
            @Field("currentPage") String currentPage
    );

    //查询个人购买剧集列表
    @FormUrlEncoded
    @POST("buyEpisode/selectBuyEpisodeListByUserId")
    Flowable<PageData<Episode, EpisodeBuyListData>> selectBuyEpisodeListByUserId(
            @Field("currentPage") String currentPage
    );

    //播放视频添加播放量
    @FormUrlEncoded
    @POST("baby/addBabySaidPlayCount")
    Flowable<Data<Object>> addBabySaidPlayCount(
            @Field("babySaidId") String babySaidId
    );

    //视频收藏
    @FormUrlEncoded
    @POST("baby/addBabySaidCollection")
    Flowable<Data<Object>> addBabySaidCollection(
            @Field("babySaidId") String babySaidId
    );

    //取消视频收藏
    @FormUrlEncoded
    @POST("baby/deleteBabySaidCollectionById")
    Flowable<Data<Object>> deleteBabySaidCollectionById(
            @Field("babySaidId") String babySaidId
    );

    //问题反馈接口
    @FormUrlEncoded
    @POST("complaint/addComplaint")
    Flowable<Data> addComplaint(
            @Field("complaint") String complaint,
            @Field("mobilePhone") String mobilePhone
    );

    // 购买单集
    @FormUrlEncoded
    @POST("buyEpisode/addBuyEpisode")
    Flowable<Data<Order>> addBuyEpisode(
            @Field("episode_id") String episode_id,
            @Field("total_money") String total_money
    );

    //获取验证码
    @FormUrlEncoded
    @POST("user/mobileCode")
    Flowable<Data> getCode(
            @Field("phone") String phone
    );

    // 修改用户
    @FormUrlEncoded
    @POST("user/updateUser")
    Flowable<Data> updateUser(
            @Field("id") String id,
            @Field("birthday") String birthday,
            @Field("sex") String sex,
            @Field("nickname") String nickname,
            @Field("avatar") String avatar
    );

    // 购买剧集微信支付订单
    @FormUrlEncoded
    @POST("wechatPay/wechatPayOrderForBuyEpisode")
    Flowable<Data<String>> wechatPayOrderForBuyEpisode(
            @Field("order_no") String order_no
    );

    // 忘记密码
    @FormUrlEncoded
    @POST("user/forgetPwd")
    Flowable<Data> forgetPwd(
            @Field("phone") String phone,
            @Field("newPassword") String newPassword,
            @Field("rePassword") String rePassword,
            @Field("phoneVerifyCode") String phoneVerifyCode
    );

    // 通过openid修改用户
    @FormUrlEncoded
    @POST("user/updateUserByOpenId")
    Flowable<Data<User>> updateUserByOpenId(
            @Field("phone") String phone,
            @Field("pwd") String pwd,
            @Field("weixinOpenid") String weixinOpenid,
            @Field("phoneVerifyCode") String phoneVerifyCode,
            @Field("regInvitationCode") String regInvitationCode
    );

    // 购买剧集支付宝支付订单
    @FormUrlEncoded
    @POST("pay/aliMobilePayBuyEpisode")
    Flowable<Data<String>> aliMobilePayBuyEpisode(
            @Field("order_no") String order_no
    );

    // 查询收藏列表
    @FormUrlEncoded
    @POST("baby/selectBabySaidCollectionByUserId")
    Flowable<Data<List<VideoBean>>> selectBabySaidCollectionByUserId(
            @Field("none") int none
    );

    //用户的配音视频列表
    @FormUrlEncoded
    @POST("baby/selectVideoFileListByUserId")
    Flowable<PageData<BabySayVideo, BabySayVideoListData>> selectVideoFileListByUserId(
            @Field("currentPage") String currentPage
    );

    //分页查询视频列表
    @FormUrlEncoded
    @POST("baby/selectBabySaidListByPage")
    Flowable<PageData<VideoBean, VideoListData>> selectBabySaidListByPage(
            @Field("currentPage") String currentPage
    );

    //分页播单集视频
    @FormUrlEncoded
    @POST("baby/selectBabySaidListByEpisodeId")
    Flowable<PageData<VideoBean, VideoListData>> selectBabySaidListByEpisodeId(
            @Field("currentPage") String currentPage,
            @Field("episode") String episode
    );

    //分页播单集视频
    @FormUrlEncoded
    @POST("baby/selectBabySaidListByEpisodeId")
    Flowable<PageData<VideoBean, VideoListData>> selectBabySaidListByEpisodeId(
            @Field("currentPage") String currentPage,
            @Field("pageSize") String pageSize,
            @Field("episode") String episode		// 剧集列表的id
    );

    //分页查询热播视频列表
    @FormUrlEncoded
    @POST("baby/selectBabySaidListByHot")
    Flowable<PageData<VideoBean, VideoListData>> selectBabySaidListByHot(
            @Field("currentPage") String currentPage
    );

    //查询音乐收藏列表
    @FormUrlEncoded
    @POST("music/selectMusicPlayListByUserId")
    Flowable<Data<List<Music>>> selectMusicPlayListByUserId(
            @Field("type") String type
    );

    //为音乐添加收藏
    @FormUrlEncoded
    @POST("music/addMusicPlaylist")
    Flowable<Data<Object>> addMusicPlaylist(
            @Field("musicId") String musicId
    );

    //删除音乐收藏
    @FormUrlEncoded
    @POST("music/deleteMusicPlaylistById")
    Flowable<Data<Object>> deleteMusicPlaylistById(
            @Field("musicId") String musicId
    );

    //购买记录
    @FormUrlEncoded
    @POST("baby/addBuyBabySaid")
    Flowable<Data<Object>> addBuyBabySaid(
            @Field("babySaidId") String babySaidId
    );

    //分页查询宝宝说视频列表
    @FormUrlEncoded
    @POST("baby/selectVideoFileList")
    Flowable<PageData<BabySayVideo, BabySayVideoListData>> selectVideoFileList(
            @Field("currentPage") String currentPage,
            @Field("videoId") String videoId
    );

    // 查询评论列表
    @FormUrlEncoded
    @POST("baby/selectDubbingCommentListByPage")
    Flowable<PageData<VideoBeanComment, CommentListData>> selectDubbingCommentListByPage(
            @Field("dubbingId") String dubbingId,
            @Field("currentPage") String currentPage
    );

    // 添加评论
    @FormUrlEncoded
    @POST("baby/addDubbingComment")
    Flowable<Data<Object>> addDubbingComment(
            @Field("dubbingId") String dubbingId,
            @Field("content") String content
    );

    //为配音视频添加点赞
    @FormUrlEncoded
    @POST("baby/addDubbingLike")
    Flowable<Data<Object>> addDubbingLike(
            @Field("dubbingId") String dubbingId
    );

    //删除配音点赞
    @FormUrlEncoded
    @POST("baby/deleteDubbingLike")
    Flowable<Data<Object>> deleteDubbingLike(
            @Field("dubbingId") String dubbingId
    );

    //添加配音视频
    @FormUrlEncoded
    @POST("baby/addVideoFile")
    Flowable<Data<Object>> addVideoFile(
            @Field("videoId") String videoId,
            @Field("videoFile") String videoFile,
            @Field("image") String image,
            @Field("title") String title,
            @Field("type") String type
    );

    //删除配音文件
    @FormUrlEncoded
    @POST("baby/deleteVideoDubblingByUserIdAndVideoId")
    Flowable<Data<Object>> deleteVideoDubblingByUserIdAndVideoId(
            @Field("videoId") String videoId
    );

    //视频播放量
    @FormUrlEncoded
    @POST("baby/addVideoPlayCount")
    Flowable<Data<Object>> addVideoPlayCount(
            @Field("videoId") String videoId
    );

    //我的收藏列表
    @FormUrlEncoded
    @POST("baby/selectVideoFileCollectionListByPage")
    Flowable<PageData<BabySayVideo, BabySayVideoListData>> selectVideoFileCollectionListByPage(
            @Field("currentPage") String currentPage
    );

    //添加配音收藏
    @FormUrlEncoded
    @POST("baby/addDubblingCollection")
    Flowable<Data<Object>> addDubblingCollection(
            @Field("dubbingId") String dubbingId
    );

    //删除配音收藏
    @FormUrlEncoded
    @POST("baby/deleteDubbingCollect")
    Flowable<Data<Object>> deleteDubbingCollect(
            @Field("dubbingId") String dubbingId
    );

    //配音评论点赞
    @FormUrlEncoded
    @POST("baby/addDubbingCommentLike")
    Flowable<Data<Object>> addDubbingCommentLike(
            @Field("commentId") String commentId
    );

    //删除点赞
    @FormUrlEncoded
    @POST("baby/deleteDubbingCommentLike")
    Flowable<Data<Object>> deleteDubbingCommentLike(
            @Field("commentId") String commentId
    );

    //删除评论
    @FormUrlEncoded
    @POST("baby/deleteDubbingCommentById")
    Flowable<Data<Object>> deleteDubbingCommentById(
            @Field("id") String commentId
    );

    //分页查询最新视频列表
    @FormUrlEncoded
    @POST("baby/selectVideoFileNewListByPage")
    Flowable<PageData<BabySayVideo, BabySayVideoListData>> selectVideoFileNewListByPage(
            @Field("currentPage") String currentPage
    );

    //分页查询最新视频列表
    @FormUrlEncoded
    @POST("baby/selectVideoFileNewListByPage")
    Flowable<PageData<BabySayVideo, BabySayVideoListData>> selectVideoFileNewListByPage(
            @Field("currentPage") String currentPage,
            @Field("pageSize") String pageSize
    );

    //分页查询最热视频列表
    @FormUrlEncoded
    @POST("baby/selectVideoFileHotListByPage")
    Flowable<PageData<BabySayVideo, BabySayVideoListData>> selectVideoFileHotListByPage(
            @Field("currentPage") String currentPage
    );

    //分页查询最热视频列表
    @FormUrlEncoded
    @POST("baby/selectVideoFileHotListByPage")
    Flowable<PageData<BabySayVideo, BabySayVideoListData>> selectVideoFileHotListByPage(
            @Field("currentPage") String currentPage,
            @Field("pageSize") String pageSize
    );

    //分页查询轮播图列表
    @FormUrlEncoded
    @POST("banner/bannerList")
    Flowable<PageData<BannerBean,BannerListData>> bannerList(
            @Field("currentPage") String currentPage
    );
}
