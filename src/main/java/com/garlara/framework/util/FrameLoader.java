/*
 * Reads an animation-list XML resource, turning each item element into an AnimationFrame that
 * holds the raw bytes of its drawable and its duration, then posts the list to the main looper
 * through a FrameLoadNotifier. Decoding those bytes is left to ImageDecodeTask. Being a Runnable,
 * its parsing and resource reads happen on whichever thread runs it, while the result always
 * arrives on the main looper.
 */
package com.garlara.framework.util;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.commons.io.IOUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

final class FrameLoader implements Runnable {
    final Context context;
    final int resId;
    final FrameAnimations.FramesCallback callback;

    FrameLoader(Context context, int resId, FrameAnimations.FramesCallback callback) {
        this.context = context;
        this.resId = resId;
        this.callback = callback;
    }

    @Override
    public void run() {
        ArrayList list = new ArrayList();
        XmlResourceParser parser = context.getResources().getXml(resId);

        try {
            int eventType = parser.getEventType();

            while(eventType != XmlPullParser.END_DOCUMENT) {
                // Reset for every event, so an item with no drawable attribute gets null data and
                // one with no duration gets 1000.
                byte[] data = null;
                int duration = 1000;
                switch(eventType) {
                    case XmlPullParser.START_TAG:
                        if(parser.getName().equals("item")) {
                            for(int i = 0; i < parser.getAttributeCount(); ++i) {
                                if(parser.getAttributeName(i).equals("drawable")) {
                                    // the attribute value has the form "@<resource id>"
                                    int resourceId = Integer.parseInt(parser.getAttributeValue(i).substring(1));
                                    // The text after "@" is parsed as a numeric id, so "@123"
                                    // opens raw resource 123, whose whole contents become the
                                    // frame's bytes.
                                    InputStream stream = context.getResources().openRawResource(resourceId);
                                    data = IOUtils.toByteArray(stream);
                                } else if(parser.getAttributeName(i).equals("duration")) {
                                    // A duration attribute that cannot be read as an int falls
                                    // back to 1000.
                                    duration = parser.getAttributeIntValue(i, 1000);
                                }
                            }

                            FrameAnimations.AnimationFrame frame = new FrameAnimations.AnimationFrame();
                            frame.data = data;
                            frame.duration = duration;
                            list.add(frame);
                        }
                        // falls through to read the next event
                    default:
                        // Every event, including a handled start tag, advances here; this is what
                        // moves the loop toward END_DOCUMENT.
                        eventType = parser.next();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }

        // Posting happens even after a parse or IO error, so the callback receives whatever frames
        // were collected before it, possibly none.
        Handler handler = new Handler(context.getMainLooper());
        handler.post(new FrameLoadNotifier(this, list));
    }
}
