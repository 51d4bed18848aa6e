/*
 * Models a multiple-choice question with its answer list and an optional image URL, and can pick
 * one at random from a small built-in set.
 */
package com.garlara.secret.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ChatRequestion {
	private String question;
	private List<ChatRequestionAnswer> answers = new ArrayList<ChatRequestionAnswer>();
	private String imageUrl;

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public List<ChatRequestionAnswer> getAnswers() {
		return answers;
	}

	public void setAnswers(List<ChatRequestionAnswer> answers) {
		this.answers = answers;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * Appends to whatever list answers currently refers to, including one passed to setAnswers.
	 */
	public void addAnswer(String answer) {
		ChatRequestionAnswer a=new ChatRequestionAnswer();
		a.setAnswer(answer);
		this.answers.add(a);
	}
	/**
	 * Builds four new questions on every call, none with an imageUrl, and returns one of them, so
	 * callers can change the result without affecting later calls.
	 */
	public static ChatRequestion radomQuestion(){
		List<ChatRequestion> list=new ArrayList<ChatRequestion>();
		ChatRequestion q1=new ChatRequestion();
		q1.setQuestion("二次元里你最喜欢的是什么？");
		q1.addAnswer("百合");
		q1.addAnswer("鬼畜");
		q1.addAnswer("梦想");
		q1.addAnswer("燃");
		list.add(q1);
		
		ChatRequestion q2=new ChatRequestion();
		q2.setQuestion("你是双性恋吗？");
		q2.addAnswer("不确定");
		q2.addAnswer("被亲过才知道");
		q2.addAnswer("我就是呀");
		q2.addAnswer("不是");
		list.add(q2);
		
		ChatRequestion q3=new ChatRequestion();
		q3.setQuestion("你相信闺蜜间有纯友谊吗？");
		q3.addAnswer("呵呵");
		q3.addAnswer("互为备胎罢了");
		q3.addAnswer("当然相信");
		q3.addAnswer("因人而异");
		list.add(q3);
		
		
		ChatRequestion q5=new ChatRequestion();
		q5.setQuestion("我有3个字想对前任说！你猜是什么？");
		q5.addAnswer("回来吧");
		q5.addAnswer("我想你");
		q5.addAnswer("哥乌恩");
		q5.addAnswer("3个字");
		list.add(q5);
		
		Random rand=new Random();
		// nextInt(4) yields 0 to 3, each equally likely, so every built-in question has the same
		// chance.
		int i = rand.nextInt(list.size());
		if(i>=list.size())
			i=0;
		return list.get(i);
	}
}
