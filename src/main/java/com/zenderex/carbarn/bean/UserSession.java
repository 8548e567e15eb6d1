/*
 * Keeps the app's single user session in memory: cached user detail, a logged-in flag, the chosen
 * province and a region. Detail and province are loaded from DiskCacheIO when the instance is
 * first built, and each later change to them is written back. Region is not persisted, and the
 * logged flag is set at load and afterwards changes only through setLogged.
 */
package com.zenderex.carbarn.bean;

import android.content.Context;

import com.ralletor.frame.cache.DiskCacheIO;
import com.ralletor.frame.utils.StringUtils;

public class UserSession
{
	private static final String LOCATION_CITY = "location_city";
	private static final String USER_DETAIL = "user_info";
	private static UserSession instance;

	private FuUserVo detail;
	private boolean logged;
	private String province;
	private String region;

	private UserSession(Context context)
	{
		province = (String) DiskCacheIO.getCache(context, LOCATION_CITY);
		detail = (FuUserVo) DiskCacheIO.getCache(context, USER_DETAIL);
		region = "";
		// Counts as logged in at startup only when a cached detail exists and its access token is
		// non-empty; a cached detail without a token starts logged out.
		logged = detail != null && StringUtils.notEmpty(detail.getAccessToken());
	}

	/**
	 * Builds the instance on the first call; later calls return it and do not use their context
	 * for loading.
	 */
	public static UserSession getInstance(Context context)
	{
		if (instance == null)
			instance = new UserSession(context);
		return instance;
	}

	public void setProvince(Context context, String province)
	{
		// Null is stored and persisted as an empty string, so getProvince returns non-null after
		// this call.
		if (province == null)
			province = "";
		this.province = province;
		DiskCacheIO.getInstence().put(context, LOCATION_CITY, province);
	}

	public String getProvince()
	{
		return province;
	}

	public void setRegion(String region)
	{
		this.region = region;
	}

	public String getRegion()
	{
		return region;
	}

	/**
	 * Returns a fresh empty FuUserVo when no detail is held; it is not stored, so changes made to
	 * it are lost.
	 */
	public FuUserVo getDetail()
	{
		return detail == null ? new FuUserVo() : detail;
	}

	public void setDetail(Context context, FuUserVo detail)
	{
		this.detail = detail;
		updateDetail(context);
	}

	/**
	 * Persists the detail, or removes the cache entry when it is null, so the next startup sees no
	 * user; the logged flag is left unchanged.
	 */
	public void updateDetail(Context context)
	{
		if (detail != null)
			DiskCacheIO.getInstence().put(context, USER_DETAIL, detail);
		else
			DiskCacheIO.getInstence().remove(context, USER_DETAIL);
	}

	public String getPhoneNumber()
	{
		return getDetail() == null ? "" : getDetail().getPhoneNumber();
	}

	public boolean isLogged()
	{
		return logged;
	}

	public void setLogged(boolean logged)
	{
		this.logged = logged;
	}

	public String getAccessToken()
	{
		// Returns an empty string only when no detail is held; a held detail's token is returned
		// as is.
		return detail == null ? "" : detail.getAccessToken();
	}
}
