/*
 * Wraps one process-wide Otto bus, created lazily by getInstance, through which callers post
 * events and register subscribers. Events go straight to the bus on the calling thread or are
 * handed to the main looper, and a list of registered objects keeps register and unregister calls
 * paired.
 */
package com.teltero.hwc.tools.managers;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import java.util.ArrayList;

/**
 * EventBus manager. Uses Otto EventBus
 */
public class EventBusManager
{
    private static EventBusManager Instance;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private Bus mBus;
    /**
     * Objects currently on the bus, compared with equals; register adds only absent objects and
     * unregister acts only on present ones, so each object reaches the bus at most once.
     */
    private ArrayList<Object> registeredObjects;

    private EventBusManager()
    {
        mBus = new Bus(ThreadEnforcer.ANY);
        registeredObjects = new ArrayList<>();
    }

    public static synchronized EventBusManager getInstance()
    {
        if(Instance == null)
        {
            Instance = new EventBusManager();
        }
        return Instance;
    }

    public void post(final Object event)
    {
        try
        {
            if(mBus != null)
            {
                mBus.post(event);
            }
        }
        catch(Exception e) {}
    }

    public void postOnMain(final Object event)
    {
        // On the main thread the event is dispatched at once; otherwise it is queued on the main
        // handler so subscribers run on the main thread.
        if(Looper.myLooper() == Looper.getMainLooper())
        {
            post(event);
        }
        else
        {
            mainThread.post(new Runnable() {
                @Override
                public void run()
                {
                    post(event);
                }
            });
        }
    }

    public void register(Object object)
    {
        if(mBus != null && !registeredObjects.contains(object))
        {
            mBus.register(object);
            registeredObjects.add(object);
        }
    }

    public void unregister(Object object)
    {
        if(mBus != null && registeredObjects.contains(object))
        {
            mBus.unregister(object);
            registeredObjects.remove(object);
        }
    }
}
