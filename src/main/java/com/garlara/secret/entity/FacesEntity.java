/*
 * Declares no fields or methods, so instances carry nothing beyond their Serializable type.
 */
package com.garlara.secret.entity;

import java.io.Serializable;

public class FacesEntity implements Serializable {

}
