/*
 * Runs one client's side of a two-player, turn-based draw-and-guess game, driven by a
 * TaskScheduler tick. Each tick calls onTimerTick, which updates the drawing countdown, polls the
 * server through refreshInfo on every third tick, and gives up through onNoResponse if no reply
 * with round info has come for more than 12 ticks. Poll replies go through handleRefreshResponse
 * to addPaintData for strokes and to handleRoundInfo for option, turn and result changes, which
 * then drive onOptionSelected, endTurn, switchTurn and endGame. Per-turn progress lives in the
 * stateFlags bit set, which each startTurn zeroes, and in answeredUsers, which collects the users
 * whose turn has ended until both have. UI updates go to the GameControl listener only while the
 * activity is alive.
 */
package com.garlara.module.game.Guess;

import android.app.Activity;
import android.os.Handler;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.NetworkUtils;
import com.garlara.module.game.TaskScheduler;
import com.garlara.module.game.TaskScheduler.ScheduledTask;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationMessage;
import com.garlara.secret.entity.GameOption;
import com.garlara.secret.entity.GamePaintData;
import com.garlara.secret.entity.GameRefreshDrawInfo;
import com.garlara.secret.entity.GameRefreshDrawInfo2;
import com.garlara.secret.entity.GameResult;
import com.garlara.secret.executor.LoginHelper;
import com.garlara.secret.util.HttpCallback;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class GameSession {
    /**
     * Bit flags OR'd into stateFlags; each is a distinct power of two, and resetTurnState zeroes
     * them all at the start of every turn. FLAG_PRE_TURN is read by GameRequests.submitOptions.
     */
    static final int FLAG_PRE_TURN = 8;
    static final int FLAG_OPTION_SENT = 16;//提交选项标志
    static final int FLAG_DRAWING = 32;//作画标志
    static final int FLAG_TOTAL_ROUNDS = 64;//已达总回合数
    static final int FLAG_TURN_ENDED = 128;//回合结束
    static final int FLAG_TIMED_OUT = 256;//超时标志
    /**
     * Integer keys for timer tasks, so that a queued task can be cancelled by key with removeTask;
     * string-keyed tasks use ApiUrls constants instead.
     */
    static final int MSG_DRAW_TIMER = 1001;
    static final int MSG_ANSWER_TIMER = 1003;
    static final int MSG_OPTION_TIMER = 1004;
    static final int MSG_TURN_TIMER = 1005;
    static final int MSG_END_TIMER = 1006;
    static final int MSG_NEW_TURN_TIMER = 2001;
    private static final int NONE = -1;
    GameOption currentOption;
    int homeId;
    /**
     * Ticks left until the next server poll; starting at 1 makes the first tick poll at once,
     * after which onTimerTick resets it to 3.
     */
    int refreshCountdown = 1;
    /**
     * Tick just after drawing started, the base of the 80-tick on-screen countdown; while it is
     * NONE, onTimerTick does not update the countdown.
     */
    int drawTimerId = NONE;
    /**
     * Tick of the last reply that carried round info, or of game start; onTimerTick gives up once
     * more than 12 ticks have passed beyond it.
     */
    int lastTaskTick = NONE;
    volatile boolean gameEnded;
    volatile boolean resultReceived;//判定标志
    volatile boolean isMyTurn;//我的回合
    int roundNumber; //回合数
    int gameId; //游戏id
    /**
     * Final result code from the server; endGame reports success for values below 2.
     */
    int gameResult; //游戏结果
    int stateFlags; //状态标志
    GameGuessPrivateActivity.GameControl listener;//游戏回调监听
    String userId; //用户id
    GameRequests requests; //游戏请求
    TaskScheduler timer; //定时任务
    final TurnUsers turnUsers = new TurnUsers();
    List<GameOption> options = new ArrayList();
    /**
     * Ids of strokes already drawn this turn, used by addPaintData to drop repeats; cleared at
     * each turn start.
     */
    private LinkedList<Integer> drawIds = new LinkedList();
    /**
     * Highest stroke id seen so far, sent as drawId on each refresh; reset only by resetGame, not
     * per turn.
     */
    private int lastDrawId = 0;
    private Set<String> answeredUsers = new HashSet();//已结束回合的用户，满两人后进入下一回合
    private Activity activity;

    /**
     * Joins the game in round 1 and starts the first turn and the tick timer at once. isMyTurn is
     * still false here, so that first turn waits for the other side's option. If no user is signed
     * in, a login is started and userId is refreshed when the login listener reports back.
     */
    public GameSession(Activity activity, int gameId, GameGuessPrivateActivity.GameControl listener, @NonNull Handler handler) {
        this.activity = activity;
        this.roundNumber = 1; //默认为第一回合
        this.gameId = gameId;
        this.listener = listener;
        this.userId = UserSession.getCurrentUserId();
        this.turnUsers.userId = "";
        this.turnUsers.nextUserId = "";
        this.requests = new GameRequests();
        this.timer = new TaskScheduler(handler, new Runnable() {
            @Override
            public void run() {
                onTimerTick();
            }
        });
        // These setters are static, so they apply to every ScheduledTask, not only this session's:
        // a default duration of 12 and onNoResponse as the default end runnable.
        ScheduledTask.setDefaultDuration(12);
        ScheduledTask.setDefaultEndRunnable(new Runnable() {
            @Override
            public void run() {
                onNoResponse();
            }
        });
        if (!UserSession.hasCurrentUser()) {
            new LoginHelper(activity).login(new LoginHelper.LoginListener() {
                @Override
                public void onResult(String userId) {
                    GameSession.this.userId = UserSession.getCurrentUserId();
                }
            });
        }
        initGame();
    }

    private void initGame() {
        // Baseline for the no-response watchdog in onTimerTick; otherwise it would measure from
        // NONE (-1) and could fire on an early tick.
        this.lastTaskTick = timer.getTick();
        startTurn();
        timer.start();
    }

    /**
     * 更新为下一次游戏时初始化游戏
     */
    public void resetGame(int nextRoundGameId) {
        roundNumber = 1;
        gameId = nextRoundGameId;
        turnUsers.userId = "";
        turnUsers.nextUserId = "";
        lastTaskTick = timer.getTick();
        resultReceived = false;
        gameEnded = false;
        answeredUsers.clear();
        drawIds.clear();
        lastDrawId = 0;
        options.clear();
        // MSG_END_TIMER and MSG_TURN_TIMER are the tasks queued with addPendingTask; removing
        // MSG_END_TIMER keeps the close request queued by endGame from reaching the new game.
        timer.clearTasks();
        timer.removeTask(MSG_END_TIMER);
        timer.removeTask(MSG_TURN_TIMER);

        // isMyTurn keeps its value from the last game, so startTurn either requests options or
        // waits for the other side depending on who held the last turn.
        startTurn();
    }

    /**
     * Moves the turn to newUserId unless that user already holds it or has already ended a turn
     * this round. Once both users have ended a turn, the set is emptied and roundNumber becomes 2
     * before the check. For example, with answeredUsers {A, B}, current user B and switchTurn(A),
     * the set is cleared, the round is 2 and A gets the turn. roundNumber is set to 2, not
     * incremented.
     */
    public synchronized void switchTurn(String newUserId) {
        logDebug("onNewTurn this.userId =" + turnUsers.userId + "newUserId=" + newUserId);
        if (!TextUtils.equals(turnUsers.userId, newUserId)) {
            if (answeredUsers.size() == 2) {
                answeredUsers.clear();
                roundNumber = 2;
            }

            if (!answeredUsers.contains(newUserId)) {
                turnUsers.userId = newUserId;
                isMyTurn = TextUtils.equals(userId, newUserId);
                startTurn();
            }
        }
    }

    /**
     * Wipes per-turn state and pending tasks and tells the UI whose turn it is. Then it either
     * asks the server for options, when this user draws, or queues the MSG_NEW_TURN_TIMER wait
     * that onOptionSelected cancels once the drawer's option is known.
     */
    private void startTurn() {
        logDebug("onNewTurn");
        resetTurnState();
        if (isActivityAlive()) {
            listener.onTurnChanged(this.isMyTurn);
        }
        if (this.isMyTurn) {
            requestGameOptions();
        } else {
            this.timer.addTask(new ScheduledTask(Integer.valueOf(MSG_NEW_TURN_TIMER), 45, 0, new SessionWaitOptionTask(this)));
        }
    }

    /**
     * Clears stateFlags, drawIds and the countdown and clears the timer's tasks, so that nothing
     * from the previous turn carries over.
     */
    private void resetTurnState() {
        this.drawIds.clear();
        this.stateFlags = 0;
        this.drawTimerId = NONE;
        this.timer.clearTasks();
    }

    /**
     * 获取游戏提供的提示
     */
    public void requestGameOptions() {
        logDebug("getGameOption");
        // Keyed by the URL constant that GameRequests.submitOptions passes to timer.ignoreKey when
        // the request goes out.
        this.timer.postTask(new ScheduledTask(ApiUrls.getGameOption, 0, new ResetBoardTask(this)));
    }

    /**
     * 安排回答超时任务
     */
    public void scheduleAnswerTimeout() {
        // The pick timeout; chooseOption removes this MSG_DRAW_TIMER task when an option is
        // picked.
        this.timer.addTask(new ScheduledTask(Integer.valueOf(MSG_DRAW_TIMER), 8, 0, new StartRoundTask(this)));
    }

    /**
     * Only the first pick of a turn counts, because FLAG_OPTION_SENT blocks repeats until
     * resetTurnState clears it. The pick timeout is cancelled and a chooseGameOption task is
     * posted, which startDraw removes once drawing begins.
     */
    public synchronized void chooseOption(int which) {
        if ((this.stateFlags & FLAG_OPTION_SENT) == 0) {
            this.stateFlags = this.stateFlags | FLAG_OPTION_SENT;
            this.timer.removeTask(Integer.valueOf(MSG_DRAW_TIMER));
            this.timer.postTask(new ScheduledTask(ApiUrls.chooseGameOption, 0, new ShowStepTask(this, which)));
        }
    }

    /**
     * Joins the ids of all options with commas and submits them unless an option was already
     * chosen this turn. For example, ids 3, 7 and 9 give "3,7,9", and an empty list gives an empty
     * string.
     */
    public void submitSelectedOptions(HttpCallback netCallback) {
        if ((this.stateFlags & FLAG_OPTION_SENT) == 0) {
            StringBuilder optionIds = new StringBuilder();
            for (int i = 0; i < this.options.size(); i++) {
                if (i != 0) {
                    optionIds.append(",");
                }
                optionIds.append(this.options.get(i).getOptionId());
            }
            this.requests.submitOptions(optionIds.toString(), netCallback);
        }
    }

    /**
     * Called by handleRoundInfo with the option the server reports. A null option, or any call
     * once drawing has begun, is ignored. For the guesser it also cancels the wait queued by
     * startTurn.
     */
    public synchronized void onOptionSelected(GameOption od) {
        if ((this.stateFlags & FLAG_DRAWING) == 0 && od != null) {
            if (!isMyTurn) {
                timer.removeTask(Integer.valueOf(MSG_NEW_TURN_TIMER));
            }
            startDraw(od);
        }
    }

    /**
     * Stores the option and shows the hint only to the drawer. It then queues two tasks bound to
     * the gameId and turn user captured here: MSG_ANSWER_TIMER (20) and MSG_OPTION_TIMER (80).
     * FLAG_DRAWING is checked again so that a second direct call cannot start a second draw.
     */
    private void startDraw(@NonNull GameOption od) {
        logDebug("startDraw option = " + od.getOptionName() + " prompt = " + od.getOptionPrompt());
        if ((this.stateFlags & FLAG_DRAWING) == 0) {
            this.currentOption = od;
            this.stateFlags |= FLAG_DRAWING;
            this.timer.removeTask(ApiUrls.chooseGameOption);
            int gameId = this.gameId;
            String myUid = this.turnUsers.userId;
            if (isActivityAlive()) {
                if (this.isMyTurn) {
                    this.listener.showHint(od);
                }
                // The last argument is true while no user has ended a turn in this round, that is,
                // for the round's first turn.
                this.listener.announceTurn(this.roundNumber, this.isMyTurn, this.answeredUsers.isEmpty());
                listener.showOptionLength(od, false);
            }
            this.timer.addTask(new ScheduledTask(Integer.valueOf(MSG_ANSWER_TIMER), 20, 0, new RevealAnswerTask(this, gameId, myUid)));
            this.timer.addTask(new ScheduledTask(Integer.valueOf(MSG_OPTION_TIMER), 80, 0, new SessionEndTurnTask(this, gameId, myUid)));
            // Starts the on-screen countdown from the next tick; onTimerTick shows 80 - tick +
            // drawTimerId. For example, drawing at tick 100 gives drawTimerId 101: tick 131 shows
            // 50, and from tick 181 on it shows 0.
            if ((this.stateFlags & FLAG_TURN_ENDED) == 0) {
                this.drawTimerId = this.timer.getTick() + 1;
            }
        }
    }

    /**
     * The answer is sent from a posted task keyed by saveUserGameAnswer; GameRequests.sendAnswer
     * calls ignoreKey on that key as it sends.
     */
    public void submitAnswer(final String answer) {
        this.timer.postTask(new ScheduledTask(ApiUrls.saveUserGameAnswer, 0, new Runnable() {
            @Override
            public void run() {
                requests.sendAnswer(answer);
            }
        }));
    }

    /**
     * Guesser only. Shows whether the guess was right (isSucess 1) and passes the typed answer
     * along for a wrong one. isTotal 1 sets FLAG_TOTAL_ROUNDS and ends the turn for uid at once.
     */
    public void onGameResult(GameResult bean, String uid, String answer) {
        if (!this.isMyTurn) {
            if (isActivityAlive()) {
                if (bean.getIsSucess() == 1) {
                    this.listener.onGuessResult(true, "");
                } else {
                    this.listener.onGuessResult(false, answer);
                }
            }
            if (bean.getIsTotal() == 1) {
                this.stateFlags |= FLAG_TOTAL_ROUNDS;
                endTurn(uid);
            }
        }
    }

    /**
     * Resets the watchdog baseline; called only when a refresh reply carries round info.
     */
    private void updateLastTick() {
        this.lastTaskTick = this.timer.getTick();
    }

    /**
     * Shows a server error when the network is up, or a network error when it is down, then closes
     * the activity; it does nothing once the activity is gone. It is also the default end runnable
     * of ScheduledTask and the target of onError.
     */
    final void onNoResponse() {
        if (isActivityAlive()) {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                logDebug("onNoResponding0 mFlags =" + Integer.toBinaryString(this.stateFlags) + ",GameTimer.tasks = " + this.timer);
                notifyMessage("服务器连接异常！退出游戏");
                this.listener.closeActivity();
            } else {
                logDebug("onNoResponding1 mFlags =" + Integer.toBinaryString(this.stateFlags) + ",GameTimer.tasks = " + this.timer);
                notifyMessage("网络连接异常！退出游戏");
                this.listener.closeActivity();
            }
        }
    }

    /**
     * 上传作画
     */
    public void uploadDrawing(String points, HttpCallback callback) {
        requests.sendDrawing(points, callback);
    }

    /**
     * A drawId already in drawIds is skipped, so a stroke returned by two polls is drawn once per
     * turn.
     */
    public synchronized void addPaintData(GamePaintData data, int drawId, boolean isOwn) {
        if (!this.drawIds.contains(Integer.valueOf(drawId))) {
            this.drawIds.addLast(Integer.valueOf(drawId));
            if (isActivityAlive()) {
                this.listener.drawPaint(data, drawId);
            }
        }
    }

    /**
     * 结束回合
     */
    public synchronized void endTurn(String newUid) {
        logDebug("endTurn ,currentUser:" + this.turnUsers.userId + ",newId:" + this.turnUsers.nextUserId);
        // Each user can end only one turn per round: answeredUsers blocks a second endTurn for the
        // same uid until switchTurn clears the set.
        if (!this.answeredUsers.contains(newUid)) {
            logDebug("endTurn");
            if (isActivityAlive() && !TextUtils.isEmpty(newUid)) {
                // currentOption is non-null whenever FLAG_DRAWING is set, because startDraw stores
                // it before setting the flag; before drawing starts, the revealed word is empty.
                String con = (this.stateFlags & FLAG_DRAWING) != 0 ? this.currentOption.getOptionName() : "";
                this.listener.onRoundEnd(this.isMyTurn, resultReceived, con, this.turnUsers.userId);
                if (!this.isMyTurn) {
                    // For the guesser, the shown answer is dismissed later by a MSG_TURN_TIMER
                    // task queued with addPendingTask.
                    this.timer.addPendingTask(new ScheduledTask(Integer.valueOf(MSG_TURN_TIMER), 3, 0, new Runnable() {
                        @Override
                        public void run() {
                            if (isActivityAlive()) {
                                listener.dismissAnswer();
                            }
                        }
                    }));
                }

            }
            if ((this.stateFlags & FLAG_TOTAL_ROUNDS) != 0 && this.isMyTurn && isActivityAlive()) {
                this.listener.onGuessResult(true, null);
            }
            // FLAG_TIMED_OUT comes from the server's timeout field in handleRoundInfo; the message
            // tells this drawer that the next drawer has started because they did not draw for too
            // long.
            if (this.isMyTurn && (this.stateFlags & FLAG_TIMED_OUT) != 0) {
                notifyMessage("由于长时间未作画，现开始下一画手作画");
            }
            // FLAG_TURN_ENDED makes a later final result go straight to endGame in
            // handleRoundInfo, and stops startDraw from starting the countdown.
            this.stateFlags |= FLAG_TURN_ENDED;
            this.answeredUsers.add(newUid);
            // With a final result the game ends here; otherwise the turn passes to nextUserId.
            // switchTurn is also synchronized, which is allowed because Java monitors are
            // reentrant.
            if (this.resultReceived) {
                endGame();
            } else {
                switchTurn(this.turnUsers.nextUserId);
            }
        }
    }

    /**
     * 结束游戏
     */
    public synchronized void endGame() {
        // Runs once per game, since gameEnded is cleared only by resetGame. Success means
        // gameResult below 2: 0 or 1 report success and 2 reports failure. The close request is
        // queued as MSG_END_TIMER (11), which resetGame removes.
        if (!this.gameEnded) {
            logDebug("onEndGame");
            if (isActivityAlive()) {
                boolean success = true;
                GameGuessPrivateActivity.GameControl gameControl = this.listener;
                if (this.gameResult >= 2) {
                    success = false;
                }
                gameControl.onTurnEnd(success);
            }
            this.timer.addPendingTask(new ScheduledTask(Integer.valueOf(MSG_END_TIMER), 11, 0, new Runnable() {
                @Override
                public void run() {
                    if (isActivityAlive()) {
                        listener.requestClose();
                    }
                }
            }));
            this.gameEnded = true;
        }
    }

    public void stopTimer() {
        if (this.timer != null) {
            this.timer.stop();
        }
    }

    @MainThread
    final void onTimerTick() {
        // Clamped to 0..80, so the countdown never goes below 0 after time runs out and never
        // above 80 on the tick that drawing starts.
        if (this.drawTimerId != NONE && isActivityAlive()) {
            int speed = 80 - this.timer.getTick() + this.drawTimerId;
            this.listener.setCountdown(Math.max(Math.min(speed, 80), 0));
        }
        //长时间无响应，游戏结束
        if (this.timer.getTick() - this.lastTaskTick > 12 && !this.resultReceived) {
            // Fires once more than 12 ticks have passed since lastTaskTick; for example, a
            // baseline of 100 triggers at tick 113. A received final result turns the watchdog
            // off.
            onNoResponse();
        } else {
            // Otherwise the server is polled on every third tick: the first tick polls, the next
            // two do not, and the fourth polls again.
            int i = this.refreshCountdown - 1;
            this.refreshCountdown = i;
            if (i == 0) {
                logDebug("refreshInfo mFlags = " + Integer.toBinaryString(this.stateFlags) + " gameId = " + this.gameId + " isResult =" + this.resultReceived);
                if (!this.resultReceived) {
                    refreshInfo();
                }
                this.refreshCountdown = 3;
            }
        }
    }

    /**
     * Captures gameId, homeId and the turn user at request time and hands them to
     * handleRefreshResponse, which drops the parts of the reply that no longer match the session.
     */
    protected void refreshInfo() {
        final int gameId = this.gameId;
        final int homeId = this.homeId;
        final String uid = this.turnUsers.userId;
        this.requests.refreshDraw(new HttpCallback() {
            @Override
            public void onSuccess(Object result) {
                handleResponse((String) result);
            }

            @Override
            public void handleResponse(String response) {
                GameSession.this.handleRefreshResponse(response, homeId, gameId, uid);
            }
        });
    }

    /**
     * Runs under the session lock and does nothing once a final result is in. Any well-formed
     * reply with round info resets the watchdog, even one for a stale game. Strokes are handled
     * only while the game and home still match.
     */
    private synchronized void handleRefreshResponse(String response, int homeId, int gameId, String uid) {
        if (!this.resultReceived) {
            ApiResponse res = new ApiResponse(response);
            if (res.isCodeOk()) {
                GameRefreshDrawInfo2 bean = res.parseInfo2(GameRefreshDrawInfo2.class);
                if (bean != null) {
                    updateLastTick();
                }
                if (gameId == this.gameId && homeId == this.homeId) {
                    List<GameRefreshDrawInfo> data = res.parseInfoList(GameRefreshDrawInfo.class);
                    if (data != null && data.size() > 0) {
                        if (this.isMyTurn) {
                            // Drawer: its own strokes are not redrawn. Only the last entry's id is
                            // kept, and the method returns, so handleRoundInfo is skipped for this
                            // reply.
                            GameRefreshDrawInfo info = data.get(data.size() - 1);
                            if (info != null) {
                                this.lastDrawId = info.getDrawingId();
                            }
                            return;
                        }
                        // Guesser: lastDrawId keeps the largest id seen, and strokes are added in
                        // order until the first entry not by the turn user. For example, with turn
                        // user A and entries A5, A6, B7, A8, strokes 5 and 6 are drawn, lastDrawId
                        // becomes 7, and 8 is never reached.
                        for (GameRefreshDrawInfo info : data) {
                            if (info != null && lastDrawId < info.getDrawingId()) {
                                lastDrawId = info.getDrawingId();
                            }
                            // 只接收当前画手连续的笔画
                            if (info == null || info.getUserId() == null || !info.getUserId().equals(this.turnUsers.userId)) {
                                break;
                            }
                            // Entries with an id of 0 or less, or with empty content, are skipped;
                            // the content is parsed as JSON into a GamePaintData.
                            if (info.getDrawingId() > 0 && !TextUtils.isEmpty(info.getContent())) {
                                GamePaintData paint = JSON.parseObject(info.getContent(), GamePaintData.class);
                                if (paint != null) {
                                    addPaintData(paint, info.getDrawingId(), false);
                                }
                            }
                        }
                    }
                }
                if (bean != null) {
                    handleRoundInfo(bean, homeId, gameId, uid);
                }
            }
        }
    }

    /**
     * Applies round state only if the game, home and turn user are unchanged since the request and
     * a result object is present. The option is passed on first, so the guesser enters drawing as
     * soon as the server reports it. Then one branch applies: a result of -1 means the other
     * player left; isResult 1 stores the final result and ends the turn, or the game if the turn
     * already ended; otherwise a new createId becomes nextUserId.
     */
    private void handleRoundInfo(GameRefreshDrawInfo2 bean, int homeId, int gameId, String uid) {
        String newUid = bean.getCreateId();
        if (gameId != this.gameId || homeId != this.homeId || !TextUtils.equals(uid, this.turnUsers.userId)) {
            return;
        }

        GameResult result = bean.getGameResult();
        if (result == null) {
            return;
        }
        try {
            onOptionSelected(bean.getGameOption());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (result.getIsTotal() == 1) {
            stateFlags |= FLAG_TOTAL_ROUNDS;
        }
        if (result.getTimeout() == 1) {
            stateFlags |= FLAG_TIMED_OUT;
        }
        if (result.getResult() == -1) {
            if (isActivityAlive()) {
                notifyMessage("对方退出了游戏");
                this.listener.closeActivity();
            }
        } else if (result.getIsResult() == 1 && homeId == this.homeId && !resultReceived) {
            resultReceived = true;
            gameResult = result.getResult();
            if ((stateFlags & FLAG_TURN_ENDED) != 0) {
                endGame();
            } else {
                endTurn(uid);
            }
        } else if (newUid != null && !TextUtils.equals(newUid, this.turnUsers.nextUserId)) {
            // While drawing is under way, the current turn is ended first and endTurn then
            // switches to the new nextUserId; before drawing starts, or after the turn has ended,
            // the turn switches directly.
            if ((stateFlags & FLAG_DRAWING) != 0 && (stateFlags & FLAG_TURN_ENDED) == 0) {
                turnUsers.nextUserId = newUid;
                endTurn(uid);
            } else {
                this.turnUsers.nextUserId = newUid;
                switchTurn(newUid);
            }
        }
    }

    /**
     * Posts a game invitation with the conversation's user and child ids through
     * HttpRequestBuilder.getInstance(), not through this session's GameRequests.
     */
    public void requestConversationInfo(Conversation conversation, HttpCallback netCallback) {
        RequestParams params = new RequestParams();
        params.put("userId", conversation.getUserId());
        params.put("childId", Long.valueOf(conversation.getChildId()));
        HttpRequestBuilder.getInstance().post(ApiUrls.sendGameInvitation, params, netCallback);
    }

    public void sendMessage(ConversationMessage message, HttpCallback callback) {
        this.requests.sendChat(message, callback);
    }

    public void onRelease() {

    }

    /**
     * True once a final result has arrived; set in handleRoundInfo and cleared by resetGame.
     */
    public boolean isFinished() {
        return this.resultReceived;
    }

    /**
     * win is sent as the request's type field, together with the home, game and round.
     */
    public void quitGame(int win) {
        logDebug("onQuitGame");
        this.requests.quitGame(win);
    }

    /**
     * Guards every listener call in this class, because timer tasks and network replies can arrive
     * after the activity is destroyed.
     */
    final boolean isActivityAlive() {
        return this.activity != null && !this.activity.isDestroyed();
    }

    final void notifyMessage(String msg) {
        if (isActivityAlive()) {
            this.listener.showToastMessage(msg);
        }
    }

    final void onError(String error) {
        logDebug("onError " + error);
        onNoResponse();
    }

    /**
     * Logs at error level under a tag that includes the user id; a null message is logged as
     * empty.
     */
    private void logDebug(String msg) {
        if (msg == null) {
            msg = "";
        }
        Log.e("builder.game " + this.userId + ",", msg);
    }

    /**
     * Builds and sends the game's HTTP requests from the session's current state, using its own
     * HttpRequestBuilder instance. Methods tied to a posted task first call timer.ignoreKey with
     * that task's URL key.
     */
    class GameRequests {
        /** The session these requests belong to, for the reply handlers. */
        final GameSession presenter = GameSession.this;
        HttpRequestBuilder api = new HttpRequestBuilder();

        private GameRequests() {
        }

        final void submitOptions(String optionIds, HttpCallback handler) {
            // Skipped only when FLAG_PRE_TURN is set and optionIds is empty or null; a null
            // optionIds leaves the field out of the request.
            if ((GameSession.this.stateFlags & FLAG_PRE_TURN) == 0 || !TextUtils.isEmpty(optionIds)) {
                GameSession.this.timer.ignoreKey(ApiUrls.getGameOption);
                RequestParams params = new RequestParams();
                if (optionIds != null) {
                    params.put("optionIds", optionIds);
                }
                params.put("homeId", Integer.valueOf(GameSession.this.homeId));
                params.put("gameId", Integer.valueOf(GameSession.this.gameId));
                params.put("roundsNum", Integer.valueOf(GameSession.this.roundNumber));
                this.api.post(ApiUrls.getGameOption, params, new OptionsListCallback(this, handler, optionIds));
            }
        }

        public void selectOption(int selectedIndex) {
            GameSession.this.timer.ignoreKey(ApiUrls.chooseGameOption);
            // selectedIndex must be a valid index into options, or get throws
            // IndexOutOfBoundsException.
            int optionId = GameSession.this.options.get(selectedIndex).getOptionId();
            RequestParams params = new RequestParams();
            params.put("optionId", Integer.valueOf(optionId));
            params.put("gameId", Integer.valueOf(GameSession.this.gameId));
            params.put("createId", GameSession.this.turnUsers.userId);
            this.api.get(ApiUrls.chooseGameOption, params, new SelectOptionCallback(this, selectedIndex));
        }

        public void sendAnswer(String answer) {
            GameSession.this.timer.ignoreKey(ApiUrls.saveUserGameAnswer);
            RequestParams params = new RequestParams();
            params.put("answer", answer);
            params.put("gameId", Integer.valueOf(GameSession.this.gameId));
            // Unlike the other requests, createId here is nextUserId; the turn user is captured
            // for the result callback.
            params.put("createId", GameSession.this.turnUsers.nextUserId);
            params.put("turn", Integer.valueOf(GameSession.this.roundNumber));
            final String currentUser = GameSession.this.turnUsers.userId;
            this.api.post(ApiUrls.saveUserGameAnswer, params, new SessionGameResultCallback(this, currentUser, answer));
        }

        public void refreshDraw(HttpCallback handler) {
            RequestParams params = new RequestParams();
            params.put("gameId", Integer.valueOf(GameSession.this.gameId));
            params.put("createId", GameSession.this.turnUsers.userId);
            params.put("drawId", Integer.valueOf(GameSession.this.lastDrawId));
            params.put("turn", Integer.valueOf(GameSession.this.roundNumber));
            this.api.get(ApiUrls.getUserGameDraw, params, handler);
        }

        public void quitGame(int win) {
            RequestParams params = new RequestParams();
            params.put("homeId", Integer.valueOf(GameSession.this.homeId));
            params.put("gameId", Integer.valueOf(GameSession.this.gameId));
            params.put("quitUserId", GameSession.this.userId);
            params.put("type", Integer.valueOf(win));
            params.put("roundsNum", Integer.valueOf(GameSession.this.roundNumber));
            this.api.get(ApiUrls.userQuitGame, params, new FinishWaitCallback(this, win));
        }

        public void sendChat(ConversationMessage message, HttpCallback callback) {
            RequestParams params = new RequestParams();
            params.put("gameId", Integer.valueOf(GameSession.this.gameId));
            params.put("chatType", Integer.valueOf(message.getChatType()));
            // Type 0 sends text, and type 3 sends a voice file from contentDetail with its
            // duration; any other type sends only gameId and chatType.
            if (message.getChatType() == 0) {
                params.put("message", message.getContent());
            } else if (message.getChatType() == 3) {
                params.put("mediaDuration", Integer.valueOf(message.getMediaDuration()));
                params.put("voiceFile", new File(message.getContentDetail()));
            }
            this.api.post(ApiUrls.userSendGameMsg, params, callback);
        }

        public void sendDrawing(String points, HttpCallback handler) {
            RequestParams params = new RequestParams();
            params.put("homeId", Integer.valueOf(GameSession.this.homeId));
            params.put("gameId", Integer.valueOf(GameSession.this.gameId));
            params.put("drawContent", points);
            params.put("createId", GameSession.this.turnUsers.userId);
            this.api.post(ApiUrls.uploadGameDraw, params, handler);
        }
    }

    /**
     * userId holds the current turn, and nextUserId holds the user the server named next through
     * createId; both start as empty strings.
     */
    class TurnUsers {
        String userId;
        String nextUserId;

        private TurnUsers() {
        }
    }
}
