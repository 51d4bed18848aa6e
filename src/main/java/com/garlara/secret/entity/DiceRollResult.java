package com.garlara.secret.entity;

/**
 * The server's answer to a dice roll in the boy-girl game. The caller only needs to know that the
 * roll was accepted, so no value of the answer is kept.
 */
public class DiceRollResult {
}
