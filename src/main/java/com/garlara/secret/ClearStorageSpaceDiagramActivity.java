package com.garlara.secret;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.view.View;
import android.widget.TextView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.DialogUtils;
import com.garlara.secret.executor.ClearStoreExcutor;
import com.garlara.secret.util.FileUtils;
import com.garlara.view.diagram.PieChartView;

import net.tsz.afinal.annotation.view.ViewInject;

import java.io.File;
import java.util.Locale;

/**
 * Shows in a pie chart how the phone's storage is used: this app's cache files, its message
 * database, and the space still free. The clear button empties the cache after a confirmation;
 * the message row leads to clearing messages and conversations.
 */
public class ClearStorageSpaceDiagramActivity extends IlunActivity {

	static final String[] CACHE_DIRS = { FileUtils.jsonDirectory, FileUtils.imageCacheDirectory, FileUtils.tempDirectory,
			FileUtils.voiceDirectory, FileUtils.cacheDirectory };
	static final int COLOR_CACHE = 0xFFFF8585;
	static final int COLOR_MESSAGE = 0xFF4A90E2;
	static final int COLOR_FREE = 0xFFE5E5E5;

	@ViewInject(id = R.id.pie_chart)
	PieChartView pieChart;
	@ViewInject(id = R.id.tv_cache_size)
	TextView cacheSizeText;
	@ViewInject(id = R.id.tv_message_size)
	TextView messageSizeText;
	@ViewInject(id = R.id.tv_free_size)
	TextView freeSizeText;
	@ViewInject(id = R.id.tv_clear)
	TextView clearButton;
	@ViewInject(id = R.id.rl_clear_message)
	View clearMessageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clear_storage_space_diagram);
		initAndActionBar();
	}

	@Override
	public void initView() {
		super.initView();
		actionBar.setTitle("存储空间");
	}

	@Override
	public void setListener() {
		setListeners(clearButton, clearMessageView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		new MeasureTask().execute();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_clear:
			DialogUtils.showTwoChoiceDialog(this, "清理缓存不会删除聊天记录，确定清理？", "取消", "清理",
					new ClearStorageConfirmListener(this), new ClearStorageCancelListener(this));
			break;
		case R.id.rl_clear_message:
			startActivity(ClearStorageSpaceMainActivity.class);
			break;
		default:
			break;
		}
	}

	static String formatSize(double megabytes) {
		if (megabytes >= 1024) {
			return String.format(Locale.getDefault(), "%.2fG", megabytes / 1024);
		}
		return String.format(Locale.getDefault(), "%.2fM", megabytes);
	}

	final void showSizes(double[] sizes) {
		cacheSizeText.setText(formatSize(sizes[0]));
		messageSizeText.setText(formatSize(sizes[1]));
		freeSizeText.setText(formatSize(sizes[2]));
		pieChart.addSections(sizes, new int[] { COLOR_CACHE, COLOR_MESSAGE, COLOR_FREE });
		pieChart.invalidate();
	}

	/**
	 * Sizes in megabytes: cache files, message database, free external storage.
	 */
	class MeasureTask extends AsyncTask<Void, Void, double[]> {
		@Override
		protected double[] doInBackground(Void... params) {
			double cache = 0;
			for (String dir : CACHE_DIRS) {
				cache += ClearStoreExcutor.getDirSize(new File(dir));
			}
			double message = 0;
			File databases = getDatabasePath("x").getParentFile();
			if (databases != null && databases.exists()) {
				message = ClearStoreExcutor.getDirSize(databases);
			}
			StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
			double free = (double) stat.getAvailableBytes() / 1024 / 1024;
			return new double[] { cache, message, free };
		}

		@Override
		protected void onPostExecute(double[] sizes) {
			showSizes(sizes);
		}
	}

	/**
	 * Empties the cache folders, and measures again; the chats stay, as the prompt says.
	 */
	class ClearStorageTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgress("正在清理缓存");
		}

		@Override
		protected Void doInBackground(Void... params) {
			for (String dir : CACHE_DIRS) {
				FileUtils.delFolder(dir);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			hideProgress();
			showToast("清理成功");
			new MeasureTask().execute();
		}
	}
}
