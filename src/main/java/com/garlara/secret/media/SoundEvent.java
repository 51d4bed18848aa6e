package com.garlara.secret.media;

import java.util.Map;

/**
 * One queued command for SoundService: 1 play (param "uri"), 2 stop, 3 pause, 4 resume.
 */
public class SoundEvent {

	private int command;

	private Map<String, Object> params;

	public SoundEvent(int command, Map<String, Object> params) {
		this.command = command;
		this.params = params;
	}

	public int getCommand() {
		return command;
	}

	public Map<String, Object> getParams() {
		return params;
	}
}
