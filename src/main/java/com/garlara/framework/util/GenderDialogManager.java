package com.garlara.framework.util;

public class GenderDialogManager {
}
