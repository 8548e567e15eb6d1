package com.ralletor.frame.cache;

import java.io.Serializable;

/**
 * One cached value with the moment it was stored and its life span (negative: it never expires).
 */
public class CacheObejct<V> implements Serializable {

	private static final long serialVersionUID = 1L;

	private final V value;
	private final long time;
	private final long lifeTime;

	CacheObejct(V value, long lifeTime) {
		this.value = value;
		this.time = System.currentTimeMillis();
		this.lifeTime = lifeTime;
	}

	public V getValue() {
		return value;
	}

	/** True once the entry has outlived both its own life span and minLifeTime. */
	boolean isExpired(long minLifeTime) {
		if (lifeTime < 0)
			return false;
		return System.currentTimeMillis() - time > Math.max(lifeTime, minLifeTime);
	}

	long age() {
		return System.currentTimeMillis() - time;
	}
}
