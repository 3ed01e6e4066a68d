/*
 * Maps an integer weather id to a local drawable resource id by checking it against fixed groups
 * of ids, with one drawable per group. An id that falls in no group yields -1, so callers must
 * check for -1 before using the result as a resource. No id appears in two groups, so reordering
 * the branches would not change any result.
 */
package com.zaltatro.efile.myyahoo.Dao;

import com.zaltatro.efile.R;

public class BitmapUtil {

	public static int getLocalBitmap(int weatherId) {
		// -1 survives to the return when no branch matches; for example, 1001 passes every test
		// unchanged.
		int mBitmapResId = -1;
		if (weatherId == 1087) {
			mBitmapResId = R.drawable.weather_wind;
		} else if(weatherId == 1066 || weatherId == 1114 || weatherId == 1117 || weatherId == 1210 || 
				weatherId == 1213 || weatherId == 1216 || weatherId ==1219 || weatherId == 1222 ||
		weatherId == 1225 || weatherId == 1255 || weatherId == 1279 || weatherId == 1282){
			mBitmapResId = R.drawable.weather_snow;
			
		} else if(weatherId == 1237 || weatherId == 1261 || weatherId == 1264){
			mBitmapResId = R.drawable.weather_hail;
		} else if (weatherId == 1000) {
			mBitmapResId = R.drawable.weather_sunny;
		} else if(weatherId == 1003 || weatherId == 1006){
			mBitmapResId = R.drawable.weather_cloudy;
		} else if(weatherId == 1009){
			mBitmapResId = R.drawable.weather_overcast;
		} else if(weatherId == 1030 || weatherId == 1135 || weatherId == 1147){
			mBitmapResId = R.drawable.weather_fog;
		} else if(weatherId == 1069 || weatherId == 1204 || weatherId == 1207 || weatherId == 1249
				|| weatherId == 1252 || weatherId == 1258){
			mBitmapResId = R.drawable.weather_sleet;
		} else if(weatherId == 1063 || weatherId == 1072 || weatherId == 1150 || weatherId == 1153
				|| weatherId == 1168 || weatherId == 1171 || weatherId == 1180 || weatherId == 1183
				|| weatherId == 1186 || weatherId == 1189 || weatherId == 1192 || weatherId == 1195
				|| weatherId == 1198 || weatherId == 1201 || weatherId == 1240 || weatherId == 1243
				|| weatherId == 1246 || weatherId == 1273 || weatherId == 1276){
			mBitmapResId = R.drawable.weather_shower;
		}
		return mBitmapResId;
	}

}
