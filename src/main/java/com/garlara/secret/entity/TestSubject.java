package com.garlara.secret.entity;

/**
 * Holds no fields or behaviour.
 */
public class TestSubject {
}
