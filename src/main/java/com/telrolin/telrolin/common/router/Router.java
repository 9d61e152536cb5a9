/*
 * Gives each screen of the app one static entry point that fills in the extras the target page
 * reads and starts navigation. All methods but toSelectPhotoWithCamara go through
 * RouterUtils.build, directly or by delegation, and it maps fragment and dialog routes onto shared
 * host activities. The two-argument build stores a permission code on the postcard, and
 * RouterInterceptor requests that permission before the page opens. Methods that take an Activity
 * and a number start the page for a result, so the caller's onActivityResult must match on the
 * same number. RouterPath and PermissionCode supply the unqualified PATH_ and CODE_ constants.
 */
package com.telrolin.telrolin.common.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.telrolin.frame.utils.ToastUtils;
import com.telrolin.telrolin.common.data.account.User;
import com.telrolin.telrolin.common.data.address.Address;
import com.telrolin.telrolin.common.data.chat.Message;
import com.telrolin.telrolin.common.data.res.BabySayVideo;
import com.telrolin.telrolin.common.data.res.Music;
import com.telrolin.telrolin.common.data.res.ResType;
import com.telrolin.telrolin.common.data.res.VideoBean;
import com.telrolin.telrolin.common.data.shop.Goods;
import com.telrolin.telrolin.common.data.shop.Order;
import com.telrolin.telrolin.common.media.mix.LocalRes;
import com.telrolin.telrolin.common.permission.PermissionCode;
import com.telrolin.telrolin.common.permission.PermissionUtil;
import com.telrolin.telrolin.common.photo.Album;
import com.telrolin.telrolin.common.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 跳转页面快捷使用类
 */

public class Router implements RouterPath, RequestCode, PermissionCode
{
	/**
	 * Must equal the authority of the FileProvider declared for the app, or getUriForFile cannot
	 * map the camera file to a content Uri.
	 */
	public final static String AUTHORITY = "com.telrolin.telrolin.fileprovider";


	public static void toGuide(Context context)
	{
		RouterUtils.build(PATH_GUIDE).navigation(context);
	}

	/**
	 * 选择一张图片
	 *
	 * @param activity context
	 */
	public static void toSelectOnePhoto(Activity activity)
	{
		// The second argument CODE_STRONG is the PermissionCode that RouterInterceptor checks before the
		// page opens. The result comes back under request code 100.
		RouterUtils.build(PATH_SELECT_PHOTO, CODE_STRONG)
				   .withInt("maxNum", 1)
				   .navigation(activity, 100);
	}


	/**
	 * selectLists is cast, not copied, so it must really be an ArrayList; another List
	 * implementation throws ClassCastException here. The chosen photos return under request code
	 * 98.
	 */
	public static void toSelectMorePhoto(Activity activity, int maxNum, List<String> selectLists)
	{
		RouterUtils.build(PATH_SELECT_PHOTO, CODE_STRONG)
				   .withInt("maxNum", maxNum)
				   .withStringArrayList("selectLists", (ArrayList<String>) selectLists)
				   .navigation(activity, 98);
	}

	/**
	 * Sends the current Album as "last"; the chosen album returns under request code 99.
	 */
	public static void toSelectAlbum(Activity activity, Album album)
	{
		RouterUtils.build(PATH_SELECT_ALBUM, CODE_STRONG)
				   .withParcelable("last", album)
				   .navigation(activity, 99);
	}


