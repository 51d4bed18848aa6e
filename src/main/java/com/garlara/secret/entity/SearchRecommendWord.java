package com.garlara.secret.entity;

/**
 * 搜繁星的推荐词
 */
public class SearchRecommendWord {
	
}
