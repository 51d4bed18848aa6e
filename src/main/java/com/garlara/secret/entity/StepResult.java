package com.garlara.secret.entity;

public class StepResult {
}