	/**
	 * 拍照
	 */
	public static String toSelectPhotoWithCamara(final Activity context)
	{
		// A random UUID name gives each capture its own file, so successive photos do not
		// overwrite each other.
		String fileName = UUID.randomUUID().toString() + ".jpg";
		final File file = FileUtils.getCamaraFile(fileName);

		// Returned at once, before the camera has run. The caller must keep this path and read the
		// file when request code 101 returns, because EXTRA_OUTPUT makes the camera write the
		// image here rather than return it in the result Intent.
		final String resultUrl = file.getAbsolutePath();
		final Uri uri;
		if (Build.VERSION.SDK_INT >= 24)
		{
			uri = FileProvider.getUriForFile(context.getApplicationContext(), AUTHORITY, file);
		}
		else
		{
			uri = Uri.fromFile(file);
		}

		final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Lets the camera app write into the content Uri it receives; without this grant it cannot
		// save the capture to the FileProvider location.
		intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

		// startActivityForResult is called only inside this Runnable, which PermissionUtil runs as
		// part of handling the camera permission request.
		PermissionUtil.requestPermission(context, PermissionUtil.createCamera(), new Runnable()
		{
			@Override
			public void run()
			{
				context.startActivityForResult(intent, 101);
			}
		});

		return resultUrl;
	}


	public static void toWebFragment(Context context, String title, String url)
	{
		RouterUtils.build(PATH_WEB)
				   .withString("web_title", title)
				   .withString("web_url", url)
				   .navigation(context);
	}

	public static void toLogin(Context context)
	{
		// CODE_STRONG here as well, checked by RouterInterceptor before the login page
		// opens.
		RouterUtils.build(PATH_LOGIN, CODE_STRONG)
				   .navigation(context);
	}

	/**
	 * With no Context, ARouter navigates from its own application context, so this overload works
	 * where no Activity is at hand.
	 */
	public static void toLogin()
	{
		RouterUtils.build(PATH_LOGIN, CODE_STRONG)
				   .navigation();
	}

	/**
	 * The context is cast, so it must be an Activity. The result returns under 110, the same code
	 * toBindAccount uses, and the route is guarded by CODE_CAMERE rather than CODE_STRONG.
	 */
	public static void toRigister(Context context, String wxOpenId)
	{
		RouterUtils.build(PATH_RIGISTER, CODE_CAMERE)
				   .withString("wxOpenId", wxOpenId)
				   .navigation((Activity) context, 110);
	}

	public static void toMain(Context context)
	{
		RouterUtils.build(PATH_MAIN)
				   .navigation(context);
	}

	public static void toMain(Context context, int from)
	{
		RouterUtils.build(PATH_MAIN)
				   .withInt("from", from)
				   .navigation(context);
	}

	/**
	 * Reuses the main activity and only adds to = 1 for that page to read.
	 */
	public static void toMessage(Context context)
	{
		RouterUtils.build(PATH_MAIN)
				   .withInt("to", 1)
				   .navigation(context);
	}

	/**
	 * The context must be an Activity because of the cast. Request code 104 is also the one
	 * toPlayAudio uses.
	 */
	public static void toPlayVideo(Context context, BabySayVideo bean, int position)
	{
		RouterUtils.build(PATH_PLAY_VIDEO)
				   .withParcelable("videoBean", bean)
				   .withInt("dataPosition", position)
				   .navigation((Activity) context, 104);

	}

	public static void toPlayAudio(Context context, BabySayVideo bean, int position)
	{
		RouterUtils.build(PATH_PLAY_AUDIO)
				   .withParcelable("videoBean", bean)
				   .withInt("dataPosition", position)
				   .navigation((Activity) context, 104);
	}

	/**
	 * Picks the player by type: only an exact match with ResType.AUDIO opens the audio page, and
	 * any other type, null included, opens the video page. A null bean shows a toast and opens
	 * nothing.
	 */
	public static void toPlayBabySay(Context context, BabySayVideo bean, int position)
	{
		if (bean == null)
		{
			ToastUtils.show("无效的资源");
			return;
		}
		if (TextUtils.equals(ResType.AUDIO, bean.getType()))
		{
			//音频
			toPlayAudio(context, bean, position);
		}
		else
		{
			toPlayVideo(context, bean, position);
		}
	}

