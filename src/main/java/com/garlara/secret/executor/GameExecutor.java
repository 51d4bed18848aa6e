/*
 * Wraps the game features of a chat app: most public methods build a RequestParams, turn it into
 * an endpoint URL through ApiUrls and send it with the inherited http client, passing a callback
 * object that holds this executor and the caller's callback. GET requests put the parameters in
 * the query through buildUrlWithParams, and most POST requests send them as a body after
 * buildDefaultUrl. Other methods play bundled sounds through a shared MusicPlayer, or show centred
 * popups that dim the activity window to 0.4 alpha. The rest build ConversationMessage objects
 * from a Conversation and the logged-in user and hand them to a MessageSender that is created on
 * first use. State kept between calls is the player and its completion listener, the sender and
 * the two popup windows.
 */
package com.garlara.secret.executor;

import java.text.SimpleDateFormat;

import java.text.ParseException;

import android.text.TextUtils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlara.framework.base.RequestParams;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationMessage;
import com.garlara.secret.media.MusicPlayer;

import java.io.IOException;
import java.util.Date;
import java.util.List;

/**
 * Neither activity nor http is declared here, so both are inherited from BaseExcutor. Every
 * request and popup method needs them set by the super constructor.
 */
public class GameExecutor extends BaseExcutor {

    /**
     * Stays null until the first playResource call, so stopPlayback does nothing before any sound
     * has played.
     */
    private MusicPlayer mediaPlayer;
    /**
     * Created on the first playResource call and reused for every later one. It is built with this
     * executor.
     */
    private MediaPlayer.OnCompletionListener playOrplayNextCompletionListener;
    /**
     * Null until one of the four message-sending methods first needs it. After that, all of them
     * share the one instance.
     */
    private MessageSender sender;
    /**
     * Replaced by a new window on every showShakePopup call, and read by isShakePopupShowing.
     */
    PopupWindow mPopupwindow;
    /**
     * Built once per executor in the constructor, with the same activity as the base class.
     */
    EditionExecutor editionExecutor;

    /**
     * Both methods take the same type T, so with DataCallback<String> the failure arrives as a
     * String message. Callers are loadDrawing, postRoundResult, submitDrawing and loadRoundState.
     */
    public interface DataCallback<T> {
        void onSuccess(T data);

        void onFailure(T errorMessage);
    }

    /**
     * The base constructor must run first, because it supplies the activity that the
     * EditionExecutor is built with.
     */
    public GameExecutor(Activity activity) {
        super(activity);
        editionExecutor = new EditionExecutor(activity);
    }


