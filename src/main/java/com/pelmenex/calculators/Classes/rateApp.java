/*
 * Opens this app's own store listing so the user can rate it, as soon as a rateApp is constructed.
 * The constructor first tries the store app's scheme and, if no activity can handle it, retries
 * with the web page URL; rateIntentForUrl builds both intents the same way, adding the package
 * name as the id.
 */
package com.pelmenex.calculators.Classes;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

public class rateApp {

    public rateApp(Context context)
    {
        try {
            Intent rateIntent = rateIntentForUrl(context,"market://details");
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the given context is not an
            // Activity.
            rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(rateIntent);
        }
        catch (ActivityNotFoundException e)
        {
            Intent rateIntent = rateIntentForUrl(context,"https://play.google.com/store/apps/details");
            rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(rateIntent);
        }
    }

    private Intent rateIntentForUrl(Context context,String url)
    {
        Intent intent =new  Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s",url,context.getPackageName())));
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? Intent.FLAG_ACTIVITY_NEW_DOCUMENT : Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET;
        flags |= Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        intent.addFlags(flags);
        return intent;
    }

}
