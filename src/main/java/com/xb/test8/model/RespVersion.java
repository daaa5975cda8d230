package com.xb.test8.model;

/**
 * 版本返回
 */
public class RespVersion extends Result<Version>{

	
}
