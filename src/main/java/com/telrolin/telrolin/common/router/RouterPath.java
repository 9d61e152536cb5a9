/*
 * Holds the route strings that Router and RouterUtils navigate by. ARouter takes the first path
 * segment as the group, so the prefix decides how a page opens. "/activity" paths start their own
 * activity, "/fragment" paths are shown inside the common activity, and "/dialog" paths inside the
 * common dialog activity. Each string must match exactly the path its page is registered under,
 * case included.
 */
package com.telrolin.telrolin.common.router;

/**
 * 跳转路径管理
 */

public interface RouterPath
{
	/**
	 * The bare names are compared with Postcard.getGroup() and the slash forms are path prefixes.
	 * Changing one without the other breaks the group checks in RouterUtils.build.
	 */
	String groupFragment      = "fragment";
	String _groupFragment      = "/fragment";
	String groupDialog        = "dialog";
	String _groupDialogFragment        = "/dialog";
	String groupActivity        = "activity";
	String _groupActivity        = "/activity";

	/**
	 * These are the host routes that fragment and dialog pages are wrapped in. RouterUtils builds
	 * them with ARouter directly, not through its own build, so they are not wrapped again.
	 */
	String PATH_COMMON_DIALOG_ACTIVTY   = _groupDialogFragment+"/common";
	String PATH_COMMON_ACTIVTY   = _groupActivity+"/common";

	String PATH_FEEDBACK   = _groupFragment+"/feedback";

	String PATH_MAIN          = _groupActivity + "/main";

	String PATH_MY_EPISODE          = _groupFragment+"/myEpisode";

	String PATH_GUIDE          = _groupFragment+"/guide";

	String PATH_SELECT_PHOTO    = _groupFragment+"/selectPhoto";

	String PATH_SELECT_ALBUM      = _groupFragment+"/selectAlbum";

	String PATH_WEB           = _groupFragment+"/web";

	String PATH_COLLECT_BABYSAY           = _groupFragment+"/collect/babysay";

	String PATH_COLLECT_EPSIODE_VIDEO           = _groupFragment+"/collectEpsiodeVideo";

	String PATH_PUBLISH_LIST_BABYSAY           = _groupFragment+"/publishListBabysay";

	String PATH_SEARCH_BABYSAY           = _groupFragment+"/searchBabysay";

	String PATH_COLLECT_MUSIC           = _groupFragment+"/collect/music";

	/**
	 * PATH_LOGIN opens as its own activity, while PATH_FRAGMENT_LOGIN would be hosted in the
	 * common activity; Router uses only PATH_LOGIN.
	 */
	String PATH_LOGIN = _groupActivity+"/login";


	String PATH_FRAGMENT_LOGIN = _groupFragment+"/login";
	String PATH_ALARMCLOCK = _groupFragment+"/alarmclock";
	String PATH_ADD_ALARMCLOCK = _groupFragment+"/addalarmclock";
	/**
	 * Path matching is case-sensitive, so these capitals must appear the same way where the page
	 * is registered.
	 */
	String PATH_PLAY_ALARMCLOCK = _groupFragment+"/PLAYalarmclock";

	String PATH_RIGISTER = _groupFragment+"/rigister";
	String PATH_ADD_BABY = _groupFragment+"/addbaby";

	String PATH_SELECT_JUJI = _groupFragment+"/selectJuji";

	String PATH_SET_USERINFO = _groupFragment+"/setUserInfo";
	String PATH_SETTING = _groupFragment+"/setting";
	String PATH_SET_PW = _groupFragment+"/setPw";
	String PATH_ACCOUNT_MANAGER = _groupFragment+"/accountManager";
	String PATH_FORGET_PASSWORD = _groupFragment+"/forgetpassword";

	String PATH_INVITE = _groupFragment+"/invite";

	String PATH_PLAY_MUSIC = _groupFragment+"/playMusic";
	String PATH_PLAY_VIDEO = _groupFragment+"/playVideo";
	String PATH_PLAY_AUDIO = _groupFragment+"/playAudio";
	String PATH_PLAY_FULL_VIDEO = _groupFragment+"/playFullVideo";
	String PATH_EPSIODE_CHILD = _groupFragment+"/epsiode/child";
	String PATH_PLAY_ALL_EPSIODE = _groupFragment+"/playAllEpsiode";
	String PATH_PLAY_ONE_EPSIODE = _groupFragment+"/playOneEpsiode";

	String PATH_RECORD_AUDIO = _groupFragment+"/recordAudio";
	String PATH_WATCH_BIG_IMAGE = _groupFragment+"/watchBigImage";

	String PATH_GOODS_LIST = _groupFragment+"/goodsList";
	String PATH_GOODS_DETAIL = _groupFragment+"/goodsDetail";
	/**
	 * These three dialog-group routes open in the common dialog activity and get no slide
	 * transition.
	 */
	String PATH_CHOOSE_GOODS_SIZE = _groupDialogFragment+"/chooseGoodsSize";
	String PATH_CHOOSE_AREA = _groupDialogFragment+"/chooseArea";
	String PATH_COMMENT_BABYSAY = _groupDialogFragment+"/commentBabysay";

	String PATH_POINT = _groupFragment+"/mypoint";
	String PATH_POINT_LIST = _groupFragment+"/pointList";
	String PATH_ADDRESS_LIST = _groupFragment+"/addressList";
	String PATH_UPDATE_ADDRESS = _groupFragment+"/updateAddress";

	String PATH_CART = _groupFragment+"/cart";
	String PATH_BIND_ACCOUNT = _groupFragment+"/bindAccount";

	String PATH_CONFIRM_ORDER = _groupFragment+"/confirmOrder";

	String PATH_PAY = _groupFragment+"/pay";
	String PATH_ORDER_LOGISTICS = _groupFragment+"/orderlogistics";

	String PATH_GOODS_COMMENT = _groupFragment+"/goodsComment";
	String PATH_PUBLISH_GOODS_COMMENT = _groupFragment+"/publishGoodsComment";

	/**
	 * Together with main, login, chat group and the common host, this is an activity-group route:
	 * it keeps its own activity and gets the slide transition.
	 */
	String PATH_ORDER_LIST = _groupActivity+"/orderList";
	String PATH_ORDER_DETAIL = _groupFragment+"/orderDetail";

    String PATH_UPLOAD_FILE = _groupFragment+"/uploadFile";
    String PATH_RECORD_VIDEO = _groupFragment+"/recordVideo";
    String PATH_PUBLISH_BABYSAY = _groupFragment+"/publishBabySay";

	String PATH_CHAT_GROUP = _groupActivity+"/chatGroup";

	String PATH_CHAT_CREATE_GROUP = _groupFragment+"/createGroup";
	String PATH_GROUP_SHENHE = _groupFragment+"/shenhe";
	String PATH_CHAT_GROUP_MEMBER = _groupFragment+"/groupMember";
	String PATH_CHAT_GROUP_DETAIL = _groupFragment+"/groupDetail";


}
