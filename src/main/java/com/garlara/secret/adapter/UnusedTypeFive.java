package com.garlara.secret.adapter;

/**
 * Declares an empty package-private class with no fields or methods.
 */
class UnusedTypeFive {}
