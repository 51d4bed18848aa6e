package com.garlara.secret.service;

public class MessageCountService {
}
