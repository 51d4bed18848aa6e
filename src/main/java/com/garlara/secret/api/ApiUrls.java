/*
 * Holds server endpoint paths as public static strings and turns them into full request URLs. Each
 * builder starts from getBaseUrl(), which joins the server address from UserSession with a suffix
 * chosen by ServerEnv.env, then appends the path and, where given, a query string. Map parameters
 * are handled in the three-argument buildUrl, which encodes each value and skips File values.
 * AjaxParams are unwrapped to their source map when they are a RequestParams.Body; otherwise their
 * own toString() is used as the query. The base is recomputed on each call, and the fields are not
 * final, so a reassigned path or server changes every later URL.
 */
package com.garlara.secret.api;

import android.net.Uri;
import android.text.TextUtils;

import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.Logger;

import java.io.File;
import java.util.Map;

import net.tsz.afinal.http.AjaxParams;

/**
 * 请求接口地址
 */
public class ApiUrls {
    // [玩家]获取新人引导设置
    public static String getNewUserGuide = "getNewUserGuide";
    // [充值]提交充值订单
    public static String saveDiamondOrder = "saveDiamondOrder";
    // [充值]获取宝石流水
    public static String getDiamondLog = "getDiamondLog";
    // [充值]获取宝石兑换米币
    public static String getDiamondCommodity = "getDiamondCommodity";
    // 提交游戏互动数据-男女
    public static String saveGameChats = "saveGameChats";
    // 验证麦币-男女
    public static String checkUserMianCoins = "checkUserMianCoins";
    /**
     * Like most entries here, a bare endpoint name with no extension. getUrl(checkCanCreateChats)
     * returns getBaseUrl() followed directly by this text, because no slash or separator is
     * inserted between them.
     */
    public static String checkCanCreateChats = "checkCanCreateChats";
    // 重新获取题-男女
    public static String getNewGame = "getNewGame";
    /**
     * Every field in the class is public, static and not final. An assignment from anywhere
     * replaces this path for every later URL built from the field, while strings already built
     * keep the old text.
     */
    public static String endUserHome = "endUserHome";
    // 获取游戏结果-男女
    public static String getGameResult = "getGameResult";
    /**
     * Passed as the path argument, as in buildUrl(getUserGameDraw, params). A non-empty map adds
     * '?key=value' pairs after this text, and an empty or null map adds nothing.
     */
    public static String getUserGameDraw = "getUserGameDraw";
    // 赠送麦币-男女
    public static String userGameSendCoins = "userGameSendCoins";
    // 获取聊天信息行-男女
    public static String getUserGameMsg = "getUserGameMsg";
    // 结束游戏
    public static String endUserGame = "endUserGame";
    // 用户离开或异常终止游戏
    public static String userQuitGame = "userQuitGame";
    // 选择选项
    public static String chooseGameOption = "chooseGameOption";
    // 获取游戏选项
    public static String getGameOption = "getGameOption";
    // 提交答题答案
    public static String saveUserGameAnswer = "saveUserGameAnswer";
    public static String blankPath1 = "";
    // [玩法]创建游戏
    public static String userCreateGame = "userCreateGame";
    /**
     * With buildDefaultUrl(userSendHomeMsg), the query comes from whatever map a freshly made
     * RequestParams holds, not from the caller.
     */
    public static String userSendHomeMsg = "userSendHomeMsg";
    // [玩法]游戏聊天发送消息
    public static String userSendGameMsg = "userSendGameMsg";
    // [玩法]准备
    public static String userPrepareGame = "userPrepareGame";
    // [玩法]加入游戏
    public static String userJoinsHome = "userJoinsHome";
    // [玩法]用户创建游戏
    public static String userCreateHome = "userCreateHome";
    // [玩法]验证用户是否可加入游戏
    public static String checkCanJoinsGame = "checkCanJoinsGame";
    // [玩法]获取游戏分类
    public static String getGameCategory = "getGameCategory";
    // [基础]查看和使用用户特权
    public static String usePrivilege = "usePrivilege";
    // [基础]验证是否可申请聊天
    public static String checkCanApplyChat = "checkCanApplyChat";
    // [基础]获取等级特权
    public static String getLevelPrivilege = "getLevelPrivilege";
    // [基础]用户成长值排名
    public static String getUserGrowthValue = "getUserGrowthValue";
    /**
     * getUrlWithParams(getUserLevelInfo, m) and buildUrlWithParams(getUserLevelInfo, m) return the
     * same string, since the former only delegates.
     */
    public static String getUserLevelInfo = "getUserLevelInfo";
    // [基础]获取米币流水
    public static String getMiancoinsCommodityLog = "getMiancoinsCommodityLog";
    // [基础]获取米币商品
    public static String getMiancoinsCommodity = "getMiancoinsCommodity";
    // [抢绣球]抢绣球
    public static String grabHydrangea = "grabHydrangea";
    // [抢绣球]结束绣球
    public static String endHydrangea = "endHydrangea";
    // [气泡测试]获取气泡测试题目
    public static String getUserTest = "getUserTest";
    // [气泡测试]获取气泡测试题目 刷新
    public static String getUserTestStep = "getUserTestStep";
    // [气泡测试]回答气泡测试
    public static String answerUserTestStep = "answerUserTestStep";
    // [气泡测试]推送气泡测试结果
    public static String pushUserTestStepResult = "pushUserTestStepResult";
    // [统计用户使用app中的点击行为]统计用户使用app中的点击行为
    public static String userClickInfo = "userClickInfo";
    // [意见反馈]获取意见反馈题目
    public static String getFeedbackTitle = "getFeedbackTitle";
    // [意见反馈]提交反馈结果
    public static String userFeedbackAnswer = "userFeedbackAnswer";
    public static String blankPath2 = "";
    // [砍猪]验证骰子点数正确率
    public static String checkDiceNum = "checkDiceNum";
    // [砍猪]砍猪动画结束
    public static String endUserPigGame = "endUserPigGame";
    // [砍猪]砍猪状态
    public static String getUserGamePigPot = "getUserGamePigPot";
    // [砍猪]获取积分奖励与动画
    public static String getPigGameResult = "getPigGameResult";
    // [砍猪]摇骰子-保存骰子
    public static String saveDiceNum = "saveDiceNum";
    // [情侣房]获取情侣房游戏状态
    public static String getBoyGirlGameSituation = "getBoyGirlGameSituation";
    // [情侣房]结束情侣房
    public static String endBoyGirlGame = "endBoyGirlGame";
    // [情侣房]获取情侣房结果
    public static String getBoyGirlGameResult = "getBoyGirlGameResult";
    // [记忆收藏]获取付费间隔
    public static String getCollectionsPayInfo = "getCollectionsPayInfo";
    // [记忆收藏]获取消息收藏图标
    public static String getRelationCollectionIcon = "getRelationCollectionIcon";
    // [记忆收藏]取消收藏
    public static String deleteRelationCollection = "deleteRelationCollection";
    // [记忆收藏]收藏
    public static String updateRelationCollection = "updateRelationCollection";
    // [记忆收藏]收藏列表
    public static String getRelationCollections = "getRelationCollections";
    // [空间]举报消息
    public static String tipoffScPrompt = "tipoffScPrompt";
    // [空间]拉黑提示好友
    public static String deleteScPromptUser = "deleteScPromptUser";
    // [空间]关闭/展示提示
    public static String updateScPrompt = "updateScPrompt";
    // [空间]获取动态提示用户
    public static String getScPrompt = "getScPrompt";
    // [空间]同意或拒绝俯首/屏蔽/拉黑/取消拉黑用户
    public static String changeRelationRequest = "changeRelationRequest";
    // [空间]判断双方关系状态
    public static String getMyScPairStatus = "getMyScPairStatus";
    // [空间]获取空间关系总人数
    public static String getRelationCircleNum = "getRelationCircleNum";
    // [空间]获取空间关系用户图标
    public static String getRelationCircle = "getRelationCircle";
    // [空间]获取动态喜欢/评论列表
    public static String getUserDiarySupport = "getUserDiarySupport";
    // [空间]获取服务器时间
    public static String getSystemTime = "getSystemTime";
    // [空间]获取推荐好友的聊天
    public static String getRecommendConversation = "getRecommendConversation";
    // [空间]获取空间引导页的聊天
    public static String getLeadPageConversation = "getLeadPageConversation";
    // [空间]申请建立拟密关系-信
    public static String batchsendScPair = "batchsendScPair";
    // [空间]核实拟密关系-信
    public static String getsendScPair = "getsendScPair";
    // [兑换]麦币兑换通用商品
    public static String commodityExchangeMianCoins = "commodityExchangeMianCoins";
    // [兑换]获取兑换流水
    public static String getCommodityOrder = "getCommodityOrder";
    // [购买等级]完成等级任务
    public static String completeLuckyMoneyTask = "completeLuckyMoneyTask";
    // [购买等级]获取等级任务
    public static String getTaskLuckyMoneyLog = "getTaskLuckyMoneyLog";
    // [颜值]获取最近建立密聊好友
    public static String getRecentPrivateChatUser = "getRecentPrivateChatUser";
    // [颜值]获取申请颜值与被申请颜值
    public static String getFaceScoreLog = "getFaceScoreLog";
    // [颜值]获取申请
    public static String getFaceScoreContent = "getFaceScoreContent";
    // [颜值]评价图片
    public static String commentFaceScore = "commentFaceScore";
    // [颜值]更新颜值请求
    public static String updateFaceScore = "updateFaceScore";
    // [支付]获取麦币宝订单号
    public static String getMiancoinsOrder = "getMiancoinsOrder";
    /**
     * A map value of null still appears in the query as an empty value. For example, {page=null}
     * gives getBaseUrl() + 'checkRelationEnter?page='.
     */
    public static String checkRelationEnter = "checkRelationEnter";
    // [颜值]获取颜值方向注入话题
    public static String getDirectionTopic = "getDirectionTopic";
    // [颜值]获取颜值方向注入图片
    public static String getDirectionImage = "getDirectionImage";
    // [积分]检查是否可显示分值
    public static String checkCanShow = "checkCanShow";
    // [空间开学啦]提交评论
    public static String userCommentTopic = "userCommentTopic";
    // [空间开学啦]获取空间开学啦
    public static String getTopicLog = "getTopicLog";
    // [空间开学啦]获取空间开学啦话题
    public static String getUserTopicList = "getUserTopicList";
    // [积分]大咖排行榜
    public static String getScUserRanking = "getScUserRanking";
    // [积分]颜值排行榜
    public static String getScPictureRanking = "getScPictureRanking";
    /**
     * A map value that is a File is left out of the query, key included. For example, {id=3,
     * clip=<File>} gives a URL ending 'getHistoryMessage?id=3'.
     */
    public static String getHistoryMessage = "getHistoryMessage";
    /**
     * Keys are written into the query unencoded and only values pass through Uri.encode, so a key
     * used with this path must already be URL-safe.
     */
    public static String changeVideoScene = "changeVideoScene";
    // [情境视频]情境动画
    public static String getVideoSceneCartoon = "getVideoSceneCartoon";
    // [情境视频]情境视频
    public static String getVideoScene = "getVideoScene";
    // [照片青春期]得到相关像册
    public static String getUserAlbumById = "getUserAlbumById";
    /**
     * Query order follows the map's key iteration order. With a HashMap, two parameters after this
     * path have no fixed order between them.
     */
    public static String getUserAlbumLog = "getUserAlbumLog";
    // [照片青春期]检测照片青春期状态
    public static String checkUserAlbumLog = "checkUserAlbumLog";
    // [照片青春期]设置验证方式
    public static String updateAlbumType = "updateAlbumType";
    /**
     * A value such as 'hi there' becomes 'hi%20there' in the query built after this path, because
     * Uri.encode turns a space into %20.
     */
    public static String seeUserAlbum = "seeUserAlbum";
    // [照片青春期]喜欢用户相册
    public static String likeUserAlbum = "likeUserAlbum";
    /**
     * Numbers and booleans in the map are turned into text with toString() before encoding. For
     * example, {count=2} gives 'commentUserAlbum?count=2'.
     */
    public static String commentUserAlbum = "commentUserAlbum";
    /**
     * Differs from updateUserAlbumPhp only by the '.php' ending, so the two fields build different
     * URLs.
     */
    public static String updateUserAlbum = "updateUserAlbum";
    // [祝福]删除祝福消息
    public static String deleteUserTestMessage = "deleteUserTestMessage";
    /**
     * A separate value from answerUserTestStep. Each field is joined to the base as a whole, so
     * the two never resolve to the same URL.
     */
    public static String answerUserTest = "answerUserTest";
    // [兴趣验证码]检验兴趣验证码
    public static String checkInterest = "checkInterest";
    // [兴趣验证码]获取兴趣验证码
    public static String getUserTestTag = "getUserTestTag";
    public static String likeTopicComment = "likeTopicComment";
    public static String getUserDynamic = "getUserDynamic";
    public static String getVideoChatUserStatus = "getVideoChatUserStatus";
    // [空间开学啦]获取网关图片状态
    public static String getUrlStatus = "getUrlStatus";
    // [空间开学啦]添加收藏
    public static String addFavorite = "addFavorite";
    // [空间开学啦]获取收藏列表
    public static String getMyFavorite = "getMyFavorite";
    // [空间开学啦]删除收藏
    public static String deleteFavorite = "deleteFavorite";
    // [宝石]获取用户钻石 = 星光
    public static String getUserDiamond = "getUserDiamond";
    /**
     * When the three-argument buildUrl gets a non-empty baseUrl, that base replaces getBaseUrl().
     * This path can then be joined to a different host.
     */
    public static String getSchoolConversationInfo = "getSchoolConversationInfo";
    // [星光商店]查询是否已经申请过
    public static String checkCreditAntifraudVerify = "checkCreditAntifraudVerify";
    // [星光商店]提现
    public static String applyWithdraw = "applyWithdraw";
    public static String getHotSchoolConversation = "getHotSchoolConversation";
    // [支付]获取认证订单
    public static String makeVerifyOrder = "makeVerifyOrder";
    // [支付]获取活动订单
    public static String makeActivityOrder = "makeActivityOrder";
    // [我的]获取自己的红包以及支付宝信息
    public static String getMyMoney = "getMyMoney";
    /**
     * getUrl(getActivityNotice) adds no '?' and no query. Attaching parameters requires a builder
     * that takes a map or AjaxParams.
     */
    public static String getActivityNotice = "getActivityNotice";
    // [我的]获取提现的最小值 基本信息
    public static String getMoneyWithdraw = "getMoneyWithdraw";
    public static String verifyCreditAntifraud = "verifyCreditAntifraud";
    // [认证页面]上传一个认证照片
    public static String uploadVerifyPhoto = "uploadVerifyPhoto";
    // [兴趣发现]获取兴趣发现
    public static String getRecommendUser = "getRecommendUser";
    // [个人资料]获取个人资料
    public static String getUserProfile = "getUserProfile";
    // [帖子模块]获取聚合页面顶部静态数据
    public static String getRecommendSchoolConversation = "getRecommendSchoolConversation";
    // [帖子模块]聚合页面搜索
    public static String searchUserConversation = "searchUserConversation";
    // [活动模块]创建活动
    public static String createActivity = "createActivity";
    // [活动模块]获取活动
    public static String getMyActivity = "getMyActivity";
    // [活动模块]更新报名用户状态
    public static String approveActivityUser = "approveActivityUser";
    // [活动模块]删除活动
    public static String deleteActivity = "deleteActivity";
    // [活动模块]更新活动
    public static String updateActivity = "updateActivity";
    /**
     * A prefix of getActivityDetail and getActivityShareInfo, but a separate value. Builders never
     * derive one of these fields from another.
     */
    public static String getActivity = "getActivity";
    // [活动模块]获取活动详情
    public static String getActivityDetail = "getActivityDetail";
    // [活动模块]参与活动
    public static String participateInActivity = "participateInActivity";
    // [活动模块]搜索活动参与用户
    public static String searchActivityUser = "searchActivityUser";
    // [活动模块]分享活动
    public static String getActivityShareInfo = "getActivityShareInfo";
    // [热门话题 热门段子模块]验证字段是否为群管理员
    public static String getConversationUserAuthority = "getConversationUserAuthority";
    // [热门话题 热门段子模块]获取父级聊天
    public static String getSchoolConversation = "getSchoolConversation";
    // [热门话题 热门段子模块]上传单位Logo
    public static String uploadSchoolEmblem = "uploadSchoolEmblem";
    // [热门话题 热门段子模块]获取话题与段子
    public static String getAllHotTopic = "getAllHotTopic";
    // [热门话题模块]获取热门话题
    public static String getHotTopic = "getHotTopic";
    // [热门话题 热门段子模块]申请成为免费群管理员
    public static String applyConversationManager = "applyConversationManager";
    // [热门话题 热门段子模块]模糊查询子级用户
    public static String searchConversationUser = "searchConversationUser";
    // [热门话题 热门段子模块]审核话题
    public static String auditTopic = "auditTopic";
    // [热门话题 热门段子模块]删除话题
    public static String deleteTopic = "deleteTopic";
    // [邀请有奖]邀请有奖
    public static String getInviteFriendInfo = "getInviteFriendInfo";
    // 搜索歌曲
    public static String searchSong = "searchSong";
    // 搜索歌曲并得到结果
    public static String searchSongResult = "searchSongResult";
    public static String getSongDetail = "getSongDetail";
    public static String getSongDetailResult = "getSongDetailResult";
    // [情侣直播]获取情侣直播推荐用户
    public static String getRecommendMate = "getRecommendMate";
    // [情侣直播]删除情侣直播推荐用户
    public static String deleteRecommendMate = "deleteRecommendMate";
    public static String getDegree = "getDegree";
    // [迷豆]用户搜索学校信息
    public static String searchSchool = "searchSchool";
    // [迷豆]用户添加学校信息
    public static String addSchool = "addSchool";
    // [迷豆]获取学院信息
    public static String getCollege = "getCollege";
    // [迷豆]获取专业
    public static String getMajor = "getMajor";
    // [迷豆]添加学历
    public static String addEducation = "addEducation";
    // [迷豆]更新学历
    public static String updateEducation = "updateEducation";
    // [迷豆]删除一个学历
    public static String deleteEducation = "deleteEducation";
    public static String checkEducation = "checkEducation";
    /**
     * Values containing '=', '?' or '&' are percent-encoded by buildUrl, so they cannot be read as
     * query syntax after this path.
     */
    public static String shareNoteSuccess = "shareNoteSuccess";
    // [帖子模块]获取一个帖子
    public static String getNoteInfo = "getNoteInfo";
    // [帖子模块]获取帖子列表
    public static String getNoteList = "getNoteList";
    // [帖子模块]获取帖子评论列表
    public static String getNoteCommentList = "getNoteCommentList";
    // [帖子模块]发帖
    public static String publishNote = "publishNote";
    // [帖子模块]帖子评论
    public static String commentNote = "commentNote";
    // [帖子模块]删除帖子
    public static String deleteNote = "deleteNote";
    // [帖子模块]喜欢帖子
    public static String likeNote = "likeNote";
    // [帖子模块]喜欢帖子回复
    public static String likeNoteComment = "likeNoteComment";
    /**
     * An empty map counts as no parameters: buildUrl(tipoffNote, emptyMap) returns getBaseUrl() +
     * 'tipoffNote' with no '?'.
     */
    public static String tipoffNote = "tipoffNote";
    public static String tipoffNoteComment = "tipoffNoteComment";
    // [绑定模块]获取我的绑定信息
    public static String checkUserBindPlatform = "checkUserBindPlatform";
    // [绑定模块]更新第三方绑定信息
    public static String updateUserBindPlatformInfo = "updateUserBindPlatformInfo";
    public static String sendGameInvitation = "sendGameInvitation";
    // [邀请模块]取消游戏邀请
    public static String cancelGameInvitation = "cancelGameInvitation";
    // [邀请模块]回复邀请
    public static String replyGameInvitation = "replyGameInvitation";
    // [分享模块]完成分享
    public static String shareActivitySuccess = "shareActivitySuccess";
    public static String getVideoChatUser = "getVideoChatUser";
    // 获取视频通话请求
    public static String getVideoChatRequest = "getVideoChatRequest";
    public static String tipoffVideoChatUser = "tipoffVideoChatUser";
    // 等待视频通话
    public static String getVideoChatWaitWord = "getVideoChatWaitWord";
    // 挂断
    public static String disconnectVideoChatUser = "disconnectVideoChatUser";
    // 获取基础信息
    public static String getVideoChatInfo = "getVideoChatInfo";
    /**
     * The '.php' ending is part of the stored value. No builder adds or strips extensions, so the
     * URL ends 'getUserAvatar.php' before any query.
     */
    public static String getUserAvatarPhp = "getUserAvatar.php";
    /**
     * Holds a different value from UPDATE_AVATAR ('updateAvatar') further down, so the two fields
     * produce different URLs.
     */
    public static String updateUserAvatar = "updateUserAvatar";
    public static String purchaseUserAvatar = "purchaseUserAvatar";
    // 判断用户是否可发言
    public static String canUserSendMessage = "canUserSendMessage";
    // [积分]排行榜接口
    public static String getAllRanking = "getAllRanking";
    public static String getEachRanking = "getEachRanking";
    public static String backgroundShare = "backgroundShare";
    public static String completeBackgroundShare = "completeBackgroundShare";
    public static String getUserScoreIcon = "getUserScoreIcon";

