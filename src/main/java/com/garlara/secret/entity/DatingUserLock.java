package com.garlara.secret.entity;

public class DatingUserLock {
}
