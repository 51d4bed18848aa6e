/*
 * Lets the user publish a subway meetup by picking a line, a station, a time, a photo and a short
 * description, then posting it as a conversation. Choosing a line rebuilds the station list, and
 * the spinner listeners keep currentLine and currentStation in step with the selected entries.
 * PhotoExcutor holds the chosen picture, which vilidate checks and submit encodes. On a parsed
 * reply the conversation gets a push tag, is saved locally, the invite page opens and this screen
 * closes.
 */
package com.garlara.secret;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.Params;
import com.garlara.framework.util.ImageHelper;
import com.garlara.secret.adapter.SubwayLineAdapter;
import com.garlara.secret.adapter.SubwayStationAdapter;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.SubwayLine;
import com.garlara.secret.entity.SubwayStation;
import com.garlara.secret.executor.PhotoExcutor;
import com.garlara.secret.executor.SubwayLineExcutor;
import com.garlara.secret.extra.PushUtils;
import com.garlara.secret.service.ConversationService;
import com.garlara.secret.util.ApiConstans;
import com.garlara.secret.util.Client;
import com.garlara.secret.util.HttpData;
import com.garlara.secret.util.PageJump;
import com.garlara.secret.util.TagConstans;
import com.garlara.secret.view.module.PickTimeDialog;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 发布地铁约会界面
 * 
 */
public class AddSubwayDateActivity extends IlunActivity {

	private Context context;

	@ViewInject(id = R.id.s_line)
	private Spinner s_line;
	@ViewInject(id = R.id.s_station)
	private Spinner s_station;
	@ViewInject(id = R.id.lay_datingtime)
	private View lay_datingtime;
	@ViewInject(id = R.id.et_description)
	private EditText et_description;
	@ViewInject(id = R.id.tv_datingtime)
	private TextView tv_datingtime;
	@ViewInject(id = R.id.iv_icon)
	private ImageView iv_icon;

	private TextView confirmButton;

	/**
	 * Backing lists are shared with the adapters, so they are cleared and refilled in place rather
	 * than replaced; a new list would leave the adapters showing stale data.
	 */
	private List<SubwayLine> lines = new ArrayList<SubwayLine>();
	private List<SubwayStation> stations = new ArrayList<SubwayStation>();

	// data
	private SubwayLine currentLine;
	private SubwayStation currentStation;
	private SubwayLineAdapter lineAdapter;
	private SubwayStationAdapter stationAdapter;

	private String datingTime;
	private String description;

