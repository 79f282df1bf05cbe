/*
 * Typed getters and setters over one private SharedPreferences file, "default_shared_prefs", which
 * is looked up again from the stored Context on every call. Missing keys read as false, 0, 0L or
 * "", so an absent key looks the same as a stored default; RateDialogHelper relies on this when it
 * treats a 0 "app_first_launch" as unset. Writes use apply, so later reads see the new value at
 * once while the disk write finishes in the background.
 */
package word.a.a.a.storage;

import android.content.Context;
import android.content.SharedPreferences;

import d.a.d.c_2;

public class PrefsStore {

  private final Context context;

  PrefsStore(Context context, c_2 manager) {
    this.context = context;
  }

  public boolean getBoolean(String key) {
    SharedPreferences settings = context.getSharedPreferences("default_shared_prefs", Context.MODE_PRIVATE);
    return settings.getBoolean(key, false);
  }

  /**
   * Reads must use the type that was written: reading a key saved by putLong, such as
   * "app_launch_count", through getInt throws ClassCastException.
   */
  public int getInt(String key) {
    SharedPreferences settings = context.getSharedPreferences("default_shared_prefs", Context.MODE_PRIVATE);
    return settings.getInt(key, 0);
  }

  public long getLong(String key) {
    SharedPreferences settings = context.getSharedPreferences("default_shared_prefs", Context.MODE_PRIVATE);
    return settings.getLong(key, 0);
  }

  public String getString(String key) {
    SharedPreferences settings = context.getSharedPreferences("default_shared_prefs", Context.MODE_PRIVATE);
    return settings.getString(key, "");
  }

  public void putBoolean(String key, boolean val) {
    SharedPreferences settings = context.getSharedPreferences("default_shared_prefs", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = settings.edit();
    editor.putBoolean(key, val);
    editor.apply();
  }

  public void putInt(String key, int val) {
    SharedPreferences settings = context.getSharedPreferences("default_shared_prefs", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = settings.edit();
    editor.putInt(key, val);
    editor.apply();
  }

  public void putLong(String key, long val) {
    SharedPreferences settings = context.getSharedPreferences("default_shared_prefs", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = settings.edit();
    editor.putLong(key, val);
    editor.apply();
  }

  public void putString(String key, String str) {
    SharedPreferences settings = context.getSharedPreferences("default_shared_prefs", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = settings.edit();
    editor.putString(key, str);
    editor.apply();
  }

}
