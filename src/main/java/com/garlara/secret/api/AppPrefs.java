package com.garlara.secret.api;

public class AppPrefs {
}
