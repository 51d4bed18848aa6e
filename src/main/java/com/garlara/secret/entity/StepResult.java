package com.garlara.secret.entity;

import java.io.Serializable;

/**
 * One step of a multi-step shai result (DuobuShaiResult), as the server lists them. Nothing reads a
 * step's values yet, so none is kept.
 */
public class StepResult implements Serializable {

    private static final long serialVersionUID = 1L;
}
