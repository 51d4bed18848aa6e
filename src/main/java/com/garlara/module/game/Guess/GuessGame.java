/*
 * Runs one guess-the-drawing session on the client. In each turn the painter fetches and picks an
 * option while the others wait for it; then the painter draws and the others guess until the turn
 * ends and the next painter begins. A TaskScheduler calls RefreshTask, whose refreshInfo polls
 * drawings and round state every third refresh. handleDrawInfo and handleRoundInfo turn the
 * server's replies into calls to chooseOption, endTurn, onNewTurn and endGame. Timed work such as
 * the auto pick, timeouts and reveals goes through scheduler tasks, which resetRound clears at
 * each new turn. Round state is shared through flags, turnUsers and drawStartTick, and most of the
 * methods that change it are synchronized.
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
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.GameHomeUser;
import com.garlara.secret.entity.GameOption;
import com.garlara.secret.entity.GamePaintData;
import com.garlara.secret.entity.GameRefreshDrawInfo;
import com.garlara.secret.entity.GameRefreshDrawInfo2;
import com.garlara.secret.entity.GameResult;
import com.garlara.secret.entity.GameScore;
import com.garlara.secret.executor.LuckyPacketApi;
import com.garlara.secret.util.HttpCallback;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class GuessGame {

    /**
     * Sentinel meaning unset, for drawStartTick, lastTick and advanceOwner's search.
     */
    private static final int NONE = -1;

    /**
     * Round state bits OR-ed into flags; resetRound zeroes all of them together at the start of
     * every turn.
     */
    static final int FLAG_SKIP_EMPTY = 1 << 3;
    static final int FLAG_REQUESTED = 1 << 4;
    static final int FLAG_DRAWING = 1 << 5;
    static final int FLAG_ALL_GUESSED = 1 << 6;
    static final int FLAG_TURN_ENDED = 1 << 7;
    static final int FLAG_TIMEOUT = 1 << 8;

    /**
     * Ids for numbered scheduler tasks; removeTask takes the same id to cancel one, as
     * chooseOption does with TASK_NEXT_TURN.
     */
    static final int TASK_CLEAR_BOARD = 1001;     //自动选择策划词
    static final int TASK_HEARTBEAT = 1002;
    static final int TASK_WAIT_OPTION = 1003;     //显示策划词提示
    static final int TASK_DRAW_TIMEOUT = 1004;    //绘画时间过长
    static final int TASK_END_TURN_DELAY = 1005;  //结束回合延时
    static final int TASK_RESULT = 1006;
    static final int TASK_NEXT_TURN = 2001;       //超时未选择策划

    /**
     * Starts at 1, so the very first refresh polls at once; after that refreshInfo resets it to 3,
     * so polling happens on every third refresh.
     */
    int refreshCounter = 1;   //轮询计数
    int flags;  //本局游戏的状态
    /**
     * One tick past the moment drawing began; while it is NONE, refreshInfo shows no countdown.
     */
    int drawStartTick = NONE;   //锁定策划词语开始时间
    /**
     * Tick of the last sign of life from the server; a gap of more than 12 ticks in refreshInfo
     * triggers onNoResponding.
     */
    int lastTick = NONE;        //上次轮询时间
    final TurnUsers turnUsers = new TurnUsers();  //当前绘画人
    /**
     * Set by advanceOwner and also printed in every log tag.
     */
    int ownerIndex;            //房主下标
    TaskScheduler timer;   //定时器
    GameApi api;
    /**
     * True when the local user is the current painter; it decides whether a turn fetches options
     * or waits for them.
     */
    volatile boolean isMyTurn;
    /**
     * Once handleRoundInfo sets it, handleDrawInfo ignores any later replies and refreshInfo polls
     * fetchHistory instead of drawings.
     */
    volatile boolean resultReceived;  //结果是否返回
    /**
     * Lets endGame post the final result request only once.
     */
    volatile boolean gameEnded;

    /**
     * Option list that the selectOption index and the ids joined by requestOptions refer to.
     */
    List<GameOption> options = new ArrayList<>();

    /**
     * Assigned only in beginDraw; endTurn reads it only while FLAG_DRAWING is set.
     */
    GameOption currentOption;	//当前获取策划词对象


    /**已绘制的画笔id，防止重复绘制 */
    private LinkedList<Integer> paintedIds = new LinkedList<>();
    /**已获取的最新绘画id*/
    private int lastDrawingId = 0;
    /** 已结束绘画的usr id */
    private Set<String> endedTurnIds = new HashSet<>();

    /**当前用户*/
    String userId;
    /**房间id*/
    int homeId;
    /**
     * Sent with the option, result and quit requests; fetchHistory sends roundsNum + 1.
     */
    int roundsNum;
    /** 猜画面板id */
    int gameId;
    int maxRefresh = 5;

    /**
     * Receives every UI update; each view call here comes after an isActivityAlive check.
     */
    GameGuessActivity.GameEventHandler view;
    private Activity activity;
    /**
     * This is the caller's own list, so the changes advanceOwner, updateUsers and applyScores make
     * to it in place are visible to the caller.
     */
    private List<GameHomeUser> players;

    /**
     * Sets up state, the scheduler and login, then starts the first turn. The scheduler must exist
     * before restartTurn runs, because restartTurn reads its tick and adds tasks.
     */
    public GuessGame(Activity activity, int homeId, int roundsNum, int gameId, boolean invited, GameGuessActivity.GameEventHandler view, @NonNull Handler handler, List<GameHomeUser> players) {
        this.activity = activity;
        this.homeId = homeId;
        this.roundsNum = roundsNum;
        this.gameId = gameId;
        this.view = view;
        this.players = players;

        userId = UserSession.getCurrentUserId();

        //重置回合信息
        if (players != null && players.size() > 0) {
            this.turnUsers.currentUserId = "";
            this.turnUsers.newUserId = "";
        }

        api = new GameApi();
        // The RefreshTask given to the scheduler calls refreshInfo, which is the polling loop.
        timer = new TaskScheduler(handler, new RefreshTask(this));

        // These are static calls on ScheduledTask, so they set the defaults for the class as a
        // whole, not just for this game's scheduler.
        TaskScheduler.ScheduledTask.setDefaultDuration(12);
        TaskScheduler.ScheduledTask.setDefaultEndRunnable(new NoRespondingTask(this));

        //登陆
        if (!UserSession.hasCurrentUser()) {
            new LuckyPacketApi(activity).login(new UserIdListener(this));
        }

        restartTurn();
    }

    /**
     * 获取策划词开始回合
     */
    private void restartTurn() {
        // The no-response baseline is set before the turn begins and the scheduler starts, so the
        // first refresh does not see a stale gap.
        refreshLastTick();
        beginTurn();
        timer.start();
    }

    /**
     * Switches to the painter id the server reported. The call is ignored when that id is already
     * the painter or its turn has already ended: after endTurn("A"), a later onNewTurn("A") does
     * nothing. Otherwise it moves the owner mark and begins the turn.
     */
    public synchronized void onNewTurn(String newUserId) {
        logDebug("onNewTurn this.userId =" + turnUsers.currentUserId + "newUserId=" + newUserId);
        //初始化下一个选画人
        if (TextUtils.equals(turnUsers.currentUserId, newUserId) || endedTurnIds.contains(newUserId)) {
            return;
        }
        turnUsers.currentUserId = newUserId;
        isMyTurn = TextUtils.equals(userId, newUserId);
        advanceOwner();
        beginTurn();
    }

    /**
     * Resets round state and tells the view. The painter then fetches options; a guesser waits 45
     * for the painter's choice, after which WaitOptionTask reports an error unless chooseOption
     * has removed that task.
     */
    private void beginTurn() {
        logDebug("onNewTurn");

        resetRound();

        //通知操作回合开始
        if (isActivityAlive()) {
            view.startRound(isMyTurn);
        }
        if (isMyTurn) {
            fetchGameOption();
        } else {
            timer.addTask(new TaskScheduler.ScheduledTask(TASK_NEXT_TURN, 45, 0, new WaitOptionTask(this)));
        }
    }

    /**
     * Clears the scheduler's tasks from the previous turn, along with the painted ids and all
     * flags.
     */
    private void resetRound() {
        paintedIds.clear();
        flags = 0;
        drawStartTick = NONE;
        timer.clearTasks();
    }

    /**
     * 房主轮询
     */
    private void advanceOwner() {
        int nextOwnerIndex = NONE;
        int index;
        for (index = 0; index < players.size() - 1; index++) {
            GameHomeUser user = players.get(index);
            if (user.getIsOwner() == 1) {
                user.setIsOwner(0);
                nextOwnerIndex = index + 1;
                break;
            }
        }
        if (nextOwnerIndex > NONE) {
            ownerIndex = nextOwnerIndex;
            players.get(ownerIndex).setIsOwner(1);

            if (isActivityAlive()) {
                view.refreshUserList();
            }
        }
    }

    /**
     * Posted under the getGameOption key; FetchOptionTask then calls fetchOptions, which passes
     * the same key to ignoreKey.
     */
    public void fetchGameOption() {
        logDebug("getGameOption");
        timer.postTask(new TaskScheduler.ScheduledTask(ApiUrls.getGameOption, 0, new FetchOptionTask(this)));
    }

    /**
     * 锁定策划词
     */
    final void scheduleStart() {
        timer.addTask(new TaskScheduler.ScheduledTask(TASK_CLEAR_BOARD, 8, 0, new StartTurnTask(this)));
    }

    /**
     * FLAG_REQUESTED lets only the first selection of a round count; later calls, the auto pick
     * included, do nothing until resetRound clears the flags.
     */
    public synchronized void selectOption(int index) {
        if ((flags & FLAG_REQUESTED) == 0) {
            flags |= FLAG_REQUESTED;
            timer.removeTask(TASK_CLEAR_BOARD);
            timer.postTask(new TaskScheduler.ScheduledTask(ApiUrls.chooseGameOption, 0,
                    new SelectOptionTask(this, index)));
        }
    }

    /**
     * Joins the current option ids with commas, so ids 3, 7 and 9 give "3,7,9", and sends them as
     * used ids; an empty list gives an empty string. Skipped once an option has been requested.
     */
    public void requestOptions(HttpCallback callback) {
        if ((flags & FLAG_REQUESTED) == 0) {
            StringBuilder builder = new StringBuilder();
            for (int index = 0; index < options.size(); index++) {
                if (index != 0) {
                    builder.append(",");
                }
                builder.append(options.get(index).getOptionId());
            }
            api.fetchOptions(builder.toString(), callback);
        }
    }

    /**
     * Called by handleRoundInfo with the server's option. A null option, or a drawing that has
     * already started, is ignored; a guesser first cancels its 45 wait.
     */
    public synchronized void chooseOption(GameOption option) {
        if ((flags & FLAG_DRAWING) == 0 && option != null) {
            if (!isMyTurn) {
                timer.removeTask(TASK_NEXT_TURN);
            }
            beginDraw(option);
        }
    }

    /**
     * 锁定策划词
     */
    private void beginDraw(@NonNull GameOption option) {
        logDebug("startDraw option = " + option.getOptionName() + " prompt = " + option.getOptionPrompt());
        if ((flags & FLAG_DRAWING) == 0) {
            currentOption = option;
            flags |= FLAG_DRAWING;
            // Drops any still-queued option submit task, since the option is now fixed.
            timer.removeTask(ApiUrls.chooseGameOption);

            // Captured here so the delayed tasks can later check that the game and painter are
            // unchanged before they act.
            final int gameId = this.gameId;
            final String painterId = this.turnUsers.currentUserId;
            if (isActivityAlive()) {
                if (isMyTurn) {
                    view.showOptionHint(option);
                } else {
                    view.announcePainter();
                }
                view.showOptionLength(option, false);
            }
            // After 20, ShowDrawTask shows the option length again; after 80, the same span the
            // countdown in refreshInfo uses, EndTurnTask ends the turn.
            timer.addTask(new TaskScheduler.ScheduledTask(TASK_WAIT_OPTION, 20, 0,
                            new ShowDrawTask(this, gameId, painterId)
                    )
            );
            timer.addTask(new TaskScheduler.ScheduledTask(TASK_DRAW_TIMEOUT, 80, 0,
                            new EndTurnTask(this, gameId, painterId)
                    )
            );
            // No countdown starts if the turn has already ended. Setting it one past the current
            // tick keeps the countdown at 80 until the ticks move beyond it.
            if ((flags & FLAG_TURN_ENDED) == 0) {
                drawStartTick = timer.getTick() + 1;
            }
        }
    }

    /**
     * Posted under the saveUserGameAnswer key; SubmitAnswerTask then calls sendAnswer.
     */
    public void submitAnswer(String answer) {
        timer.postTask(new TaskScheduler.ScheduledTask(ApiUrls.saveUserGameAnswer, 0, new SubmitAnswerTask(this, answer)));
    }

    /**
     * Only guessers act on an answer reply. getIsSucess 1 shows success with an empty answer; any
     * other value shows the wrong answer. Changed scores refresh the list, and getIsTotal 1 marks
     * that everyone guessed and ends endId's turn.
     */
    public void onGameResult(final GameResult result, final String endId, final String answer) {
        if (!isMyTurn) {
            if (isActivityAlive()) {
                if (result.getIsSucess() == 1) {
                    view.onGuessResult(true, "");
                } else {
                    view.onGuessResult(false, answer);
                }
            }
            if (applyScores(result.getScoreList()) && isActivityAlive()) {
                view.refreshUserList();
            }
            //猜完，自动跳到下一轮
            if (result.getIsTotal() == 1) {
                flags |= FLAG_ALL_GUESSED;
                endTurn(endId);
            }
        }
    }

    final void refreshLastTick() {
        lastTick = timer.getTick();
    }

    /**
     * Ends the round through the view with code 0 when the network is up and 1 when it is down;
     * does nothing once the activity is destroyed.
     */
    final void onNoResponding() {
        if (isActivityAlive()) {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                logDebug("onNoResponding0 mFlags =" + Integer.toBinaryString(flags) + ",GameTimer.tasks = " + timer);
                showToast("服务器连接异常！退出游戏");
                view.endRound(0);
            } else {
                logDebug("onNoResponding1 mFlags =" + Integer.toBinaryString(flags) + ",GameTimer.tasks = " + timer);
                showToast("网络连接异常！退出游戏");
                view.endRound(1);
            }
        }
    }

    public void sendDrawContent(String data, HttpCallback resultCallback) {
        api.sendDrawContent(data, resultCallback);
    }

    /**
     * Deduplicates by drawing id, so a stroke returned by two overlapping polls is applied only
     * once per round.
     */
    public synchronized void addPaintData(GamePaintData data, int drawingId, boolean fillPage) {
        if (paintedIds.contains(drawingId)) return; // 已经画过了

        paintedIds.addLast(drawingId);
        if (isActivityAlive()) {
            view.applyPaint(data, drawingId);
        }
    }

    /**
     * Ends a given user's turn at most once per session, through endedTurnIds. It tells the view,
     * and a guesser also gets the popup dismissed after 5. It shows toasts for all-guessed or a
     * painter timeout, then either ends the game if the result is in or starts the turn of
     * turnUsers.newUserId.
     */
    public synchronized void endTurn(String user) {
        logDebug("endTurn ,currentUser:" + turnUsers.currentUserId + ",newId:" + turnUsers.newUserId);
        if (endedTurnIds.contains(user)) return; //回合已经结束过了

        logDebug("endTurn");
        if (isActivityAlive() && !TextUtils.isEmpty(user)) {
            String option = "";
            // Without an active drawing, the view gets an empty option name.
            if ((flags & FLAG_DRAWING) != 0) {
                option = currentOption.getOptionName();
            }

            view.onRoundEnd(isMyTurn, resultReceived, option, turnUsers.currentUserId);
            if (!isMyTurn) {
                timer.addPendingTask(new TaskScheduler.ScheduledTask(TASK_END_TURN_DELAY, 5, 0, new NotifyDrawTask(this)));
            }
        }

        if ((flags & FLAG_ALL_GUESSED) != 0) {
            showToast("所有人都猜对了!");
        }
        if (isMyTurn && (flags & FLAG_TIMEOUT) != 0) {
            showToast("由于长时间未作画，现开始下一画手作画");
        }

        // The user is recorded as ended before onNewTurn, so onNewTurn also refuses to restart
        // that same user; resetRound in the next turn clears FLAG_TURN_ENDED again.
        flags |= FLAG_TURN_ENDED;
        endedTurnIds.add(user);
        if (resultReceived) {
            endGame();
        } else {
            onNewTurn(turnUsers.newUserId);
        }
    }

    /**
     * Repeated calls return early; EndGameTask then calls fetchRoundOption for the final result.
     */
    public synchronized void endGame() {
        if (gameEnded) return;

        logDebug("onEndGame");
        timer.postTask(new TaskScheduler.ScheduledTask(ApiUrls.getGameResult, 0, new EndGameTask(this)));
        gameEnded = true;
    }

    public void cancelTimer() {
        if (timer != null) timer.stop();
    }

    @MainThread
    final void refreshInfo() {
        //锁定策划词，显示计时
        if (drawStartTick != NONE && isActivityAlive()) {
            int duration = 80 - (timer.getTick() - drawStartTick);
            duration = Math.max(Math.min(duration, 80), 0);
            view.setCountdown(duration);
        }
        if (timer.getTick() - lastTick > 12) {
            onNoResponding();
        } else {
            if (--refreshCounter == 0) {
                logDebug("refreshInfo mFlags = " + Integer.toBinaryString(flags) + " gameId = " + gameId + " isResult =" + resultReceived);
                if (!resultReceived) {
                    pollDrawInfo();
                } else {
                    api.fetchHistory();
                }
                refreshCounter = 3;
            }
        }
    }

    /**
     * Captures the home, game and painter ids at request time; RefreshCallback passes them back so
     * the reply can be matched against the current game.
     */
    protected void pollDrawInfo() {
        int gameId = this.gameId;
        int homeId = this.homeId;
        final String userId = this.turnUsers.currentUserId;
        api.fetchDrawings(new RefreshCallback(this, homeId, gameId, userId));
    }

    /**
     * Handles a drawing poll reply. A parsed round block counts as a sign of life and refreshes
     * lastTick. Drawings are used only while the captured game and home still match. The painter
     * just records the id of the last entry. A guesser walks the entries in order, raising
     * lastDrawingId to the largest id seen and painting entries that have a positive id and
     * content, and stops at the first entry that is null or from anyone but the current painter.
     */
    synchronized void handleDrawInfo(String response, int homeId, final int gameId, final String userId) {
        if (resultReceived) return;

        ApiResponse result = new ApiResponse(response);
        if (result.isCodeOk()) {
            GameRefreshDrawInfo2 info2 = result.parseInfo2(GameRefreshDrawInfo2.class);
            if (info2 != null) {
                refreshLastTick();
            }

            if (gameId == this.gameId && homeId == this.homeId) {
                final List<GameRefreshDrawInfo> drawInfoList = result.parseInfoList(GameRefreshDrawInfo.class);
                if (drawInfoList != null && drawInfoList.size() > 0) {
                    if (isMyTurn) {
                        // 绘画人只记录最新的绘画id
                        GameRefreshDrawInfo lastInfo = drawInfoList.get(drawInfoList.size() - 1);
                        if (lastInfo != null) lastDrawingId = lastInfo.getDrawingId();
                    } else {
                        for (GameRefreshDrawInfo info : drawInfoList) {
                            if (info != null && lastDrawingId < info.getDrawingId()) {
                                lastDrawingId = info.getDrawingId();
                            }
                            // lastDrawingId has already been raised by this point, so an entry
                            // from another user still advances it before the walk stops.
                            if (info == null || info.getUserId() == null || !info.getUserId().equals(turnUsers.currentUserId))
                                break;
                            if (info.getDrawingId() > 0 && !TextUtils.isEmpty(info.getContent())) {
                                GamePaintData paintData = JSON.parseObject(info.getContent(), GamePaintData.class);
                                if (paintData != null) addPaintData(paintData, info.getDrawingId(), false);
                            }
                        }
                    }
                }
            }

            // Round data is handled even when the game ids no longer match; handleRoundInfo makes
            // its own checks.
            if (info2 != null) handleRoundInfo(info2, homeId, gameId, userId);
        }
    }

    /**
     * User and score updates run first, whether or not the reply is stale. The rest needs the
     * captured game, home and painter to still be current, and a non-null result; a null result is
     * treated as a connection error. The server's option is passed to chooseOption.
     */
    private void handleRoundInfo(GameRefreshDrawInfo2 info2, int homeId, int gameId, String currentPainterId) {
        final String newTurnId = info2.getCreateId();

        updateUsers(info2);

        if (gameId != this.gameId || homeId != this.homeId) return;
        if (!TextUtils.equals(currentPainterId, turnUsers.currentUserId)) return;

        GameResult result = info2.getGameResult();
        if (result == null) {
            onError("info2.gameResult == null");
            return;
        }

        try {
            chooseOption(info2.getGameOption());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (result.getIsTotal() == 1) flags |= FLAG_ALL_GUESSED;
        if (result.getTimeout() == 1) flags |= FLAG_TIMEOUT;
        // resultReceived is set before endTurn, so endTurn goes on to endGame instead of starting
        // a new turn.
        if (result.getIsResult() == 1 && homeId == this.homeId && !resultReceived) {
            resultReceived = true;
            if ((flags & FLAG_TURN_ENDED) != 0) {
                endGame();
            } else {
                endTurn(currentPainterId);
            }
        } else if (newTurnId != null && !TextUtils.equals(newTurnId,turnUsers.newUserId)) {
            // During an active, unfinished drawing, the new id is stored first so that endTurn
            // hands over to it through onNewTurn; otherwise the new turn starts at once.
            if ((flags & FLAG_DRAWING) != 0 && (flags & FLAG_TURN_ENDED) == 0) {
                turnUsers.newUserId = newTurnId;
                endTurn(currentPainterId);
            } else {
                turnUsers.newUserId = newTurnId;
                onNewTurn(newTurnId);
            }
        }
    }

    @MainThread
    private void updateUsers(GameRefreshDrawInfo2 info2) {
        List<GameHomeUser> users = info2.getUserList();
        boolean change = false;
        if (users != null && users.size() > 0) {
            change = true;
            players.clear();
            players.addAll(users);
            // 刷头像
        }
        // 刷分数
        if (applyScores(info2.getScoreList())) change = true;
        if (change && isActivityAlive()) view.refreshUserList();
    }

    /**
     * Copies each score onto the player with the matching id when it differs, and reports whether
     * anything changed. Player "u1" at grade 10 with score {u1, 15} ends at grade 15 and returns
     * true; a null list returns false.
     */
    private boolean applyScores(List<GameScore> homeUsers) {
        boolean change = false;
        for (GameHomeUser user : players) {
            if (homeUsers == null) continue;

            for (GameScore homeUser : homeUsers) {
                if (user.getHomeUserId().equals(homeUser.getUserId()) && user.getGrade() != homeUser.getUserScore()) {
                    user.setGrade(homeUser.getUserScore());
                    change = true;
                }
            }
        }
        return change;
    }

    public void sendMessage(String content, HttpCallback callback) {
        api.sendMessage(content, callback);
    }

    public void onPause() {
    }

    /**
     * currentUserId is the painter this client follows; newUserId is the last creator id the
     * server reported, which endTurn hands the next turn to and sendAnswer sends as createId.
     */
    class TurnUsers{
        String currentUserId;
        String newUserId;

        private TurnUsers() {
        }
    }

    public boolean isResultReceived() {
        return resultReceived;
    }

    public void requestNextTurn(String nextUserId) {
        api.requestCoinsTurn(nextUserId);
    }

    public void quitGame(int flag) {
        logDebug("onQuitGame");
        api.quit(flag);
    }

    public void fetchPlayers(HttpCallback callback) {
        api.fetchPlayerList(callback);
    }

    /**
     * Builds each request from the game's fields at the moment it is sent, not when its task was
     * posted. The request methods reached through a keyed postTask first pass that same key to
     * timer.ignoreKey.
     */
    class GameApi {

        /** The game these requests belong to, for the reply handlers. */
        final GuessGame guessGame = GuessGame.this;
        HttpRequestBuilder client;

        private GameApi() {
            client = new HttpRequestBuilder();
        }

        final void fetchOptions(String usedIds, HttpCallback callback) {
            // Sends unless FLAG_SKIP_EMPTY is set and no used ids are given; a null usedIds leaves
            // out the optionIds parameter.
            if ((flags & FLAG_SKIP_EMPTY) == 0 || !TextUtils.isEmpty(usedIds)) {
                timer.ignoreKey(ApiUrls.getGameOption);
                RequestParams params = new RequestParams();
                if (usedIds != null) params.put("optionIds", usedIds);
                params.put("homeId", homeId);
                params.put("roundsNum", roundsNum);
                client.requestPost(ApiUrls.getGameOption, params, new OptionListCallback(this, callback, usedIds));
            }
        }

        public void submitOption(int optionIndex) {
            timer.ignoreKey(ApiUrls.chooseGameOption);
            // The index must lie within options, or List.get throws.
            int optionId = options.get(optionIndex).getOptionId();
            final RequestParams params = new RequestParams();
            params.put("optionId", optionId);
            params.put("gameId", gameId);
            params.put("createId", turnUsers.currentUserId);
            client.requestGet(ApiUrls.chooseGameOption, params, new OptionSelectCallback(this, optionIndex));
        }

        public void requestCoinsTurn(String nextUserId) {
            RequestParams params = new RequestParams();
            params.put("gameId", gameId);
            params.put("createId", nextUserId);
            params.put("coinsType", 0);
            client.requestGet(ApiUrls.userGameSendCoins, params, new RewardCallback(this));
        }

        public void fetchRoundOption() {
            timer.ignoreKey(ApiUrls.getGameResult);
            RequestParams params = new RequestParams();
            params.put("homeId", homeId);
            params.put("roundNum", roundsNum);
            client.requestGet(ApiUrls.getGameResult, params, new FinalGradeCallback(this));
        }

        public void sendAnswer(String content) {
            timer.ignoreKey(ApiUrls.saveUserGameAnswer);
            final RequestParams params = new RequestParams();
            params.put("answer", content);
            params.put("gameId", gameId);
            // The answer is filed with newUserId as creator, while the current painter id goes to
            // the callback.
            params.put("createId", turnUsers.newUserId);
            final String runId = turnUsers.currentUserId;
            client.requestPost(ApiUrls.saveUserGameAnswer, params, new GameResultCallback(this, runId, content));

        }

        public void fetchDrawings(HttpCallback callback) {
            final RequestParams params = new RequestParams();
            params.put("gameId", gameId);
            params.put("createId", turnUsers.currentUserId);
            params.put("drawId", lastDrawingId);
            client.requestGet(ApiUrls.getUserGameDraw, params, callback);
        }

        public void fetchPlayerList(HttpCallback callback) {
            RequestParams params = new RequestParams();
            params.put("homeId", homeId);
            client.requestGet(ApiUrls.checkUserMianCoins, params, callback);
        }

        public void quit(int flag) {
            RequestParams params = new RequestParams();
            params.put("homeId", homeId);
            params.put("quitUserId", userId);
            params.put("type", flag);
            params.put("roundsNum", roundsNum);
            client.requestGet(ApiUrls.userQuitGame, params, new CompleteCallback(this, flag));
        }

        public void sendMessage(String content, HttpCallback callback) {
            RequestParams params = new RequestParams();
            params.put("gameId", gameId);
            params.put("message", content);
            client.requestPost(ApiUrls.userSendGameMsg, params, callback);
        }

        public void sendDrawContent(String paintData, HttpCallback resultCallback) {
            RequestParams params = new RequestParams();
            params.put("homeId", homeId);
            params.put("gameId", gameId);
            params.put("drawContent", paintData);
            params.put("createId", turnUsers.currentUserId);
            client.requestPost(ApiUrls.userSendGameDraw, params, resultCallback);
        }

        public void fetchHistory() {
            RequestParams params = new RequestParams();
            params.put("homeId", homeId);
            params.put("lastDate", new Date(0));
            params.put("roundsNum", roundsNum + 1);
            params.put("userId", UserSession.getCurrentUserId());
            params.put("pageSize", 10);
            client.requestGet(ApiUrls.getUserGameMsg, params, new ReloadCallback(this));
        }

    }

    /**
     * Checked before every view call, because timer tasks and poll replies can still arrive after
     * the activity is destroyed.
     */
    final boolean isActivityAlive() {
        return activity != null && !activity.isDestroyed();
    }

    final void showToast(String message) {
        if (isActivityAlive()) view.showMessage(message);
    }

    /**
     * Logs where the error came from and handles it the same way as a lost connection.
     */
    final void onError(String api) {
        logDebug("onError " + api);
        onNoResponding();
    }

    private void logDebug(String message) {
        if (message == null) {
            message = "";
        }
        // Logs at error level, with a tag that carries the user id and owner index.
        Log.e("builder.game " + userId + "," + ownerIndex, message);
    }
}
