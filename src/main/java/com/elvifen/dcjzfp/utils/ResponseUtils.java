package com.elvifen.dcjzfp.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the envelope {"code":..., "message":..., "data":...} of a server answer.
 */
public class ResponseUtils {

    public static String getCode(String response) throws JSONException {
        return new JSONObject(response).getString("code");
    }

    public static String getMessage(String response) throws JSONException {
        return new JSONObject(response).optString("message");
    }
}