	/**
	 * Same dispatch as the overload above, but with -1 as dataPosition where the caller has no
	 * list position.
	 */
	public static void toPlayBabySay(Context context, BabySayVideo bean)
	{
		if (bean == null)
		{
			ToastUtils.show("无效的资源");
			return;
		}
		if (TextUtils.equals(ResType.AUDIO, bean.getType()))
		{
			//音频
			toPlayAudio(context, bean, -1);
		}
		else
		{
			toPlayVideo(context, bean, -1);
		}
	}

	public static void toPlayFullVideo(Context context, VideoBean bean)
	{
		RouterUtils.build(PATH_PLAY_FULL_VIDEO)
				   .withParcelable("videoBean", bean)
				   .navigation(context);
	}

	/**
	 * musicList is cast, so it must be an ArrayList. The overload below opens the player with no
	 * list or index at all.
	 */
	public static void toPlayMusic(Context context, List<Music> musicList, int musicIndex)
	{
		RouterUtils.build(PATH_PLAY_MUSIC, CODE_STRONG)
				   .withParcelableArrayList("musicList", (ArrayList<Music>) musicList)
				   .withInt("musicIndex", musicIndex)
				   .navigation(context);
	}

	public static void toPlayMusic(Context context)
	{
		RouterUtils.build(PATH_PLAY_MUSIC, CODE_STRONG)
				   .navigation(context);
	}

	public static void toEpsiodeChild(Context context, String id, String title)
	{
		RouterUtils.build(PATH_EPSIODE_CHILD)
				   .withString("id", id)
				   .withString("name", title)
				   .navigation(context);
	}

	public static void toPlayAllEpsiode(Context context, String id, String title)
	{
		RouterUtils.build(PATH_PLAY_ALL_EPSIODE)
				   .withString("id", id)
				   .withString("name", title)
				   .navigation(context);
	}

	public static void toPlayOneEpsiode(Context context, VideoBean bean)
	{
		RouterUtils.build(PATH_PLAY_ONE_EPSIODE)
				   .withParcelable("videoBean", bean)
				   .navigation(context);
	}

	/**
	 * Unlike the two-argument overload, this one waits for a result under code 103 and so needs an
	 * Activity.
	 */
	public static void toPlayOneEpsiode(Context context, VideoBean bean, int position)
	{
		RouterUtils.build(PATH_PLAY_ONE_EPSIODE)
				   .withParcelable("videoBean", bean)
				   .withInt("dataPosition", position)
				   .navigation((Activity) context, 103);
	}

	/**
	 * Both overloads open the same recorder behind CODE_RECORD. They differ in the key:
	 * "videoBean" here, "LocalRes" below, so the page receives only one of the two.
	 */
	public static void toRecordAudio(Context context, VideoBean bean)
	{
		RouterUtils.build(PATH_RECORD_AUDIO, CODE_RECORD)
				   .withParcelable("videoBean", bean)
				   .navigation(context);
	}

	public static void toRecordAudio(Context context, LocalRes localRes)
	{
		RouterUtils.build(PATH_RECORD_AUDIO, CODE_RECORD)
				   .withParcelable("LocalRes", localRes)
				   .navigation(context);
	}

	public static void toCollectBabySay(Context context)
	{
		RouterUtils.build(PATH_COLLECT_BABYSAY)
				   .navigation(context);
	}

	public static void toPublishListBabySay(Context context)
	{
		RouterUtils.build(PATH_PUBLISH_LIST_BABYSAY)
				   .navigation(context);
	}

	public static void toMyEpisode(Context context)
	{
		RouterUtils.build(PATH_MY_EPISODE)
				   .navigation(context);
	}

	public static void toCollectMusic(Context context)
	{
		RouterUtils.build(PATH_COLLECT_MUSIC)
				   .navigation(context);
	}

	public static void toSetBabyInfo(Context context)
	{
		RouterUtils.build(PATH_ADD_BABY)
				   .navigation(context);
	}

