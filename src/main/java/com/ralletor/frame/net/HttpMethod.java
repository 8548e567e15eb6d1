/*
 * Names the four HTTP verbs each asynchronous request chooses from.
 */
package com.ralletor.frame.net;

/**
 * 定义支持的几种请求的类型。
 */
public enum HttpMethod {
    GET, POST, DELETE, PUT
}
