package com.garlara.secret.face;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garlara.secret.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The face panel under the diary editor: pages of faces with a row of dots. A face is inserted at
 * the editor's cursor; the delete face removes the face code or the character before the cursor.
 * The panel builds its own pager and dots, so a layout only has to place it.
 */
public class DiaryFaceRelativeLayout extends RelativeLayout implements AdapterView.OnItemClickListener {

	private Context context;
	private EditText editor;
	ViewPager viewPager;
	private LinearLayout dotLayout;
	/** Pager layout is [blank, page 1 .. page n, blank]; a dot per pager page. */
	List<View> dotViews = new ArrayList<View>();
	private List<View> pageViews = new ArrayList<View>();
	private List<FacePageAdapter> pageAdapters = new ArrayList<FacePageAdapter>();
	/** Adapter index of the page shown, i.e. pager position minus 1. */
	int currentPage = 0;

	public DiaryFaceRelativeLayout(Context context) {
		super(context);
		init(context);
	}

	public DiaryFaceRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public DiaryFaceRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		LinearLayout column = new LinearLayout(context);
		column.setOrientation(LinearLayout.VERTICAL);
		addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		viewPager = new ViewPager(context);
		viewPager.setId(R.id.vp_contains);
		int pagerHeight = (int) (180 * getResources().getDisplayMetrics().density);
		column.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pagerHeight));

		dotLayout = new LinearLayout(context);
		dotLayout.setOrientation(LinearLayout.HORIZONTAL);
		dotLayout.setGravity(Gravity.CENTER);
		column.addView(dotLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		buildPages(FaceManager.getInstance(context).pages);
		buildDots();
		viewPager.setAdapter(new ViewPagerAdapter(pageViews));
		viewPager.setCurrentItem(1);
		currentPage = 0;
		viewPager.setOnPageChangeListener(new DiaryFacePageListener(this));
	}

	private void buildPages(List<List<FaceEntity>> pages) {
		View first = new View(context);
		first.setBackgroundColor(Color.TRANSPARENT);
		pageViews.add(first);
		for (int i = 0; i < pages.size(); i++) {
			GridView gv = new GridView(context);
			FacePageAdapter adapter = new FacePageAdapter(context, pages.get(i));
			gv.setAdapter(adapter);
			pageAdapters.add(adapter);
			gv.setOnItemClickListener(this);
			gv.setNumColumns(7);
			gv.setBackgroundColor(Color.TRANSPARENT);
			gv.setHorizontalSpacing(1);
			gv.setVerticalSpacing(1);
			gv.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
			gv.setCacheColorHint(0);
			gv.setPadding(5, 0, 5, 0);
			gv.setSelector(new ColorDrawable(Color.TRANSPARENT));
			gv.setGravity(Gravity.CENTER);
			pageViews.add(gv);
		}
		View last = new View(context);
		last.setBackgroundColor(Color.TRANSPARENT);
		pageViews.add(last);
	}

	private void buildDots() {
		for (int i = 0; i < pageViews.size(); i++) {
			ImageView dot = new ImageView(context);
			dot.setBackgroundResource(R.drawable.d1);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(8, 8);
			params.leftMargin = 10;
			params.rightMargin = 10;
			dotLayout.addView(dot, params);
			if (i == 0 || i == pageViews.size() - 1) {
				dot.setVisibility(View.GONE);
			}
			if (i == 1) {
				dot.setBackgroundResource(R.drawable.d2);
			}
			dotViews.add(dot);
		}
	}

	/**
	 * Lights the dot of the given pager position and dims the others.
	 */
	final void updateDots(int position) {
		for (int i = 1; i < dotViews.size(); i++) {
			dotViews.get(i).setBackgroundResource(i == position ? R.drawable.d2 : R.drawable.d1);
		}
	}

	public void setEditor(EditText editor) {
		this.editor = editor;
	}

	public void hideFaceView() {
		setVisibility(View.GONE);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (editor == null || currentPage < 0 || currentPage >= pageAdapters.size()) {
			return;
		}
		FaceEntity face = (FaceEntity) pageAdapters.get(currentPage).getItem(position);
		if (face.getIconResId() == R.drawable.face_del_icon) {
			int selection = editor.getSelectionStart();
			String text = editor.getText().toString();
			if (selection > 0) {
				if ("]".equals(text.substring(selection - 1, selection))) {
					int start = text.lastIndexOf("[", selection - 1);
					if (start >= 0) {
						editor.getText().delete(start, selection);
						return;
					}
				}
				editor.getText().delete(selection - 1, selection);
			}
		}
		if (!TextUtils.isEmpty(face.getCode())) {
			SpannableString span = FaceManager.getInstance(context)
					.buildIconText(getContext(), face.getIconResId(), face.getCode());
			editor.getText().insert(editor.getSelectionStart(), span);
		}
	}
}
