package com.garlara.framework.util;

public class IlunToast {
}
