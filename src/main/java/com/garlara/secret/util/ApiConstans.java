/*
 * Builds the request URLs for the server API and holds the endpoint names that callers pass in.
 * getUrl asks getApiRoot for the root, which joins the client host address with a path that
 * getApiPath picks from Config.enviroment. It then appends the endpoint name, a fixed query prefix
 * (source, ver, time, token) and the caller's parameters. Nothing is cached: the environment and
 * host are read again on every call, so a change takes effect on the next URL built. The endpoint
 * fields are public static and not final, so any code can reassign them, and later calls then use
 * the new value.
 */
package com.garlara.secret.util;

import com.garlara.framework.util.Lg;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;

/**
 * 接口地址
 */
public class ApiConstans {
	/**
	 * 获取API根目录
	 */
	public static String getApiRoot() {
		// The endpoint name is appended straight after this root with no separator, so the path
		// returned by getApiPath must end in "/". For example, with environment 102 the root is
		// the host address followed by "/", and "userlogin.php" becomes host + "/userlogin.php".
		return Client.getHostAaddress() + getApiPath();
	}

	// 按运行环境选择接口路径
	public static String getApiPath() {
		// This starting value is also what the default branch keeps, so any environment code other
		// than 102, 103 or 104 (including 101) ends up with "/2faces/".
		String path = "/2faces/";
		// The switch reads Config.enviroment on each call rather than once, so URLs follow
		// whatever value the field holds at that moment.
		switch (Config.enviroment) {
		case 101:
			path = "/2faces/";
			break;
		case 102:
			path = "/";
			break;
		case 103:
			path = "/";
			break;
		case 104:
			path = "/";
			break;
		default:
			break;
		}
		// Every branch yields a path that begins and ends with "/", which getApiRoot and getUrl
		// rely on when they concatenate strings.
		return path;
	}

	/**
	 * Builds a GET-style URL for one endpoint. Query order is fixed as source, ver, time, token,
	 * then the caller's params in the map's iteration order. Keys are appended as they are, while
	 * values are URL-encoded as UTF-8. A HashMap gives no stable order for the extra parameters.
	 */
	public static String getUrl(String method, Map<String, Object> params) {
		// The query string starts here with "?source=android", so every later parameter can safely
		// be added with a leading "&". Client.localVersion is inserted as its string form, without
		// encoding.
		StringBuilder url = new StringBuilder(getApiRoot() + method + "?source=android" + "&ver="
				+ Client.localVersion);
		// The clock is read once and the same value feeds both the time parameter and Lg.getToken.
		// This keeps the two parameters built from one instant, even if the call takes time.
		long time = System.currentTimeMillis();
		url.append("&time=");
		url.append(time);
		url.append("&token=");
		// The token comes from Lg.getToken(time) using the same time as above. It sits fourth in
		// the fixed order, before any caller parameter.
		url.append(Lg.getToken(time));
		// A null or empty map skips the loop entirely, so the URL ends with the token. This is how
		// the one-argument overload produces a URL with only the four fixed parameters.
		if (params != null && params.size() > 0) {
			// Parameters are appended in the order the key set iterates. There is no check for
			// keys that clash with source, ver, time or token, so such a key is added as a second
			// copy in the query.
			Set<String> keys = params.keySet();
			for (String key : keys) {
				Object value = params.get(key);
				// 文件参数不拼接到URL中
				if (value instanceof File) {
					continue;
				}
				// The empty default is what a null value produces, so a key mapped to null still
				// appears, as "key=".
				String args = "";
				if (params.get(key) != null) {
					try {
						// The value's toString() is form-encoded, so spaces become "+" and
						// reserved characters are percent-escaped. For example, "a b&c" becomes
						// "a+b%26c" and cannot split into an extra parameter.
						args = URLEncoder.encode(params.get(key).toString(), "UTF-8");
					} catch (UnsupportedEncodingException e) {
						// URLEncoder only throws this when the charset name is unsupported. If
						// that happens, the raw toString() is appended unencoded.
						args = params.get(key).toString();
					}
				}
				// Worked example: method "secretlist.php" with params {"page": 2} gives root +
				// "secretlist.php?source=android&ver=<ver>&time=<ms>&token=<token>&page=2".
				url.append("&" + key + "=" + args);
			}
		}
		// The builder is turned into a new string on every call. Because the time and token change
		// with each call, two URLs built for the same endpoint and parameters differ.
		return url.toString();
	}

