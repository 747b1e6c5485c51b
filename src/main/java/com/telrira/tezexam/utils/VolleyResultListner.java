package com.telrira.tezexam.utils;

/**
 * Result of one VolleyApi request, delivered on the main thread: Success with the response body
 * as text, or Error with a message that can be shown to the user.
 */
public interface VolleyResultListner {

    void Success(String response);

    void Error(String message);
}
