/*
 * Persists one launch advert as flat keys in the private "ADVERT" SharedPreferences file, with the
 * item list stored as a JSON array string. saveAdvert writes every field except isShow, which only
 * markShown sets. loadAdvert always builds a new AdvertVo, filling defaults for absent keys. Every
 * write uses commit, which completes on the calling thread.
 */
package xin.jmspace.coworking.manager.advert;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xin.jmspace.coworking.LanlaRexApp;

/**
 * Stores the launch advert in shared preferences
 */
public class AdvertPrefs {
	
	private final static String PREFS = "ADVERT";
	private final static String PREFS_ADVERT_ADVID = "advID";
	private final static String PREFS_ADVERT_SHOWTYPE = "showType";
	private final static String PREFS_ADVERT_ISSHOW = "isShow";
	private final static String PREFS_ADVERT_ISERROR = "isError";
	private final static String PREFS_ADVERT_SHOWSEC = "showSec";
	private final static String PREFS_ADVERT_CREATEDATE = "createDate";
	private final static String PREFS_ADVERT_TYPE = "type";
	private final static String PREFS_ADVERT_ADVERTITEMVOS = "advertItemVos";
	
	/**
	 * Only markShown writes this key, so an advert stored later by saveAdvert keeps whatever
	 * isShow value is already saved.
	 */
	public static void markShown(){
		SharedPreferences prefs = LanlaRexApp.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(PREFS_ADVERT_ISSHOW, true);
		editor.commit();
	}

	public static void saveAdvert(AdvertVo launchAdvert){
		SharedPreferences prefs = LanlaRexApp.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(PREFS_ADVERT_ADVID, launchAdvert.getAdvID());
		editor.putInt(PREFS_ADVERT_SHOWTYPE, launchAdvert.getShowType());
		editor.putFloat(PREFS_ADVERT_SHOWSEC, launchAdvert.getShowSec());
		editor.putString(PREFS_ADVERT_CREATEDATE, launchAdvert.getCreateDate());
		editor.putInt(PREFS_ADVERT_TYPE, launchAdvert.getType());
		editor.putString(PREFS_ADVERT_ADVERTITEMVOS, itemsToJson(launchAdvert.getAdvertItemVos()));
		editor.putBoolean(PREFS_ADVERT_ISERROR, launchAdvert.isError());
		// commit blocks until the write finishes, here on whatever thread delivers
		// onAdvertUpdated's response.
		editor.commit();
	}


	public static AdvertVo loadAdvert(){
		AdvertVo launchAdvert = new AdvertVo();
		SharedPreferences prefs = LanlaRexApp.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);

		// An absent ID loads as "", which computeDelay treats as no stored advert and answers with
		// the default welcome image.
		launchAdvert.setAdvID(prefs.getString(PREFS_ADVERT_ADVID, ""));
		launchAdvert.setShowType(prefs.getInt(PREFS_ADVERT_SHOWTYPE, 0));
		// The stored default of 0 seconds replaces AdvertVo's own 1.5 s field default.
		launchAdvert.setShowSec(prefs.getFloat(PREFS_ADVERT_SHOWSEC, 0));
		launchAdvert.setCreateDate(prefs.getString(PREFS_ADVERT_CREATEDATE, ""));
		launchAdvert.setType(prefs.getInt(PREFS_ADVERT_TYPE, 0));
		try {
			// With nothing stored the string is "", so the JSONArray constructor throws. The
			// exception is swallowed and the AdvertVo keeps its initial empty list.
			launchAdvert.setAdvertItemVos(parseItems(new JSONArray(prefs.getString(PREFS_ADVERT_ADVERTITEMVOS, ""))));
		} catch (JSONException e) {
		}
		launchAdvert.setIsShow(prefs.getBoolean(PREFS_ADVERT_ISSHOW, false));
		launchAdvert.setIsError(prefs.getBoolean(PREFS_ADVERT_ISERROR, false));
		return launchAdvert;
	}

	/**
	 * A null array gives an empty list. Entries that are not JSON objects are skipped, and missing
	 * keys read as "" through optString.
	 */
	public static ArrayList<AdvertItemVo> parseItems(JSONArray json){
		ArrayList<AdvertItemVo> items = new ArrayList<>();
		if (json != null) {
			for(int i = 0; i < json.length(); i++) {
				JSONObject itemJson = json.optJSONObject(i);
				if (itemJson != null) {
					AdvertItemVo item = new AdvertItemVo();
					item.setImage(itemJson.optString("imageUrl"));
					item.setAction(itemJson.optString("action"));
					items.add(item);
				}
			}
		}
		return items;
	}

	/**
	 * The list must not be null. An item whose put throws is left out, and the remaining items are
	 * still written.
	 */
	public static String itemsToJson(ArrayList<AdvertItemVo> items){
		JSONArray jsonArray = new JSONArray();
		for (int i = 0; i < items.size(); i++){
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("imageUrl", items.get(i).getImage());
				jsonObject.put("action", items.get(i).getAction());
				jsonArray.put(jsonObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return jsonArray.toString();
	}

}
