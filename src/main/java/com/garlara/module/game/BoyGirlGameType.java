/*
 * Fixed description of one game type: a title and tagline string, category id 3, priority 90, and
 * the drawables for its icon and banner.
 */
package com.garlara.module.game;

import com.garlara.secret.R;

public class BoyGirlGameType extends GameType {
    @Override
    public String getTitle() {
        return "男孩女孩";
    }

    @Override
    public int getCategoryId() {
        return 3;
    }

    @Override
    public int getPriority() {
        // GameEnterCallback passes this priority as the default coin gap when the server sends
        // none.
        return 90;
    }

    @Override
    public String getDescription() {
        return "男女亲密作战到底";
    }

    @Override
    public int getIconRes() {
        return R.drawable.bg_game_boy_girl;
    }

    @Override
    public int getBannerRes() {
        return R.drawable.ic_game_boy_girl_banner;
    }
}
