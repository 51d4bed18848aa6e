package com.garlara.secret.entity;

import java.io.Serializable;

public class PhotoComment extends TopicLog implements Serializable {

    private static final long serialVersionUID = 1L;

}
