package com.garlara.secret.adapter;

/**
 * Declares no fields or methods and carries no state.
 */
public class EmptyAdapterHelper {
}
