/*
 * A Photo that reports itself as a video and reads its duration and frame size from media
 * metadata, using the display name as the data source.
 */
package com.garlara.module.album.model;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;

public class VideoItem extends Photo {
	
	/**
	 * -1 means unknown. setDuration fills it in, but getDuration does not store what it reads, so
	 * each call re-reads the file.
	 */
	protected int duration = -1;
	

	public int getDuration() {
		int result = 0;
		if(this.duration != -1){
			result = this.duration;
		}else if(!TextUtils.isEmpty(getDisplayName())){ // 获取视频时长
			MediaMetadataRetriever mmr = new MediaMetadataRetriever();
			try{
				mmr.setDataSource(getDisplayName());
				// A missing value makes parseInt throw NumberFormatException, which is an
				// IllegalArgumentException, so it is caught and the result stays 0; e.g. 125000 ms
				// becomes 125 s.
				result = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
				// 转换成  秒
				result = result / 1000;  
			}catch (IllegalArgumentException e) {
				e.printStackTrace();
			}finally{
				try {
					// The retriever is released on every path; release is declared to throw
					// IOException, hence the nested catch.
					mmr.release();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			Log.e("zthVideo", " duration = " + result);
		}
		return result;
	}
	
	public int getVideoWidth(){
		if(!TextUtils.isEmpty(getDisplayName())){
			MediaMetadataRetriever mmr = new MediaMetadataRetriever();
			try{
				mmr.setDataSource(getDisplayName());
				// Returns from inside try, yet finally still releases the retriever first; a
				// failure falls through to 0.
				return Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
			}catch (IllegalArgumentException e) {
				e.printStackTrace();
			}finally{
				try {
					mmr.release();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return 0;
	}
	
	public int getVideoHeight(){
		if(!TextUtils.isEmpty(getDisplayName())){
			MediaMetadataRetriever mmr = new MediaMetadataRetriever();
			try{
				mmr.setDataSource(getDisplayName());
				return Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
			}catch (IllegalArgumentException e) {
				e.printStackTrace();
			}finally{
				try {
					mmr.release();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return 0;
	}
	
	
	public void setDuration(int duration) {
		this.duration = duration;
	}
	
	@Override
	public boolean isVideo(){
		return true;
	}
	
}