	public static void toSetUserInfo(Context context)
	{
		RouterUtils.build(PATH_SET_USERINFO)
				   .navigation(context);
	}

	public static void toSetting(Context context)
	{
		RouterUtils.build(PATH_SETTING)
				   .navigation(context);
	}

	public static void toSetPw(Context context)
	{
		RouterUtils.build(PATH_SET_PW)
				   .navigation(context);
	}

	public static void toFeedBack(Context context)
	{
		RouterUtils.build(PATH_FEEDBACK)
				   .navigation(context);
	}

	public static void toAccountManager(Context context)
	{
		RouterUtils.build(PATH_ACCOUNT_MANAGER)
				   .navigation(context);
	}

	public static void toGoodsList(Context context)
	{
		RouterUtils.build(PATH_GOODS_LIST)
				   .navigation(context);
	}

	public static void toGoodsDetail(Context context, Goods goods)
	{
		RouterUtils.build(PATH_GOODS_DETAIL)
				   .withParcelable("goods", goods)
				   .navigation(context);
	}

	public static void toChooseGoodsSize(Context context, Goods goods, int type)
	{
		RouterUtils.build(PATH_CHOOSE_GOODS_SIZE)
				   .withParcelable("goods", goods)
				   .withInt("type", type)
				   .navigation(context);
	}

	/**
	 * Result under 102. The overload below also passes an existing Address under "address".
	 */
	public static void toChooseArea(Activity activity)
	{
		RouterUtils.build(PATH_CHOOSE_AREA)
				   .navigation(activity, 102);
	}

	public static void toChooseArea(Activity activity, Address address)
	{
		RouterUtils.build(PATH_CHOOSE_AREA)
				   .withParcelable("address", address)
				   .navigation(activity, 102);
	}

	public static void toMyPoint(Context context)
	{
		RouterUtils.build(PATH_POINT)
				   .navigation(context);
	}

	public static void toAddressList(Context context)
	{
		RouterUtils.build(PATH_ADDRESS_LIST)
				   .navigation(context);
	}

	/**
	 * Reuses the address list page with choose = true and waits on 102, the same code as
	 * toChooseArea.
	 */
	public static void toChooseAddress(Context context)
	{
		RouterUtils.build(PATH_ADDRESS_LIST)
				   .withBoolean("choose", true)
				   .navigation((Activity) context, 102);
	}

	/**
	 * Editing and creating share one page and request code 105; they differ only in whether
	 * "address" is set.
	 */
	public static void toUpdateAdress(Context context, Address address)
	{
		RouterUtils.build(PATH_UPDATE_ADDRESS)
				   .withParcelable("address", address)
				   .navigation((Activity) context, 105);
	}

	public static void toCreateAdress(Context context)
	{
		RouterUtils.build(PATH_UPDATE_ADDRESS)
				   .navigation((Activity) context, 105);
	}

	/**
	 * goodsList is cast, not copied, so it must be an ArrayList.
	 */
	public static void toConfirmOrder(Context context, List<Goods> goodsList)
	{
		RouterUtils.build(PATH_CONFIRM_ORDER)
				   .withParcelableArrayList("goodsList", (ArrayList<Goods>) goodsList)
				   .navigation(context);
	}

	/**
	 * Same as toConfirmOrder with a list, plus cart = true.
	 */
	public static void toConfirmOrderWithCart(Context context, List<Goods> goodsList)
	{
		RouterUtils.build(PATH_CONFIRM_ORDER)
				   .withBoolean("cart", true)
				   .withParcelableArrayList("goodsList", (ArrayList<Goods>) goodsList)
				   .navigation(context);
	}

	/**
	 * Wraps the one item in a new ArrayList so the page always receives a list under "goodsList";
	 * here the cast cannot fail.
	 */
	public static void toConfirmOrder(Context context, Goods goods)
	{
		List<Goods> goodsList = new ArrayList<>();
		goodsList.add(goods);
		RouterUtils.build(PATH_CONFIRM_ORDER)
				   .withParcelableArrayList("goodsList", (ArrayList<Goods>) goodsList)
				   .navigation(context);
	}

