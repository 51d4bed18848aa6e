/*
 * Keeps one shared registry of the built-in face pack and turns message text into styled spans.
 * loadEmojiPack reads the pack list, fills nameToFileMap and faceList, and splits faceList into
 * fixed-size pages for the picker grid. parseExpression later uses nameToFileMap to swap each
 * bracketed code in a message for a scaled drawable, so codes stay plain text until a pack has
 * been loaded. Two lazily built tables map nine dice and finger-guessing codes to raw and drawable
 * resources. Other helpers build icon-only spans, attach clickable spans to URLs and pass remote
 * images to Universal Image Loader.
 */
package com.garlara.secret.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.garlara.framework.base.BaseApplication;
import com.garlara.secret.IChatActivity;
import com.garlara.secret.R;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.api.Navigator;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情管理
 */
public class FaceManager {

    /**
     * Context from the first getInstance call, kept for the life of the singleton.
     */
    Context context;

    // 表情包每页显示的数量
    private int pageSize = 20;

    // 默认表情资源的映射
    private HashMap<String, String> nameToFileMap = new HashMap<String, String>();

    /**
     * Faces that passed parsing, in pack order; buildPage slices it into pages.
     */
    private List<FaceEntity> faceList = new ArrayList<FaceEntity>();

    /**
     * Pages for the picker: each holds pageSize slots, padded with empty entries, plus a delete
     * entry, so 21 cells at the default size.
     */
    public List<List<FaceEntity>> pages = new ArrayList<List<FaceEntity>>();

    public static final int FACE_SIZE = 48;
    private static FaceManager instance;
    private ImageLoader imageLoader;
    /**
     * Both code tables are built on first use and are not changed afterwards.
     */
    private HashMap<String, Integer> emojiRawIds;
    private HashMap<String, Integer> emojiDrawableIds;


    private FaceManager(Context context) {
        this.context = context;
        imageLoader = ImageLoader.getInstance();
    }

