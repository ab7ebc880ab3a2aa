/*
 * Preferences singleton built on the application context that keeps a set of push ids as a
 * Gson-serialized PushIntent under the key pushMap. Each push operation loads the whole object,
 * changes its map and saves it back, creating an empty object or map when none is stored.
 */
package com.teltero.hwc.tools.managers;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.teltero.hwc.WebnakApplication;
import com.teltero.hwc.model.PushIntent;

import java.util.HashMap;

@SuppressWarnings("unused")
public class WebnakPrefs extends SharedPreferencesUtil
{
    private static WebnakPrefs Instance;

    private WebnakPrefs(Context context)
    {
        super(context);
    }

    public static synchronized WebnakPrefs getInstance()
    {
        // The instance is also rebuilt when the shared static handle is null, so later calls get
        // an opened preferences file.
        if(Instance == null || sharedPref == null)
        {
            Instance = new WebnakPrefs(WebnakApplication.getInstance());
        }

        return Instance;
    }

    public void addPushIntent(@NonNull String pushId)
    {
        PushIntent pushIntent = loadObject("pushMap", PushIntent.class);

        if(pushIntent == null)
        {
            pushIntent = new PushIntent();
        }

        if(pushIntent.pushMap == null)
        {
            pushIntent.pushMap = new HashMap<>();
        }

        pushIntent.pushMap.put(pushId, true);
        saveObject("pushMap", pushIntent);
    }

    @Nullable
    public Boolean hasPushId(@NonNull String pushId)
    {
        Boolean res = null;

        try
        {
            res = loadObject("pushMap", PushIntent.class).pushMap.get(pushId);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        return res;
    }

    @Deprecated
    public boolean loadIsVideoTutorialEnabled()
    {
        // Defaults to true when the flag has never been saved.
        return loadBool("is_video_tutorial_enabled", true);
    }

    public void removePushId(@NonNull String pushId)
    {
        try
        {
            PushIntent pushIntent = loadObject("pushMap", PushIntent.class);

            if(pushIntent == null)
            {
                pushIntent = new PushIntent();
            }

            if(pushIntent.pushMap == null)
            {
                pushIntent.pushMap = new HashMap<>();
            }

            pushIntent.pushMap.remove(pushId);
            saveObject("pushMap", pushIntent);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Overwrites the stored object with an empty map, dropping every push id.
     */
    public void resetPushIntent()
    {
        try
        {
            PushIntent pushIntent = new PushIntent();
            pushIntent.pushMap = new HashMap<>();
            saveObject("pushMap", pushIntent);
        }
        catch(Exception ignored){}
    }
}
