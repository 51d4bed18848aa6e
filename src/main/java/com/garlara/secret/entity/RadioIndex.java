package com.garlara.secret.entity;

public class RadioIndex {
}
