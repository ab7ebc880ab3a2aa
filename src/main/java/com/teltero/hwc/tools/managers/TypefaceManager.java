/*
 * Loads font files from the app assets and caches one Typeface per FontTypes value in a lazily
 * created singleton. getDefaultTypeface builds a typeface on its first request, using the asset
 * path held in the type's string resource, and returns the cached instance afterwards.
 */
package com.teltero.hwc.tools.managers;

import android.content.Context;
import android.graphics.Typeface;

import com.teltero.hwc.R;

import java.util.Hashtable;

/** TypefaceManager class. */
public class TypefaceManager
{
    private static TypefaceManager Instance;
    private Typeface mTypeface;
    private Hashtable<FontTypes, Typeface> mTypeFaces;

    private TypefaceManager()
    {
        mTypeFaces = new Hashtable<>();
    }

    public static TypefaceManager getInstance()
    {
        if(Instance == null)
        {
            Instance = new TypefaceManager();
        }
        return Instance;
    }

    private Typeface getTypeface(Context context, FontTypes fontTypes)
    {
        // The asset path is the string resource referenced by the enum constant, resolved through
        // the given context.
        return Typeface.createFromAsset(context.getAssets(), context.getString(fontTypes.getPathRes()));
    }

    public Typeface getDefaultTypeface(Context context, FontTypes fontTypes)
    {
        // Later calls with a different context reuse the typeface loaded with the first one.
        if(mTypeFaces.get(fontTypes) == null)
        {
            Typeface typeface = getTypeface(context, fontTypes);
            mTypeFaces.put(fontTypes, typeface);
        }
        return mTypeFaces.get(fontTypes);
    }

    public enum FontTypes
    {
        LIGHT(0, R.string.font_path_light),
        BOLD(1, R.string.font_path_bold),
        REGULAR(2, R.string.font_path_regular),
        SEMIBOLD(3, R.string.font_path_semibold),
        YOUR_GRACE(4, R.string.font_path_your_grace),
        EXTRABOLD(5, R.string.font_path_extrabold);

        private final int id;
        private int pathRes;

        FontTypes(int id, int pathRes)
        {
            this.id = id;
            this.pathRes = pathRes;
        }

        /**
         * Linear scan by numeric id; for example, fromId(3) returns SEMIBOLD, and an id outside 0
         * to 5 throws IllegalArgumentException.
         */
        public static FontTypes fromId(int id)
        {
            for(FontTypes type : FontTypes.values())
            {
                if(type.getValue() == id)
                {
                    return type;
                }
            }
            throw new IllegalArgumentException();
        }

        public int getPathRes()
        {
            return pathRes;
        }

        public int getValue()
        {
            return id;
        }
    }
}
