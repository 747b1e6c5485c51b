/*
 * Pulls a video id out of a link in one of three shapes: after "youtu.be/", after "live/", or from
 * a query parameter named v. Anything after a "?" is cut off. It returns null when no id is found
 * or the address cannot be parsed.
 */
package com.telrira.tezexam.utils;

import java.net.MalformedURLException;
import java.net.URL;

public class ExtractYoutubeId {


    public static String getVideoId(String videoUrl)
    {
        String video_id = null;
        // The checks run in this order, so any link containing "youtu.be/" is read as a short link
        // even if it also has a v parameter. For "youtu.be/abc123?t=5" the split leaves
        // "abc123?t=5", and cutting at the escaped "?" gives "abc123". A link that ends right
        // after the marker has no temp[1], and that access throws.
        if (videoUrl.contains("youtu.be/"))
        {
            String[] temp = videoUrl.split("youtu.be/");
            if(temp[1].contains("?"))
            {
                video_id = temp[1].split("\\?")[0];
            }
            else
            {
                video_id = temp[1];

            }
        }
        else if (videoUrl.contains("live/"))
        {
            String[] temp = videoUrl.split("live/");
            if(temp[1].contains("?"))
            {
                video_id = temp[1].split("\\?")[0];
            }
            else
            {
                video_id = temp[1];

            }
        }
        else
        {
            try
            {
                URL youtube = new URL(videoUrl);
                String[] temp;
                // getQuery() returns null for a URL with no query, and then there is
                // no id to read. Only MalformedURLException is caught.
                String parameters = youtube.getQuery();
                if (parameters == null)
                {
                    return video_id;
                }
                temp = parameters.split("&");
                // For the query "list=L&v=XYZ", the pair "v=XYZ" yields "XYZ"; if v appears more
                // than once, the last one wins.
                for (String arr : temp)
                {
                    String[] par = arr.split("=");
                    if (par[0].equals("v"))
                    {
                        if (par[1].contains("?")) {
                            video_id = par[1].split("\\?")[0];
                        }
                        else
                        {
                            video_id = par[1];
                        }
                    }
                }
            }
            catch (MalformedURLException e)
            {
                e.printStackTrace();
            }
        }
        return video_id;
    }

}