	public static void toPay(Context context, String orderId, String price)
	{
		RouterUtils.build(PATH_PAY)
				   .withString("orderId", orderId)
				   .withString("price", price)
				   .navigation(context);
	}

	/**
	 * Shares the pay page with toPay; the extras episode = true and episodeId are all that set it
	 * apart.
	 */
	public static void toPayEpisode(Context context, String orderId, String price, String episodeId)
	{
		RouterUtils.build(PATH_PAY)
				   .withString("orderId", orderId)
				   .withString("price", price)
				   .withBoolean("episode", true)
				   .withString("episodeId", episodeId)
				   .navigation(context);
	}

	/**
	 * The id is sent under the key "productId", not under its parameter name.
	 */
	public static void toGoodsComment(Context context, String goodsId)
	{
		RouterUtils.build(PATH_GOODS_COMMENT)
				   .withString("productId", goodsId)
				   .navigation(context);
	}

	public static void toCart(Context context)
	{
		RouterUtils.build(PATH_CART)
				   .navigation(context);
	}

	/**
	 * orderDetailId is sent under the key "orderId", and the result comes back under 109.
	 */
	public static void toPublishGoodsComment(Context context, String orderDetailId)
	{
		RouterUtils.build(PATH_PUBLISH_GOODS_COMMENT)
				   .withString("orderId", orderDetailId)
				   .navigation((Activity) context, 109);
	}

	public static void toOrderList(Context context)
	{
		RouterUtils.build(PATH_ORDER_LIST)
				   .navigation(context);
	}

	public static void toOrderList(Context context, boolean paySuccess)
	{
		RouterUtils.build(PATH_ORDER_LIST)
				   .withBoolean("paySuccess", paySuccess)
				   .navigation(context);
	}

	/**
	 * max goes in as "maxTime" and fileId as "videoId", behind CODE_CAMERE.
	 */
	public static void toRecordVideo(Context context, int max, String fileId)
	{
		RouterUtils.build(PATH_RECORD_VIDEO, CODE_CAMERE)
				   .withInt("maxTime", max)
				   .withString("videoId", fileId)
				   .navigation(context);
	}

	/**
	 * Parameters are stored under other key names: fileId as "fileUrl", audio as "type" and
	 * audioId as "videoId".
	 */
	public static void toPublishBabySay(Context context, String fileId, String audio, String audioId)
	{
		RouterUtils.build(PATH_PUBLISH_BABYSAY, CODE_CAMERE)
				   .withString("fileUrl", fileId)
				   .withString("type", audio)
				   .withString("videoId", audioId)
				   .navigation(context);
	}

	public static void toAlarmColck(Context context)
	{
		RouterUtils.build(PATH_ALARMCLOCK)
				   .navigation(context);
	}

	/**
	 * Result code 201. The other request codes in this class run from 98 to 112.
	 */
	public static void toAddAlarmColck(Context context)
	{
		RouterUtils.build(PATH_ADD_ALARMCLOCK)
				   .navigation((Activity) context, 201);

	}

	public static void toPlayAlarmColck(Context context)
	{
		RouterUtils.build(PATH_PLAY_ALARMCLOCK)
				   .navigation(context);

	}

	public static void toOrderDetail(Context context, Order order)
	{
		RouterUtils.build(PATH_ORDER_DETAIL)
				   .withParcelable("order", order)
				   .navigation(context);
	}

	public static void toforgetPass(Context context)
	{
		RouterUtils.build(PATH_FORGET_PASSWORD)
				   .navigation(context);
	}

	public static void toOrderLogistics(Context context)
	{
		RouterUtils.build(PATH_ORDER_LOGISTICS)
				   .navigation(context);
	}

