/*
 * Shows a map centred on one point, with a marker whose info window shows the address passed in
 * the Intent. onCreate gets the map from the layout's map fragment and reads a
 * "longitude,latitude" string, falling back to a fixed default when it is empty. It parses both
 * parts with doubleOf, places the marker and moves the camera there at zoom level 12.
 */
package com.zenderex.carbarn.ui.pubs;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.SupportMapFragment;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.ralletor.frame.utils.StringUtils;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.suport.SlideBackFragmentActivity;

public class MapActivity extends SlideBackFragmentActivity
{
	public static final String KOORDINATEN = "koordinaten";
	public static final String ADDRESS = "address";
	public static final String PHONE = "phone";
	private AMap aMap;
	@Override protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.default_coordinate_map_activity);
		SupportMapFragment mapFragment = (SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.map);
		aMap = mapFragment.getMap();
		String koordinaten = getIntent().getStringExtra(KOORDINATEN);
		if(StringUtils.isEmpty(koordinaten))
		{
			koordinaten = "116.397428,39.90923";
		}
		// 坐标格式为 "经度,纬度"
		String[] split = koordinaten.split(",");
		// A string without a comma yields only one part, so no marker is added and the camera is
		// not moved.
		if(split != null && split.length > 1)
		{
			// LatLng takes latitude first, so the second part is passed first; "120.5,30.25"
			// becomes LatLng(30.25, 120.5).
			LatLng latLng = new LatLng(doubleOf(split[1]), doubleOf(split[0]));
			Marker marker = aMap.addMarker(new MarkerOptions().position(latLng)
					.title(getIntent().getStringExtra(ADDRESS)));
			marker.showInfoWindow();
			aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12));
		}
	}
	/**
	 * Builds a full-width TextView with a red background that shows the given text.
	 */
	private View createMarkerView(String str){
		TextView textView = new TextView(mContext);
		textView.setText(str);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		textView.setLayoutParams(layoutParams);
		textView.setBackgroundColor(Color.RED);
		return textView;
	}
	private double doubleOf(String v)
	{
		// Blank or whitespace-only input gives 0.0, and surrounding spaces are trimmed. Text that
		// is not a number makes Double.valueOf throw NumberFormatException.
		return !StringUtils.isEmpty(v) && !StringUtils.isEmpty(v.trim()) ? Double.valueOf(v.trim())
		                                                                             .doubleValue() :
				0.0D;
	}
}