    // [表情包]获取用户表情列表
    public static String getExpressionPackage = "getExpressionPackage";
    // [表情包]表情详情接口
    public static String getOneExpressionPackage = "getOneExpressionPackage";
    // [表情包]使用表情包
    public static String useExpressionPackage = "useExpressionPackage";
    // [约拍]完成约拍
    public static String getCompleteShow = "getCompleteShow";
    // [约拍]申请约拍
    public static String askForUploadShow = "askForUploadShow";
    public static String giveupShow = "giveupShow";
    // [约拍]上传约拍照片
    public static String uploadShowImage = "uploadShowImage";
    // [约拍]创建约拍
    public static String createShowInstance = "createShowInstance";

    // [玩法]获取互动分类
    public static String getInteractiveType = "getInteractiveType";

    // [视频相关]视频结束
    public static String hangUpVideo = "hangUpVideo";
    // [视频相关]获取视频的TOKEN
    public static String getNetease = "getNetease";
    // [视频相关]通知视频
    public static String launchVideo = "launchVideo";
    // [视频相关]接受视频
    public static String agreeNeteaseVideo = "agreeNeteaseVideo";
    // [视频相关]挂断视频
    public static String endVideo = "endVideo";


    // ===========相关档案=========
    public static String getVisitProfileLog = "getVisitProfileLog";
    /**
     * No builder encodes the path; only map values are encoded. A path value must therefore
     * already be URL-safe text.
     */
    public static String checkVisitProfileLog = "checkVisitProfileLog";
    public static String getNewVisitProfile = "getNewVisitProfile";
    // 更新备注
    public static String updateRemarkName = "updateRemarkName";
    public static String freezeRelation = "freezeRelation";
    // 申请解冻相关档案
    public static String sendThawRelation = "sendThawRelation";
    // 同意解冻相关档案
    public static String agreeThawRelation = "agreeThawRelation";
    // 发晨呼
    public static String sendMorningCall = "sendMorningCall";
    public static String getUserMorningCall = "getUserMorningCall";
    public static String getMorningCall = "getMorningCall";
    public static String getVirtualCoupleLog = "getVirtualCoupleLog";
    // 相关档案推荐
    public static String getRecommendTa = "getRecommendTa";
    /**
     * Bare names and '.php' names are mixed in this section. The builders treat both alike and
     * append the value verbatim.
     */
    public static String getRecommendLoopTaPhp = "getRecommendLoopTa.php";
    public static String getOnlineFriends = "getOnlineFriends";
    public static String likeOneTopic = "likeOneTopic";
    public static String checkConversationTopic = "checkConversationTopic";
    public static String getTopicSupportUser = "getTopicSupportUser";
    // 获取单条话题内容
    public static String getOneTopic = "getOneTopic";
    public static String getConversationTopic = "getConversationTopic";
    public static String getUserScListPhp = "getUserScList.php";
    public static String getScSharePhp = "getScShare.php";
    public static String blankPath3 = "";
    public static String inviteUserSwitchPhp = "inviteUserSwitch.php";
    // [相关]获取自己最近有私聊的空间
    public static String getPrivateChatUser = "getPrivateChatUser";
    public static String getUserScore = "getUserScore";
    public static String inviteUserScore = "inviteUserScore";
    // [相关]验证用户是否可以说话
    public static String checkUserSpeak = "checkUserSpeak";
    public static String userScoring = "userScoring";
    public static String getIntimateRelImg = "getIntimateRelImg";
    public static String deleteTPrvDate = "deleteTPrvDate";
    public static String getTPrvDate = "getTPrvDate";
    public static String createTPrvDate = "createTPrvDate";
    public static String changeSpacestationBg = "changeSpacestationBg";
    // 创建sc圈
    public static String createScSpacestation = "createScSpacestation";
    // 加入sc圈
    public static String joinScSpacestation = "joinScSpacestation";
    // 邀请加入sc圈
    public static String inviteJoinScSpacestation = "inviteJoinScSpacestation";
    // 踢出sc圈
    public static String kickoffSpacestationUser = "kickoffSpacestationUser";
    // 举报sc圈
    public static String tipoffScSpacestation = "tipoffScSpacestation";
    // 发送sc圈消息
    public static String sendScSpacestationMsg = "sendScSpacestationMsg";
    // 更换图标
    public static String updateSpacestationIcon = "updateSpacestationIcon";
    // 更换名字
    public static String updateSpacestationName = "updateSpacestationName";
    // 删除sc圈
    public static String userDeleteSpacestation = "userDeleteSpacestation";
    public static String getSpacestationUser = "getSpacestationUser";
    public static String getHeaderSpacestationMsg = "getHeaderSpacestationMsg";
    // 历史消息
    public static String getHistorySpacestationMsg = "getHistorySpacestationMsg";
    public static String getRecentSpacestationMsg = "getRecentSpacestationMsg";
    public static String getSpacestationInfo = "getSpacestationInfo";
    public static String getSystemBackgroundCategory = "getSystemBackgroundCategory";
    // 热点背景
    public static String getHotSystemBackgroundCategory = "getHotSystemBackgroundCategory";
    public static String getSystemBackground = "getSystemBackground";
    public static String exchangeSystemBackground = "exchangeSystemBackground";
    // 获取推荐用户信息
    public static String getRecommendUserInfoPhp = "getRecommendUserInfo.php";
    // 获取推荐帖子
    public static String getRecommendSpeakPhp = "getRecommendSpeak.php";
    //同意解除相关档案关系
    public static String agreeDeleteScPairPhp = "agreeDeleteScPair.php";
    //获得聊天室信息
    public static String getConversationUserInfoPhp = "getConversationUserInfo.php";
    //加入聊天室
    public static String joinChatMiancoinsPhp = "joinChatMiancoins.php";
    //获得推荐情侣
    public static String getFavoriteCouplePhp = "getFavoriteCouple.php";
    //获得关联
    public static String getCloseCouplePhp = "getCloseCouple.php";
    public static String getPopularityPeoplePhp = "getPopularityPeople.php";
    //同意解冻相关档案关系
    public static String agreeStayScPairPhp = "agreeStayScPair.php";
    public static String propsExchangePhp = "propsExchange.php";
    //申请冷冻相关档案关系
    public static String sendStayScPairPhp = "sendStayScPair.php";
    //申请解除相关档案关系
    public static String sendDeleteScPairPhp = "sendDeleteScPair.php";

