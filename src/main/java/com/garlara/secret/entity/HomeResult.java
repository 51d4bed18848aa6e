package com.garlara.secret.entity;

import java.io.Serializable;

/**
 * The game room the server answers on leaving a game; handed back to the caller as the activity
 * result.
 */
public class HomeResult implements Serializable {

    private static final long serialVersionUID = 1L;
}