	/**
	 * The context must be an Activity; the result returns under 106.
	 */
	public static void toCommentBabySay(Context context)
	{
		RouterUtils.build(PATH_COMMENT_BABYSAY)
				   .navigation((Activity) context, 106);
	}

	public static void toPointList(Context context, String name)
	{
		RouterUtils.build(PATH_POINT_LIST)
				   .withString("type", name)
				   .navigation(context);
	}

	public static void toCollectEpsiodeVideo(Context context)
	{
		RouterUtils.build(PATH_COLLECT_EPSIODE_VIDEO)
				   .navigation(context);
	}

	public static void toSearchBabySay(Context context)
	{
		RouterUtils.build(PATH_SEARCH_BABYSAY)
				   .navigation(context);
	}

	/**
	 * Opens the chat activity with chatType fixed at 2 and to sent as "userId".
	 */
	public static void toChat(Context context, String to)
	{
		RouterUtils.build(PATH_CHAT_GROUP)
				   .withInt("chatType", 2)
				   .withString("userId", to)
				   .navigation(context);
	}

	/**
	 * Result under 108, and the context must be an Activity.
	 */
	public static void toGroupDetail(Context context, String to, String name)
	{
		RouterUtils.build(PATH_CHAT_GROUP_DETAIL)
				   .withString("groupId", to)
				   .withString("groupName", name)
				   .navigation((Activity) context, 108);
	}

	/**
	 * Guarded by CODE_CAMERE; the result returns under 107.
	 */
	public static void toCreateGroup(Context context)
	{
		RouterUtils.build(PATH_CHAT_CREATE_GROUP, CODE_CAMERE)
				   .navigation((Activity) context, 107);
	}

	/**
	 * users is copied into a new ArrayList, so any List works, but a null list throws
	 * NullPointerException. needRemove is false here and true in the overload with groupId.
	 */
	public static void toGroupMember(Context context, List<User> users)
	{
		RouterUtils.build(PATH_CHAT_GROUP_MEMBER)
				   .withParcelableArrayList("member", new ArrayList<>(users))
				   .withBoolean("needRemove", false)
				   .navigation(context);
	}

	public static void toGroupMember(Context context, List<User> users, String groupId)
	{
		RouterUtils.build(PATH_CHAT_GROUP_MEMBER)
				   .withParcelableArrayList("member", new ArrayList<>(users))
				   .withString("groupId", groupId)
				   .withBoolean("needRemove", true)
				   .navigation(context);
	}


	public static void toShenhe(Context context, Message message)
	{
		RouterUtils.build(PATH_GROUP_SHENHE)
				   .withParcelable("message", message)
				   .navigation(context);
	}

	/**
	 * images is cast, so it must be an ArrayList. pos is sent as "position".
	 */
	public static void toWatchBigImage(Context context, List<String> images, int pos)
	{
		RouterUtils.build(PATH_WATCH_BIG_IMAGE)
				   .withStringArrayList("images", (ArrayList<String>) images)
				   .withInt("position", pos)
				   .navigation(context);
	}

	/**
	 * Shares request code 110 with toRigister and sends openid under the same key, "wxOpenId".
	 */
	public static void toBindAccount(Context context, String openid)
	{
		RouterUtils.build(PATH_BIND_ACCOUNT)
				   .withString("wxOpenId", openid)
				   .navigation((Activity) context, 110);
	}

	public static void toInvite(Context context)
	{
		RouterUtils.build(PATH_INVITE)
				   .navigation(context);
	}

	public static void toUploadVideo(Context context)
	{
		RouterUtils.build(PATH_UPLOAD_FILE, CODE_CAMERE)
				   .navigation(context);
	}

	/**
	 * The context must be an Activity; the result returns under 112.
	 */
	public static void toSelectJuji(Context context)
	{
		RouterUtils.build(PATH_SELECT_JUJI)
				   .navigation((Activity) context, 112);
	}

}