    public static String blankPath4 = "";
    //接受陪护信息
    public static String receiveMyVindicatePhp = "receiveMyVindicate.php";
    //获取陪护信息
    public static String getMyVindicatePhp = "getMyVindicate.php";
    //接受礼物
    public static String receiveMyPropsPhp = "receiveMyProps.php";
    //获取礼物
    public static String getMyPropsPhp = "getMyProps.php";
    //发送陪护信息
    public static String sendVindicateToUserPhp = "sendVindicateToUser.php";
    //发送礼物
    public static String sendPropsToUserPhp = "sendPropsToUser.php";
    //同意建立相关档案关系
    public static String agreeScPairPhp = "agreeScPair.php";
    //提起建立相关档案关系
    public static String sendScPairPhp = "sendScPair.php";
    public static String getPropsByTypePhp = "getPropsByType.php";
    //正在输入Push状态
    public static String inputingPushMsgPhp = "inputingPushMsg.php";
    public static String searchHistoryChatsPhp = "searchHistoryChats.php";
    public static String getTopConversationCategoryPhp = "getTopConversationCategory.php";


    // 用户登录接口
    public static String userloginPhp = "userlogin.php";
    // 根据用户id获取绑定平台信息
    public static String getUserBindPlatformPhp = "getUserBindPlatform.php";
    // 用户第三方账号绑定接口
    public static String userBindPlatformPhp = "userBindPlatform.php";
    // 账号注册获取验证码
    public static String checkcodePhp = "checkcode.php";
    // 忘记密码验证码
    public static String forgetpwdCheckcodePhp = "forgetpwd_checkcode.php";
    // 检验手机号码是否已注册
    public static String checkMobilePhp = "checkMobile.php";
    // 忘记密码修改密码
    public static String forgetpwdPhp = "forgetpwd.php";
    // 密码重置
    public static String resetpwdPhp = "resetpwd.php";
    // 用户注册接口
    public static String userregisterPhp = "userregister.php";
    // 获取基本设置
    public static String getusersettingPhp = "getusersetting.php";
    // 保持用户基本设置
    public static String usersettingPhp = "usersetting.php";
    // 获取用户信息
    public static String getUserInfoPhp = "getUserInfo.php";
    // 签到
    public static String checkinPhp = "checkin.php";
    // 获取用户上次签到照片
    public static String getUserLatestImagePhp = "getUserLatestImage.php";
    // 个人心得列表
    public static String secretlistPhp = "secretlist.php";
    // 删除心得
    public static String secretremovePhp = "secretremove.php";
    // 个人主题列表
    public static String gettopicPhp = "gettopic.php";
    // 分类标签列表
    public static String getcatagroyPhp = "getcatagroy.php";
    // 设置分类标签
    public static String customcategoryPhp = "customcategory.php";
    // 获取心得详情
    public static String getSecretInfoPhp = "getSecretInfo.php";
    // 发帖评论功能
    public static String commentPhp = "comment.php";
    public static String uploadPhoneNumberPhp = "uploadPhoneNumber.php";
    // 获取系统图标
    public static String getSystemIconPhp = "getSystemIcon.php";
    public static String blankPath5 = "";
    public static String tipoffPhp = "tipoff.php";
    // 问题反馈信息提交和读取
    public static String addfeedbackPhp = "addfeedback.php";
    public static String removeTracePhp = "removeTrace.php";
    // 获取国家区号列表
    public static String countrylistPhp = "countrylist.php";
    public static String uploadPushIdPhp = "uploadPushId.php";
    public static String blankPath6 = "";
    // 发心得！
    public static String sendtopicPhp = "sendtopic.php";
    public static String blankPath7 = "";
    public static String likecommentPhp = "likecomment.php";
    // 情绪标签类型
    public static String getEmotionTypePhp = "getEmotionType.php";
    // 获取测试详情
    public static String getTestPhp = "getTest.php";
    public static String getEmotionQuestionPhp = "getEmotionQuestion.php";
    // 获取测试结果详情
    public static String viewTestResultPhp = "viewTestResult.php";
    // 获取用户创建和加入圈子
    public static String getHomePageConversationPhp = "getHomePageConversation.php";
    // 获取置顶的小组
    public static String getTopConversationPhp = "getTopConversation.php";
    public static String deletePrvConversationPhp = "deletePrvConversation.php";
    // 获取聊天室内容
    public static String getChatMessageListPhp = "getChatMessageList.php";
    // 判断是否可以发消息
    public static String canUserSendMessagePhp = "canUserSendMessage.php";
    // 小组更新信息
    public static String updateConversationPhp = "updateConversation.php";
    // 获取小组信息
    public static String getConversationPhp = "getConversation.php";
    // 添加管理
    public static String appointGroupManagerPhp = "appointGroupManager.php";
    public static String voteGroupManagerPhp = "voteGroupManager.php";
    // 说話群管理者投票信息
    public static String getConversationManagerPhp = "getConversationManager.php";
    public static String tipoffConversationNoticePhp = "tipoffConversationNotice.php";
    public static String getConversationNoticePhp = "getConversationNotice.php";
    /**
     * Sits among '.php' entries but holds a bare name, so its URL ends without an extension.
     */
    public static String publishConversationNotice = "publishConversationNotice";
    // 獲取聊天界面顶部信息
    public static String getConversationUserInfoSecondPhp = "getConversationUserInfo.php";
    // 加入小组
    public static String joinChatMiancoinsSecondPhp = "joinChatMiancoins.php";
    public static String getNewSecretConversationPhp = "getNewSecretConversation.php";
    public static String confirmConversationRepPhp = "confirmConversationRep.php";
    // 申请进入聊天室
    public static String applyChatPhp = "applyChat.php";
    // 相关檔案申请进入聊天室
    public static String datingApplyChatPhp = "dating_ApplyChat.php";
    // 创建私密聊天
    public static String createPrivateChatPhp = "createPrivateChat.php";
    // 创建私密聊天申请
    public static String createPrivateChatRequestPhp = "createPrivateChatRequest.php";
    // 加入私密聊天
    public static String userJoinChatPhp = "userJoinChat.php";
    public static String inviteUserToChatPhp = "inviteUserToChat.php";
    // 发聊天内容
    public static String userSendChatMessagePhp = "userSendChatMessage.php";
    public static String deleteConversationMessagePhp = "deleteConversationMessage.php";
    public static String getHistoryChatsPhp = "getHistoryChats.php";
    public static String getHeaderChatsPhp = "getHeaderChats.php";
    public static String tipoffUsersPhp = "tipoffUsers.php";
    // 踢出群成员
    public static String kickoffUsersPhp = "kickoffUsers.php";
    // 获取最近小组
    public static String getRecentChatsPhp = "getRecentChats.php";
    /**
     * Search words placed in the map are encoded by Uri.encode. A value like 'a&b' becomes 'a%26b'
     * and so cannot split the query into two parameters.
     */
    public static String searchPhp = "search.php";
    // 获取包含指定用户的组
    public static String getUserJoinedConversationPhp = "getUserJoinedConversation.php";
    // 获取包含指定用户的组2
    public static String getUserJoinConversationsPhp = "getUserJoinConversations.php";
    public static String getRelationConversationPhp = "getRelationConversation.php";
    // 申请进入小组
    public static String sendConversationUserDemandPhp = "sendConversationUserDemand.php";
    public static String agreeConversationUserDemandPhp = "agreeConversationUserDemand.php";
    // 商城商品列表
    public static String getCommodityPhp = "getCommodity.php";
    // 商城商品列表Banner图
    public static String getCommodityBannerPhp = "getCommodityBanner.php";
    // 获得单个商品对象
    public static String getOneCommodityPhp = "getOneCommodity.php";
    // 创建订单号
    public static String makeCommodityOrderPhp = "makeCommodityOrder.php";
    // 对系统小组进行举报
    public static String tipoffConversationPhp = "tipoffConversation.php";
    // 获取系统設置搜索關鍵字
    public static String getSysSearchKeywordsPhp = "getSysSearchKeywords.php";