	/**
	 * Shortcut for endpoints that need no extra parameters. It delegates with a null map, which
	 * the size check in getUrl treats the same as an empty one.
	 */
	public static String getUrl(String method) {
		// Passing null takes the branch in getUrl that skips the parameter loop.
		return getUrl(method, null);
	}

	// 收藏的秘密列表 / 发布的秘密列表
	public static String SECRET_COLLECTION_LIST = "getCollectionSecret";
	/**
	 * The endpoint names from here down to EXCHANGE_SYSTEM_BACKGROUD carry no ".php" suffix,
	 * unlike most of the later ones. getUrl appends each name exactly as written, so the suffix
	 * has to be part of the constant itself.
	 */
	public static String SECRET_PUBLISHED_LIST = "getOwnerSecret";
	// 发送起床信息
	public static String SEND_MORNING_CALL = "sendMorningCall";
	// 获取我的晨叫信息
	public static String GET_USER_MORNING_CALL = "getUserMorningCall";
	// 获取所有晨叫信息
	public static String GET_MORNING_CALL = "getMorningCall";
	// 获取最新的操作行为日志
	public static String GET_VIRTUALCOUPLE_LOG = "getVirtualCoupleLog";
	// 获取推荐脱单对象
	public static String GET_RECOMMEND_TA = "getRecommendTa";
	// 支持corner/topic接口
	public static String LIKE_ONE_TOPIC = "likeOneTopic";
	// 检查座谈会topic是否已经添加
	public static String CHECK_CONVERSATION_TOPIC = "checkConversationTopic";
	// 获取话题的支持者的信息
	public static String GET_TOPIC_SUPPORT_USER = "getTopicSupportUser";
	// 获取的座谈会话题信息
	public static String GET_ONE_TOPIC = "getOneTopic";
	// 座谈会获取corner的话题
	public static String GET_CONVERSATION_TOPIC = "getConversationTopic";
	// 获取SC 双人帖聊天用户信息
	public static String GET_PRIVATE_CHAT_USER = "getPrivateChatUser";
	// 获取用户打分列表
	public static String GET_USER_SCORE = "getUserScore";
	// 邀请好友加入打分列表
	public static String INVITE_USER_SCORE = "inviteUserScore";
	// 检查用户是否被屏蔽已到给定的TPRV帖的主题讲话
	public static String CHECK_USER_SPEAK = "checkUserSpeak";
	// 给TPRVC帖的用户打分
	public static String USER_SCORING = "userScoring";
	// 删除TPV帖的契约日期
	public static String DELETE_TPV_DATE = "deleteTPrvDate";
	// 获取TPV帖的契约日期
	public static String GET_TPV_DATE = "getTPrvDate";
	// 创建TPV帖的契约日期
	public static String CREATE_TPV_DATE = "createTPrvDate";
	// 制定空间站背景主题
	public static String CHANGE_SPACESTATION_BG = "changeSpacestationBg";
	// 创建SC帖的空间站
	public static String CREATE_SC_SPACESTATION = "createScSpacestation";
	// 加入SC帖空间站
	public static String JOIN_SC_SPACESTATION = "joinScSpacestation";
	// 邀请用户加入SC帖空间站
	public static String INVITE_JOIN_SC_SPACESTATION = "inviteJoinScSpacestation";
	// 踢出空间站用户
	public static String KICK_OFF_SPACESTATION_USER = "kickoffSpacestationUser";
	// 举报空间站
	public static String TIP_OFF_SC_SPACESTATION = "tipoffScSpacestation";
	// 发送SC帖空间站消息
	public static String SEND_SC_SPACESTATION_MSG = "sendScSpacestationMsg";
	// 更新空间站icon
	public static String UPDATE_SPACESTATION_ICON = "updateSpacestationIcon";
	// 更新空间站名称
	public static String UPDATE_SPACESTATION_NAME = "updateSpacestationName";
	// 用户删除空间站信息
	public static String USER_DELETE_SPACESTATION = "userDeleteSpacestation";
	// 获取空间站用户列表
	public static String GET_SPACESTATION_USER = "getSpacestationUser";
	// 获取空间站信息
	public static String GET_HEADER_SPACESTATION_MSG = "getHeaderSpacestationMsg";
	// 获取历史的空间站信息
	public static String GET_HISTORY_SPACESTATION_MSG = "getHistorySpacestationMsg";
	// 获取最近的空间站信息
	public static String GET_RECENT_SPACESTATION_MSG = "getRecentSpacestationMsg";
	// 获取空间站的信息
	public static String GET_SPACESTATION_INFO = "getSpacestationInfo";
	// 获取系统的背景分类列表
	public static String GET_SYSTEM_BACKGROUD_CATEGORY = "getSystemBackgroundCategory";
	// 获取热点的系统的背景分类列表
	public static String GET_HOT_SYSTEM_BACKGROUD_CATEGORY = "getHotSystemBackgroundCategory";
	// 获取系统的背景
	public static String GET_SYSTEM_BACKGROUD = "getSystemBackground";
	// 兑换背景
	public static String EXCHANGE_SYSTEM_BACKGROUD = "exchangeSystemBackground";

