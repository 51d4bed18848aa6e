/*
 * Serializable class with no fields or methods, so instances carry no data.
 */
package com.garlara.secret.entity;

import java.io.Serializable;

public class UserNotice implements Serializable{
	
}
