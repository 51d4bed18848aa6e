package com.garlara.framework.base;

/**
 * 请求参数：RequestParams 的另一名称，部分页面以此名使用
 */
public class ParamBuilder extends RequestParams {

	private static final long serialVersionUID = 1L;
}
