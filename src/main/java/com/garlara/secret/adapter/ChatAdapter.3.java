package com.garlara.secret.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import com.alibaba.fastjson.JSON;
import com.garlara.framework.util.DateUtils;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.IChatActivity;
import com.garlara.secret.R;
import com.garlara.secret.dao.CustomEmojiDao;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.UserTest;
import com.garlara.secret.entity.UserTestMusic;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.FinalHttp;

/**
 * Adapter for chat rows. Rows that carry a user test can show up to four song slots, labelled A to
 * D.
 */
public class ChatAdapter extends BaseAdapter{
	public static final int PAGE_SIZE = 20;

	public LayoutInflater inflater;
	
	IChatActivity chatActivity;
	FinalHttp http; 
	
	private CustomEmojiDao emojiStore = null;

	long lastActionTime;
	 
		
		// Long click is only offered for messages younger than two minutes
		private void bindLongClick(View v, final Chat item) {
			long time = DateUtils.secondsBetween(new Date(), item.getChatTime());
			if (time < 2 * 60) {
				v.setOnLongClickListener(new RecallLongClickListener(this, item, v));
			}
		}
		
		/**
		 * Forwarding is handed to the chat fragment owned by the activity. The adapter only passes
		 * the item along.
		 */
		final void forwardChat(Chat item) {
			chatActivity.getChatFragment().forwardChat(item);
		}
		
	
		/**
		 * Fills the song slots from the JSON array in the test's song info. Every branch sets the
		 * visibility of all four slots because row views are reused and would otherwise keep the
		 * state of an earlier item.
		 */
		private void bindMusicViews(AnswerViewHolder holder,UserTest userTest,Chat item){
			String songInfo = userTest.getSongInfo();
			// Null or empty song info hides every slot and binds no click listeners.
			if(TextUtils.isEmpty(songInfo)) {
				holder.musicARoot.setVisibility(View.GONE);
				holder.musicBRoot.setVisibility(View.GONE);
				holder.musicCRoot.setVisibility(View.GONE);
				holder.musicDRoot.setVisibility(View.GONE);
				return;
			}

			// A parse failure or an unexpected entry lands in the catch block, which hides all
			// four slots.
			try {
				List<UserTestMusic> list = JSON.parseArray(songInfo,UserTestMusic.class);
				// If parsing returns null, neither visibility nor listeners are touched, so the
				// slots keep what the previous binding left.
				if(list != null){
					int count = list.size();
					
					// Only the first four entries are shown. A list of six fills A to D and
					// ignores the rest.
					if(count >= 4) {
						holder.musicARoot.setVisibility(View.VISIBLE);
						holder.musicBRoot.setVisibility(View.VISIBLE);
						holder.musicCRoot.setVisibility(View.VISIBLE);
						holder.musicDRoot.setVisibility(View.VISIBLE);
						
						UserTestMusic music = list.get(0);
						ImageUtils.displayImage2(chatActivity, music.getSgerImg(), holder.musicAAvatar);
						// Empty singer or song names are written as "" rather than skipped, so a
						// reused row never shows the previous item's text.
						if(!TextUtils.isEmpty(music.getSgerNa())){
							holder.musicASinger.setText(music.getSgerNa());
						}else{
							holder.musicASinger.setText("");
						}
						
						if(!TextUtils.isEmpty(music.getSgNa())){
							holder.musicAName.setText(music.getSgNa());
						}else{
							holder.musicAName.setText("");
						}
						// A playing id of 0 means nothing is playing, so the guard keeps a song
						// with id 0 from ever matching. Slot A only swaps its play icon for a
						// pause icon. Slots B to D swap the button for a progress bar instead.
						if(playingSongId > 0 && playingSongId == music.getSgId()) {
							holder.musicAPlayPause.setImageResource(R.drawable.ic_pause);
							
							// The song length is in seconds and is scaled to milliseconds so it
							// shares a unit with lastScrollTime.
							long total = music.getSgTi() * 1000;
							
						}else {
							holder.musicAPlayPause.setImageResource(R.drawable.ic_play);
						}
						
						// B
						UserTestMusic music2 = list.get(1);
						ImageUtils.displayImage2(chatActivity, music2.getSgerImg(), holder.musicBAvatar);
						if(!TextUtils.isEmpty(music2.getSgerNa())){
							holder.musicBSinger.setText(music2.getSgerNa());
						}else{
							holder.musicBSinger.setText("");
						}
						
						if(!TextUtils.isEmpty(music2.getSgNa())){
							holder.musicBName.setText(music2.getSgNa());
						}else{
							holder.musicBName.setText("");
						}
						
						// Only the slot whose song id equals the playing id shows a progress bar.
						// All other slots show their play button.
						if(playingSongId > 0 && playingSongId == music2.getSgId()) {
							holder.musicBPlayPause.setVisibility(View.GONE);
							holder.musicBProgress.setVisibility(View.VISIBLE);
							
							long total = music2.getSgTi() * 1000;
							// Progress is the share of the song still left after lastScrollTime,
							// as a percentage. For example, a 200 s song gives a total of 200000,
							// and with lastScrollTime at 50000 the bar shows (150000 / 200000) *
							// 100 = 75.
							holder.musicBProgress.setProgress((int)(((total - lastScrollTime) / ((float)total)) * 100));
						}else {
							holder.musicBPlayPause.setVisibility(View.VISIBLE);
							holder.musicBProgress.setVisibility(View.GONE);
						}
						
						UserTestMusic music3 = list.get(2);
						ImageUtils.displayImage2(chatActivity, music3.getSgerImg(), holder.musicCAvatar);
						if(!TextUtils.isEmpty(music3.getSgerNa())){
							holder.musicCSinger.setText(music3.getSgerNa());
						}else{
							holder.musicCSinger.setText("");
						}
						
						if(!TextUtils.isEmpty(music3.getSgNa())){
							holder.musicCName.setText(music3.getSgNa());
						}else{
							holder.musicCName.setText("");
						}
						
						if(playingSongId > 0 && playingSongId == music3.getSgId()) {
							holder.musicCPlayPause.setVisibility(View.GONE);
							holder.musicCProgress.setVisibility(View.VISIBLE);
							
							long total = music3.getSgTi() * 1000;
							holder.musicCProgress.setProgress((int)(((total - lastScrollTime) / ((float)total)) * 100));
						}else {
							holder.musicCPlayPause.setVisibility(View.VISIBLE);
							holder.musicCProgress.setVisibility(View.GONE);
						}
						
						// D
						UserTestMusic music4 = list.get(3);
						ImageUtils.displayImage2(chatActivity, music4.getSgerImg(), holder.musicDAvatar);
						if(!TextUtils.isEmpty(music4.getSgerNa())){
							holder.musicDSinger.setText(music4.getSgerNa());
						}else{
							holder.musicDSinger.setText("");
						}
						
						if(!TextUtils.isEmpty(music4.getSgNa())){
							holder.musicDName.setText(music4.getSgNa());
						}else{
							holder.musicDName.setText("");
						}
						
						if(playingSongId > 0 && playingSongId == music4.getSgId()) {
							holder.musicDPlayPause.setVisibility(View.GONE);
							holder.musicDProgress.setVisibility(View.VISIBLE);
							
							long total = music4.getSgTi() * 1000;
							holder.musicDProgress.setProgress((int)(((total - lastScrollTime) / ((float)total)) * 100));
						}else {
							holder.musicDPlayPause.setVisibility(View.VISIBLE);
							holder.musicDProgress.setVisibility(View.GONE);
						}
					} else if(count == 3){
						holder.musicARoot.setVisibility(View.VISIBLE);
						holder.musicBRoot.setVisibility(View.VISIBLE);
						holder.musicCRoot.setVisibility(View.VISIBLE);
						holder.musicDRoot.setVisibility(View.GONE);
						
						
						UserTestMusic music = list.get(0);
						ImageUtils.displayImage2(chatActivity, music.getSgerImg(), holder.musicAAvatar);
						if(!TextUtils.isEmpty(music.getSgerNa())){
							holder.musicASinger.setText(music.getSgerNa());
						}else{
							holder.musicASinger.setText("");
						}
						
						if(!TextUtils.isEmpty(music.getSgNa())){
							holder.musicAName.setText(music.getSgNa());
						}else{
							holder.musicAName.setText("");
						}
						if(playingSongId > 0 && playingSongId == music.getSgId()) {
							holder.musicAPlayPause.setImageResource(R.drawable.ic_pause);
							
							long total = music.getSgTi() * 1000;
							
						}else {
							holder.musicAPlayPause.setImageResource(R.drawable.ic_play);
						}
						
						// B
						UserTestMusic music2 = list.get(1);
						ImageUtils.displayImage2(chatActivity, music2.getSgerImg(), holder.musicBAvatar);
						if(!TextUtils.isEmpty(music2.getSgerNa())){
							holder.musicBSinger.setText(music2.getSgerNa());
						}else{
							holder.musicBSinger.setText("");
						}
						
						if(!TextUtils.isEmpty(music2.getSgNa())){
							holder.musicBName.setText(music2.getSgNa());
						}else{
							holder.musicBName.setText("");
						}
						
						if(playingSongId > 0 && playingSongId == music2.getSgId()) {
							holder.musicBPlayPause.setVisibility(View.GONE);
							holder.musicBProgress.setVisibility(View.VISIBLE);
							
							long total = music2.getSgTi() * 1000;
							holder.musicBProgress.setProgress((int)(((total - lastScrollTime) / ((float)total)) * 100));
						}else {
							holder.musicBPlayPause.setVisibility(View.VISIBLE);
							holder.musicBProgress.setVisibility(View.GONE);
						}
						
						UserTestMusic music3 = list.get(2);
						ImageUtils.displayImage2(chatActivity, music3.getSgerImg(), holder.musicCAvatar);
						if(!TextUtils.isEmpty(music3.getSgerNa())){
							holder.musicCSinger.setText(music3.getSgerNa());
						}else{
							holder.musicCSinger.setText("");
						}
						
						if(!TextUtils.isEmpty(music3.getSgNa())){
							holder.musicCName.setText(music3.getSgNa());
						}else{
							holder.musicCName.setText("");
						}
						
						if(playingSongId > 0 && playingSongId == music3.getSgId()) {
							holder.musicCPlayPause.setVisibility(View.GONE);
							holder.musicCProgress.setVisibility(View.VISIBLE);
							
							long total = music3.getSgTi() * 1000;
							holder.musicCProgress.setProgress((int)(((total - lastScrollTime) / ((float)total)) * 100));
						}else {
							holder.musicCPlayPause.setVisibility(View.VISIBLE);
							holder.musicCProgress.setVisibility(View.GONE);
						}
					}  else if(count == 2) {
						holder.musicARoot.setVisibility(View.VISIBLE);
						holder.musicBRoot.setVisibility(View.VISIBLE);
						holder.musicCRoot.setVisibility(View.GONE);
						holder.musicDRoot.setVisibility(View.GONE);
						
						UserTestMusic music = list.get(0);
						ImageUtils.displayImage2(chatActivity, music.getSgerImg(), holder.musicAAvatar);
						if(!TextUtils.isEmpty(music.getSgerNa())){
							holder.musicASinger.setText(music.getSgerNa());
						}else{
							holder.musicASinger.setText("");
						}
						
						if(!TextUtils.isEmpty(music.getSgNa())){
							holder.musicAName.setText(music.getSgNa());
						}else{
							holder.musicAName.setText("");
						}
						if(playingSongId > 0 && playingSongId == music.getSgId()) {
							holder.musicAPlayPause.setImageResource(R.drawable.ic_pause);
							
							long total = music.getSgTi() * 1000;
							
						}else {
							holder.musicAPlayPause.setImageResource(R.drawable.ic_play);
						}
						
						// B
						UserTestMusic music2 = list.get(1);
						ImageUtils.displayImage2(chatActivity, music2.getSgerImg(), holder.musicBAvatar);
						if(!TextUtils.isEmpty(music2.getSgerNa())){
							holder.musicBSinger.setText(music2.getSgerNa());
						}else{
							holder.musicBSinger.setText("");
						}
						
						if(!TextUtils.isEmpty(music2.getSgNa())){
							holder.musicBName.setText(music2.getSgNa());
						}else{
							holder.musicBName.setText("");
						}
						
						if(playingSongId > 0 && playingSongId == music2.getSgId()) {
							holder.musicBPlayPause.setVisibility(View.GONE);
							holder.musicBProgress.setVisibility(View.VISIBLE);
							
							long total = music2.getSgTi() * 1000;
							holder.musicBProgress.setProgress((int)(((total - lastScrollTime) / ((float)total)) * 100));
						}else {
							holder.musicBPlayPause.setVisibility(View.VISIBLE);
							holder.musicBProgress.setVisibility(View.GONE);
						}
					}  else if(count == 1) {
						holder.musicARoot.setVisibility(View.VISIBLE);
						holder.musicBRoot.setVisibility(View.GONE);
						holder.musicCRoot.setVisibility(View.GONE);
						holder.musicDRoot.setVisibility(View.GONE);
						
						UserTestMusic music = list.get(0);
						ImageUtils.displayImage2(chatActivity, music.getSgerImg(), holder.musicAAvatar);
						if(!TextUtils.isEmpty(music.getSgerNa())){
							holder.musicASinger.setText(music.getSgerNa());
						}else{
							holder.musicASinger.setText("");
						}
						
						if(!TextUtils.isEmpty(music.getSgNa())){
							holder.musicAName.setText(music.getSgNa());
						}else{
							holder.musicAName.setText("");
						}
						if(playingSongId > 0 && playingSongId == music.getSgId()) {
							holder.musicAPlayPause.setImageResource(R.drawable.ic_pause);
							
							long total = music.getSgTi() * 1000;
							
						}else {
							holder.musicAPlayPause.setImageResource(R.drawable.ic_play);
						}
						
						
					} else {
						holder.musicARoot.setVisibility(View.GONE);
						holder.musicBRoot.setVisibility(View.GONE);
						holder.musicCRoot.setVisibility(View.GONE);
						holder.musicDRoot.setVisibility(View.GONE);
					}
					
					// Click listeners are bound only to the slots made visible above, in the same
					// index order, so slot X always plays list entry X. Hidden slots keep any
					// listener from an earlier binding but cannot be tapped while GONE.
					if(count >= 4) {
						
						bindMusicClick(holder.musicARoot, list.get(0));
						bindMusicClick(holder.musicBRoot, list.get(1));
						bindMusicClick(holder.musicCRoot, list.get(2));
						bindMusicClick(holder.musicDRoot, list.get(3));
						
					} else if(count == 3){
						bindMusicClick(holder.musicARoot, list.get(0));
						bindMusicClick(holder.musicBRoot, list.get(1));
						bindMusicClick(holder.musicCRoot, list.get(2));
					} else if(count == 2) {
						
						bindMusicClick(holder.musicARoot, list.get(0));
						bindMusicClick(holder.musicBRoot, list.get(1));
					} else if(count == 1) {
						bindMusicClick(holder.musicARoot, list.get(0));
					}
				}
			} catch(Exception e) {
				// The stack trace is printed and the row degrades to no songs rather than failing
				// the list.
				e.printStackTrace();
				holder.musicARoot.setVisibility(View.GONE);
				holder.musicBRoot.setVisibility(View.GONE);
				holder.musicCRoot.setVisibility(View.GONE);
				holder.musicDRoot.setVisibility(View.GONE);
			}
		}

		/**
		 * Id of the song currently playing. The value 0 means none.
		 */
		long playingSongId = 0L;
		/**
		 * Time in milliseconds used to compute the remaining-play percentage of the playing song.
		 */
		long lastScrollTime = 0L;
		
	
		
}