    // [智能标签]设置标签
    public static String setTagsPhp = "setTags.php";
    // 通讯录小组列表
    public static String getConversationFriendsPhp = "getConversationFriends.php";
    /**
     * Differs from blacklistUserPhp, whose value uses an underscore ('blacklist_user.php'), so the
     * two build different URLs.
     */
    public static String blacklistPhp = "blacklist.php";
    public static String blankPath8 = "";
    public static String addConversationFriendPhp = "addConversationFriend.php";
    // 获取通讯录上已经加入的用户
    public static String getContacterFriendsPhp = "getContacterFriends.php";
    public static String getSubwayInfoListPhp = "getSubwayInfoList.php";
    public static String getSubwayApplyChatPhp = "getSubwayApplyChat.php";
    public static String getSubwaySearchResultPhp = "getSubwaySearchResult.php";
    public static String getSubwayJoinChatPhp = "getSubwayJoinChat.php";
    public static String getSubwayInviteChatPhp = "getSubwayInviteChat.php";
    public static String getSubwayAdListPhp = "getSubwayAdList.php";
    public static String updateUserAlbumPhp = "updateUserAlbum.php";
    public static String getUserAlbumPhp = "getUserAlbum.php";
    public static String blacklistUserPhp = "blacklist_user.php";
    /**
     * Differs from getUserProfileCover near the end of the class only by the '.php' ending.
     */
    public static String getUserProfileCoverPhp = "getUserProfileCover.php";
    public static String updateUserProfileCoverPhp = "updateUserProfileCover.php";
    public static String updateUserProfilePhp = "updateUserProfile.php";
    public static String getDatingUserProfilePhp = "getDatingUserProfile.php";
    public static String likeUserPhp = "likeUser.php";
    public static String getUserInterestInfoDdPhp = "getUserInterestInfoDD.php";
    /**
     * Holds the same text as likeUserPhp. The fields are independent, so reassigning one leaves
     * the other, and URLs built from the other, unchanged.
     */
    public static String likeUserSecondPhp = "likeUser.php";
    public static String getSysRecommendUserListPhp = "getSysRecommendUserList.php";
    public static String getVideoUploadLimitPhp = "getVideoUploadLimit.php";
    public static String getDatingUserSearchResultPhp = "getDatingUserSearchResult.php";
    // 用户发布故事
    public static String userDiaryPublishPhp = "userDiaryPublish.php";
    // 获取故事列表
    public static String userDiaryListPhp = "userDiaryList.php";
    // 故事详情
    public static String userDiaryDetailPhp = "userDiaryDetail.php";
    // 喜欢制定的故事
    public static String likeDiaryPhp = "likeDiary.php";
    // 修改故事
    public static String userDiaryModifyPhp = "userdiary/userDiaryModify.php";
    // 删除故事
    public static String userDiaryDeletePhp = "userDiaryDelete.php";
    public static String userDiaryTipoffPhp = "userDiaryTipoff.php";
    // 评论
    public static String commentUserDiaryPhp = "comment_user_diary.php";
    // 喜欢故事评论
    public static String likeDiaryCommentPhp = "likeDiaryComment.php";
    /**
     * The stored value keeps its mixed case and underscore. Builders pass the path through as it
     * is, without changing case.
     */
    public static String voiceHostGetVoiceMsgPhp = "VoiceHost_getVoiceMsg.php";
    public static String doRadioActionPhp = "doRadioAction.php";
    public static String getAreaInfoPhp = "getAreaInfo.php";
    /**
     * Contains a folder segment. The builders join 'welcome/getWelcomeImage.php' straight onto the
     * base without adding or removing slashes.
     */
    public static String getWelcomeImagePhp = "welcome/getWelcomeImage.php";
    public static String getPushMsgListPhp = "getPushMsgList.php";
    public static String getMessageListPhp = "getMessageList.php";
    public static String getMessageNumPhp = "getMessageNum.php";
    public static String getContactsPhp = "getContacts.php";
    // [我的]查看麦币流水
    public static String getCoinsLogPhp = "getCoinsLog.php";
    // [我的]查询个人麦币数
    public static String getCoinsnumPhp = "getCoinsnum.php";
    // [麦币]查询麦币商品
    public static String getMiancoinsProductPhp = "getMiancoinsProduct.php";
    // [麦币]创建麦币订单
    public static String makemiancoinsPhp = "makemiancoins.php";
    // [麦币]麦币兑换奖品
    public static String miancoinsExchangePhp = "miancoinsExchange.php";
    // [麦币]获取直接抽奖奖励
    public static String getMiancoinsDirectDrawPhp = "getMiancoinsDirectDraw.php";
    public static String getMiancoinsDrawPhp = "getMiancoinsDraw.php";
    // [麦币]更具兑奖情况奖励麦币
    public static String updateMiancoinsByDrawPhp = "updateMiancoinsByDraw.php";
    // [签到]签到功能
    public static String signinPhp = "signin.php";
    // [登出]退出登录
    public static String loginoutPhp = "loginout.php";
    public static String getRecommendationPhp = "getRecommendation.php";
    // [自定小组]分类模块
    public static String selectAllConversationCategoryPhp = "selectAllConversationCategory.php";
    // [自定小组]选择头像列表
    public static String getSpecialSystemHeadportraitTypePhp = "getSpecialSystemHeadportraitType.php";
    public static String searchDailyTopicPhp = "searchDailyTopic.php";
    public static String getDailyTopicPhp = "getDailyTopic.php";
    // [记忆热点记忆]获取热门话题浏览次数
    public static String getDailyTopicViewCountsPhp = "getDailyTopicViewCounts.php";
    // [记忆热点记忆]获取热门小组
    public static String getDailyhotConversationPhp = "getDailyhotConversation.php";
    public static String getDiaryCommentsUserPhp = "getDiaryCommentsUser.php";
    public static String updateDailyTopicPhp = "updateDailyTopic.php";
    public static String getEachDailyTopicPhp = "getEachDailyTopic.php";
    public static String updateChatUserAuthorityPhp = "updateChatUserAuthority.php";
    // [值探小组]更换发言时使用的图片
    public static String updateChatUserAvatarPhp = "updateChatUserAvatar.php";
    // [值探小组]更改小组发送昵称
    public static String updateUserNicknamePhp = "updateUserNickname.php";
    // 添加好友
    public static String addFriendsPhp = "addFriends.php";
    public static String getTwofaceFriendsPhp = "getTwofaceFriends.php";
    // 同意好友
    public static String agreeAddFriendsPhp = "agreeAddFriends.php";
    // 拒绝/删除好友
    public static String deleteFriendsPhp = "deleteFriends.php";
    // 获取通讯录好友
    public static String getContacterFriendsSecondPhp = "getContacterFriends.php";
    // [记忆热点]获取热点评论
    public static String getDailyTopicCommentPhp = "getDailyTopicComment.php";
    // [记忆热点]喜欢热点评论
    public static String dailyTopicCommentSupportPhp = "dailyTopicCommentSupport.php";
    // [记忆热点]举报热点评论
    public static String dailyTopicCommentTipoffPhp = "dailyTopicCommentTipoff.php";
    // [记忆热点]发布热点评论
    public static String dailyTopicCommentPhp = "dailyTopicComment.php";
    // [记忆热点]获取评论获取点赞列表
    public static String getDailyTopicCommentUserPhp = "getDailyTopicCommentUser.php";
    // 自定义小组列表
    public static String getUserConversationPhp = "getUserConversation.php";
    // 用户按兴趣搜索列表
    public static String getUserProfileByInterestPhp = "getUserProfileByInterest.php";
    public static String getUserByInterestLenPhp = "getUserByInterestLen.php";
    public static String getAllUserByInterestLenPhp = "getAllUserByInterestLen.php";
    public static String getNearbyUserProfilePhp = "getNearbyUserProfile.php";
    public static String getUserProfileByCidPhp = "getUserProfileByCid.php";
    public static String searchUserProfilePhp = "searchUserProfile.php";
    // 分享接口
    public static String getMianSharePhp = "getMianShare.php";
    // [惊喜红包活动]内置的页面
    public static String luckmoneyIndexJsp = "luckmoney/index.jsp";
    public static String operateConversationSupportPhp = "operateConversationSupport.php";
    public static String getConversationSponsorInfoPhp = "getConversationSponsorInfo.php";
    public static String getConversationUserAvatarPhp = "getConversationUserAvatar.php";
    public static String getRelationRequestPhp = "getRelationRequest.php";
    public static String blankPath9 = "";
    // [智能标签]设置标签
    public static String setTagsSecondPhp = "setTags.php";
    // [智能标签]删除标签
    public static String removeTagsPhp = "removeTags.php";
    public static String removePushLogPhp = "removePushLog.php";
    public static String getUserLuckymoneyLogPhp = "getUserLuckymoneyLog.php";
    public static String getLuckymoneyWithdrawPhp = "getLuckymoneyWithdraw.php";
    // [登录注册]获取验证码2
    public static String checkcodeSecondPhp = "checkcode.php";
    // [惊喜红包活动]获取个人惊喜红包信息
    public static String getUserLuckymoneyPhp = "getUserLuckymoney.php";
    public static String userLuckymoneyWithdrawPhp = "userLuckymoneyWithdraw.php";
    // [惊喜红包活动]用户绑定支付宝账号
    public static String userBindAlipayPhp = "userBindAlipay.php";
    /**
     * This value, userLuckymoneyWithdrawPhp and getLuckymoneyWithdrawPhp are three different
     * strings, and each gives its own URL.
     */
    public static String luckymoneyWithdrawPhp = "luckymoneyWithdraw.php";
    public static String getEarliestMoneyPhp = "getEarliestMoney.php";
    public static String grabScLuckyMoneyPhp = "grabScLuckyMoney.php";
    public static String getScLuckyMoneyLogPhp = "getScLuckyMoneyLog.php";
    public static String getScLuckyMoneyStatusPhp = "getScLuckyMoneyStatus.php";
    public static String getUserScLuckyMoneyPhp = "getUserScLuckyMoney.php";
    // 获得语音验证码
    public static String getVoiceCodePhp = "getVoiceCode.php";
    // 极验验证图片
    public static String getCaptchaPhp = "getCaptcha.php";
    public static String getHotPatchingPhp = "getHotPatching.php";
    // 获得私密聊天申请列表
    public static String getPrivateChatRequestPhp = "getPrivateChatRequest.php";
    // 同意私密聊天申请
    public static String agreePrivateChatRequestPhp = "agreePrivateChatRequest.php";
    // 处理私密聊天申请
    public static String deletePrivateChatRequestPhp = "deletePrivateChatRequest.php";

