package com.garlara.secret.adapter;

/**
 * 空白存根
 */
class EmptyStub2 {
}
