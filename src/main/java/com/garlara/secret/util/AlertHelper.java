package com.garlara.secret.util;

public class AlertHelper {
}
