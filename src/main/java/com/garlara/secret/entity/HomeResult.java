package com.garlara.secret.entity;

public class HomeResult {
}