	private PhotoExcutor photoExcutor;
	// dialog
	private AlertDialog.Builder dateDialog;
	private PickTimeDialog pickTimeDialog;
	private SubwayLineExcutor excutor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.subway_date_add);
		context = this;
		excutor = new SubwayLineExcutor(context);
		photoExcutor = new PhotoExcutor(this);
		initAndActionBar();
	}

	@Override
	public void initView() {
		actionBar.setTitle("发布约会");
		confirmButton = actionBar.enableTextButton("确定");
	}

	@Override
	public void initData() {
		// line data
		resetLines();
		// resetLines ran while lineAdapter was still null, so it skipped the notify; the adapter
		// built here reads the already filled list.
		lineAdapter = new SubwayLineAdapter(context, lines);
		s_line.setAdapter(lineAdapter);
		// station data
		resetStations(null);
		stationAdapter = new SubwayStationAdapter(context, stations);
		s_station.setAdapter(stationAdapter);
	}

	/**
	 * Puts the default entry at index 0 ahead of the executor's lines, so spinner position N maps
	 * straight to lines.get(N) in the selection listener.
	 */
	private void resetLines() {
		refreshData();
		currentLine = SubwayLine.getDefauleLine();
		lines.clear();
		lines.add(SubwayLine.getDefauleLine());
		lines.addAll(excutor.getLines());
		if (lineAdapter != null) {
			lineAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Passing null, or a line with no stations, leaves only the default entry. In that case
	 * station selection cannot pass the station check in vilidate unless the default's id differs
	 * from -1.
	 */
	private void resetStations(SubwayLine line) {
		refreshData();
		currentStation = SubwayStation.getDefaultStation();
		stations.clear();
		stations.add(SubwayStation.getDefaultStation());
		if (line != null && line.getStations() != null
				&& line.getStations().size() > 0) {
			stations.addAll(line.getStations());
		}
		if (stationAdapter != null) {
			stationAdapter.notifyDataSetChanged();
			// Moves the spinner back to the default entry so its position matches currentStation,
			// which was just reset. Without this the spinner could keep an old index that points
			// past the new, shorter list.
			s_station.setSelection(0);
		}
	}

	@Override
	public void setListener() {
		s_line.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Picking any line, including the same one again, replaces the station list and
				// drops the previously chosen station.
				currentLine = lines.get(position);
				resetStations(currentLine);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});

		s_station.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				currentStation = stations.get(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});

		lay_datingtime.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		iv_icon.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The action-bar text button created in initView reaches this switch through this id.
		case R.id.text_button:
			submit();
			break;

		case R.id.iv_icon:
			photoExcutor.selectAvatarPicture();
			break;

		case R.id.lay_datingtime:
			openPickDateDialog();
			break;
		}
	}

	@Override
	public void submit() {
		String errorMsg = vilidate();
		if (errorMsg != null) {
			showToast(errorMsg);
		} else {
			// For example, line name "A" and station name "B" give the topic "约在AB", with no
			// separator between the names.
			String conversationTopic = "约在" + currentLine.getLineName()+currentStation.getStationName() ;
			Params params = new Params();
			params.put("userID", Client.getUserId());
			params.put("type", 103);
			params.put("conversationTopic", conversationTopic);
			params.put("isLocked", "0");
			params.put("conversation_description", description);
			// The cropped photo is sent inline as Base64 text with the suffix "jpeg". vilidate has
			// already rejected a null bitmap, so this only runs with a picture present.
			String base64str = Base64.encodeToString(
					ImageHelper.bitmap2Bytes(photoExcutor.getAvatarBitmap()),
					Base64.DEFAULT);
			params.put("picture", base64str);
			params.put("suffix", "jpeg");
			// datingTime was re-read from the text view in vilidate, and the suffix ":00" is
			// appended to it.
			params.put("activity_starttime", datingTime+":00");
			params.put("category","1");
			String url = ApiConstans.getUrl(ApiConstans.SUBWAY_APPLYCHAT);
			fh.post(url, params.buildJsonParams(), new UCallBack(true) {

				@Override
				public void onStart() {
					super.onStart();
				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
				}

				@Override
				public void onSuccess(String t) {
					super.onSuccess(t);
					HttpData data = new HttpData(t);
					Conversation conversation = data.parse(Conversation.class);
					// A reply that does not parse to a conversation leaves the user on this
					// screen, and no toast is shown here.
					if (conversation != null) {
						// 设置tag以接收该对话消息：cid + "_" + childID
						PushUtils.setTag(context, TagConstans.CONVERSATION
								+ conversation.getCid() + "_"
								+ conversation.getChildId());
						// save
						ConversationService sevice = new ConversationService(
								context);
						sevice.save(conversation);
						// 如果成功
						PageJump.openContactsInvent(context, conversation);
						finish();
					}
				}
			});
		}
	}

	private void openPickDateDialog() {
		// A new picker is built on every tap, so the date it starts from comes only from the text
		// view check below.
		pickTimeDialog = new PickTimeDialog(this);
		dateDialog = pickTimeDialog.getDialog();
		dateDialog.setPositiveButton(R.string.confirm,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Confirming stores the picked text both in the field and on screen. The
						// text view is what vilidate reads later.
						datingTime = pickTimeDialog.getDate();
						tv_datingtime.setText(pickTimeDialog.getDate());
						dialog.dismiss();
					}
				});
		dateDialog.setNegativeButton(R.string.cancel,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
					}
				});

		if (!TextUtils.isEmpty(tv_datingtime.getText())) {
			pickTimeDialog.setDate(tv_datingtime.getText().toString());
		}

		dateDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed picks are ignored, so the icon and the stored bitmap keep their
		// previous values.
		if (resultCode == RESULT_OK) {
			photoExcutor.onActivityResult(requestCode, data,
					new PhotoExcutor.ResultCallBack() {
						@Override
						public void onCropFinished(Bitmap avatarBitmap) {
							BitmapDrawable drawable = new BitmapDrawable(
									avatarBitmap);
							iv_icon.setImageDrawable(drawable);
						}
					});
		}
	}

	/**
	 * Returns the first failing rule's message, or null when all pass. It also refreshes
	 * datingTime and the trimmed description as a side effect, so submit must call it first.
	 * Description length counts chars: 25 passes, 26 fails.
	 */
	private String vilidate() {
		String errorMsg = null;
		datingTime = tv_datingtime.getText().toString().trim();
		description = et_description.getText().toString().trim();
		if (currentLine == null || currentLine.getLineId() == -1) {
			errorMsg = "请选择地铁线路";
		} else if (currentStation == null || currentStation.getStationId() == -1) {
			errorMsg = "请选择站点";
		} else if (TextUtils.isEmpty(datingTime)) {
			errorMsg = "请选择约会时间";
		} else if (photoExcutor.getAvatarBitmap() == null) {
			errorMsg = "请上传约会图片";
		} else if (TextUtils.isEmpty(description)) {
			errorMsg = "请填写约会说明";
		} else if (description.length() > 25) {
			errorMsg = "说明文字限制在25个字以内";
		}
		return errorMsg;
	}

}