    // 微信好友分享
    public static String getWechatSharePhp = "getWechatShare.php";
    public static String getLuckMoneySharePhp = "getLuckMoneyShare.php";
    public static String checkScAnswerPhp = "checkScAnswer.php";

    // 以下接口名按调用处的名称补全
    public static String ACTION_MEMBER_AUDIT = "actionMemberAudit";
    /**
     * Constant-style names in this block hold camelCase values that need not match the name; for
     * example, URL_HEADER_CHATS holds 'headerChats'.
     */
    public static String ACTION_MEMBER_LIST = "actionMemberList";
    public static String APPOINT_USER = "appointUser";
    public static String BUY_MASK = "buyMask";
    public static String CANCEL_MANAGER = "cancelManager";
    public static String CHAT_SEARCH = "chatSearch";
    public static String GROUP_DETAIL = "groupDetail";
    public static String UPDATE_NICKNAME = "updateNickname";
    /**
     * Despite the URL_ prefix, this holds only a path. It must go through getUrl or a builder to
     * become a full address.
     */
    public static String URL_HEADER_CHATS = "headerChats";
    /**
     * Holds a path segment, not a full address. getUrl(activityInfoUrl) gives getBaseUrl() +
     * 'activityInfo'.
     */
    public static String activityInfoUrl = "activityInfo";
    public static String CHAT_TO_SECRET = "chatToSecret";
    public static String COLLECTION_LIST = "collectionList";
    public static String COLLECT_PAY = "collectPay";
    public static String COMMENT_LIST = "commentList";
    public static String COMMODITY_ORDER = "commodityOrder";
    public static String CONVERSATION_ACTION = "conversationAction";
    public static String CONVERSATION_BLACKLIST = "conversationBlacklist";
    public static String CONVERSATION_LETTER = "conversationLetter";
    public static String CONVERSATION_NOTICE = "conversationNotice";
    public static String CREATE_GROUP = "createGroup";
    public static String DIARY_COMMENTS = "diaryComments";
    public static String DIARY_DETAIL = "diaryDetail";
    public static String KICK_OFF = "kickOff";
    public static String LEVEL_CHECK = "levelCheck";
    public static String MANAGER_LIST = "managerList";
    public static String MASK_LIST = "maskList";
    public static String MODIFY_PASSWORD = "modifyPassword";
    public static String MORNING_CALL_LIST = "morningCallList";
    public static String NEW_USER_PICTURES = "newUserPictures";
    public static String NEW_USER_RECOMMEND = "newUserRecommend";
    public static String PAIR_RELATION = "pairRelation";
    public static String POST_DIARY_COMMENT = "postDiaryComment";
    public static String QUIT_HOME = "quitHome";
    public static String REPORT_MESSAGE = "reportMessage";
    public static String REQUEST_SPONSOR = "requestSponsor";
    public static String SCHOOL_MEMBERS = "schoolMembers";
    public static String SEARCH_GROUP = "searchGroup";
    public static String SEND_MESSAGE = "sendMessage";
    public static String SEND_MESSAGE_WITH_SID = "sendMessageWithSid";
    /**
     * Same value as sendMorningCall above, but kept in its own field, so reassigning either one
     * does not affect the other.
     */
    public static String SEND_MORNING_CALL = "sendMorningCall";
    public static String SEND_USER_TEST = "sendUserTest";
    public static String SHARE_LINK = "shareLink";
    public static String START_GAME = "startGame";
    public static String SUBMIT_ANSWER = "submitAnswer";
    public static String UPDATE_AVATAR = "updateAvatar";
    /**
     * Holds the bare 'updateConversation', which differs from updateConversationPhp
     * ('updateConversation.php').
     */
    public static String UPDATE_CONVERSATION = "updateConversation";
    public static String UPDATE_MANAGER = "updateManager";
    /**
     * Same text as uploadSchoolEmblem. Either field yields the same URL as long as neither is
     * reassigned.
     */
    public static String UPLOAD_SCHOOL_EMBLEM = "uploadSchoolEmblem";
    public static String USER_RELATION = "userRelation";
    public static String WEAR_FREE_MASK = "wearFreeMask";
    /**
     * Fields whose names end in 'Path' hold short bare names such as 'apply'. The suffix appears
     * only in the field name, never in the value.
     */
    public static String applyPath = "apply";
    public static String childDetailPath = "childDetail";
    public static String childListPath = "childList";
    public static String childRelationPhp = "childRelation.php";
    public static String clickPath = "click";
    public static String configPath = "config";
    public static String conversationTagPath = "conversationTag";
    /**
     * Holds the bare 'getConversation', which differs from getConversationPhp
     * ('getConversation.php'), so the two build different URLs.
     */
    public static String getConversation = "getConversation";
    public static String getFriendRequestsPhp = "getFriendRequests.php";
    public static String getGameInfo = "getGameInfo";
    public static String getMyRelationships = "getMyRelationships";
    public static String getTopicByImage = "getTopicByImage";
    public static String getUserProfileCover = "getUserProfileCover";
    public static String interestListPhp = "interestList.php";
    public static String pushSubscribePath = "pushSubscribe";
    public static String pushUnsubscribePath = "pushUnsubscribe";
    public static String relationshipList = "relationshipList";
    /**
     * Differs from relationshipList only by the extension, so the two fields build different URLs.
     */
    public static String relationshipListPhp = "relationshipList.php";
    public static String scorePath = "score";
    public static String uploadGameDraw = "uploadGameDraw";
    public static String uploadPushTagsPhp = "uploadPushTags.php";
    public static String userSendGameDraw = "userSendGameDraw";

