/*
 * Stand-in for the hybrid-app engine's call context (the engine's SDK is not served): the JSON
 * arguments of one JS call, and its answers handed to whoever made the call. delete=false keeps the
 * JS callback open for later answers.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import org.json.JSONObject;

public class UZModuleContext {

    /** Gets each answer; err is null for success. */
    public interface Callback {
        void onAnswer(JSONObject ret, JSONObject err, boolean delete);
    }

    private final JSONObject args;
    private final Callback callback;

    public UZModuleContext(JSONObject args, Callback callback) {
        this.args = args;
        this.callback = callback;
    }

    public String optString(String name) {
        return args.optString(name);
    }

    public int optInt(String name, int defaultValue) {
        return args.optInt(name, defaultValue);
    }

    public boolean optBoolean(String name, boolean defaultValue) {
        return args.optBoolean(name, defaultValue);
    }

    public JSONObject optJSONObject(String name) {
        return args.optJSONObject(name);
    }

    public void success(JSONObject ret, boolean delete) {
        callback.onAnswer(ret, null, delete);
    }

    public void error(JSONObject ret, JSONObject err, boolean delete) {
        callback.onAnswer(ret, err, delete);
    }
}
