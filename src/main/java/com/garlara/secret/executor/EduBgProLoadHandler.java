/*
 * Handles the major list request and builds the shared ConversationGuard.eduBgProCache. Each
 * EduBgPro gets a first-letter index from the pinyin of its name, and the list is sorted with
 * PinyinComparator before it goes to the listener. On re-login the load restarts through
 * ConversationGuard.loadEduBgPros.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.EduBgPro;
import com.garlara.secret.util.HttpHandler;
import com.garlara.view.sortlist.CharacterParser;
import com.garlara.view.sortlist.PinyinComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class EduBgProLoadHandler extends HttpHandler {
    final BaseExcutor.ResultCallback listener;

    EduBgProLoadHandler(BaseExcutor.ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccessResult(ApiResponse response,
                                String error) {
        super.onSuccessResult(response, error);
        // Another load may have filled the cache while this request was pending. In that case the
        // cached list wins and this response is ignored.
        if (ConversationGuard.eduBgProCache != null && ConversationGuard.eduBgProCache.size() > 0) {
            if (listener != null)
                listener.onResult(ConversationGuard.eduBgProCache);
            return ;
        }
        List<EduBgPro> proList = response.parseInfoList(EduBgPro.class);
        // A null parse result leaves the cache as it was and never calls the listener.
        if (proList != null) {
            CharacterParser characterParser = CharacterParser.getInstance();
            PinyinComparator pinyinComparator = new PinyinComparator();
            if (ConversationGuard.eduBgProCache == null)
                ConversationGuard.eduBgProCache = new ArrayList<>();
            ConversationGuard.eduBgProCache.clear();
            for (EduBgPro pro : proList) {
                String pinyin = characterParser.getSelling(pro.getName());
                // substring(0, 1) needs at least one character. For example, pinyin "beijing"
                // gives "B", while a first character that is not a letter gives "#".
                String sortString = pinyin.substring(0, 1).toUpperCase();
                if (sortString.matches("[A-Z]"))
                    pro.setFirstLetter(sortString);
                else
                    pro.setFirstLetter("#");
                ConversationGuard.eduBgProCache.add(pro);
            }
            // Sorts in place the same list instance that the listener receives and that the cache
            // keeps.
            Collections.sort(ConversationGuard.eduBgProCache, pinyinComparator);
            if (listener != null)
                listener.onResult(ConversationGuard.eduBgProCache);
        }
    }

    @Override
    public void onReLogin(){
        super.onReLogin();
        // Retries through loadEduBgPros, which answers from the cache if it was filled in the
        // meantime.
        ConversationGuard.loadEduBgPros(listener);
    }
}