    /**
     * 获取基础URL
     */
    public static String getBaseUrl() {
        // Computed on every call instead of cached, so a change to the server address or to
        // ServerEnv.env shows up in the next URL built. Every builder starts from this value,
        // except the three-argument buildUrl when it is given a non-empty baseUrl.
        return UserSession.getServerUrl() + getUrlSuffix();
    }

    // 根据服务器环境返回URL后缀
    public static String getUrlSuffix() {
        // Chooses the suffix by switching on ServerEnv.env. The switch has no default, so a value
        // outside the four listed cases matches no branch and the value set before the switch is
        // returned.
        String urlPrefix = "";
        // Each case breaks right after its assignment, so at most one branch sets the result and
        // none falls through into the next.
        switch (ServerEnv.env) {
            case 101:
                urlPrefix = "";
                break;
            case 102:
                urlPrefix = "";
                break;
            case 103:
                urlPrefix = "";
                break;
            case 104:
                urlPrefix = "";
                break;
        }
        return urlPrefix;
    }

    /**
     * 根据基础地址和网址得到完整的url
     */
    public static String buildUrl(String baseUrl, String path,
                                  Map<String, Object> params) {
        // A null or empty baseUrl falls back to getBaseUrl(); this is how the two-argument
        // overloads reach the default server. A non-empty baseUrl is used exactly as given.
        baseUrl = TextUtils.isEmpty(baseUrl) ? getBaseUrl() : baseUrl;
        // The path is joined straight onto the base, so the base must already end with any
        // separator the path needs. For example, base B and path 'getNoteList' give B +
        // 'getNoteList'.
        StringBuilder strBuilder = new StringBuilder(baseUrl + path);
        // 然后将参数提取
        if (params != null && params.size() > 0) {
            // '?' is written only when the map has at least one entry. If every entry holds a
            // File, nothing is written after it and the result ends in '?'.
            strBuilder.append("?");
            // Stays true until the first pair is written, so only that pair goes in without a
            // leading '&'. For example, {a=1, b=2} gives '?a=1&b=2'.
            boolean flag = true;
            // Iterates in the map's own key order, which decides the parameter order in the URL.
            for (String key : params.keySet()) {
                // An entry whose value is a File is skipped entirely, key included. The URL still
                // carries the map's other entries.
                if (!(params.get(key) instanceof File)) {
                    // A null value keeps this empty text, so the key is still written, as 'key='.
                    String value = "";
                    if (params.get(key) != null) {
                        // A value may hold spaces (a formatted date) or other characters a URL can't carry.
                        value = Uri.encode(params.get(key).toString());
                    }
                    // flag is cleared only after a pair is actually written, so a skipped File
                    // entry never leaves a stray '&'. For example, {f=<File>, a=1} yields '?a=1'.
                    if (flag) {
                        strBuilder.append(key + "=" + value);
                    } else {
                        strBuilder.append("&" + key + "=" + value);
                    }
                    flag = false;
                }
            }
        }
        // Worked case: base B, path 'getNoteList' and map {page=1, q='a b'} return B +
        // 'getNoteList?page=1&q=a%20b', provided the map iterates page first.
        return strBuilder.toString();
    }