    public void playResource(int resId) {
        Uri uri = Uri.parse("android.resource://" + activity.getPackageName() + "/" + resId);
        mediaPlayer = MusicPlayer.getInstance();
        try {
            // Creating the listener only when it is null means every sound played by this executor
            // shares one listener object.
            if (playOrplayNextCompletionListener == null) {
                playOrplayNextCompletionListener = new PlaybackCompletionListener(this);
            }
            // Stops the current sound first so that playUri starts on a stopped player.
            // stopPlayback only acts when the player reports it is playing.
            this.stopPlayback();
            mediaPlayer.playUri(activity, uri, playOrplayNextCompletionListener);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Safe to call before any sound or after one has finished: with a null player, or one that is
     * not playing, nothing happens.
     */
    public void stopPlayback() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }
    /**
     * Sends a GET with cid as the only query parameter. The reply goes to ForwarderCallback
     * together with the caller's callback.
     */
    public void loadConversation(long cid, final ResultCallback<String> callback) {
        RequestParams params = new RequestParams();
        params.put("cid", cid);
        // The query-string form of params is combined with the endpoint constant. This is the
        // pattern for every GET in this class.
        String url = ApiUrls.buildUrlWithParams(ApiUrls.getConversation, params.getUrlParams());
        http.get(url, new ForwarderCallback(this, false, callback));
    }

    public void loadHome(int homeId, final ResultCallback<String> callback) {
        RequestParams params = new RequestParams();
        params.put("homeId", homeId);
        // Sends homeId to the checkUserMianCoins endpoint.
        String url = ApiUrls.buildUrlWithParams(ApiUrls.checkUserMianCoins, params.getUrlParams());
        http.get(url, new ForwardingStringCallbackA(this, false, callback));
    }

    public void loadHomeStatus(int homeId, final ResultCallback<String> callback) {
        RequestParams params = new RequestParams();
        params.put("homeId", homeId);
        // Same single homeId parameter as loadHome, but aimed at the getNewGame endpoint and
        // answered through a different callback class.
        String url = ApiUrls.buildUrlWithParams(ApiUrls.getNewGame, params.getUrlParams());
        http.get(url, new ForwardingStringCallbackC(this, false, callback));
    }

    /**
     * The query key here is roundNum, without the s that sendMessage, loadRecords and others use
     * for roundsNum. A caller's value therefore lands under a different name depending on the
     * method.
     */
    public void loadRound(int homeId, int roundsNum, final ResultCallback<String> callback) {
        RequestParams params = new RequestParams();
        params.put("homeId", homeId);
        params.put("roundNum", roundsNum);
        String url = ApiUrls.buildUrlWithParams(ApiUrls.getGameResult, params.getUrlParams());
        http.get(url, new ForwardingStringCallbackD(this, false, callback));
    }

    /**
     * The message type is fixed at 0. Text, round and home travel as POST body fields, not in the
     * URL.
     */
    public void sendMessage(String text, int homeId, int roundsNum, final ResultCallback<String> callback) {
        RequestParams params = new RequestParams();
        params.put("msgType", 0);
        params.put("message", text);
        params.put("roundsNum", roundsNum);
        params.put("homeId", homeId);
        // buildDefaultUrl takes no parameters; the fields go in the body through getPostParams on
        // the next line.
        String url = ApiUrls.buildDefaultUrl(ApiUrls.userSendHomeMsg);
        http.post(url, params.getPostParams(), new ForwardingStringCallbackE(this, false, callback));
    }

    /**
     * drawId is sent only when it is positive. For 0 or a negative value the key is left out and
     * only gameId goes to the server.
     */
    public void loadDrawing(int gameId, int drawId, final DataCallback<String> callback) {
        RequestParams params = new RequestParams();
        params.put("gameId", gameId);
        if (drawId > 0) {
            params.put("drawId", drawId);
        }
        String url = ApiUrls.buildUrlWithParams(ApiUrls.getUserGameDraw, params.getUrlParams());
        http.get(url, new ForwardingAlbumCallback(this, false, callback));
    }

    /**
     * Both gameId and coinsType are sent as query parameters to userGameSendCoins.
     */
    public void loadCoins(int gameId, int coinsType, final ResultCallback<String> callback) {
        RequestParams params = new RequestParams();
        params.put("gameId", gameId);
        params.put("coinsType", coinsType);
        String url = ApiUrls.buildUrlWithParams(ApiUrls.userGameSendCoins, params.getUrlParams());
        http.get(url, new ForwardingStringCallbackG(this, false, callback));
    }

    /**
     * The user id is always read from UserSession, not taken from the caller. lastDate is
     * optional: when it is null the key is omitted and only home, user, round and page size are
     * sent.
     */
    public void loadRecords(int homeId, int roundsNum, Date lastDate, int pageSize, final ResultCallback<String> callback) {
        RequestParams params = new RequestParams();
        params.put("homeId", homeId);
        params.put("userId", UserSession.getCurrentUserId());
        if (lastDate != null) {
            params.put("lastDate", lastDate);
        }
        params.put("roundsNum", roundsNum);
        params.put("pageSize", pageSize);
        String url = ApiUrls.buildUrlWithParams(ApiUrls.getUserGameMsg, params.getUrlParams());
        http.get(url, new ForwardingStringCallbackH(this, false, callback));
    }

    /**
     * POSTs the game id and round number to endUserGame. The reply goes to a DataCallback, so
     * failures come back as a String.
     */
    public void postRoundResult(int gameId, int roundsNum, final DataCallback<String> callback) {
        RequestParams params = new RequestParams();
        params.put("gameId", gameId);
        params.put("roundsNum", roundsNum);
        String url = ApiUrls.buildDefaultUrl(ApiUrls.endUserGame);
        http.post(url, params.getPostParams(), new DualResultCallback(this, false, callback));
    }

    /**
     * The quitting user's id is sent as given, so it may belong to another user in the home.
     * kickOffUser and updateHomeUser both delegate here and send exactly this request.
     */
    public void quitGame(int homeId, String quitUserId, int roundsNum, int type, final ResultCallback<String> callback) {
        RequestParams params = new RequestParams();
        params.put("homeId", homeId);
        params.put("quitUserId", quitUserId);
        params.put("type", type);
        params.put("roundsNum", roundsNum);
        String url = ApiUrls.buildUrlWithParams(ApiUrls.userQuitGame, params.getUrlParams());
        http.get(url, new ForwardResultCallback(this, false, callback));
    }


    /**
     * Sends the chosen option id and the game id as a GET.
     */
    public void chooseOption(int optionId, int gameId, final ResultCallback<String> callback) {
        RequestParams params = new RequestParams();
        params.put("optionId", optionId);
        params.put("gameId", gameId);
        String url = ApiUrls.buildUrlWithParams(ApiUrls.chooseGameOption, params.getUrlParams());
        http.get(url, new GameOptionCallback(this, false, callback));
    }

    /**
     * When userOption is null the optionIds field is left out of the POST body entirely, and home
     * and round are still sent.
     */
    public void submitOptions(String userOption, int roundsNum, int homeId, final ResultCallback<String> callback) {
        RequestParams params = new RequestParams();
        if (userOption != null) {
            params.put("optionIds", userOption);
        }
        params.put("homeId", homeId);
        params.put("roundsNum", roundsNum);
        String url = ApiUrls.buildDefaultUrl(ApiUrls.getGameOption);
        http.post(url, params.getPostParams(), new DelegateCallback(this, false, callback));
    }

    /**
     * POSTs the answer text and game id to saveUserGameAnswer.
     */
    public void submitAnswer(String answer, int gameId, final ResultCallback<String> callback) {
        RequestParams params = new RequestParams();
        params.put("answer", answer);
        params.put("gameId", gameId);
        String url = ApiUrls.buildDefaultUrl(ApiUrls.saveUserGameAnswer);
        http.post(url, params.getPostParams(), new ChainCallback(this, false, callback));
    }

    /**
     * The drawing is sent as a string field in the POST body, together with the home and game ids.
     */
    public void submitDrawing(int homeId, int gameId, String drawContent, final DataCallback<String> callback) {
        RequestParams params = new RequestParams();
        params.put("homeId", homeId);
        params.put("gameId", gameId);
        params.put("drawContent", drawContent);
        String url = ApiUrls.buildDefaultUrl(ApiUrls.blankPath1);
        http.post(url, params.getPostParams(), new DualResultCallbackB(this, false, callback));
    }

    /**
     * Round comes before home in this signature, unlike loadRound, so callers must watch the
     * argument order.
     */
    public void loadRoundState(int roundsNum, int homeId, final DataCallback<String> callback) {
        RequestParams params = new RequestParams();
        params.put("roundsNum", roundsNum);
        params.put("homeId", homeId);
        String url = ApiUrls.buildUrlWithParams(ApiUrls.userCreateGame, params.getUrlParams());
        http.get(url, new DualResultCallbackC(this, false, callback));
    }

    /**
     * POSTs free text into the game's own message stream, keyed by gameId rather than homeId.
     */
    public void sendGameMessage(int gameId, String message, final ResultCallback<String> callback) {
        RequestParams params = new RequestParams();
        params.put("gameId", gameId);
        params.put("message", message);
        String url = ApiUrls.buildDefaultUrl(ApiUrls.userSendGameMsg);
        http.post(url, params.getPostParams(), new ProxyCallback(this, false, callback));
    }

    /**
     * A GET with homeId to userPrepareGame.
     */
    public void loadHomeDetail(int homeId, final ResultCallback<String> callback) {
        RequestParams params = new RequestParams();
        params.put("homeId", homeId);
        String url = ApiUrls.buildUrlWithParams(ApiUrls.userPrepareGame, params.getUrlParams());
        http.get(url, new WrapperCallback(this, false, callback));
    }

    /**
     * Takes no caller callback. The current user id is read from the session, and gameId is not
     * sent but is handed to GamePrepareCallback together with homeId and the conversation id.
     */
    public void joinGame(long conversationId, int homeId, int gameId) {
        RequestParams params = new RequestParams();
        params.put("userId", UserSession.getCurrentUserId());
        params.put("cid", conversationId);
        params.put("homeId", homeId);
        String url = ApiUrls.buildUrlWithParams(ApiUrls.userJoinsHome, params.getUrlParams());
        http.get(url, new GamePrepareCallback(this, false, homeId, conversationId, gameId));
    }

    /**
     * The category id is final but is only copied into the parameters here.
     */
    public void loadCategory(long conversationId, final int categoryId, final ResultCallback<String> callback) {
        RequestParams params = new RequestParams();
        params.put("cid", conversationId);
        params.put("categoryId", categoryId);
        String url = ApiUrls.buildUrlWithParams(ApiUrls.userCreateHome, params.getUrlParams());
        http.get(url, new NetworkAwareCallback(this, false, callback));
    }

    /**
     * homeIds must not be null, because size() is called on it directly. An empty list still sends
     * the homeIds key, with an empty value.
     */
    public void loadHomes(long conversationId, boolean loadmore, List<String> homeIds) {
        RequestParams params = new RequestParams();
        params.put("cid", conversationId);
        String homeIdsStr = "";
        // Joins the ids with commas. For ["12", "7"] the buffer becomes "12,7," and then "12,7"
        // after the last character is removed.
        if (homeIds.size() > 0) {
            StringBuilder homeIdsBuffer = new StringBuilder();
            for (String homeId : homeIds) {
                homeIdsBuffer.append(homeId);
                homeIdsBuffer.append(",");
            }
            if (homeIdsBuffer.length() > 0) {
                homeIdsBuffer.deleteCharAt(homeIdsBuffer.length() - 1);
                homeIdsStr = homeIdsBuffer.toString();
            }
        }
        params.put("homeIds", homeIdsStr);
        String url = ApiUrls.buildUrlWithParams(ApiUrls.checkCanJoinsGame, params.getUrlParams());
        // The callback receives the original list and the loadmore flag, not the joined string.
        http.get(url, new CanEnterCallback(this, false, conversationId, loadmore, homeIds));
    }

    /**
     * A GET with cid to getGameCategory, answered through ReplayCallback.
     */
    public void loadConversationStatus(final long cid, final ResultCallback<String> callback) {
        RequestParams params = new RequestParams();
        params.put("cid", cid);
        String url = ApiUrls.buildUrlWithParams(ApiUrls.getGameCategory, params.getUrlParams());
        http.get(url, new ReplayCallback(this, false, callback));
    }

    /**
     * ownerId is a String while cid is a long and gameId an int. All three go in the query to
     * saveGameChats.
     */
    public void createGame(String ownerId, long cid, final int gameId, final ResultCallback<String> callback) {
        RequestParams params = new RequestParams();
        params.put("ownerId",ownerId);
        params.put("cid", cid);
        params.put("gameId", gameId);
        String url = ApiUrls.buildUrlWithParams(ApiUrls.saveGameChats, params.getUrlParams());
        http.get(url, new ConduitCallback(this, false, callback));
    }

    /**
     * The reply is handled by EmptyCallback, which receives only this executor and the flag.
     */
    public void loadHomeInfo(int homeId, final ResultCallback<String> callback) {
        RequestParams params = new RequestParams();
        params.put("homeId", homeId);
        String url = ApiUrls.buildUrlWithParams(ApiUrls.endUserHome, params.getUrlParams());
        http.get(url, new EmptyCallback(this, false));
    }

    /**
     * False before the first showShakePopup call, and false once that window has been dismissed.
     */
    public boolean isShakePopupShowing(){
        return mPopupwindow != null && mPopupwindow.isShowing();
    }

    /**
     * Any shake popup still open is dismissed before a new window replaces the field. For gameId 1
     * to 3 the banner and name are set, and for 2 and 3 also the join background; any other id
     * keeps the layout's defaults. isCreateHome picks which of the two panels is visible.
     */
    public void showShakePopup(boolean isCreateHome, final long cid, final int homeId, final int gameId, boolean hasGoldCoin) {
        if (mPopupwindow != null && mPopupwindow.isShowing()) {
            mPopupwindow.dismiss();
        }

        View contentView = LayoutInflater.from(activity).inflate(R.layout.game_shake_popupwindow, null);
        RelativeLayout rlCreate = (RelativeLayout) contentView.findViewById(R.id.rl_create);
        RelativeLayout rlJoin = (RelativeLayout) contentView.findViewById(R.id.rl_join);
        ImageView riv = (ImageView) contentView.findViewById(R.id.riv_join_background);
        ImageView ivBanner = (ImageView) contentView.findViewById(R.id.iv_banner);
        TextView gameName = (TextView) contentView.findViewById(R.id.tv_game_name);
        switch (gameId) {
            case 1:
                ivBanner.setImageResource(R.drawable.ic_guess_banner);
                gameName.setText("你画我猜");
                break;
            case 2:
                riv.setImageResource(R.drawable.bg_game_dice);
                ivBanner.setImageResource(R.drawable.ic_game_dice_banner);
                gameName.setText("发财猪");
                break;
            case 3:
                riv.setImageResource(R.drawable.bg_game_boy_girl);
                ivBanner.setImageResource(R.drawable.ic_game_boy_girl_banner);
                gameName.setText("男孩女孩");
                break;
            default:
                break;
        }
        if (isCreateHome) {
            rlCreate.setVisibility(View.VISIBLE);
            rlJoin.setVisibility(View.GONE);
        } else {
            rlJoin.setVisibility(View.VISIBLE);
            rlCreate.setVisibility(View.GONE);
        }

        // Both listeners carry hasGoldCoin and cid. Only the join listener also gets homeId and
        // gameId.
        rlCreate.setOnClickListener(new GameHallClickListener(this, hasGoldCoin, cid));
        rlJoin.setOnClickListener(new PopupActionClickListener(this, hasGoldCoin, cid, homeId, gameId));
        mPopupwindow = new PopupWindow(contentView);
        // Full screen width with height wrapped to content, set through the window layout mode.
        mPopupwindow.setWindowLayoutMode(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The background is a colour with alpha 0, so only the inflated layout is visible.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        mPopupwindow.setBackgroundDrawable(dw);
        mPopupwindow.setOutsideTouchable(false);
        mPopupwindow.setFocusable(true);
        // Lowers the whole activity window to 0.4 alpha while the popup is up. It stays at that
        // value until something sets it back; the dismiss listener attached just below is built
        // with this executor.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.4f;
        activity.getWindow().setAttributes(lp);
        View rootview = activity.findViewById(android.R.id.content).getRootView();
        mPopupwindow.setOnDismissListener(new ResetAlphaOnDismissA(this));
        if (mPopupwindow != null && !mPopupwindow.isShowing()) {
            // Shown centred on the activity's root view with no offset.
            mPopupwindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Shared by showRulePopup and showRuleText, so whichever of them ran last decides what the
     * window holds.
     */
    private PopupWindow popup_win;

    /**
     * The window is built from the freshly inflated view only on the first call. Later calls reuse
     * the existing window and whatever content it already has.
     */
    public void showRulePopup() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.game_guess_rule_popupwindow, null);
        if (popup_win == null) {
            popup_win = new PopupWindow(contentView);
        }
        popup_win.setWindowLayoutMode(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popup_win.setBackgroundDrawable(dw);
        popup_win.setOutsideTouchable(false);
        popup_win.setFocusable(true);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.4f;
        activity.getWindow().setAttributes(lp);
        View rootview = activity.findViewById(android.R.id.content).getRootView();
        popup_win.setOnDismissListener(new ResetAlphaOnDismissB(this));
        // Re-showing is skipped while the window is already open, but the window alpha has still
        // been lowered above.
        if (popup_win != null && !popup_win.isShowing()) {
            popup_win.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Shares popup_win with showRulePopup. Each call sets the freshly inflated view as the
     * window's content, so the title and text set here for games 2 and 3 are shown.
     */
    public void showRuleText(int gameId) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.game_guess_rule_popupwindow, null);
        TextView title = (TextView) contentView.findViewById(R.id.tv_title);
        TextView content = (TextView) contentView.findViewById(R.id.tv_content);
        // Only gameId 2 and 3 get their own title and rules text. Any other id shows the layout's
        // default text.
        if (gameId == 2) {
            title.setText("发财猪游戏规则");
            content.setText("1.掷骰子对应的猪罐为空，则需要往猪罐里加面币，回合结束，轮至下个圣手掷骰子。\n2.掷骰子对应的猪罐有面币，则获得猪罐里的面币，还可以继续掷骰子哦。");
        } else if (gameId == 3) {
            title.setText("男孩女孩游戏规则");
            content.setText("1.此为组队游戏，一男一女为1组。\n2.掷骰子按每组人的2个点数相加的大小定输赢；每轮赢的那组会赢掉其他组的面币。");
        }
        // A window made earlier by showRulePopup is reused, with its content swapped for the view
        // built here.
        if (popup_win == null) {
            popup_win = new PopupWindow(contentView);
        } else {
            popup_win.setContentView(contentView);
        }
        popup_win.setWindowLayoutMode(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popup_win.setBackgroundDrawable(dw);
        popup_win.setOutsideTouchable(false);
        popup_win.setFocusable(true);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.4f;
        activity.getWindow().setAttributes(lp);
        View rootview = activity.findViewById(android.R.id.content).getRootView();
        // Each call attaches a new dismiss listener in place of the one set by showRulePopup or an
        // earlier call.
        popup_win.setOnDismissListener(new ResetAlphaOnDismissC(this));
        if (popup_win != null && !popup_win.isShowing()) {
            popup_win.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Sends a chat message of type 1 with a fixed image address. The sender is taken from the
     * conversation and the session, and the result is forwarded to the caller as a Chat.
     */
    public void sendHostMessage(Conversation conversation, ResultCallback<Chat> callback) {
        ConversationMessage message = new ConversationMessage();
        message.setChatType(1);
        message.setPhotoUrl("http://media.example/static/images/system/ic_gold_host_rob.png");
        message.setConversation(conversation);
        // cid, authority, child id and type are copied onto the message, and the conversation
        // object itself is also attached.
        message.setCid(conversation.getCid());
        message.setAuthority(conversation.getAuthority());
        message.setChildId(conversation.getChildId());
        message.setConversationType(conversation.getType());
        message.setPosterId(UserSession.getCurrentUserId());
        // UserSession.currentUser must be set before this runs, because getSex is called on it
        // directly.
        message.setSex(UserSession.currentUser.getSex());
        message.setNickName(conversation.getNickname());
        message.setHasMask(conversation.getCurrentHasMask());
        // A mask value of exactly 1 selects the conversation's masked avatar. Any other value, 0
        // included, selects the normal avatar.
        if (conversation.getCurrentHasMask() == 1) {
            message.setAvatar(conversation.getAvatar());
        } else {
            message.setAvatar(conversation.getNormalAvatar());
        }
        // Lazily creates the one MessageSender shared with the other send methods.
        if (sender == null) {
            sender = new MessageSender(activity);
        }
        sender.send(message, new ForwardingChatCallbackA(this, callback));
    }

    /**
     * Sends a card of chat type 44 that carries gameType as its game id. No callback is passed
     * back to the caller.
     */
    public void sendGameCard(Conversation conversation, int gameType) {
        ConversationMessage message = new ConversationMessage();
        message.setChatType(44);
        message.setGameId(gameType);
        message.setConversation(conversation);
        message.setCid(conversation.getCid());
        message.setAuthority(conversation.getAuthority());
        message.setChildId(conversation.getChildId());
        message.setConversationType(conversation.getType());
        message.setPosterId(UserSession.getCurrentUserId());
        message.setSex(UserSession.currentUser.getSex());
        message.setNickName(conversation.getNickname());
        message.setHasMask(conversation.getCurrentHasMask());
        if (conversation.getCurrentHasMask() == 1) {
            message.setAvatar(conversation.getAvatar());
        } else {
            message.setAvatar(conversation.getNormalAvatar());
        }
        if (sender == null) {
            sender = new MessageSender(activity);
        }
        sender.send(message, new EmptyChatCallbackA(this));
    }

    /**
     * Unlike the home-based calls, gameId here is a long.
     */
    public void loadGameInfo(long gameId, final ResultCallback<String> callback) {
        RequestParams params = new RequestParams();
        params.put("gameId", gameId);
        String url = ApiUrls.buildUrlWithParams(ApiUrls.getGameInfo, params.getUrlParams());
        http.get(url, new ForwardingStringCallbackB(this, false, callback));
    }

    /**
     * Sends the dice count, round and game id as a GET to checkDiceNum.
     */
    public void rollDice(int diceNum, int roundsNum, long gameId, final ResultCallback<String> callback) {
        RequestParams params = new RequestParams();
        params.put("diceNum", diceNum);
        params.put("roundsNum", roundsNum);
        params.put("gameId", gameId);
        String url = ApiUrls.buildUrlWithParams(ApiUrls.checkDiceNum, params.getUrlParams());
        http.get(url, new ErrorToastStringCallbackA(this, false, callback));
    }

    /**
     * A POST whose parameters travel in the URL query, not in a body, since only the URL and
     * callback are passed to http.post.
     */
    public void postRoundStart(int roundNum, long gameId, final ResultCallback<String> callback) {
        RequestParams params = new RequestParams();
        params.put("roundsNum", roundNum);
        params.put("gameId", gameId);
        String url = ApiUrls.buildUrlWithParams(ApiUrls.endUserPigGame, params.getUrlParams());
        http.post(url, new ErrorToastStringCallbackB(this, false, callback));
    }

    /**
     * The time is sent under the key milliSecond. The callback class is built only with this
     * executor, the flag and the caller's callback.
     */
    public void submitRoundTime(int roundNum, long gameId, long timeInMillis, final ResultCallback<String> callback) {
        RequestParams params = new RequestParams();
        params.put("roundsNum", roundNum);
        params.put("gameId", gameId);
        params.put("milliSecond", timeInMillis);
        String url = ApiUrls.buildUrlWithParams(ApiUrls.getUserGamePigPot, params.getUrlParams());
        http.get(url, new NullOnFailureStringCallbackA(this, false, callback));
    }

    /**
     * Uses the key roundNum, like loadRound, not roundsNum.
     */
    public void loadRoundDetail(int homeId, int roundNum, final ResultCallback<String> callback) {
        RequestParams params = new RequestParams();
        params.put("homeId", homeId);
        params.put("roundNum", roundNum);
        String url = ApiUrls.buildUrlWithParams(ApiUrls.getPigGameResult, params.getUrlParams());
        http.get(url, new ErrorToastStringCallbackC(this, false, callback));
    }

    /**
     * turn is sent next to roundsNum, so each roll is identified by round and turn within the
     * game.
     */
    public void submitDiceRoll(int diceNum, int turn, int roundsNum, long gameId, final ResultCallback<String> callback) {
        RequestParams params = new RequestParams();
        params.put("diceNum", diceNum);
        params.put("turn", turn);
        params.put("roundsNum", roundsNum);
        params.put("gameId", gameId);
        String url = ApiUrls.buildUrlWithParams(ApiUrls.saveDiceNum, params.getUrlParams());
        http.get(url, new ErrorToastNullOnFailureCallback(this, false, callback));
    }

    /**
     * Adds turn to the fields that submitRoundTime sends and targets the boy-girl situation
     * endpoint.
     */
    public void submitTurnTime(int turn, int roundsNum, long gameId, long timeInMillis, final ResultCallback<String> callback) {
        RequestParams params = new RequestParams();
        params.put("turn", turn);
        params.put("roundsNum", roundsNum);
        params.put("gameId", gameId);
        params.put("milliSecond", timeInMillis);
        String url = ApiUrls.buildUrlWithParams(ApiUrls.getBoyGirlGameSituation, params.getUrlParams());
        http.get(url, new NullOnFailureStringCallbackB(this, false, callback));
    }

    /**
     * Like postRoundStart, this POSTs with the parameters only in the query string.
     */
    public void postTurnStart(int roundsNum, long gameId, final ResultCallback<String> callback) {
        RequestParams params = new RequestParams();
        params.put("roundsNum", roundsNum);
        params.put("gameId", gameId);
        String url = ApiUrls.buildUrlWithParams(ApiUrls.endBoyGirlGame, params.getUrlParams());
        http.post(url, new ErrorToastStringCallbackD(this, false, callback));
    }

    /**
     * A GET with homeId and roundsNum for the boy-girl result.
     */
    public void loadRoundResult(int homeId, int roundsNum, final ResultCallback<String> callback) {
        RequestParams params = new RequestParams();
        params.put("homeId", homeId);
        params.put("roundsNum", roundsNum);
        String url = ApiUrls.buildUrlWithParams(ApiUrls.getBoyGirlGameResult, params.getUrlParams());
        http.get(url, new ErrorToastStringCallbackE(this, false, callback));
    }

    /**
     * Same message as sendHostMessage except that the image address comes from the caller.
     */
    public void sendPhotoMessage(Conversation conversation, String photoUrl, ResultCallback<Chat> callback) {
        ConversationMessage message = new ConversationMessage();
        message.setChatType(1);
        message.setPhotoUrl(photoUrl);
        message.setConversation(conversation);
        message.setCid(conversation.getCid());
        message.setAuthority(conversation.getAuthority());
        message.setChildId(conversation.getChildId());
        message.setConversationType(conversation.getType());
        message.setPosterId(UserSession.getCurrentUserId());
        message.setSex(UserSession.currentUser.getSex());
        message.setNickName(conversation.getNickname());
        message.setHasMask(conversation.getCurrentHasMask());
        if (conversation.getCurrentHasMask() == 1) {
            message.setAvatar(conversation.getAvatar());
        } else {
            message.setAvatar(conversation.getNormalAvatar());
        }
        if (sender == null) {
            sender = new MessageSender(activity);
        }
        sender.send(message, new ForwardingChatCallbackB(this, callback));
    }


    /**
     * The caller picks the chat type, so this one method can send different card kinds. Each card
     * carries the game id and coin total.
     */
    public void sendCoinsCard(Conversation conversation, int messageType, int gameId, int totalCoins) {
        ConversationMessage message = new ConversationMessage();
        message.setChatType(messageType);
        message.setGameId(gameId);
        message.setTotalCoins(totalCoins);
        message.setConversation(conversation);
        message.setCid(conversation.getCid());
        message.setAuthority(conversation.getAuthority());
        message.setChildId(conversation.getChildId());
        message.setConversationType(conversation.getType());
        message.setPosterId(UserSession.getCurrentUserId());
        message.setSex(UserSession.currentUser.getSex());
        message.setNickName(conversation.getNickname());
        message.setHasMask(conversation.getCurrentHasMask());
        if (conversation.getCurrentHasMask() == 1) {
            message.setAvatar(conversation.getAvatar());
        } else {
            message.setAvatar(conversation.getNormalAvatar());
        }
        if (sender == null) {
            sender = new MessageSender(activity);
        }
        sender.send(message, new EmptyChatCallbackB(this));
    }

    /** A non-empty date of the form yyyy-MM-dd HH:mm:ss, as the server sends createDate. */
    public boolean isValidDate(String date) {
        // Both null and "" return false before any parsing is tried.
        if (TextUtils.isEmpty(date)) {
            return false;
        }
        // A new format object on each call avoids sharing a SimpleDateFormat, which is not
        // thread-safe.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // With lenient parsing off, out-of-range fields such as month 13 or minute 61 are rejected
        // instead of rolled over.
        format.setLenient(false);
        try {
            // parse(String) only needs a matching prefix, so a valid timestamp followed by extra
            // text still returns true.
            format.parse(date);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    /** Puts a user out of the game home: the quit request with that user's id. */
    public void kickOffUser(int homeId, String quitUserId, int roundsNum, int type, final ResultCallback<String> callback) {
        quitGame(homeId, quitUserId, roundsNum, type, callback);
    }

    /**
     * Sends exactly the same quitGame request as kickOffUser.
     */
    public void updateHomeUser(int homeId, String quitUserId, int roundsNum, int type, final ResultCallback<String> callback) {
        quitGame(homeId, quitUserId, roundsNum, type, callback);
    }

    /** Plays a bundled sound, stopping the one before. */
    public void playSound(int resId) {
        playResource(resId);
    }

    /** Whether the shake popup of play (loadHomes) is open. */
    public boolean isPlaying() {
        return isShakePopupShowing();
    }

    /** Starts a game in the conversation: asks which homes can be joined and shows the shake popup. */
    public void play(long conversationId, boolean loadmore, List<String> homeIds) {
        // Only the check request is sent here; this method shows nothing itself.
        loadHomes(conversationId, loadmore, homeIds);
    }
}
