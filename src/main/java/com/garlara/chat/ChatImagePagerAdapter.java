/*
 * Pager adapter over a fixed list of prebuilt views. Each page is the view at its position: it is
 * added to the container when instantiated and removed when destroyed.
 */
package com.garlara.chat;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

class ChatImagePagerAdapter extends PagerAdapter {
    final ChatSidePanel owner;
    final List<View> views;

    ChatImagePagerAdapter(final ChatSidePanel chatSidePanel, final List<View> imageViews) {
        this.owner = chatSidePanel;
        this.views = imageViews;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the same view object it added
        // as the page key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

}