    /**
     * The first caller's context is stored; later calls return the same instance whatever context
     * they pass.
     */
    public static FaceManager getInstance(Context context) {
        if (instance == null) {
            synchronized (FaceManager.class) {
                if (instance == null) {
                    instance = new FaceManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Always returns a SpannableString: an empty one for null or empty input, otherwise the
     * message with each known bracketed code drawn as an image. A failure is logged, and codes not
     * yet replaced stay as text.
     */
    public SpannableString parseExpression(Context context, String message) {
        SpannableString spannableString = null;
        if (TextUtils.isEmpty(message))
            spannableString = new SpannableString("");
        else {
            spannableString = new SpannableString(message);
            // Matches an opening bracket, one or more characters other than a closing bracket,
            // then a closing bracket, e.g. "[abc]" inside "x[abc]y".
            Pattern pattern = Pattern.compile("\\[[^\\]]+\\]", Pattern.CASE_INSENSITIVE);
            try {
                replaceWithImages(context, spannableString, pattern, 0);
            } catch (Exception e) {
                Log.e("dealExpression", e.getMessage());
            }
        }
        return spannableString;
    }

    /**
     * One 24dp image covers the whole text, so its characters are replaced on screen; null or
     * empty text returns null.
     */
    public SpannableString buildIconText(Context context, int iconId, String text) {
        SpannableString spannableString = null;

        if (TextUtils.isEmpty(text))
            spannableString = null;
        else {
            int size = dpToPx(context, 24);
            Bitmap emoji = BitmapFactory.decodeResource(context.getResources(), iconId);
            Bitmap emojiScaled = Bitmap.createScaledBitmap(emoji, size, size, true);
            ImageSpan imageSpan = new ImageSpan(context, emojiScaled);
            spannableString = new SpannableString(text);
            spannableString.setSpan(imageSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public SpannableString buildSizedIconText(Context context, int iconId, String text, int sizeDp) {
        SpannableString spannableString = null;

        if (TextUtils.isEmpty(text))
            spannableString = null;
        else {
            int size = dpToPx(context, sizeDp);
            Bitmap emoji = BitmapFactory.decodeResource(context.getResources(), iconId);
            Bitmap emojiScaled = Bitmap.createScaledBitmap(emoji, size, size, true);
            ImageSpan imageSpan = new ImageSpan(context, emojiScaled);
            spannableString = new SpannableString(text);
            spannableString.setSpan(imageSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Builds a string of repeat "I" characters; the span added at step i covers the first i+1
     * characters, so the spans overlap. A repeat of 0 gives an empty string and no spans.
     */
    public SpannableString buildRepeatedIcon(Context context, int iconId, int sizeDp, int repeat) {
        int size = dpToPx(context, sizeDp);
        String text = "";
        for (int i = 0; i < repeat; i++)
            text += "I";
        SpannableString spannableString = new SpannableString(text);
        for (int i = 0; i < repeat; i++) {
            Bitmap emoji = BitmapFactory.decodeResource(context.getResources(), iconId);
            Bitmap emojiScaled = Bitmap.createScaledBitmap(emoji, size, size, true);
            ImageSpan imageSpan = new ImageSpan(context, emojiScaled);
            spannableString.setSpan(imageSpan, 0, text.length() / repeat * (i + 1), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }

    /** The message with its face codes drawn, for the chat screen's clipboard. */
    public SpannableString parseExpressionDen(IChatActivity chatActivity, String message) {
        // The cast needs the IChatActivity to also be a Context, otherwise it throws
        // ClassCastException.
        return parseExpression((Context) chatActivity, message);
    }

    public SpannableString placeholderSpan(Context context, String message) {
        return null;
    }

    /**
     * 默认表情的 code与本地id的map
     */
    private HashMap<String, Integer> getRawEmojiIds() {
        // containsEmoji and getRawId both read this table.
        if (emojiRawIds == null) {
            emojiRawIds = new HashMap<String, Integer>();
            emojiRawIds.put("[色子#1]", R.raw.dice1);
            emojiRawIds.put("[色子#2]", R.raw.dice2);
            emojiRawIds.put("[色子#3]", R.raw.dice3);
            emojiRawIds.put("[色子#4]", R.raw.dice4);
            emojiRawIds.put("[色子#5]", R.raw.dice5);
            emojiRawIds.put("[色子#6]", R.raw.dice6);
            emojiRawIds.put("[猜拳#1]", R.raw.guess1);
            emojiRawIds.put("[猜拳#2]", R.raw.guess2);
            emojiRawIds.put("[猜拳#3]", R.raw.guess3);

        }
        return emojiRawIds;
    }

    /**
     * Same nine codes mapped to drawable resources.
     */
    private HashMap<String, Integer> getDrawableEmojiIds() {
        if (emojiDrawableIds == null) {
            emojiDrawableIds = new HashMap<String, Integer>();
            emojiDrawableIds.put("[色子#1]", R.drawable.dice1);
            emojiDrawableIds.put("[色子#2]", R.drawable.dice2);
            emojiDrawableIds.put("[色子#3]", R.drawable.dice3);
            emojiDrawableIds.put("[色子#4]", R.drawable.dice4);
            emojiDrawableIds.put("[色子#5]", R.drawable.dice5);
            emojiDrawableIds.put("[色子#6]", R.drawable.dice6);
            emojiDrawableIds.put("[猜拳#1]", R.drawable.guess1);
            emojiDrawableIds.put("[猜拳#2]", R.drawable.guess2);
            emojiDrawableIds.put("[猜拳#3]", R.drawable.guess3);
        }
        return emojiDrawableIds;
    }

    public boolean containsEmoji(String name) {
        return getRawEmojiIds().containsKey(name);
    }

    /**
     * Returns 0 for an unknown code; getRawId below does the same.
     */
    public int getDrawableId(String name) {
        Integer r = getDrawableEmojiIds().get(name);
        return r == null ? 0 : r;
    }

    public int getRawId(String name) {
        Integer r = getRawEmojiIds().get(name);
        return r == null ? 0 : r;
    }

    /**
     * Replaces the first code at or after startIndex that has a drawable, then recurses from that
     * code's end and leaves this loop, so each call handles at most one code. Codes missing from
     * nameToFileMap, or whose drawable is absent, stay as text.
     */
    private void replaceWithImages(Context context, SpannableString spannableString, Pattern patternemotion,
                                   int startIndex) throws Exception {
        int size = dpToPx(context, FACE_SIZE);
        Matcher matcher = patternemotion.matcher(spannableString);
        while (matcher.find()) {
            String emoji = matcher.group();
            if (matcher.start() < startIndex) {
                continue;
            }
            // nameToFileMap is filled only by parseEmojiList, so before loadEmojiPack no code is
            // replaced.
            String fileName = nameToFileMap.get(emoji);
            if (TextUtils.isEmpty(fileName)) {
                continue;
            }
            int resId = context.getResources().getIdentifier(fileName, "drawable", context.getPackageName());
            if (resId == 0) {
                continue;
            }
            Bitmap b = BitmapFactory.decodeResource(context.getResources(), resId);
            Bitmap bitmap = Bitmap.createScaledBitmap(b, size, size, true);
            ImageSpan imageSpan = new ImageSpan(bitmap);
            int start = matcher.start();
            int end = start + emoji.length();
            // The span covers exactly the code's characters, e.g. a four-character code at index 3
            // spans 3 up to 7.
            spannableString.setSpan(imageSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            if (end < spannableString.length()) { // 如果整个字符串还未验证完，则继续。。
                // The recursive call scans the string again from the start and skips every match
                // before end.
                replaceWithImages(context, spannableString, patternemotion, end);
            }
            break;
        }
    }


    /**
     * Uses link style 2 and passes url as both the title and the url.
     */
    public static void linkify(SpannableString spannableString, TextView text,
                               String url) {
        linkify(spannableString, text, 2, url, url);
    }

    /**
     * Adds a LinkSpan over each http, https or ftp URL in spannableString, then shows the text in
     * the TextView if one is given. The movement method that makes links clickable is set only
     * when some URL matched.
     */
    public static void linkify(SpannableString spannableString, TextView text,
                               int style, String title, String url) {
        Pattern web = Pattern
                .compile("(https?|ftp)://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|]");

        boolean isUrl = false;
        Matcher matcher = web.matcher(spannableString);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            // By this argument order a click calls openWebCommon with the matched URL, the style,
            // the caller's title and the caller's url, in that order.
            spannableString.setSpan(new LinkSpan(style, title,
                            matcher.group(), url), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            isUrl = true;
        }
        if (text != null) {
            text.setText(spannableString);
            if (isUrl)
                text.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Clickable span drawn in the theme blue with no underline; the colour comes from the
     * application instance.
     */
    private static class LinkSpan extends ClickableSpan {

        String url;
        String text;
        String title;
        int flag;

        LinkSpan(int flag, String text, String url, String title) {
            super();
            this.flag = flag;
            this.text = text;
            this.url = url;
            this.title = title;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(BaseApplication.getInstance().getResources()
                    .getColor(R.color.theme_color_blue));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            Navigator
                    .openWebCommon(url, flag, text, title);
        }
    }

    /**
     * 加载常规的表情
     */
    public void loadEmojiPack(Context context) {
        List<String> data = MediaFileUtils.readEmojiList(context);
        // The registry outlives an Application (tests make one each): a new load replaces the pages.
        faceList.clear();
        // Clearing first makes a second load replace the pages instead of appending to them.
        pages.clear();
        parseEmojiList(data, context);
    }

    /**
     * A null list leaves the pack empty. Any exception, such as a line with no comma or a file
     * name with no dot, ends parsing at once; pages are built after the loop, so they stay empty
     * while faceList keeps what was already added.
     */
    private void parseEmojiList(List<String> data, Context mContext) {
        if (data != null) {
            try {
                FaceEntity faceEmoji = null;
                String fileName = null;
                int resId;
                for (String emojiStr : data) {
                    String[] emoji = emojiStr.split(",");
                    int last = emoji[0].lastIndexOf(".");
                    // Drops the extension, e.g. "smile.png" becomes "smile", which is also the
                    // drawable name looked up next.
                    fileName = emoji[0].substring(0, last);
                    // The code is mapped even when no drawable exists; parseExpression then finds
                    // no resource and skips it.
                    nameToFileMap.put(emoji[1], fileName);
                    resId = mContext.getResources().getIdentifier(fileName, "drawable",
                            mContext.getPackageName());
                    if (resId == 0) {
                        continue;
                    }
                    faceEmoji = new FaceEntity();
                    faceEmoji.setIconResId(resId);
                    faceEmoji.setCode(emoji[1]);
                    faceEmoji.setName(fileName);
                    // A third field of "1" sets the delete flag and any other value clears it;
                    // with only two fields the flag keeps FaceEntity's default.
                    if (emoji.length > 2) {
                        String delete = emoji[2];
                        if ("1".equals(delete)) {
                            faceEmoji.setDelete(true);
                        } else {
                            faceEmoji.setDelete(false);
                        }
                    }
                    // Only entries with this flag set reach faceList and so the pages.
                    if (faceEmoji.isDelete()) {
                        faceList.add(faceEmoji);
                    }
                }

                int size = 0;
                // The integer division happens before 0.1 is added, so the count is size /
                // pageSize + 1: 45 faces give 45 / 20 = 2, then ceil(2.1) = 3 pages.
                size = (int) Math.ceil(faceList.size() / pageSize + 0.1);
                for (int i = 0; i < size; i++) {
                    List<FaceEntity> group = buildPage(i);
                    pages.add(group);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private List<FaceEntity> buildPage(int page) {
        int startIndex = pageSize * page;
        int endIndex = startIndex + pageSize;

        if (endIndex > faceList.size()) {
            endIndex = faceList.size();
        }
        List<FaceEntity> list = new ArrayList<FaceEntity>();
        FaceEntity deleteFaceEntity = null;
        // The slice is copied into a new list, so padding never touches faceList.
        list.addAll(faceList.subList(startIndex, endIndex));
        // Pads a short page with empty entries, e.g. the third page of 45 faces holds 5 faces and
        // 15 blanks.
        if (list.size() < pageSize) {
            for (int i = list.size(); i < pageSize; i++) {
                FaceEntity object = new FaceEntity();
                list.add(object);
            }
        }
        // After padding the list always has pageSize items, so every page ends with the delete
        // entry.
        if (list.size() == pageSize) {
            deleteFaceEntity = new FaceEntity();
            deleteFaceEntity.setIconResId(R.drawable.face_del_icon);
            list.add(deleteFaceEntity);
        }
        return list;
    }

    /**
     * Only messages longer than 9 characters are used; the first 8 characters and the last one are
     * stripped to get the image address, e.g. a 20-character message leaves the 11 characters at
     * indices 8 to 18. The span and its start and end go to SpanImageListener.
     */
    public void loadRemoteEmoji(SpannableString content, String message, int start,
                                int end) {
        if (!TextUtils.isEmpty(message) && message.length() > 9) {
            message = message.substring(8, message.length() - 1);
            imageLoader.loadImage(message, new SpanImageListener(this,
                    content, start, end));
        }
    }

    public void loadRemoteEmojiInto(SpannableStringBuilder content, String message,
                                    TextView textMessage) {
        if (!TextUtils.isEmpty(message) && message.length() > 9) {
            // Same trimming as loadRemoteEmoji, but the untrimmed message goes to
            // TextImageListener together with the builder and the view.
            String url = message.substring(8, message.length() - 1);
            imageLoader.loadImage(url, new TextImageListener(this,
                    message, content, textMessage));
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating, e.g. 48 dp at density 1.5 gives
     * 72.5, which becomes 72.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

}