	// 查找心动推荐用户信息
	public static String GET_RECOMMEND_USER_INFO = "getRecommendUserInfo.php";
	// 查找心动推荐信息发言
	public static String GET_RECOMMEND_SPEAK = "getRecommendSpeak.php";
	// 同意删除心动对
	public static String AGREE_DELETE_SC_PAIR = "agreeDeleteScPair.php";
	// 获取对方用户信息的聊天状态
	public static String GET_CONVERSATION_USER_INFO = "getConversationUserInfo.php";
	// 参加座谈会
	public static String JOIN_CHAT_MAINCOINS = "joinChatMiancoins.php";
	// 获取最近的恩爱情侣
	public static String GET_FAVORITE_COUPLE = "getFavoriteCouple.php";
	// 获取最近的好基友
	public static String GET_CLOSE_COUPLE = "getCloseCouple.php";
	// 获取人气用户
	public static String GET_POPULARITY_PEOPLE = "getPopularityPeople.php";
	// 同意再续未了情
	public static String AGREE_STAY_SC_PAIR = "agreeStayScPair.php";
	// 道具交换
	public static String PROPS_EXCHANGE = "propsExchange.php";
	// 发起再续未了情
	public static String SEND_STAY_SC_PAIR = "sendStayScPair.php";
	// 发起删除心动对
	public static String SEND_DELETE_SC_PAIR = "sendDeleteScPair.php";
	// 获取我的心动记录
	public static String GET_MY_SC_PAIR = "getMyScPair.php";
	// 收下我的申辩
	public static String RECEIVE_MY_VINDICATE = "receiveMyVindicate.php";
	// 获取我的申辩列表
	public static String GET_MY_VINDICATE = "getMyVindicate.php";
	// 收下我的道具
	public static String RECEIVE_PROPS = "receiveMyProps.php";
	// 获取我的道具列表
	public static String GET_MY_PROPS = "getMyProps.php";
	// 发送申辩给用户
	public static String SEND_VINDICATE_2_USER = "sendVindicateToUser.php";
	// 发送道具给用户
	public static String SEND_PROPS_2_USER = "sendPropsToUser.php";
	// 同意心动对
	public static String AGREE_SC_PAIR = "agreeScPair.php";
	// 发送心动对
	public static String SEND_SC_PAIR = "sendScPair.php";
	// 获取所有的道具分类列表
	public static String GET_PROPS_BY_TYPE = "getPropsByType.php";
	// 查询是否有正在输入的信息
	public static String INPUTING_PUSH = "inputingPushMsg.php";
	// 搜索历史聊天
	public static String SEARCH_HISTORY_CHATS = "searchHistoryChats.php";
	// 获取第一分类的座谈会
	public static String GET_TOP_CATEGORY = "getTopConversationCategory.php";
	// 用户登录
	public static String USER_LOGIN = "userlogin.php";
	// 第三方平台登录、绑定
	public static String USER_PLATFORM_LOGIN = "getUserBindPlatform.php";
	// 绑定第三方平台
	public static String USER_BIND_PLATFORM = "userBindPlatform.php";
	// 验证码
	public static String USER_VERIFICATION = "checkcode.php";
	// 忘记密码验证码
	public static String USER_FORGETPWD_CHECKCODE = "forgetpwd_checkcode.php";
	// 验证该手机是否已经注册
	public static String USER_CHECKMOBILE = "checkMobile.php";
	// 找回密码
	public static String USER_FINDPASSWORD = "forgetpwd.php";
	// 重置密码
	public static String USER_RESETPASSWORD = "resetpwd.php";
	// 注册
	public static String USER_REGISTER = "userregister.php";
	// 配置信息拉取
	public static String USER_SETTING_GET = "getusersetting.php";
	// 配置信息保存
	public static String USER_SETTING = "usersetting.php";
	// 个人资料
	public static String USER_INFO = "getUserInfo.php";
	// 用户最新头像
	public static String USER_AVATAR = "getUserLatestImage.php";
	// 秘密列表
	public static String SECRET_LIST = "secretlist.php";
	// 删除秘密
	public static String SECRET_REMOVE = "secretremove.php";
	// 秘密详情
	public static String SECRET_DETAIL = "gettopic.php";
	// 获取标签列表
	public static String TAG_LIST = "getcatagroy.php";
	// 新增标签
	public static String TAG_ADD = "customcategory.php";
	// 收藏秘密
	public static String SECRET_COLLECT = "bookmarktopic.php";
	// 刷新系统话题
	public static String SECRET_REFRESH_SUBJECT = "systemtopic.php";
	// 获取评论列表
	public static String SECRET_COMMENT_LIST = "topicdetaillist.php";
	// 同步贴子图片
	public static String SECRET_SYNC_PICTURE = "syncTopicPicture.php";
	// 帖子详情
	public static String SECRET_INFO = "getSecretInfo.php";
	// 评论
	public static String SECRET_COMMENT_PUBLISH = "comment.php";
	// 上传通讯录
	public static String EXTRA_UPLOAD_CONTACTS = "uploadPhoneNumber.php";
	// 获取欢迎头像
	public static String EXTRA_LOAD_WELCOME_AVATAR = "getSystemIcon.php";
	// 检查新版本
	public static String EXTRA_CHECKVERSION = "verCheck.php";
	// 举报
	public static String EXTRA_TIPOFF = "tipoff.php";
	// 用户反馈
	public static String EXTRA_FEEDBACK_ADD = "addfeedback.php";
	// 清除痕迹
	public static String EXTRA_REMOVE_SPOOR = "removeTrace.php";
	// 国家列表
	public static String EXTRA_COUNTRIES = "countrylist.php";
	// 上传设备id
	public static String EXTRA_UPLOAD_PUSHID = "uploadPushId.php";
	// 帖子发布
	public static String SECRET_PUBLISH = "sendtopic.php";
	// 帖子赞
	public static String SECRET_LIKE = "like.php";
	// 评论赞
	public static String SECRET_COMMENT_LIKE = "likecomment.php";
	// 测试分类
	public static String TEST_CATE = "getEmotionType.php";
	// 测试试卷
	public static String TEST_PAPER = "getTest.php";
	// 测试试题
	public static String TEST_SUBJECT = "getEmotionQuestion.php";
	// 测试结果
	public static String TEST_RESULT = "viewTestResult.php";
	// 民间会列表
	public static String CONVERSATION_GROUP = "getHomePageConversation.php";
	// 聊天刷新
	public static String CHAT_UPDATE_RECORD = "getChatMessageList.php";
	// 更新民间会信息
	public static String CHAT_CONVERSATION_UPDATE = "updateConversation.php";
	// 民间会信息
	public static String CHAT_CONVERSATION_INFO = "getConversation.php";
	// 管理员任命
	public static String APPOINT_GROUOP_MANAGER = "appointGroupManager.php";
	// 投票选举管理员
	public static String VOTE_GROUOP_MANAGER = "voteGroupManager.php";
	// 获取管理员
	public static String GET_GROUOP_MANAGER = "getConversationManager.php";
	// 民间会公告举报
	public static String TIPOFF_CONVERSATION_NOTICE = "tipoffConversationNotice.php";
	// 获取座谈会公告
	public static String GET_CONVERSATION_NOTICE = "getConversationNotice.php";
	// 发布座谈会公告
	public static String PUBLISH_CONVERSATION_NOTICE = "publishConversationNotice";
	// 获取付费信息
	public static String CONVERSATION_PAYED_CHECKED = "getConversationUserInfo.php";
	// 支付
	public static String CONVERSATION_PAY = "joinChatMiancoins.php";
	// 最新民间会
	public static String LASTEST_CONVERSATION = "getNewSecretConversation.php";
	// 聊天加入发送确认
	public static String CHAT_CONVERSATION_CONFIRM = "confirmConversationRep.php";
	// 聊天申请表接口
	public static String CHAT_APPLY = "applyChat.php";
	// 真人聊天邀请用户
	public static String CHAT_APPLY_REAL = "dating_ApplyChat.php";
	// 邀请单聊
	public static String CHAT_CREATE_PRIVATE_CHAT = "createPrivateChat.php";
	// 聊天加入接口
	public static String CHAT_JOIN = "userJoinChat.php";
	// 邀请用户进入聊天
	public static String CHAT_INVITE = "inviteUserToChat.php";
	// 发送消息接口
	public static String CHAT_SEND = "userSendChatMessage.php";
	// 撤销
	public static String CHAT_REVOKE = "deleteConversationMessage.php";
	// 分页刷历史
	public static String CHAT_REFRESH = "getHistoryChats.php";
	// 历史离最新记录最近的数据
	public static String CHAT_REFRESH_TOP = "getHeaderChats.php";
	// 举报
	public static String CHAT_TIPOFF = "tipoffUsers.php";
	// 踢人
	public static String CHAT_KICKOFF = "kickoffUsers.php";
	// 更新chat记录
	public static String CONVERSATION_UPDATE_CHATS = "getRecentChats.php";
	// 搜索民间会
	public static String CONVERSATION_SEARCH = "search.php";
	// 获取已经加入的会和教室
	public static String CONVERSATION_JOINED = "getUserJoinedConversation.php";
	// 推荐加入聊天
	public static String CONVERSATION_JOIN = "getUserJoinConversations.php";
	// 附近的会和教室
	public static String CONVERSATION_RELATION = "getRelationConversation.php";
	// 申请发言权
	public static String CONVERSATION_SPEAKPERMISSION = "sendConversationUserDemand.php";
	// 同意发言
	public static String AGREEN_SPEAKPERMISSION = "agreeConversationUserDemand.php";
	// 民间会举报
	public static String CONVERSATION_TIPOFF = "tipoffConversation.php";
	// 热点搜索
	public static String CONVERSATION_HOTWORDS = "getSysSearchKeywords.php";
	// 标签
	public static String PUSH_TAG_SET = "setTags.php";
	// 聊过的人
	public static String FRIEND_CHAT_LIST = "getConversationFriends.php";
	// 黑名单列表
	public static String BLACKLIST_LIST = "blacklist.php";
	// 黑名单操作
	public static String BLACKLIST_CONVERSATION_ACTION = "blacklist_prv_cnvs.php";
	// 添加为聊友
	public static String FRIEND_CHAT_ADD = "addConversationFriend.php";
	// 联系人列表
	public static String FRIEND_CONTACT_LIST = "getContacterFriends.php";
	// 附近的人
	public static String SUBWAY_INFOLIST = "getSubwayInfoList.php";
	// 邀请附近的Talk
	public static String SUBWAY_APPLYCHAT = "getSubwayApplyChat.php";
	// 搜索头像墙
	public static String SUBWAY_SEARCH = "getSubwaySearchResult.php";
	// 加入头像墙
	public static String SUBWAY_JOINCHAT = "getSubwayJoinChat.php";
	// 邀请人加入头像墙
	public static String SUBWAY_INVITECHAT = "getSubwayInviteChat.php";
	// 地铁banner
	public static String SUBWAY_BANNERS = "getSubwayAdList.php";
	// 相册
	public static String USERCARD_ALBUM_UPDATE = "updateUserAlbum.php";
	/**
	 * Read counterpart of USERCARD_ALBUM_UPDATE just above. The two are separate endpoint names,
	 * so changing one does not affect the other.
	 */
	public static String USERCARD_ALBUM_GET = "getUserAlbum.php";
	// 黑名单
	public static String USERCARD_BLACKLIST = "blacklist_user.php";
	// 获取背景
	public static String USERCARD_COVER_GET = "getUserProfileCover.php";
	// 更新背景
	public static String USERCARD_COVER_UPDATE = "updateUserProfileCover.php";
	// 更新头像墙信息
	public static String USERCARD_UPDATE = "updateUserProfile.php";
	// 获取头像墙信息
	public static String USERCARD_GET = "getDatingUserProfile.php";
	// （取消）加/减关注
	public static String USERCARD_FOLLOW = "likeUser.php";
	// 获取兴趣列表
	public static String USERCARD_INTEREST_LIST = "getUserInterestInfoDD.php";
	// 支持
	public static String DATING_USER_SUPPORT = "likeUser.php";
	// 推荐列表接口
	public static String DATING_USER_RECOMMEND = "getSysRecommendUserList.php";
	// 筛选列表接口
	public static String DATING_USER_SCREENING = "getDatingUserSearchResult.php";
	// 写日记
	public static String DIARY_ADD = "userDiaryPublish.php";
	// 日志列表接口
	public static String DIARY_LIST = "userDiaryList.php";
	// 日志详情页
	public static String DIARY_DETAIL = "userDiaryDetail.php";
	// 日志点支持
	public static String DIARY_SUPPORT = "likeDiary.php";
	// 设置日记可见性
	public static String DIARY_LOCK = "userdiary/userDiaryModify.php";
	// 删除日志
	public static String DIARY_DELETE = "userDiaryDelete.php";
	// 日志举报
	public static String DIARY_TIPOFF = "userDiaryTipoff.php";
	// 日志点评论
	public static String DIARY_COMMENT = "comment_user_diary.php";
	// 日志评论点支持
	public static String DIARY_COMMENT_SUPPORT = "likeDiaryComment.php";
	// ==========电台=================
	public static String RADIO_LIST = "VoiceHost_getVoiceMsg.php";
	/**
	 * Action endpoint paired with RADIO_LIST. It is appended after the root in the same way as
	 * every other name here.
	 */
	public static String RADIO_OPT = "doRadioAction.php";
	// 获取地理信息
	public static String EXTRA_AREAS = "getAreaInfo.php";
	/**
	 * The name includes a subdirectory, so getUrl produces root + "welcome/getWelcomeImage.php".
	 * The slash is kept as written because the method name is not encoded.
	 */
	public static String EXTRA_SPLASH = "welcome/getWelcomeImage.php";
	// 轮询
	public static String POLLING_MESSAGE = "getPushMsgList.php";
	/**
	 * A separate endpoint from POLLING_MESSAGE just above. The two values differ, so they build
	 * different URLs.
	 */
	public static String POLLING_MESSAGE_LIST = "getMessageList.php";
	// 获取通信录
	public static String GET_CONTACTS = "getContacts.php";
	// 获取魔币记录
	public static String GET_COINS_LOG = "getCoinsLog.php";
	// 获取魔币余额
	public static String GET_COINS_NUM = "getCoinsnum.php";
	// 获取魔币商品列表
	public static String GET_COINS_PRODUCT = "getMiancoinsProduct.php";
	// 产生魔币充值单
	public static String GET_MAKE_MAIN_COINS = "makemiancoins.php";
	// 魔币幸运币兑换
	public static String GET_MAIN_COINS_EXCHANGE = "miancoinsExchange.php";
	// 跳转抽奖
	public static String GET_MAIN_COINS_DIRECTDRAW = "getMiancoinsDirectDraw.php";
	// 获取抽奖信息
	public static String GET_MAIN_COINS_DRAW = "getMiancoinsDraw.php";
	// 更新幸运币魔币
	public static String UPDATE_MIANCOINS_BYDRAW = "updateMiancoinsByDraw.php";
	// 魔币签到
	public static String GET_MAIN_COINS_SIGNIN = "signin.php";
	// 登出
	public static String GET_LOGIN_OUT = "loginout.php";
	// 取宝箱动态
	public static String GET_TREASURE_CHEST = "getRecommendation.php";
	// 获取民间会第一分类列表
	public static String GET_CONVERSATION_CATEGORY = "selectAllConversationCategory.php";
	// 获取面具分类
	public static String GET_MASK_CATEGORY = "getSpecialSystemHeadportraitType.php";
	// ============热点话题=============
	public static String HOTSPOT_SEACH = "searchDailyTopic.php";
	/**
	 * Daily-topic content endpoint, grouped with the search, view-count and conversation entries
	 * under the hot-topic heading.
	 */
	public static String HOTSPOT_TOPIC = "getDailyTopic.php";
	/**
	 * View-count read for daily topics. GET_UPDATE_DAILY_TOPIC further down is the separate name
	 * used to increment the count.
	 */
	public static String HOTSPOT_GET_VIEWCOUNTS = "getDailyTopicViewCounts.php";
	/**
	 * Fetches conversations tied to daily hot topics. Like the other names in this group, it
	 * resolves under the same root as every other endpoint.
	 */
	public static String HOTSPOT_TOPIC_CONVERSATION = "getDailyhotConversation.php";
	// 获取日记评论用户
	public static String GET_DIARY_COMMENT_USER = "getDiaryCommentsUser.php";
	// 每日话题浏览次数+1
	public static String GET_UPDATE_DAILY_TOPIC = "updateDailyTopic.php";
	// 每日话题内容信息
	public static String GET_DAILY_TOPIC = "getEachDailyTopic.php";
	// ==========更新消息通知中的用户头像及昵称===============
	// 更新通知中的用户信息
	public static String CHAT_USER_WAITE = "updateChatUserAuthority.php";
	// 直接更新用户头像
	public static String CHAT_UPDATE_USER_AVATAR = "updateChatUserAvatar.php";
	// 直接更新用户昵称
	public static String CHAT_USER_UPDATE_NICKNAME = "updateUserNickname.php";
	// ===========添加双面好友相关======================
	// 联系人成为双面好友
	public static String FRIEND_ADD = "addFriends.php";
	// 获取双面联系人
	public static String FRIEND_GET_TWOFACES = "getTwofaceFriends.php";
	// 同意添加好友
	public static String FRIEND_AGREE_ADD = "agreeAddFriends.php";
	// 双面删除
	public static String FRIEND_DELETE = "deleteFriends.php";
	// 获取联系人没有成为双面的人
	public static String FRIEND_GET_CONTACTER = "getContacterFriends.php";
	// ===========话题评论相关======================
	// 获取话题的评论列表
	public static String HOTSPOT_COMMENT = "getDailyTopicComment.php";
	// 对每日话题点赞
	public static String HOTSPOT_COMMENT_SUPPORT = "dailyTopicCommentSupport.php";
	// 对每日话题举报
	public static String HOTSPOT_COMMENT_TIPOFF = "dailyTopicCommentTipoff.php";
	// 添加对每日话题的评论
	public static String HOTSPOT_COMMENT_ADD = "dailyTopicComment.php";
	// 获取话题评论的用户信息
	public static String HOTSPOT_COMMENT_AVATAR = "getDailyTopicCommentUser.php";
	// ===========搜索相关======================
	// 获取用户的民间会
	public static String SEEK_CONVERSATION = "getUserConversation.php";
	// 根据兴趣标签获取推荐用户
	public static String SEEK_INTEREST = "getUserProfileByInterest.php";
	// 根据兴趣标签和性别获取精确用户
	public static String SEEK_INTEREST_BY_LEN = "getUserByInterestLen.php";
	// 获取全部
	public static String ALL_SEEK_INTEREST_BY_LEN = "getAllUserByInterestLen.php";
	// 获取附近用户
	public static String SEEK_NEAR = "getNearbyUserProfile.php";
	// 根据cid获取头像
	public static String SEEK_CONVERSATION_MORE = "getUserProfileByCid.php";
	// 根据标签&地理位置搜索头像墙
	public static String SEEK_SEARCH = "searchUserProfile.php";
	// ===========邀请相关===========
	public static String INVITATION_URL = "invitation/index.jsp";
	/**
	 * A ".jsp" page rather than a ".php" endpoint. It still carries a directory prefix, so getUrl
	 * would resolve it as root + "luckmoney/index.jsp".
	 */
	public static String INVITATION_MONEY_URL = "luckmoney/index.jsp";
	// 支持
	public static String CONVERSATION_SUPPORT = "operateConversationSupport.php";
	// 获取支持信息
	public static String CONVERSATION_GET_SUPPORT = "getConversationSponsorInfo.php";
	// 根据CID获取头像
	public static String CONVERSATION_AVATAR_GET = "getConversationUserAvatar.php";
	// ===========推送相关===========
	// 绑定
	public static String PUSH_BIND = "bind.php";
	// 标签设置
	public static String TAG_SET = "setTags.php";
	/**
	 * Several fields share one value: TAG_SET and PUSH_TAG_SET are both "setTags.php", and
	 * USERCARD_FOLLOW and DATING_USER_SUPPORT are both "likeUser.php". Because the fields are
	 * separate, reassigning one leaves its twin pointing at the old name.
	 */
	public static String TAG_REMOVE = "removeTags.php";
	// ============红包相关==========
	// 获取红包记录
	public static String GET_USER_LUCKYMONEY_LOG = "getUserLuckymoneyLog.php";
	// 获取红包提现记录
	public static String GET_USER_LUCKYMONEY_DRAW = "getLuckymoneyWithdraw.php";
	// 获取绑定手机验证码
	public static String LUCKYMONEY_CHECKCODE = "checkcode.php";
	// 获取用户红包帐户信息
	public static String GET_USER_LUCKYMONEY = "getUserLuckymoney.php";
	// 用户红包提现
	public static String USER_LUCKYMONEY_DRAW = "userLuckymoneyWithdraw.php";
	// 绑定支付宝
	public static String USER_BIND_ALIPAY = "userBindAlipay.php";
	// 提现
	public static String LUCKYMONEY_DRAW = "luckymoneyWithdraw.php";
	// 获取系统气泡
	public static String LUCKYMONEY_BUBBLE = "getEarliestMoney.php";

	// 抢红包
	public static String GRAB_LUCKMONEY = "grabScLuckyMoney.php";

	// 获取红包记录
	public static String GET_LUCKYMONEY_LOG = "getScLuckyMoneyLog.php";

	// 获取红包状态
	public static String GET_LUCKYMONEY_STATUS = "getScLuckyMoneyStatus.php";
	// 获取我的红包
	public static String GET_USER_SC_LUCKYMONEY = "getUserScLuckyMoney.php";

	// 获取语音验证码
	public static String GET_VOICE_VODE = "getVoiceCode.php";
	
	// 获取图片验证码
	public static String EXTRA_CAPTCHA = "getCaptcha.php";
}