    /**
     * 根据baseUrl和参数提取生成url
     */
    public static String buildUrlWithParams(String path, Map<String, Object> parameters) {
        // Logs the path and the map before building. The map must be non-null, because toString()
        // is called on it here, before buildUrl could treat null as having no parameters.
        Logger.log("" + path);
        Logger.log("" + parameters.toString());
        // Passes a null base, so buildUrl falls back to getBaseUrl().
        return buildUrl(null, path, parameters);
    }

    /**
     * Builds a URL from the path plus the map held by a freshly made RequestParams. The query
     * holds whatever entries that class starts with, and it goes through the same logging and
     * encoding as buildUrlWithParams.
     */
    public static String buildDefaultUrl(String path) {
        return buildUrlWithParams(path, new RequestParams().getParams());
    }

    /**
     * Uses the literal 'getUserShow' path rather than a field, and an int needs no encoding. For
     * example, instanceId 42 gives getBaseUrl() + 'getUserShow?instanceId=42', and -1 gives
     * 'instanceId=-1'.
     */
    public static String getUserShowUrl(int instanceId) {
        return getBaseUrl() + "getUserShow?instanceId=" + instanceId;
    }
    /**
     * Same as the three-argument form with a null base, so getBaseUrl() is used, but without the
     * logging that buildUrlWithParams does.
     */
    public static String buildUrl(String path, Map<String, Object> params) {
        return buildUrl(null, path, params);
    }

