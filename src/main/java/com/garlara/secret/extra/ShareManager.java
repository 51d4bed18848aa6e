package com.garlara.secret.extra;

public class ShareManager {
}
