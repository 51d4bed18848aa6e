/*
 * Starts a game from a conversation. requestGameCreate posts a join-home request through the
 * shared request builder. On success its GameCreateCallback calls openPrepareActivity, which reads
 * the room data out of the response text and launches the prepare screen with it.
 */
package com.garlara.module.game;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.garlara.framework.base.RequestParams;
import com.garlara.secret.GameGusessPrepareActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.GameCreate;
import com.garlara.secret.util.HttpCallback;

public class GameLauncher {
    com.garlara.secret.api.HttpRequestBuilder api = com.garlara.secret.api.HttpRequestBuilder.getInstance();

    protected final com.garlara.secret.api.HttpRequestBuilder getApi() {
        return api;
    }

    /**
     * conversation must not be null, because its cid is read first; callback may be null, and
     * GameCreateCallback checks it before each use.
     */
    public void requestGameCreate(final Context context, final @NonNull Conversation conversation, final int categoryId, final int homeId, final @Nullable HttpCallback callback) {
        final long cid = conversation.getCid();
        RequestParams params = new RequestParams();
        params.put("userId", UserSession.getCurrentUserId());
        params.put("cid", cid);
        // A homeId of 0 or less is left out, so the request then carries only the user, cid and
        // category.
        if (homeId > 0) {
            params.put("homeId", homeId);
        }
        params.put("categoryId", categoryId);
        // The callback keeps every argument, so a re-login can resend this exact request.
        getApi().sendRequest(ApiUrls.userJoinsHome, params, new GameCreateCallback(this, callback, context, cid, conversation, categoryId, homeId));
    }

    protected void openPrepareActivity(Context context, long cid, Conversation conversation, int categoryId, String jsonData) {
        ApiResponse response = new ApiResponse(jsonData);
        // Each field is read from the second info block with a default: room id 0, create flag 0,
        // round 1, while createDate has no default argument.
        int gameHomeId = response.getInt("gameHomeId", response.getInfo2(), 0);
        int isCreate = response.getInt("isCreate", response.getInfo2(), 0);
        String createDate = response.getString("createDate", response.getInfo2());
        int roundsNum = response.getInt("roundsNum", response.getInfo2(), 1);
        Intent intent = new Intent(context, GameGusessPrepareActivity.class);
        intent.putExtra("conversation", conversation);
        intent.putExtra("homeId", gameHomeId);
        intent.putExtra("cid", cid);
        intent.putExtra("categoryId", categoryId);
        // The whole response text goes along too, so the prepare screen can read any field not
        // copied out here.
        intent.putExtra("jsonData", jsonData);
        intent.putExtra("createDate", createDate);
        intent.putExtra("roundsNum", roundsNum);
        // Only a nonzero isCreate adds the parsed GameCreate and the flag; otherwise the started
        // activity gets neither extra.
        if (isCreate != 0) {
            GameCreate gameCreate = response.parseInfo2(GameCreate.class);
            intent.putExtra("GameCreate", gameCreate);
            intent.putExtra("isCreate", isCreate);
        }
        context.startActivity(intent);
    }
}