    /**
     * Resolves to the AjaxParams overload of buildUrlWithParams, since params has that static
     * type. A RequestParams.Body passed here is still unwrapped there.
     */
    public static String buildUrl(String path, AjaxParams params) {
        return buildUrlWithParams(path, params);
    }

    /**
     * A POST body made by RequestParams carries its values, so it can go into the query too.
     */
    public static String buildUrlWithParams(String path, AjaxParams params) {
        // A RequestParams.Body is unwrapped to its source map, so its entries take the Map route:
        // logging, Uri.encode on each value, and File entries dropped.
        if (params instanceof RequestParams.Body) {
            return buildUrlWithParams(path, ((RequestParams.Body) params).getSource());
        }
        // Any other AjaxParams is turned into text by its own toString() and used as the query as
        // it is. Null params, or empty text, give no query at all.
        String query = params == null ? "" : params.toString();
        // '?' is added only for non-empty query text. For example, text 'a=1' yields getBaseUrl()
        // + path + '?a=1', while empty text yields the bare path URL.
        return getBaseUrl() + path + (TextUtils.isEmpty(query) ? "" : "?" + query);
    }

    // 不带参数的完整url
    public static String getUrl(String path) {
        // Never adds a '?' or parameters; the result is just getBaseUrl() followed by the path.
        return getBaseUrl() + path;
    }

    /**
     * Delegates unchanged to buildUrlWithParams, so the map is logged, must be non-null and is
     * encoded in the same way.
     */
    public static String getUrlWithParams(String path, Map<String, Object> params) {
        return buildUrlWithParams(path, params);
    }

    /**
     * Behaves the same as getUrlWithParams; both delegate to buildUrlWithParams with the same
     * arguments.
     */
    public static String getUrlWithQuery(String path, Map<String, Object> params) {
        return buildUrlWithParams(path, params);
    }

    /**
     * Despite its name, takes any path and adds neither 'getUserShow' nor an instanceId. It
     * returns buildDefaultUrl(path), whose query comes from a fresh RequestParams.
     */
    public static String getUserShowUrl(String path) {
        return buildDefaultUrl(path);
    }

    /**
     * Also unrelated to the 'getUserShow' literal: the given path and map go to
     * buildUrlWithParams, so the map is logged and must be non-null.
     */
    public static String getUserShowUrl(String path, Map<String, Object> params) {
        return buildUrlWithParams(path, params);
    }
}
